/*
 * One blood-oxygen reading: the value, the mode byte it was taken in, and the inherited timestamp
 * in seconds.
 */
package com.brirolor.blelib.bean;

/**
 * 血氧的单项数据
 *
 * bloodOxygen 血氧值
 * mode 什么模式下获取的数据
 */
public class BloodOxygenData extends BpwBaseData {
    /**
     * The health-data parser stores only values from 0 to 100 here.
     */
    private int bloodOxygen;
    private int mode;
    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public int getMode() {
        return mode;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
