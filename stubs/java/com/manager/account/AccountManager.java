// Stands in for the camera SDK's cloud account manager (com.manager.account.AccountManager): logs in to the
// FunSDK stand-in's cloud, adds and deletes the account's devices, and keeps DevDataCenter in step with it.
package com.manager.account;

import android.os.Message;

import com.basic.G;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.sdk.struct.SDBDeviceInfo;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;

import java.util.HashMap;
import java.util.Map;

public class AccountManager implements IFunSDKResult {
    private static AccountManager instance;
    private final int userId;
    private final Map<Integer, Object[]> pending = new HashMap<>();
    private int seq;
    private String account, pwd;

    private AccountManager() {
        userId = FunSDK.GetId(0, this);
    }

    public static synchronized AccountManager getInstance() {
        if (instance == null) instance = new AccountManager();
        return instance;
    }

    private int put(Object what, OnAccountManagerListener listener) {
        pending.put(++seq, new Object[]{what, listener});
        return seq;
    }

    public void login(String userName, String pwd, OnAccountManagerListener listener) {
        account = userName;
        this.pwd = pwd;
        FunSDK.SysGetDevList(userId, userName, pwd, put(userName, listener));
    }

    public void logout() {
        DevDataCenter.getInstance().setLoginByAccount(false, null);
    }

    /** Reads the account's device list again (after a login). */
    public void updateAllDevList(OnAccountManagerListener listener) {
        login(account, pwd, listener);
    }

    public void addDev(XMDevInfo info, OnAccountManagerListener listener) {
        FunSDK.SysAddDevice(userId, info.getDevId(), info.getDevUserName(), info.getDevPassword(), info.getDevName(), info.getDevType(), put(info, listener));
    }

    public void deleteDev(String devId, OnAccountManagerListener listener) {
        FunSDK.SysDeleteDev(userId, devId, put(devId, listener));
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        Object[] p = pending.remove(msgContent.seq);
        if (p == null) return 0;
        DevDataCenter data = DevDataCenter.getInstance();
        if (msg.arg1 >= 0) {
            if (msg.what == FunSDK.MSG_ACCOUNT_LOGIN) {
                data.setLoginByAccount(true, msgContent.str);
                for (String devId : FunSDK.GetDevList()) {
                    if (data.getDevInfo(devId) != null) continue;
                    SDBDeviceInfo sdb = new SDBDeviceInfo();
                    G.SetValue(sdb.st_0_Devmac, devId);
                    G.SetValue(sdb.st_1_Devname, FunSDK.GetDevName(devId));
                    G.SetValue(sdb.st_4_loginName, FunSDK.GetDevUser(devId));
                    G.SetValue(sdb.st_5_loginPsw, FunSDK.GetDevPwd(devId));
                    sdb.st_7_nType = FunSDK.GetDevType(devId);
                    XMDevInfo info = new XMDevInfo();
                    info.sdbDevInfoToXMDevInfo(sdb);
                    // the cloud lists its cameras with their state: the stand-in's are always reachable
                    info.setDevState(1);
                    data.addDev(info);
                }
            } else if (msg.what == FunSDK.MSG_ADD_DEV) {
                data.addDev((XMDevInfo) p[0]);
            } else if (msg.what == FunSDK.MSG_DELETE_DEV) {
                data.removeDev((String) p[0]);
            }
        }
        OnAccountManagerListener l = (OnAccountManagerListener) p[1];
        if (l != null) {
            if (msg.arg1 < 0) l.onFailed(msg.what, msg.arg1);
            else l.onSuccess(msg.what);
        }
        return 0;
    }

    public interface OnAccountManagerListener {
        void onSuccess(int msgId);

        void onFailed(int msgId, int errorId);
    }
}
