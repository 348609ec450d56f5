// Stands in for the camera SDK's time struct (com.lib.sdk.struct.SDK_SYSTEM_TIME).
package com.lib.sdk.struct;

public class SDK_SYSTEM_TIME {
    public int st_0_year, st_1_month, st_2_day, st_3_wday, st_4_hour, st_5_minute, st_6_second;

    String ofDay() {
        return String.format(java.util.Locale.ENGLISH, "%02d:%02d:%02d", st_4_hour, st_5_minute, st_6_second);
    }
}
