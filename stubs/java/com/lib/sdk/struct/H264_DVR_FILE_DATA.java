// Stands in for the camera SDK's recording file struct (com.lib.sdk.struct.H264_DVR_FILE_DATA).
package com.lib.sdk.struct;

import java.util.Locale;

public class H264_DVR_FILE_DATA {
    public SDK_SYSTEM_TIME st_3_beginTime = new SDK_SYSTEM_TIME();
    public SDK_SYSTEM_TIME st_4_endTime = new SDK_SYSTEM_TIME();

    public String getStartTimeOfYear() {
        SDK_SYSTEM_TIME t = st_3_beginTime;
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d ", t.st_0_year, t.st_1_month, t.st_2_day) + t.ofDay();
    }

    public String getStartTimeOfDay() {
        return st_3_beginTime.ofDay();
    }

    public String getEndTimeOfDay() {
        return st_4_endTime.ofDay();
    }
}
