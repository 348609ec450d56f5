/*
 * Holds a device event log entry: creation time, device id, event code and event name. All are
 * stored as strings, with matching accessors and toMap from BaseModel.
 */
package org.evdeno.wei.vlife.models;

/**
 * 设备事件日志列表实体类（用于数据加载）
 * 事件，主要用于门铃
 */
public class DeviceEventLogModel extends BaseModel {


    /**
     * 创建时间
     */
    private String createDateTime;
    /**
     * Id of the device the event belongs to; no lookup or check is made in this class.
     */
    private String deviceId;

    /**
     * 事件码
     */
    private String eventCode;

    /**
     * 事件名称
     */
    private String eventName;

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEventCode() {
        return eventCode;
    }

    public String getEventName() {
        return eventName;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

}
