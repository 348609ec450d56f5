/*
 * A small value type that holds a key, a name and two descriptions, one of them in English. Other
 * models use it for their typed fields such as gender, role and rule type.
 */
package org.evdeno.wei.vlife.models;

public class TypeModel extends BaseModel {
    private String key;
    private String name;

    private String desc;
    private String desc_EN;

    public String getDesc_EN() {
        return desc_EN;
    }

    public void setDesc_EN(String desc_EN) {
        this.desc_EN = desc_EN;
    }

    /**
     * Declared explicitly because the one-argument constructor would otherwise remove Java's
     * implicit no-argument constructor.
     */
    public TypeModel() {
    }

    /**
     * Only the name is set; key, desc and desc_EN remain null.
     */
    public TypeModel(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

}
