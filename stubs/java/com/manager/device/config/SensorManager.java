// Stands in for the camera SDK's multi-lens sensor manager (com.manager.device.config.SensorManager): the sensor
// in use is the device's "Camera.Sensor" configuration.
package com.manager.device.config;

import com.lib.sdk.bean.SensorInfoBean;
import com.manager.device.DeviceManager;

import java.util.ArrayList;

public class SensorManager {
    private final OnSensorChangeListener listener;

    private SensorManager(OnSensorChangeListener listener) {
        this.listener = listener;
    }

    public static SensorManager getInstance(OnSensorChangeListener listener) {
        return new SensorManager(listener);
    }

    public void getSensor(String devId, int streamType, int chnId) {
        DevConfigInfo info = DevConfigInfo.create(new DeviceManager.OnDevManagerListener<SensorInfoBean>() {
            @Override
            public void onSuccess(String devId, int msgId, SensorInfoBean result) {
                listener.onGetSensorResult(devId, streamType, result == null ? new SensorInfoBean() : result);
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                listener.onGetSensorResult(devId, streamType, null);
            }
        });
        info.setJsonName("Camera.Sensor");
        info.setChnId(chnId);
        DeviceManager.getInstance().getDevConfigManager(devId).getDevConfig(info);
    }

    public void switchSensor(String devId, int sensorId, int streamType, int chnId) {
        DevConfigInfo info = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {
            @Override
            public void onSuccess(String devId, int msgId, Object result) {
                listener.onSetSensorResult(devId, true);
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                listener.onSetSensorResult(devId, false);
            }
        });
        info.setJsonName("Camera.Sensor");
        info.setChnId(chnId);
        info.setJsonData("{\"sensorMain\":" + sensorId + "}");
        DeviceManager.getInstance().getDevConfigManager(devId).setDevConfig(info);
    }

    /** Zooms the stream to scale (kept as the device's "Camera.Scale" configuration). */
    public void setScale(String devId, int streamType, float scale, int chnId) {
        DevConfigInfo info = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {
            @Override
            public void onSuccess(String devId, int msgId, Object result) {
                listener.onSetScaleResult(devId, scale, true);
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                listener.onSetScaleResult(devId, scale, false);
            }
        });
        info.setJsonName("Camera.Scale");
        info.setChnId(chnId);
        info.setJsonData("{\"stream\":" + streamType + ",\"scale\":" + scale + "}");
        DeviceManager.getInstance().getDevConfigManager(devId).setDevConfig(info);
    }

    public interface OnSensorChangeListener {
        void changeStream();

        void onGetSensorResult(String devId, int streamType, SensorInfoBean sensorInfo);

        void onInitSensor(String devId, ArrayList<Float> scales);

        void onSetSensorResult(String devId, boolean isSuccess);

        void onSetScaleResult(String devId, float scale, boolean isSuccess);
    }
}
