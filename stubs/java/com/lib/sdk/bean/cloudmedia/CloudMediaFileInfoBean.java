// Stands in for the camera SDK's cloud recording file bean (com.lib.sdk.bean.cloudmedia.CloudMediaFileInfoBean).
package com.lib.sdk.bean.cloudmedia;

import java.util.Calendar;
import java.util.Date;

public class CloudMediaFileInfoBean {
    private final Calendar start, stop;

    public CloudMediaFileInfoBean(Calendar start, Calendar stop) {
        this.start = start;
        this.stop = stop;
    }

    public Date getStartTimeByYear() {
        return start.getTime();
    }

    /** Seconds since midnight of the file's day. */
    public long getStartTimes() {
        return start.get(Calendar.HOUR_OF_DAY) * 3600L + start.get(Calendar.MINUTE) * 60L + start.get(Calendar.SECOND);
    }

    public long getEndTimes() {
        return getStartTimes() + getFileTimeLong();
    }

    public long getFileTimeLong() {
        return (stop.getTimeInMillis() - start.getTimeInMillis()) / 1000;
    }
}
