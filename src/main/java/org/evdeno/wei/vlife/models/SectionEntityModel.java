/*
 * Pairs a title with a BaseModel payload, giving one item that carries either a title alone or a
 * title with data.
 */
package org.evdeno.wei.vlife.models;

public class SectionEntityModel extends BaseModel {
    private BaseModel dataModel;
    private String title;

    /**
     * Leaves dataModel null, so readers of getDataModel must allow for a title-only instance.
     */
    public SectionEntityModel(String title) {
        this.title = title;
    }

    public SectionEntityModel(String title, BaseModel dataModel) {
        this.title = title;
        this.dataModel = dataModel;
    }

    public BaseModel getDataModel() {
        return dataModel;
    }

    public String getTitle() {
        return title;
    }

    public void setDataModel(BaseModel dataModel) {
        this.dataModel = dataModel;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
