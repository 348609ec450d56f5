package org.evdeno.wei.vlife.funSDK;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.manager.account.AccountManager;
import com.manager.device.config.mqtt.DevStateNotifyMqttManager;

import org.evdeno.wei.vlife.util.SharedPrefsHelper;

/**
 * The camera cloud account is the app account: login (called before the login screen saves the
 * account name) signs in with the app's token, then connects the device state notifications; logout closes both.
 */
public class FunSDKAccountManager {
    private static FunSDKAccountManager instance;

    /**
     * Created lazily. It is synchronized so two threads cannot build two instances.
     */
    public static synchronized FunSDKAccountManager getInstance() {
        if (instance == null) instance = new FunSDKAccountManager();
        return instance;
    }

    public void login(Context context) {
        Application app = (Application) context.getApplicationContext();
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        // Signs in with the app token stored under TOKEN_KAY. The device state notifications are
        // connected only when this login succeeds.
        AccountManager.getInstance().login(prefs.getString(SharedPrefsHelper.TOKEN_KAY, ""), "",
                new AccountManager.OnAccountManagerListener() {
                    @Override
                    public void onSuccess(int msgId) {
                        DevStateNotifyMqttManager.getInstance(app).connectMqtt();
                    }

                    @Override
                    public void onFailed(int msgId, int errorId) {
                        // A failed login only logs the error id, so notifications stay
                        // unconnected.
                        Log.w("FunSDKAccountManager", "camera account login failed: " + errorId);
                    }
                });
    }

    public void logout(Context context) {
        // Notifications are released before the account logs out, the reverse of login's order.
        DevStateNotifyMqttManager.getInstance((Application) context.getApplicationContext()).release();
        AccountManager.getInstance().logout();
    }
}
