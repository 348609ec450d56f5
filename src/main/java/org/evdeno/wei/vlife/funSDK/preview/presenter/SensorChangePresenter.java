/*
 * Keeps the zoom state of one player and relays lens and zoom results between SensorManager and
 * the view. The view moves a progress value: ctrlVideoScale turns it into a scale and sends it,
 * and setCurScale does the reverse. scaleList arrives through onInitSensor and sets each sensor's
 * zoom range.
 */
package org.evdeno.wei.vlife.funSDK.preview.presenter;

import com.lib.sdk.bean.SensorInfoBean;
import com.manager.device.config.SensorManager;

import org.evdeno.wei.vlife.funSDK.preview.listener.SensorChangeContract;

import java.util.ArrayList;

/**
 * Zoom and lens switching. The scale is 0-based (player zoom - 1) and the progress counts
 * smallSubCount steps per unit of scale; the scale list holds, per sensor, the highest scale it serves.
 */
public class SensorChangePresenter implements SensorManager.OnSensorChangeListener {
    private final SensorChangeContract.ISensorChangeView view;
    private final SensorManager sensorManager;
    private ArrayList<Float> scaleList;
    /**
     * smallSubCount defaults to 10, so progress 25 means scale 2.5.
     */
    private int curSensorId, smallSubCount = 10, progress;
    private float curScale;

    public SensorChangePresenter(SensorChangeContract.ISensorChangeView view) {
        this.view = view;
        sensorManager = SensorManager.getInstance(this);
    }

    public int getSensorCount() {
        // Until onInitSensor has run, one sensor is assumed.
        return scaleList == null ? 1 : scaleList.size();
    }

    public ArrayList<Float> getScaleList() {
        return scaleList;
    }

    public float getMinScale(int sensorId) {
        // Sensor n starts where sensor n-1 ends. With scaleList [2, 5], sensor 1 covers 2 to 5.
        // Sensor 0 starts at 0, and so does any sensor while the list is unknown.
        return sensorId <= 0 || scaleList == null ? 0 : scaleList.get(sensorId - 1);
    }

    public float getMaxScale(int sensorId) {
        // Once the list is known, sensorId must be below getSensorCount.
        return scaleList == null ? 0 : scaleList.get(sensorId);
    }

    public int getCurSensorId() {
        return curSensorId;
    }

    public void setCurSensorId(int curSensorId) {
        this.curSensorId = curSensorId;
    }

    public float getCurScale() {
        return curScale;
    }

    public void setCurScale(float scale) {
        curScale = scale;
        // Rounds to the nearest step: scale 1.26 with 10 steps gives progress 13.
        progress = Math.round(scale * smallSubCount);
    }

    public int getProgress() {
        return progress;
    }

    public void setSmallSubCount(int smallSubCount) {
        this.smallSubCount = smallSubCount;
    }

    public void switchSensor(String devId, int sensorId, int streamType, int chnId) {
        sensorManager.switchSensor(devId, sensorId, streamType, chnId);
    }

    public void ctrlVideoScale(String devId, int streamType, int progress, int chnId, int type) {
        this.progress = progress;
        // Float division keeps the fraction: progress 7 with 10 steps gives scale 0.7.
        curScale = progress / (float) smallSubCount;
        sensorManager.setScale(devId, streamType, curScale, chnId);
    }

    @Override
    public void changeStream() {
    }

    @Override
    public void onGetSensorResult(String devId, int streamType, SensorInfoBean sensorInfo) {
        // A null sensor info is not passed on.
        if (sensorInfo != null) view.onGetSensorResult(devId, streamType, sensorInfo);
    }

    @Override
    public void onInitSensor(String devId, ArrayList<Float> scales) {
        scaleList = scales;
        view.onInitSensor(devId, scales);
    }

    @Override
    public void onSetSensorResult(String devId, boolean isSuccess) {
        view.onSetSensorResult(devId, isSuccess);
    }

    @Override
    public void onSetScaleResult(String devId, float scale, boolean isSuccess) {
        view.onSetScaleResult(devId, scale, isSuccess);
    }
}
