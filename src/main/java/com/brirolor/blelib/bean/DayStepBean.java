/*
 * A day's step history as the sport parser builds it: the date string plus one HourDataBean for
 * each 12-byte record in the packet.
 */
package com.brirolor.blelib.bean;

import java.util.List;

/**
 * 日计步基础数据
 * 其中注意以及当日数据可能有多条，每条数据代表1小时的数据，可以用时间进行区分。
 */
public class DayStepBean extends BpwBaseBean {

    /**
     * Entries are added in record order, so a list index equals that entry's timeOffset.
     */
    private List<HourDataBean> hourDataList;

    public List<HourDataBean> getHourDataList() {
        return hourDataList;
    }

    public void setHourDataList(List<HourDataBean> hourDataList) {
        this.hourDataList = hourDataList;
    }


    /**
     * 每小时的计步数据
     * timeOffset 代表为每天第几小时的数据
     */
    public static class HourDataBean extends BpwBaseData {
        /**
         * The parser fills calorie, distance and steps from the three ints of one record, and sets
         * all three to zero for filler records whose steps read 0xffffffff.
         */
        private long calorie;
        private long distance;
        private int mode;
        private long steps;
        /**
         * Formatted as the packed date plus the hour taken from timeOffset, with minutes and
         * seconds always 00.
         */
        private String time;
        /**
         * Position of the record in the packet, which the parser also uses as the hour of the day.
         */
        private int timeOffset;

        public long getCalorie() {
            return calorie;
        }

        public long getDistance() {
            return distance;
        }

        public int getMode() {
            return mode;
        }

        public long getSteps() {
            return steps;
        }

        public String getTime() {
            return time;
        }

        public int getTimeOffset() {
            return timeOffset;
        }

        public void setCalorie(long calorie) {
            this.calorie = calorie;
        }

        public void setDistance(long distance) {
            this.distance = distance;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setSteps(long steps) {
            this.steps = steps;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTimeOffset(int timeOffset) {
            this.timeOffset = timeOffset;
        }
    }
}
