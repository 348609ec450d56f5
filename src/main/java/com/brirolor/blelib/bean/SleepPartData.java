/*
 * Plain holder for one sleep segment, filled through its setters. Nothing here checks that time
 * equals endTime minus startTime, or that type is one of the listed values.
 */
package com.brirolor.blelib.bean;

/**
 * 睡眠分段
 *
 * startTime/endTime 分钟（当天0点起），time 时长（分钟），type 1 浅睡 2 深睡 10000 清醒
 */
public class SleepPartData {
    private int startTime;
    private int endTime;
    private int time;
    private int type;

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
