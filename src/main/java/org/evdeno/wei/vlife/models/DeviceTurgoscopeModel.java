/*
 * Holds one reading with systolic, diastolic and pulse values kept as strings, plus a level, a
 * comLevel and a post time. Gson annotations let each of the three readings be parsed from either
 * of two JSON names.
 */
package org.evdeno.wei.vlife.models;

import com.google.gson.annotations.SerializedName;

public class DeviceTurgoscopeModel extends BaseModel {
    private String comLevel;

    /**
     * Gson writes this as diastolic and accepts either diastolic or lowPressure when reading;
     * systolic/highPressure and pulse_rate/heart below follow the same rule.
     */
    @SerializedName(value = "diastolic", alternate = "lowPressure")
    private String diastolic;

    /**
     * Starts at -1, so a 0 read back means a level of zero was actually set.
     */
    private int level = -1;

    private String postTime;

    @SerializedName(value = "pulse_rate", alternate = "heart")
    private String pulse_rate;

    @SerializedName(value = "systolic", alternate = "highPressure")
    private String systolic;

    public String getComLevel() {
        return comLevel;
    }

    public String getDiastolic() {
        return diastolic;
    }

    public int getLevel() {
        return level;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getPulse_rate() {
        return pulse_rate;
    }

    public String getSystolic() {
        return systolic;
    }

    public void setComLevel(String comLevel) {
        this.comLevel = comLevel;
    }

    public void setDiastolic(String diastolic) {
        this.diastolic = diastolic;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public void setPulse_rate(String pulse_rate) {
        this.pulse_rate = pulse_rate;
    }

    public void setSystolic(String systolic) {
        this.systolic = systolic;
    }
}
