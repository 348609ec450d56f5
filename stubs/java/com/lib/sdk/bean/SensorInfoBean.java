// Stands in for the camera SDK's multi-lens sensor bean (com.lib.sdk.bean.SensorInfoBean).
package com.lib.sdk.bean;

public class SensorInfoBean {
    public int maxTimes = 1, sensorMain, sensorExtra, scaleStream;

    public int getMaxTimes() {
        return maxTimes;
    }

    public int getSensorMain() {
        return sensorMain;
    }

    public int getSensorExtra() {
        return sensorExtra;
    }

    public int getScaleStream() {
        return scaleStream;
    }
}
