// Stands in for the camera SDK's time format helper (com.utils.TimeUtils): "yyyy-MM-dd HH:mm:ss".
package com.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {
    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    }

    public static String showNormalFormat(long millis) {
        return format().format(millis);
    }

    public static Calendar getNormalFormatCalender(String time) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format().parse(time.trim()));
        } catch (ParseException e) {
            return null;
        }
        return c;
    }
}
