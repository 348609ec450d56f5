/*
 * Refreshes the account's camera list and then each camera's online state. The view is told the
 * list changed whether the account update succeeds or fails. updateDevState logs in to every
 * listed camera at once and counts the answers in waiting. Each answer sets that camera's state in
 * the shared device data, and the last answer reports to the view.
 */
package org.evdeno.wei.vlife.funSDK.list.presenter;

import com.manager.account.AccountManager;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;
import com.xm.activity.base.XMBasePresenter;

import org.evdeno.wei.vlife.funSDK.list.listener.DevListConnectContract;

import java.util.List;

/**
 * Reads the account's camera list and refreshes each camera's state: 1 (online) when a login to it
 * succeeds, 0 (offline) otherwise. The state result comes once every camera has answered.
 */
public class DevListConnectPresenter extends XMBasePresenter<DeviceManager> {
    public static final int STATE_OFFLINE = 0, STATE_ONLINE = 1;
    private final DevListConnectContract.IDevListConnectView view;
    /**
     * Logins not yet answered. It is set to the list size when a round starts and drops by one per
     * answer.
     */
    private int waiting;

    public DevListConnectPresenter(DevListConnectContract.IDevListConnectView view) {
        this.view = view;
    }

    @Override
    protected DeviceManager getManager() {
        return DeviceManager.getInstance();
    }

    public void updateDeviceList() {
        AccountManager.getInstance().updateAllDevList(new AccountManager.OnAccountManagerListener() {
            @Override
            public void onSuccess(int msgId) {
                view.onUpdateDevListView();
            }

            @Override
            public void onFailed(int msgId, int errorId) {
                view.onUpdateDevListView();
            }
        });
    }

    public void updateDevState() {
        List<String> devs = DevDataCenter.getInstance().getDevList();
        waiting = devs.size();
        // With no cameras no login runs, so the result is reported at once. Otherwise it comes
        // from stateOf.
        if (waiting == 0) view.onUpdateDevStateResult(true);
        for (String devId : devs) {
            manager.loginDev(devId, new DeviceManager.OnDevManagerListener() {
                @Override
                public void onSuccess(String devId, int msgId, Object result) {
                    stateOf(devId, STATE_ONLINE);
                }

                @Override
                public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                    stateOf(devId, STATE_OFFLINE);
                }
            });
        }
    }

    private void stateOf(String devId, int state) {
        XMDevInfo info = DevDataCenter.getInstance().getDevInfo(devId);
        if (info != null) info.setDevState(state);
        // Reports only when the count reaches zero, and always with true, even if every login
        // failed. For example, with three cameras the third answer triggers the report.
        if (--waiting == 0) view.onUpdateDevStateResult(true);
    }
}
