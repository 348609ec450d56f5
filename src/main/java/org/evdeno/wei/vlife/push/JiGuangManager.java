/*
 * Sets up the push SDK: enables debug logging, grants data-collection consent unless the
 * "is_first_launch" preference is still true (it defaults to true, so a first launch gives no
 * consent), starts the SDK, clears the app badge and logs the registration id.
 */
package org.evdeno.wei.vlife.push;

import android.content.Context;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import org.evdeno.wei.vlife.util.SharedPrefsHelper;

public class JiGuangManager {
    public static void initJiGuangSDK(Context context) {
        /** 初始化sdk */
        //打开调试模式(会在log或者Android studio控制台，打印出推送消息的内容)
        JPushInterface.setDebugMode(true);
        //非首次启动时授权数据采集
        JCollectionAuth.setAuth(context,!SharedPrefsHelper.getInstance().getBoolean("is_first_launch",true));
        // Consent is set before init, so the SDK starts with the consent state already decided.
        JPushInterface.init(context);
        // 清除角标
        JPushInterface.setBadgeNumber(context,0);
        Log.e("JIGUANG",JPushInterface.getRegistrationID(context));
    }
}
