/*
 * A plain holder for one recording segment, with start, end and duration plus a type code. The
 * class also defines the type constants and a colour table laid out by those codes.
 */
package com.xm.ui.widget.data;

import android.graphics.Color;

public class RecordInfo {
    private int startTime;
    private int endTime;
    private int duration;
    private int recordType; // 录像类型，取值{@link #SDK_RECORD_ALL}等

    public int getDuration() {
        return duration;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getRecordType() {
        return recordType;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    /**
     * Codes 0 to 5 line up with indices of color_type; for example, SDK_RECORD_DETECT is 2, which
     * picks red.
     */
    public static final int SDK_RECORD_ALL = 0; // 所有录像
    public static final int SDK_RECORD_ALARM = 1; // 外部报警录像
    public static final int SDK_RECORD_DETECT = 2; // 动检报警录像
    public static final int SDK_RECORD_REGULAR = 3; // 定时录像
    public static final int SDK_RECORD_MANUAL = 4; // 手动录像
    public static final int SDK_NO_RECORD = 5;  // 无录象的时间段

    /**
     * Picture codes start at 10, and only SDK_PIC_ALL has its own slot in color_type, at index 10.
     */
    public static final int SDK_PIC_ALL = 10; // 所有
    public static final int SDK_PIC_ALARM = 11; // 报警
    public static final int SDK_PIC_DETECT = 12; // 动检
    public static final int SDK_PIC_REGULAR = 13; // 定时
    public static final int SDK_PIC_MANUAL = 14; // 手动

    public  static final int SDK_TYPE_NUM =15;

    /**
     * Eleven colours cover codes 0 to 10. Alarm and no-record use light blue, while detect,
     * regular and manual share red. Indices 6 to 9 have no named code and also use light blue.
     */
    public static final int[] color_type = new int[]{
            Color.WHITE, // 所有录像
            Color.rgb(127, 168, 208), // 外部报警录像
            Color.rgb(254, 83, 83), // 动检报警录像
            Color.rgb(254, 83, 83), // 定时录像
            Color.rgb(254, 83, 83), // 手动录像
            Color.rgb(127, 168, 208), // 无录像
            Color.rgb(127, 168, 208),
            Color.rgb(127, 168, 208),
            Color.rgb(127, 168, 208),
            Color.rgb(127, 168, 208),
            Color.GREEN   // 所有
    };
}
