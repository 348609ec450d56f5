/*
 * Checks that updateDevState marks each device online or offline by whether its FunSDK login
 * succeeds. Two records go into DevDataCenter: one also added to FunSDK starting at state 0, and
 * one never added starting at 1. After the update the states must be 1 and 0, the reverse of where
 * they started. The view must get exactly one call, onUpdateDevStateResult.
 */
package org.evdeno.wei.vlife.funSDK.list.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.basic.G;
import com.lib.FunSDK;
import com.lib.sdk.struct.SDBDeviceInfo;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;

import org.evdeno.wei.vlife.funSDK.list.listener.DevListConnectContract;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DevListConnectPresenterTest {
    /**
     * Builds a device record from an SDBDeviceInfo whose st_0_Devmac holds the id and registers it
     * with DevDataCenter.
     */
    private static XMDevInfo known(String devId) {
        SDBDeviceInfo sdb = new SDBDeviceInfo();
        G.SetValue(sdb.st_0_Devmac, devId);
        XMDevInfo info = new XMDevInfo();
        info.sdbDevInfoToXMDevInfo(sdb);
        DevDataCenter.getInstance().addDev(info);
        return info;
    }

    @Test
    public void aCameraIsOnlineWhenItsLoginSucceeds() {
        FunSDK.SysAddDevice(0, "list-cam", "admin", "", "cam", 0, 0);
        XMDevInfo added = known("list-cam"), gone = known("list-gone");
        // The starting states are the reverse of the expected ones, so a device that is left
        // unchanged fails the check.
        added.setDevState(0);
        gone.setDevState(1);
        List<String> calls = new ArrayList<>();
        DevListConnectContract.IDevListConnectView view = (DevListConnectContract.IDevListConnectView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{DevListConnectContract.IDevListConnectView.class}, (p, m, a) -> calls.add(m.getName()));
        // Runs work already queued before the presenter exists, so that the second idle only runs
        // the update's work.
        shadowOf(Looper.getMainLooper()).idle();
        new DevListConnectPresenter(view).updateDevState();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1, 0), List.of(added.getDevState(), gone.getDevState()));
        // A second call, or any other view method, would fail this list comparison.
        assertEquals(List.of("onUpdateDevStateResult"), calls);
    }
}
