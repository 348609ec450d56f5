/*
 * Packs a camera's details into an SDBDeviceInfo record and converts it to XMDevInfo. It then asks
 * AccountManager to add that device and reports success, or the error id, to the view. Nothing is
 * kept between calls, so each addDev call builds its own record and listener.
 */
package org.evdeno.wei.vlife.funSDK.addDevice.sn.presenter;

import com.basic.G;
import com.lib.sdk.struct.SDBDeviceInfo;
import com.manager.account.AccountManager;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;
import com.xm.activity.base.XMBasePresenter;

import org.evdeno.wei.vlife.funSDK.addDevice.sn.listener.DevSnConnectContract;

/** Adds a camera (serial number, login, password, token, type, name) to the camera account. */
public class DevSnConnectPresenter extends XMBasePresenter<DeviceManager> {
    private final DevSnConnectContract.IDevSnConnectView view;

    public DevSnConnectPresenter(DevSnConnectContract.IDevSnConnectView view) {
        this.view = view;
    }

    @Override
    protected DeviceManager getManager() {
        return DeviceManager.getInstance();
    }

    public void addDev(String devId, String userName, String pwd, String token, int devType, String devName) {
        // G.SetValue writes each string into the record's fixed field. devId goes to st_0_Devmac,
        // devName to st_1_Devname, and the login name and password to st_4 and st_5.
        SDBDeviceInfo sdb = new SDBDeviceInfo();
        G.SetValue(sdb.st_0_Devmac, devId);
        G.SetValue(sdb.st_1_Devname, devName);
        G.SetValue(sdb.st_4_loginName, userName);
        G.SetValue(sdb.st_5_loginPsw, pwd);
        sdb.st_7_nType = devType;
        // The token is set on the record before the conversion, so it is carried into the
        // XMDevInfo.
        sdb.setDevToken(token);
        XMDevInfo info = new XMDevInfo();
        // addDev takes an XMDevInfo, so the filled record is converted before the request.
        info.sdbDevInfoToXMDevInfo(sdb);
        AccountManager.getInstance().addDev(info, new AccountManager.OnAccountManagerListener() {
            @Override
            public void onSuccess(int msgId) {
                // Success always reports errorId 0.
                view.onAddDevResult(true, 0);
            }

            @Override
            public void onFailed(int msgId, int errorId) {
                view.onAddDevResult(false, errorId);
            }
        });
    }
}
