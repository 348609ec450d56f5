/*
 * One blood-pressure reading with high and low values, the mode byte, and the inherited timestamp
 * in seconds.
 */
package com.brirolor.blelib.bean;

/**
 * 血压单项数据
 *
 * bpH 表示高压
 * bpL 表示低压
 * mode 表示什么模式得到的数据
 */
public class BloodPressureData extends BpwBaseData {
    /**
     * The parser keeps a record only when bpH is at least 50 and bpL lies between 30 and 200.
     */
    private int bpH;
    private int bpL;
    private int mode;

    public int getBpH() {
        return bpH;
    }

    public int getBpL() {
        return bpL;
    }

    public int getMode() {
        return mode;
    }

    public void setBpH(int bpH) {
        this.bpH = bpH;
    }

    public void setBpL(int bpL) {
        this.bpL = bpL;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
