/*
 * Passes a camera's XMDevInfo to AccountManager.addDev and reports the outcome to the view through
 * onAddDevResult, along with the same info object. Success reports errorId 0, and failure passes
 * on the error id from the account manager.
 */
package org.evdeno.wei.vlife.funSDK.addDevice.bluetooth.presenter;

import com.manager.account.AccountManager;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;
import com.xm.activity.base.XMBasePresenter;

import org.evdeno.wei.vlife.funSDK.addDevice.bluetooth.listener.IDevBlueToothView;

/** Adds a camera that joined the network (its record carries the device token) to the camera account. */
public class DevBluetoothConnectPresenter extends XMBasePresenter<DeviceManager> {
    private final IDevBlueToothView view;

    public DevBluetoothConnectPresenter(IDevBlueToothView view) {
        this.view = view;
    }

    @Override
    protected DeviceManager getManager() {
        // Supplies the shared DeviceManager as the base presenter's manager, although the add
        // itself goes through AccountManager.
        return DeviceManager.getInstance();
    }

    public void getCloudCryNum(XMDevInfo info) {
        AccountManager.getInstance().addDev(info, new AccountManager.OnAccountManagerListener() {
            @Override
            public void onSuccess(int msgId) {
                // errorId is 0 on success, so the view can treat any nonzero id as a failure.
                view.onAddDevResult(info, true, 0);
            }

            @Override
            public void onFailed(int msgId, int errorId) {
                view.onAddDevResult(info, false, errorId);
            }
        });
    }
}
