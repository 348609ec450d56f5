// Stand-in for the JPush client (cn.jpush.android.api, not served by any registry). It keeps the state the
// app sets (alias, stopped or resumed) and hands notifications to the JPushMessageReceiver subclasses that
// the manifest declares, as the push service would.
package cn.jpush.android.api;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.service.JPushMessageReceiver;

public final class JPushInterface {

    private static final String TAG = "JPush";
    private static boolean debug;
    private static boolean stopped;
    private static String registrationId = "";
    private static String alias;

    public static void setDebugMode(boolean debug) {
        JPushInterface.debug = debug;
    }

    public static void init(Context context) {
        if (registrationId.isEmpty()) {
            // The ID is made up locally at once here, while JPush gets it from its server after
            // registering.
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    /** Launcher badges are not modelled. */
    public static void setBadgeNumber(Context context, int number) {}

    public static void setAlias(Context context, int sequence, String alias) {
        // The alias is set at once here, and no onAliasOperatorResult callback follows, unlike
        // JPush.
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    /**
     * Stand-in only: delivers a notification sent to {@code alias}: to the receivers' onNotifyMessageArrived,
     * or onNotifyMessageOpened when the user opened it. Nothing is delivered before init, without the
     * collection consent, while stopped or to another alias; returns whether it was delivered.
     */
    public static boolean deliverNotification(Context context, String alias, NotificationMessage message, boolean opened)
            throws PackageManager.NameNotFoundException, ReflectiveOperationException {
        if (registrationId.isEmpty() || !JCollectionAuth.getAuth(context) || stopped || !alias.equals(JPushInterface.alias)) {
            return false;
        }
        if (debug) {
            Log.d(TAG, "deliver " + message.notificationExtras);
        }
        ActivityInfo[] receivers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
        for (ActivityInfo info : receivers == null ? new ActivityInfo[0] : receivers) {
            Class<?> type = Class.forName(info.name, true, context.getClassLoader());
            if (JPushMessageReceiver.class.isAssignableFrom(type)) {
                JPushMessageReceiver receiver = (JPushMessageReceiver) type.getDeclaredConstructor().newInstance();
                if (opened) {
                    receiver.onNotifyMessageOpened(context, message);
                } else {
                    receiver.onNotifyMessageArrived(context, message);
                }
            }
        }
        return true;
    }
}
