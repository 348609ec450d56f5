// Stands in for the camera SDK's device record (com.manager.db.XMDevInfo).
package com.manager.db;

import com.basic.G;
import com.lib.sdk.bean.share.OtherShareDevUserBean;
import com.lib.sdk.struct.SDBDeviceInfo;

public class XMDevInfo {
    private String devId, devName, devUserName = "admin", devPassword = "", devToken, pid;
    private int devType, devState, devMasterCtrlState;
    private SDBDeviceInfo sdbDevInfo = new SDBDeviceInfo();

    public void sdbDevInfoToXMDevInfo(SDBDeviceInfo info) {
        sdbDevInfo = info;
        devId = G.ToString(info.st_0_Devmac);
        String name = G.ToString(info.st_1_Devname);
        devName = name.isEmpty() ? devId : name;
        devUserName = G.ToString(info.st_4_loginName);
        devPassword = G.ToString(info.st_5_loginPsw);
        devToken = info.getDevToken();
        devType = info.st_7_nType;
    }

    public void shareDevInfoToXMDevInfo(OtherShareDevUserBean bean) {
        SDBDeviceInfo info = new SDBDeviceInfo();
        G.SetValue(info.st_0_Devmac, bean.getDevId());
        G.SetValue(info.st_1_Devname, bean.getDevName());
        G.SetValue(info.st_4_loginName, bean.getUsername());
        G.SetValue(info.st_5_loginPsw, bean.getPassword());
        try {
            info.st_7_nType = Integer.parseInt(bean.getDevType());
        } catch (RuntimeException e) {
            info.st_7_nType = 0;
        }
        sdbDevInfoToXMDevInfo(info);
    }

    public SDBDeviceInfo getSdbDevInfo() {
        return sdbDevInfo;
    }

    public String getDevId() {
        return devId;
    }

    public String getDevName() {
        return devName;
    }

    public String getDevUserName() {
        return devUserName;
    }

    public String getDevPassword() {
        return devPassword;
    }

    public String getDevToken() {
        return devToken;
    }

    public int getDevType() {
        return devType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }

    public int getDevState() {
        return devState;
    }

    public void setDevState(int devState) {
        this.devState = devState;
    }

    public int getDevMasterCtrlState() {
        return devMasterCtrlState;
    }

    public void setDevMasterCtrlState(int devMasterCtrlState) {
        this.devMasterCtrlState = devMasterCtrlState;
    }
}
