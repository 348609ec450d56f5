// Stands in for the camera SDK's low-power device waker (com.manager.device.idr.IDRWake): waking is a login to
// the device; the state is the device record's (3 awake, 2 asleep, 0 unknown).
package com.manager.device.idr;

import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;

public class IDRWake {
    private final String devId;
    private boolean canceled;

    public IDRWake(String devId) {
        this.devId = devId;
    }

    public int getState() {
        XMDevInfo info = DevDataCenter.getInstance().getDevInfo(devId);
        return info == null ? 0 : info.getDevState();
    }

    public boolean getDevStateFromServer(IDRManagerCallBack callBack) {
        callBack.onDevState(devId, getState());
        return true;
    }

    public boolean wakeUp(IDRManagerCallBack callBack) {
        canceled = false;
        return DeviceManager.getInstance().loginDev(devId, new DeviceManager.OnDevManagerListener() {
            @Override
            public void onSuccess(String devId, int msgId, Object result) {
                XMDevInfo info = DevDataCenter.getInstance().getDevInfo(devId);
                if (info != null) info.setDevState(3);
                if (!canceled) callBack.onDevState(devId, getState());
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                if (!canceled) callBack.onDevState(devId, errorId);
            }
        });
    }

    public void setState(int state) {
        XMDevInfo info = DevDataCenter.getInstance().getDevInfo(devId);
        if (info != null) info.setDevState(state);
    }

    public void onDestroy() {
        cancelWakeUp();
    }

    public void cancelWakeUp() {
        canceled = true;
    }
}
