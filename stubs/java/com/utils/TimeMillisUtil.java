// Stands in for the camera SDK's request time helper (com.utils.TimeMillisUtil).
package com.utils;

public class TimeMillisUtil {
    public static String getTimMillis() {
        return String.valueOf(System.currentTimeMillis());
    }
}
