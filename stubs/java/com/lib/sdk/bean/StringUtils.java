// Stands in for the camera SDK's string helper (com.lib.sdk.bean.StringUtils).
package com.lib.sdk.bean;

public class StringUtils {
    public static boolean isStringNULL(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean contrast(String a, String b) {
        return a != null && a.equals(b);
    }
}
