// Stands in for the camera SDK demo's device list presenter (com.xm.activity.main.devlist.presenter.XMDeviceListPresenter):
// a device is online (state 1) when a login to it succeeds, offline (0) otherwise.
package com.xm.activity.main.devlist.presenter;

import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;
import com.xm.activity.base.XMBasePresenter;
import com.xm.activity.main.devlist.contract.XMDeviceListContract;

import java.util.List;

public class XMDeviceListPresenter extends XMBasePresenter<DeviceManager> {
    private final XMDeviceListContract.IXMDeviceListView view;
    private int waiting;

    public XMDeviceListPresenter(XMDeviceListContract.IXMDeviceListView view) {
        this.view = view;
    }

    @Override
    protected DeviceManager getManager() {
        return DeviceManager.getInstance();
    }

    public List<String> getDevList() {
        return DevDataCenter.getInstance().getDevList();
    }

    public void updateDevState() {
        List<String> devs = getDevList();
        waiting = devs.size();
        if (waiting == 0) view.onUpdateDevStateResult();
        for (String devId : devs) {
            manager.loginDev(devId, new DeviceManager.OnDevManagerListener() {
                @Override
                public void onSuccess(String devId, int msgId, Object result) {
                    done(devId, 1);
                }

                @Override
                public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                    done(devId, 0);
                }
            });
        }
    }

    private void done(String devId, int state) {
        XMDevInfo info = DevDataCenter.getInstance().getDevInfo(devId);
        if (info != null) info.setDevState(state);
        if (--waiting == 0) view.onUpdateDevStateResult();
    }
}
