/*
 * Base for single readings, holding the timestamp in seconds that each reading carries.
 */
package com.brirolor.blelib.bean;

public class BpwBaseData {
    //时间戳（秒）
    private long timeSeconds;

    public long getTimeSeconds() {
        return timeSeconds;
    }

    public void setTimeSeconds(long timeSeconds) {
        this.timeSeconds = timeSeconds;
    }
}
