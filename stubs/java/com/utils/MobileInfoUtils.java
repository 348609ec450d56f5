// Stands in for the camera SDK's phone information helper (com.utils.MobileInfoUtils).
package com.utils;

import java.util.UUID;

public class MobileInfoUtils {
    public static String getRandomUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
