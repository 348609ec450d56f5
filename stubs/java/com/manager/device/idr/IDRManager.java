// Stands in for the camera SDK's low-power device manager (com.manager.device.idr.IDRManager).
package com.manager.device.idr;

import android.content.Context;

import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;

public class IDRManager {
    public static void sleepNow(Context context, String devId) {
        DeviceManager.getInstance().logoutDev(devId);
        XMDevInfo info = DevDataCenter.getInstance().getDevInfo(devId);
        if (info != null) info.setDevState(2);
    }
}
