/*
 * Returns the default time zone's current UTC offset, daylight saving included, in whole hours
 * truncated toward zero: +5:30 gives 5.
 */
package com.brirolor.blelib.util;

import java.util.TimeZone;

public class Utils {
    public static int getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getOffset(System.currentTimeMillis()) / 3600000;
    }
}
