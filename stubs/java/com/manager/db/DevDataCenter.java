// Stands in for the camera SDK's device data holder (com.manager.db.DevDataCenter): the account's login state,
// the devices known to the app and the recording map of the last search.
package com.manager.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DevDataCenter {
    private static final DevDataCenter instance = new DevDataCenter();
    /** Device types of battery (low-power) cameras. */
    private static final int[] LOW_POWER_TYPES = {21, 22};
    private final Map<String, XMDevInfo> devs = new LinkedHashMap<>();
    private final TreeMap<Integer, Boolean> hasRecordFile = new TreeMap<>();
    private String accessToken;
    private boolean loginByAccount;

    public static DevDataCenter getInstance() {
        return instance;
    }

    public boolean isLoginByAccount() {
        return loginByAccount;
    }

    public void setLoginByAccount(boolean loginByAccount, String accessToken) {
        this.loginByAccount = loginByAccount;
        this.accessToken = accessToken;
        if (!loginByAccount) devs.clear();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void addDev(XMDevInfo info) {
        devs.put(info.getDevId(), info);
    }

    public void removeDev(String devId) {
        devs.remove(devId);
    }

    public XMDevInfo getDevInfo(String devId) {
        return devs.get(devId);
    }

    public List<String> getDevList() {
        return new ArrayList<>(devs.keySet());
    }

    public boolean isLowPowerDev(int devType) {
        for (int t : LOW_POWER_TYPES) if (t == devType) return true;
        return false;
    }

    public boolean isLowPowerDev(String devId) {
        XMDevInfo info = devs.get(devId);
        return info != null && isLowPowerDev(info.getDevType());
    }

    public boolean isLowPowerDevByPid(String pid) {
        for (XMDevInfo info : devs.values())
            if (pid != null && pid.equals(info.getPid()) && isLowPowerDev(info.getDevType())) return true;
        return false;
    }

    public TreeMap<Integer, Boolean> getHasRecordFile() {
        return hasRecordFile;
    }

    public void setHasRecordFile(int slot, boolean has) {
        hasRecordFile.put(slot, has);
    }
}
