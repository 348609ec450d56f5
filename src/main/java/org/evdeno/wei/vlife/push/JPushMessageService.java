/*
 * Handles push SDK callbacks; most only log or call the base class. A notification that arrives or
 * is opened goes through pushContentHandle, which parses its extras JSON and reads deviceId,
 * deviceProductCode and msg. If the foreground screen is a DeviceBaseActivity for that same
 * device, that screen refreshes its status and nothing else happens. Otherwise an arrived
 * notification shows an alarm popup on the current activity, kept in the alarmPopupView field, and
 * an opened one navigates to the device page. Custom messages and registration are passed on as
 * app broadcasts.
 */
package org.evdeno.wei.vlife.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.device.DeviceBaseActivity;
import org.evdeno.wei.vlife.util.DeviceRoute;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.ActivityManager;
import org.evdeno.wei.vlife.view.LibertyPopupView;

/**
 * 继承 JPushMessageReceiver,重写相关 API
 */
public class JPushMessageService extends JPushMessageReceiver {

    private static final String TAG = "JPushMessageService";

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        Log.e(TAG, "[onConnected] " + connected);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        // Only the message text is forwarded, under the extra key "msg"; other fields of the
        // custom message are dropped.
        Intent intent = new Intent("com.jiguang.demo.message");
        intent.putExtra("msg", customMessage.message);
        context.sendBroadcast(intent);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * 通知栏中的自定义按钮的内容，以及每个按钮的点击事件
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The SDK stores the tapped button's extra under this key; each value below only logs
        // which button was tapped.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);

        // true selects the popup branch in pushContentHandle rather than the navigation branch.
        pushContentHandle(context, notificationMessage.notificationExtras, true);
    }

    /**
     * json is the notification's extras string; isArrived is true when the notification arrives
     * (show a popup) and false when the user taps it (open the device page).
     */
    private void pushContentHandle(Context context, String json, boolean isArrived) {
        Map<String, Object> pushMap = JsonUtils.jsonToMap(json);
        Object deviceId = pushMap.get("deviceId");
        Object deviceProductCode = pushMap.get("deviceProductCode");
        Object msg = pushMap.get("msg");
        Log.d(TAG, "onNotifyMessageArrived: " + pushMap);
        // Without a "msg" key nothing happens at all, so an opened notification that lacks msg
        // does not navigate either.
        if (null == msg) {
            return;
        }
        Activity currentActivity = ActivityManager.getCurrentActivity();
        if (currentActivity instanceof DeviceBaseActivity) {
            DeviceBaseActivity baseActivity = (DeviceBaseActivity) currentActivity;
            // 处于当前设备详情页面时，直接刷新设备状态
            if (baseActivity.deviceId.equals(deviceId)) {
                baseActivity.refreshDeviceStatus();
                return;
            }
        }
        if (isArrived) {
            String msgStr = String.valueOf(msg);
            // An empty message text shows no popup.
            if (msgStr.isEmpty()) {
                return;
            }
            if (StringUtils.isEmpty(msgStr)) {
                msgStr = YBTools.localized(R.string.device_alarm);
            }
            // A popup created for an earlier activity is dismissed and dropped, so the next one is
            // attached to the activity now in front.
            if (alarmPopupView != null && alarmPopupView.getContext() != currentActivity) {
                alarmPopupView.dismiss();
                alarmPopupView = null;
            }
            if (alarmPopupView == null) {
                alarmPopupView = new LibertyPopupView(currentActivity);
            }
            // String.valueOf turns a missing id or code into the text "null".
            alarmPopupView.setDeviceInfo(String.valueOf(deviceId), String.valueOf(deviceProductCode));
            alarmPopupView.showPopupView(YBTools.localized(R.string.alarm), msgStr);
        } else {
            // Navigation needs both values; if either is missing or empty, tapping the
            // notification only logs.
            if (ObjectUtils.isNotEmpty(deviceId) && ObjectUtils.isNotEmpty(deviceProductCode)) {
                DeviceRoute.deviceRouteJump(currentActivity, String.valueOf(deviceId), String.valueOf(deviceProductCode));
            }
        }

    }

    /**
     * Holds the alarm popup between calls; it is replaced whenever the foreground activity
     * changes.
     */
    LibertyPopupView alarmPopupView;

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        // 用户点击通知栏 打开页面

        pushContentHandle(context, notificationMessage.notificationExtras, false);
    }

    /**
     * 注册成功后回调
     *
     * @param context        上下文
     * @param registrationId 注册的id
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
        // The broadcast carries no extras; the registration id itself is only logged.
        Intent intent = new Intent("com.jiguang.demo.register");
        context.sendBroadcast(intent);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }
}
