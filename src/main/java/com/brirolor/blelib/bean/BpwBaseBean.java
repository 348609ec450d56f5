package com.brirolor.blelib.bean;

/**
 * Shared base for one day of readings; the date is "yyyy-MM-dd".
 */
public class BpwBaseBean {
    /**
     * In zero-padded yyyy-MM-dd form, string order is also date order.
     */
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
