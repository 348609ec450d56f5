/*
 * One heart-rate reading: the rate, the mode byte and the inherited timestamp; the parser stores
 * only rates of at least 30.
 */
package com.brirolor.blelib.bean;

/**
 * 心率的单项数据
 *
 * heartRate 心率的数据
 * mode 什么模式下获取的数据
 */
public class HeartRateData extends BpwBaseData {
    private int heartRate;
    private int mode;

    public int getHeartRate() {
        return heartRate;
    }

    public int getMode() {
        return mode;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
