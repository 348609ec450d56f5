package org.evdeno.wei.vlife.models;

/**
 * A message of the account about one of its devices.
 */
public class MessageListModel extends BaseModel {
    private String id;
    private String deviceId;
    private String deviceCode;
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

    public void setStatus(boolean status) {
        this.status = status;
    }
}
