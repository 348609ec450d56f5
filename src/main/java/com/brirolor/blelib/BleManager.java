/*
 * Fronts the watch library for the screens as a lazily created singleton. init keeps the
 * application context, starts BleBluetooth, registers this object as its connection-state callback
 * and creates the NotifyWriteUtils singleton. The connect calls clear the user-disconnect flag and
 * report the start to BleStateUtils before BleBluetooth opens the link. Connection listeners live
 * in a copy-on-write set, and the only connection event this class acts on is a disconnect, which
 * may trigger an automatic reconnect.
 */
package com.brirolor.blelib;

import android.content.Context;

import com.brirolor.blelib.bledata.NotifyWriteUtils;
import com.brirolor.blelib.bluetooth.BleBluetooth;
import com.brirolor.blelib.callback.BleStateListener;
import com.brirolor.blelib.listener.ConnectStateListener;
import com.brirolor.blelib.util.BleStateUtils;
import com.brirolor.blelib.util.LogUtils;
import com.welie.blessed.BluetoothPeripheral;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Entry point of the watch library for the screens: init once, connect, listen.
 */
public class BleManager implements BleStateListener {
    /**
     * Created on the first getInstance call; every static method here goes through it.
     */
    private static BleManager mInstance;
    private Context context;
    /**
     * Off by default, so a dropped link stays down unless a caller turns this on.
     */
    private boolean autoReconnect = false;
    // set by disconnectDevice so that a wanted disconnect is not followed by a reconnect
    private boolean userDisconnect = false;
    /**
     * Copy-on-write: adding the same listener twice keeps one copy, and whoever iterates the set
     * from getConnectStateListenerSet walks a snapshot, so listeners may add or remove themselves
     * during that walk.
     */
    private final Set<ConnectStateListener> connectStateListenerSet = new CopyOnWriteArraySet<>();

    public static BleManager getInstance() {
        if (mInstance == null) {
            synchronized (BleManager.class) {
                if (mInstance == null) {
                    mInstance = new BleManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Starts the Bluetooth layer and the protocol layer (NotifyWriteUtils listens from here on).
     */
    public static void init(Context context) {
        // The application context, not the caller's, is kept so the long-lived singleton holds no
        // screen; getContext returns null until init has run.
        getInstance().context = context.getApplicationContext();
        BleBluetooth.getInstance().init(getInstance().context);
        // Without this registration onDisConnected is never called here, and auto-reconnect cannot
        // happen.
        BleBluetooth.getInstance().addConnectGattCallback(getInstance());
        NotifyWriteUtils.getInstance();
    }

    public static void setLog(boolean log) {
        LogUtils.setLog(log);
    }

    public Context getContext() {
        return context;
    }

    public boolean isConnect() {
        return BleBluetooth.getInstance().isConnect();
    }

    /**
     * mac is the watch's Bluetooth address.
     */
    public void connect(String mac) {
        userDisconnect = false;
        // Reported before the connect request, so the start is signalled before any result of the
        // attempt can arrive.
        BleStateUtils.onStartConnect();
        BleBluetooth.getInstance().connect(mac);
    }

    public void connect(BluetoothPeripheral peripheral) {
        userDisconnect = false;
        BleStateUtils.onStartConnect();
        BleBluetooth.getInstance().connect(peripheral);
    }

    /**
     * The flag is set before the disconnect request, so the onDisConnected that follows already
     * sees it and skips the reconnect.
     */
    public void disconnectDevice() {
        userDisconnect = true;
        BleBluetooth.getInstance().disconnect();
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    public void addConnectStateListener(ConnectStateListener listener) {
        connectStateListenerSet.add(listener);
    }

    public void removeConnectStateListener(ConnectStateListener listener) {
        connectStateListenerSet.remove(listener);
    }

    public Set<ConnectStateListener> getConnectStateListenerSet() {
        return connectStateListenerSet;
    }

    @Override
    public void onDisConnected() {
        // a lost link (or one dropped after a timeout) is taken up again when the watch is back
        if (autoReconnect && !userDisconnect) {
            // Uses autoConnect rather than connect, so BleStateUtils.onStartConnect is not
            // reported for this attempt.
            BleBluetooth.getInstance().autoConnect(BleBluetooth.getInstance().getDeviceAddress());
        }
    }

    /**
     * The remaining state callbacks do nothing in this class.
     */
    @Override
    public void onConnectSuccess() {
    }

    @Override
    public void onConnectFail() {
    }

    @Override
    public void onStartConnect() {
    }

    @Override
    public void onNotifySuccess(String uuid) {
    }

    @Override
    public void onNotifyFail(String uuid) {
    }
}
