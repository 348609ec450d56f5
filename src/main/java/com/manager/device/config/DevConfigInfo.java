/*
 * Holds one device configuration request: its command id, channel, JSON name and data, sequence
 * number, timeout, login flag and retry budget, plus the listeners to notify. Listeners are stored
 * in a map keyed by field-name arrays, and the getters without arguments return whichever entry
 * the map yields first. The retry budget starts from the connect-retry count configured in
 * XMFunSDKManager and is spent by isNeedTryAgain.
 */
package com.manager.device.config;

import com.manager.XMFunSDKManager;
import com.manager.device.DeviceManager;

import java.util.HashMap;
import java.util.Map;

public class DevConfigInfo<T> {
    private T cfgInfo;
    private int cmdId;
    private int seq;
    private String jsonData;
    private String jsonName;
    private int chnId;
    private boolean isNotLogin;
    private int tryAgainNum;
    /**
     * Starts at 5000 unless setTimeOut changes it.
     */
    private int timeOut = 5000;
    private boolean isLastConfig = true;
    private SerialPortsInfo serialPortsInfo;
    /**
     * Keys are String arrays, which hash and compare by identity, so two arrays with the same
     * names are separate entries and lookups need the exact array instance.
     */
    private HashMap<String[], DeviceManager.OnDevManagerListener> listeners;

    protected DevConfigInfo(DeviceManager.OnDevManagerListener listener, String... fields) {
        if (listeners == null) {
            listeners = new HashMap<String[], DeviceManager.OnDevManagerListener>();
        }
        listeners.put(fields, listener);
        tryAgainNum = XMFunSDKManager.getInstance().getConnectDevTryAgainNum();
    }

    /**
     * Returns null for a null listener, so callers must check the result before use.
     */
    public static DevConfigInfo create(DeviceManager.OnDevManagerListener listener, String... fields) {
        if (listener == null) return null;
        return new DevConfigInfo(listener, fields);
    }

    public void addListener(DeviceManager.OnDevManagerListener listener, String... fields) {
        if (listeners == null) {
            listeners = new HashMap<String[], DeviceManager.OnDevManagerListener>();
        }
        listeners.put(fields, listener);
    }

    public Object getCfgInfo() {
        return cfgInfo;
    }

    public int getChnId() {
        return chnId;
    }

    public int getCmdId() {
        return cmdId;
    }

    /**
     * With more than one listener the choice depends on HashMap iteration order, not on insertion
     * order.
     */
    public String[] getField() {
        if (!listeners.isEmpty()) {
            for (Map.Entry<String[], DeviceManager.OnDevManagerListener> entry : listeners.entrySet()) {
                if (entry != null) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    public String[][] getFields() {
        if (!listeners.isEmpty()) {
            // HashMap never yields null entries, so every slot is filled; each element is the
            // stored array itself, not a copy.
            String[][] field = new String[listeners.size()][];
            int i = 0;
            for (Map.Entry<String[], DeviceManager.OnDevManagerListener> entry : listeners.entrySet()) {
                if (entry != null) {
                    field[i] = entry.getKey();
                    i++;
                }
            }
            return field;
        }
        return null;
    }

    public String getJsonData() {
        return jsonData;
    }

    public String getJsonName() {
        return jsonName;
    }

    public DeviceManager.OnDevManagerListener getListener() {
        if (!listeners.isEmpty()) {
            for (Map.Entry<String[], DeviceManager.OnDevManagerListener> entry : listeners.entrySet()) {
                if (entry != null) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Matches only the same array instance that was passed to the constructor or addListener.
     */
    public DeviceManager.OnDevManagerListener getListener(String[] field) {
        if (listeners.containsKey(field)) {
            return listeners.get(field);
        }
        return null;
    }

    public int getSeq() {
        return seq;
    }

    public SerialPortsInfo getSerialPortsInfo() {
        return serialPortsInfo;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public boolean isLastConfig() {
        return isLastConfig;
    }

    /**
     * Each call spends one retry, even when it returns false. Example: with a budget of 2, calls
     * return true, true, then false.
     */
    public boolean isNeedTryAgain() {
        return --tryAgainNum >= 0;
    }

    public boolean isNotLogin() {
        return isNotLogin;
    }

    public void setCfgInfo(T cfgInfo) {
        this.cfgInfo = cfgInfo;
    }

    public void setChnId(int chnId) {
        this.chnId = chnId;
    }

    public void setCmdId(int cmdId) {
        this.cmdId = cmdId;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public void setJsonName(String jsonName) {
        this.jsonName = jsonName;
    }

    public void setLastConfig(boolean lastConfig) {
        isLastConfig = lastConfig;
    }

    public void setNotLogin(boolean notLogin) {
        isNotLogin = notLogin;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSerialPortsInfo(SerialPortsInfo serialPortsInfo) {
        this.serialPortsInfo = serialPortsInfo;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * Resets the budget that isNeedTryAgain counts down.
     */
    public void setTryAgainNum(int tryAgainNum) {
        this.tryAgainNum = tryAgainNum;
    }
}
