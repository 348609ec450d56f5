/*
 * Holds a capture record as strings: push type, direction, device id and name, person name, image,
 * capture id and time. Gson reads the image from either of two JSON keys but always writes one of
 * them.
 */
package org.evdeno.wei.vlife.models;

import com.google.gson.annotations.SerializedName;

/**
 * 抓拍记录
 */
public class DeviceCaptureRecodeModel extends BaseModel {

    /**
     * 推送类型
     */
    private String PushType;

    /**
     * Stored as given; no values are checked or mapped in this class.
     */
    private String direction;

    /**
     * 设备id
     */
    private String facesluiceId;

    /**
     * 设备名称
     */
    private String facesluiceName;

    /**
     * 姓名
     */
    private String personName;

    /**
     * 图片
     */
    @SerializedName(value = "pic",alternate = "ImgData")
    private String pic;

    /**
     * 抓拍记录id
     */
    private String SnapID;

    /**
     * 抓拍时间
     */
    private String time;

    public String getDirection() {
        return direction;
    }

    public String getFacesluiceId() {
        return facesluiceId;
    }

    public String getFacesluiceName() {
        return facesluiceName;
    }

    public String getPersonName() {
        return personName;
    }

    /**
     * Holds whatever Gson read from a "pic" or an "ImgData" key; when writing, Gson uses "pic", so
     * toMap exposes the image under that key only.
     */
    public String getPic() {
        return pic;
    }

    /**
     * PushType and SnapID keep their capitalized field names as Gson keys, so toMap emits them
     * spelled exactly that way.
     */
    public String getPushType() {
        return PushType;
    }

    public String getSnapID() {
        return SnapID;
    }

    public String getTime() {
        return time;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setFacesluiceId(String facesluiceId) {
        this.facesluiceId = facesluiceId;
    }

    public void setFacesluiceName(String facesluiceName) {
        this.facesluiceName = facesluiceName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPushType(String pushType) {
        PushType = pushType;
    }

    public void setSnapID(String snapID) {
        SnapID = snapID;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
