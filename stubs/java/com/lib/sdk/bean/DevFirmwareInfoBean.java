// Stands in for the camera SDK's firmware information bean (com.lib.sdk.bean.DevFirmwareInfoBean).
package com.lib.sdk.bean;

public class DevFirmwareInfoBean {
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
