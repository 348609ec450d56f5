package com.brirolor.blelib.listener;

/**
 * Connection events for the screens; onConnectSuccess comes once the handshake with the watch ends.
 */
public interface ConnectStateListener {
    /**
     * Registered through BleManager.addConnectStateListener.
     */
    void onDisConnected();

    void onConnectSuccess();

    void onConnectFail();

    void onStartConnect();
}
