// Stands in for the camera SDK's device-state MQTT client (com.manager.mqtt.XMMqttManager): connects to the
// stand-in cloud, which is always reachable and publishes nothing; events reach the listeners on the main looper.
package com.manager.mqtt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class XMMqttManager {
    private static XMMqttManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<XMMqttListener> listeners = new ArrayList<>();
    private final Set<String> subscribed = new HashSet<>();
    private boolean connected, printLog;
    private String url;

    public static synchronized XMMqttManager getInstance(Context context) {
        if (instance == null) instance = new XMMqttManager();
        return instance;
    }

    public void setPrintLog(boolean printLog) {
        this.printLog = printLog;
    }

    public void initMqttServerParam(String key, String url, int port) {
        this.url = url + ":" + port;
    }

    public void addXMMqttListener(XMMqttListener listener) {
        listeners.add(listener);
    }

    private void notify(int state) {
        MqttInfo info = new MqttInfo(state, 0, url);
        main.post(() -> {
            for (XMMqttListener l : new ArrayList<>(listeners)) l.onMqttInfo(info);
        });
    }

    public boolean connectMqtt() {
        connected = true;
        notify(1);
        return true;
    }

    public boolean isMqttConnected() {
        return connected;
    }

    public void subscribe(String userId, List<String> devIds) {
        subscribed.addAll(devIds);
    }

    public void unSubscribe(String userId, List<String> devIds) {
        subscribed.removeAll(devIds);
    }

    public void closeMqtt() {
        connected = false;
    }

    public void release() {
        closeMqtt();
        subscribed.clear();
        notify(6);
    }

    public interface XMMqttListener {
        void onMqttInfo(MqttInfo mqttInfo);
    }
}
