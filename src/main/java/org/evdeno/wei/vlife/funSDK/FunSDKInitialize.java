package org.evdeno.wei.vlife.funSDK;

import android.app.Application;

import com.manager.device.config.mqtt.DevStateNotifyMqttManager;

/** Starts the camera SDK for the app: its device state notifications (connected after the account login). */
public class FunSDKInitialize {
    public void initSDK(Application application) {
        // Only creates the notification manager; the connection waits for the account login.
        DevStateNotifyMqttManager.getInstance(application);
    }
}
