/*
 * Holds one key and value entry with a creation time string and a selection flag. The caller fills
 * it with setters and reads it with getters, and nothing here checks or derives a field.
 */
package org.evdeno.wei.vlife.models;

public class YBItemModel extends BaseModel {

    /**
     * The creation time is kept as raw text and never parsed here.
     */
    private String createDateTime;
    private String key;
    private String value;

    /**
     * Defaults to false and changes only through setSelected.
     */
    private boolean isSelected;

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
