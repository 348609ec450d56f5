/*
 * Holds one sleep report: average, highest and lowest breathing and heart rate, bed entry and exit
 * counts, sleep duration and score, plus two lists of YBItemModel samples. Summary figures are
 * kept as strings. Sleep duration is held twice, as the sleepDuration string and the
 * sleepDurationI int, and the two are stored independently. No value is computed from the sample
 * lists; every accessor just reads or writes its field.
 */
package org.evdeno.wei.vlife.models;

import java.util.List;

public class RadarSleepReportModel extends BaseModel {
    //平均呼吸
    private String averageBreathing;
    //平均心率
    private String averageHeartRate;
    /**
     * Breathing samples; set and returned as the same list reference, with no copy.
     */
    private List<YBItemModel> breaths;
    /**
     * Heart-rate samples, handled the same way as breaths.
     */
    private List<YBItemModel> heartRates;
    //最高呼吸
    private String highestBreathing;
    //最高心率
    private String highestHeartRate;
    //最低呼吸
    private String lowBreathing;
    //最低心率
    private String lowHeartRate;
    //上床次数
    private String numberOfBedAdmissions;
    //下床次数
    private String numberOfBedExits;
    //睡眠时长
    private String sleepDuration;
    //睡眠时长
    private int sleepDurationI;
    //评分
    private String sleepScores;

    public String getAverageBreathing() {
        return averageBreathing;
    }

    public String getAverageHeartRate() {
        return averageHeartRate;
    }

    public List<YBItemModel> getBreaths() {
        return breaths;
    }

    public List<YBItemModel> getHeartRates() {
        return heartRates;
    }

    public String getHighestBreathing() {
        return highestBreathing;
    }

    public String getHighestHeartRate() {
        return highestHeartRate;
    }

    /**
     * lowBreathing and lowHeartRate pair with highestBreathing and highestHeartRate; nothing here
     * checks that the low value does not exceed the high one.
     */
    public String getLowBreathing() {
        return lowBreathing;
    }

    public String getLowHeartRate() {
        return lowHeartRate;
    }

    public String getNumberOfBedAdmissions() {
        return numberOfBedAdmissions;
    }

    public String getNumberOfBedExits() {
        return numberOfBedExits;
    }

    public String getSleepDuration() {
        return sleepDuration;
    }

    /**
     * Primitive int, so 0 when never set; setting sleepDuration does not update it, and setting
     * this does not update sleepDuration.
     */
    public int getSleepDurationI() {
        return sleepDurationI;
    }

    /**
     * Score kept as text; no range check or conversion happens here.
     */
    public String getSleepScores() {
        return sleepScores;
    }

    public void setAverageBreathing(String averageBreathing) {
        this.averageBreathing = averageBreathing;
    }

    public void setAverageHeartRate(String averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    public void setBreaths(List<YBItemModel> breaths) {
        this.breaths = breaths;
    }

    public void setHeartRates(List<YBItemModel> heartRates) {
        this.heartRates = heartRates;
    }

    public void setHighestBreathing(String highestBreathing) {
        this.highestBreathing = highestBreathing;
    }

    public void setHighestHeartRate(String highestHeartRate) {
        this.highestHeartRate = highestHeartRate;
    }

    public void setLowBreathing(String lowBreathing) {
        this.lowBreathing = lowBreathing;
    }

    public void setLowHeartRate(String lowHeartRate) {
        this.lowHeartRate = lowHeartRate;
    }

    public void setNumberOfBedAdmissions(String numberOfBedAdmissions) {
        this.numberOfBedAdmissions = numberOfBedAdmissions;
    }

    public void setNumberOfBedExits(String numberOfBedExits) {
        this.numberOfBedExits = numberOfBedExits;
    }

    public void setSleepDuration(String sleepDuration) {
        this.sleepDuration = sleepDuration;
    }

    public void setSleepDurationI(int sleepDurationI) {
        this.sleepDurationI = sleepDurationI;
    }

    public void setSleepScores(String sleepScores) {
        this.sleepScores = sleepScores;
    }
}
