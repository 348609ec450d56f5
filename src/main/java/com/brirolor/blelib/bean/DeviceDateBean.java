/*
 * Holds a watch date as three ints and formats it as "yyyy-MM-dd" with English digits. For
 * example, year 24, month 3 and day 5 give "2024-03-05".
 */
package com.brirolor.blelib.bean;

import java.util.Locale;

/**
 * A watch date: year is the offset from 2000.
 */
public class DeviceDateBean {
    private int year;
    private int month;
    private int day;

    public String getFormatDate() {
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d", 2000 + year, month, day);
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
