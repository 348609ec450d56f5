/*
 * Holds one sleep summary row: the activity's sleep branch sums part times into light, deep, other
 * and total, passes them in, then sets the inherited timeSeconds.
 */
package org.evdeno.wei.vlife.activity.device.bloodPressureWatch;

import com.brirolor.blelib.bean.BpwBaseData;

public class DeviceBpwSleepLogModel extends BpwBaseData {

    private int lightSleep;
    private int deepSleep;
    private int awakeUp;
    private int total;

    /**
     * The order is light, deep, awake, total; the caller passes the sum of parts that are neither
     * type 1 nor type 2 as awakeUp.
     */
    public DeviceBpwSleepLogModel(int lightSleep, int deepSleep, int awakeUp, int total) {
        this.lightSleep = lightSleep;
        this.deepSleep = deepSleep;
        this.awakeUp = awakeUp;
        this.total = total;
    }

    public int getAwakeUp() {
        return awakeUp;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public int getTotal() {
        return total;
    }

    public void setAwakeUp(int awakeUp) {
        this.awakeUp = awakeUp;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
