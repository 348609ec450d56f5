/*
 * Holds one account message about a device. setStatus is its only setter, so marking the message
 * read is the only change code can make to it after it is filled.
 */
package org.evdeno.wei.vlife.models;

/**
 * A message of the account about one of its devices; status is true once it is read.
 */
public class MessageListModel extends BaseModel {
    private String id;
    private String deviceId;
    private String deviceCode;
    private String deviceName;
    private String roomName;
    private String imgUrl;
    private String content;
    /**
     * Kept as a String; nothing here parses it.
     */
    private String createDateTime;
    private boolean status;

    public String getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
