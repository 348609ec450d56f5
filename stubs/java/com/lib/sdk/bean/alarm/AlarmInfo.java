// Stands in for the camera SDK's alarm message bean (com.lib.sdk.bean.alarm.AlarmInfo).
package com.lib.sdk.bean.alarm;

public class AlarmInfo {
    private String id;

    public String getId() {
        return id;
    }
}
