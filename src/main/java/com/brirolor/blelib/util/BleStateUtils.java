/*
 * Fans connection-state events out to every ConnectStateListener held in the BleManager
 * singleton's listener set. Each static method fetches the set again on every call, so listeners
 * added or removed between events take effect at once. It then invokes the matching callback on
 * each member, in the set's iteration order. Callbacks run synchronously on the calling thread, so
 * a slow listener delays the ones after it.
 */
package com.brirolor.blelib.util;

import com.brirolor.blelib.BleManager;
import com.brirolor.blelib.listener.ConnectStateListener;

import java.util.Set;

public class BleStateUtils {

    public static void onDisConnected() {
        Set<ConnectStateListener> connectStateListenerSet = BleManager.getInstance().getConnectStateListenerSet();
        // A null set drops the event instead of throwing NullPointerException; an empty set
        // likewise notifies no one.
        if (connectStateListenerSet != null) {
            for (ConnectStateListener connectStateListener : connectStateListenerSet) {
                connectStateListener.onDisConnected();
            }
        }
    }

    public static void onConnectSuccess() {
        Set<ConnectStateListener> connectStateListenerSet = BleManager.getInstance().getConnectStateListenerSet();
        if (connectStateListenerSet != null) {
            for (ConnectStateListener connectStateListener : connectStateListenerSet) {
                connectStateListener.onConnectSuccess();
            }
        }
    }

    public static void onConnectFail() {
        Set<ConnectStateListener> connectStateListenerSet = BleManager.getInstance().getConnectStateListenerSet();
        if (connectStateListenerSet != null) {
            for (ConnectStateListener connectStateListener : connectStateListenerSet) {
                connectStateListener.onConnectFail();
            }
        }
    }

    /**
     * Same pattern as the three methods above; only the callback invoked differs.
     */
    public static void onStartConnect() {
        Set<ConnectStateListener> connectStateListenerSet = BleManager.getInstance().getConnectStateListenerSet();
        if (connectStateListenerSet != null) {
            for (ConnectStateListener connectStateListener : connectStateListenerSet) {
                connectStateListener.onStartConnect();
            }
        }
    }
}
