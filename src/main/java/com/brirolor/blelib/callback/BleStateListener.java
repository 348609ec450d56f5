/*
 * Callback contract for connection lifecycle events and for notification setup results, each
 * reported with the characteristic UUID string.
 */
package com.brirolor.blelib.callback;

public interface BleStateListener {
    void onDisConnected();

    void onConnectSuccess();

    void onConnectFail();

    void onStartConnect();

    void onNotifySuccess(String uuid);

    void onNotifyFail(String uuid);
}
