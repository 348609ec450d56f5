/*
 * Holds one credential slot's value, position and start and end times as strings, mapped from JSON
 * with Gson. The accessors do no parsing, so the time and position strings are returned as
 * received.
 */
package org.evdeno.wei.vlife.models;

import com.google.gson.annotations.SerializedName;

public class DeviceM6LockModel extends BaseModel {

    /**
     * Gson reads each of these fields from either the password-named key or its card-named
     * alternate, so both payload shapes fill the same fields. When writing JSON, Gson always uses
     * the password-named key. If both keys appear, the last one read wins.
     */
    @SerializedName(alternate = "card", value = "password")
    private String password;

    @SerializedName(alternate = "card_end_time", value = "password_end_time")
    private String password_end_time;

    @SerializedName(alternate = "card_pos", value = "password_pos")
    private String password_pos;

    @SerializedName(alternate = "card_start_time", value = "password_start_time")
    private String password_start_time;

    public String getPassword() {
        return password;
    }

    public String getPassword_end_time() {
        return password_end_time;
    }

    public String getPassword_pos() {
        return password_pos;
    }

    public String getPassword_start_time() {
        return password_start_time;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPassword_end_time(String password_end_time) {
        this.password_end_time = password_end_time;
    }

    public void setPassword_pos(String password_pos) {
        this.password_pos = password_pos;
    }

    public void setPassword_start_time(String password_start_time) {
        this.password_start_time = password_start_time;
    }
}
