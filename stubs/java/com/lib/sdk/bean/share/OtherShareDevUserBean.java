// Stands in for the camera SDK's device-shared-to-me bean (com.lib.sdk.bean.share.OtherShareDevUserBean).
package com.lib.sdk.bean.share;

public class OtherShareDevUserBean {
    private String shareId, devId, devType, password, username, devName, devPermissions;
    private int shareState;

    public String getShareId() {
        return shareId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDevPermissions(String devPermissions) {
        this.devPermissions = devPermissions;
    }
}
