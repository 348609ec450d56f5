/*
 * Keeps a registry of devices keyed by id, each mapped to its own IDRWake, and forwards wake-up,
 * cancel, server state query and state read and write calls to the matching entry. Ids enter
 * through the constructor array or addDevice and leave through delDevice or destroy. Each
 * forwarding method first rejects an empty id or an unregistered one, returning false or
 * Integer.MIN_VALUE without calling any IDRWake.
 */
package com.manager.device.idr;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class IDRDevListModel {
    private HashMap<String, IDRWake> mWakeUpHashMap = new HashMap<>();

    /**
     * A null or empty array leaves the map empty; a repeated id replaces its earlier entry, so
     * only the last IDRWake created for that id remains.
     */
    public IDRDevListModel(String[] devArray) {
        if (devArray != null && devArray.length > 0) {
            for (int i = 0; i < devArray.length; i++) {
                mWakeUpHashMap.put(devArray[i], new IDRWake(devArray[i]));
            }
        }
    }

    /**
     * Returns true for an already registered id as well, and keeps the existing IDRWake so its
     * state is not reset.
     */
    public boolean addDevice(String deviceId) {
        if (TextUtils.isEmpty(deviceId))
            return false;
        if (mWakeUpHashMap == null) {
            mWakeUpHashMap = new HashMap<>();
        }
        if (!mWakeUpHashMap.containsKey(deviceId)) {
            mWakeUpHashMap.put(deviceId, new IDRWake(deviceId));
        }
        return true;
    }

    public boolean cancelWakeUp(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        IDRWake wake = mWakeUpHashMap.get(deviceId);
        if (wake == null) {
            return false;
        }
        wake.cancelWakeUp();
        return true;
    }

    public boolean delDevice(String deviceId) {
        if (TextUtils.isEmpty(deviceId))
            return false;
        if (mWakeUpHashMap != null && mWakeUpHashMap.containsKey(deviceId)) {
            mWakeUpHashMap.remove(deviceId);
            return true;
        }
        return false;
    }

    /**
     * Each entry's onDestroy runs before the map is cleared; the map itself stays in place, so
     * addDevice can register devices again afterwards.
     */
    public void destroy() {
        if (mWakeUpHashMap != null) {
            for (Map.Entry<String, IDRWake> entry : mWakeUpHashMap.entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().onDestroy();
                }
            }
            mWakeUpHashMap.clear();
        }
    }

    public boolean getDevStateFromServer(String deviceId, IDRManagerCallBack callBack) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        IDRWake wake = mWakeUpHashMap.get(deviceId);
        if (wake == null) {
            return false;
        }
        return wake.getDevStateFromServer(callBack);
    }

    /**
     * Integer.MIN_VALUE stands for an empty id or an unregistered device, so callers must test for
     * it before treating the result as a state.
     */
    public int getIDRWakeState(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return Integer.MIN_VALUE;
        }
        if (mWakeUpHashMap != null && mWakeUpHashMap.containsKey(deviceId)) {
            IDRWake wake = mWakeUpHashMap.get(deviceId);
            if (wake == null) {
                return Integer.MIN_VALUE;
            }
            return wake.getState();
        }
        return Integer.MIN_VALUE;
    }

    public boolean refreshState(String deviceId, int state) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        if (mWakeUpHashMap != null && mWakeUpHashMap.containsKey(deviceId)) {
            mWakeUpHashMap.get(deviceId).setState(state);
            return true;
        }
        return false;
    }

    /**
     * An empty or unknown id gives false without any call; otherwise the result is whatever
     * IDRWake.wakeUp returns.
     */
    public boolean wakeUp(String deviceId, IDRManagerCallBack callBack) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        IDRWake wake = mWakeUpHashMap.get(deviceId);
        if (wake == null) {
            return false;
        }
        return wake.wakeUp(callBack);
    }
}
