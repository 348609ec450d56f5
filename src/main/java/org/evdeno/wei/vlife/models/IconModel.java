package org.evdeno.wei.vlife.models;

/**
 * An icon a smart rule can show.
 */
public class IconModel extends BaseModel {
    private String id;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        // Image address of the icon, kept as received.
        return imgUrl;
    }
}
