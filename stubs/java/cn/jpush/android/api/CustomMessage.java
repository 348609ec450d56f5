// Stand-in for JPush's custom (in-app) message (cn.jpush.android.api, not served by any registry).
package cn.jpush.android.api;

public class CustomMessage {

    public String message;
}
