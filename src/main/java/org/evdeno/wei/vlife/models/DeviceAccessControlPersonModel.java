/*
 * Holds an access-control person record as string fields with plain accessors. A selection flag is
 * kept on the same instance, and every field reaches toMap through Gson.
 */
package org.evdeno.wei.vlife.models;

/**
 * 门禁人员实体类（用于数据加载）
 */
public class DeviceAccessControlPersonModel extends BaseModel {


    private String birthday;

    /**
     * 自定义编号
     */
    private String customId;

    /**
     * Gson uses field names as keys, so capitalized fields such as LibID and RFIDCard appear in
     * toMap output spelled exactly as declared here.
     */
    private String LibID;

    /**
     * 姓名
     */
    private String name;

    /**
     * 详细图
     */
    private String pic;

    private String RFIDCard;

    public String getBirthday() {
        return birthday;
    }

    public String getCustomId() {
        return customId;
    }

    public String getLibID() {
        return LibID;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getRFIDCard() {
        return RFIDCard;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setLibID(String libID) {
        LibID = libID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRFIDCard(String RFIDCard) {
        this.RFIDCard = RFIDCard;
    }

    /**
     * Not transient, so Gson writes it into toMap output and into any JSON built from this object,
     * alongside the record data.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
