// Stands in for the camera SDK's cloud account manager (com.manager.account.AccountManager): the account's
// devices live in the FunSDK stand-in's cloud.
package com.manager.account;

import android.os.Message;

import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.manager.db.DevDataCenter;

public class AccountManager implements IFunSDKResult {
    private static AccountManager instance;
    private final int userId;
    private OnAccountManagerListener deleteListener;

    private AccountManager() {
        userId = FunSDK.GetId(0, this);
    }

    public static synchronized AccountManager getInstance() {
        if (instance == null) instance = new AccountManager();
        return instance;
    }

    public void deleteDev(String devId, OnAccountManagerListener listener) {
        deleteListener = listener;
        FunSDK.SysDeleteDev(userId, devId, 0);
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        if (msg.what == FunSDK.MSG_DELETE_DEV) {
            if (msg.arg1 >= 0) DevDataCenter.getInstance().removeDev(msgContent.str);
            if (deleteListener != null) {
                if (msg.arg1 < 0) deleteListener.onFailed(msg.what, msg.arg1);
                else deleteListener.onSuccess(msg.what);
            }
        }
        return 0;
    }

    public interface OnAccountManagerListener {
        void onSuccess(int msgId);

        void onFailed(int msgId, int errorId);
    }
}
