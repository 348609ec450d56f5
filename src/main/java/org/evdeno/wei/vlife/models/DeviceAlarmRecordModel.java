/*
 * Holds an alarm record for one device: code, description, severity and its code, creation time
 * and device id. All are stored as strings with direct accessors.
 */
package org.evdeno.wei.vlife.models;

/**
 * 设备报警记录 实体类（用于数据加载）
 */
public class DeviceAlarmRecordModel extends BaseModel {

    //报警代码
    private String alarmCode;
    //报警描述
    private String alarmName;
    //报警等级
    private String alarmSeverity;
    /**
     * Held apart from alarmSeverity; nothing in this class links the two, so each must be set on
     * its own.
     */
    private String alarmSeverityCode;
    //报警时间
    private String createDateTime;
    /**
     * Ties the alarm to its device by id; this class does not look up or check that id.
     */
    private String deviceId;

    public String getAlarmCode() {
        return alarmCode;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public String getAlarmSeverity() {
        return alarmSeverity;
    }

    public String getAlarmSeverityCode() {
        return alarmSeverityCode;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public void setAlarmSeverity(String alarmSeverity) {
        this.alarmSeverity = alarmSeverity;
    }

    public void setAlarmSeverityCode(String alarmSeverityCode) {
        this.alarmSeverityCode = alarmSeverityCode;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
