package org.evdeno.wei.vlife.models;

/**
 * One recorded value of a device property and when it was recorded.
 */
public class DevicePropertyHistoryModel extends BaseModel {
    private String value;
    /**
     * Kept as the text received; nothing here parses it.
     */
    private String time;

    public String getValue() {
        return value;
    }

    public String getTime() {
        return time;
    }
}
