// Stand-in for JPush's notification (cn.jpush.android.api, not served by any registry).
package cn.jpush.android.api;

public class NotificationMessage {

    /** The sender's extras as a JSON object. */
    public String notificationExtras;
}
