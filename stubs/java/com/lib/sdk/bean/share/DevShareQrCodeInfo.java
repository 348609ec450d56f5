// Stands in for the camera SDK's shared-device QR code content (com.lib.sdk.bean.share.DevShareQrCodeInfo).
package com.lib.sdk.bean.share;

public class DevShareQrCodeInfo {
    private String devId, userId, loginName, pwd, permissions;
    private int devType;
    private long shareTimes;

    public long getShareTimes() {
        return shareTimes;
    }

    public String getDevId() {
        return devId;
    }

    public String getUserId() {
        return userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPwd() {
        return pwd;
    }

    public int getDevType() {
        return devType;
    }

    public String getPermissions() {
        return permissions;
    }
}
