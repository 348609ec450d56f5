package org.evdeno.wei.vlife.models;

/**
 * One recorded value of a device property.
 */
public class DevicePropertyHistoryModel extends BaseModel {
    private String value;

    public String getValue() {
        return value;
    }
}
