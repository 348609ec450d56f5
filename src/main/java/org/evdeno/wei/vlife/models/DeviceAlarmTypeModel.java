package org.evdeno.wei.vlife.models;

/**
 * An alarm type of a device product and whether it is switched on for the device.
 */
public class DeviceAlarmTypeModel extends BaseModel {
    private String code;
    private String name;
    private boolean status;
    /**
     * Product the alarm type belongs to. Unlike code, name and status, it has no setter.
     */
    private String deviceProductId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getDeviceProductId() {
        return deviceProductId;
    }
}
