// Stands in for the camera SDK's device (SD card) playback player (com.manager.device.media.playback, the device
// side of RecordManager): searches a day's recordings on the device and plays them through FunSDK.
package com.manager.device.media.playback;

import android.view.ViewGroup;

import com.lib.FunSDK;
import com.manager.device.media.attribute.RecordPlayerAttribute;

import java.util.Calendar;

public class DevRecordManager extends RecordManager {
    private Calendar searchDay = Calendar.getInstance();

    public DevRecordManager(ViewGroup viewGroup, RecordPlayerAttribute playerAttribute) {
        super(viewGroup, playerAttribute);
    }

    private static int time(Calendar c, int h, int m, int s) {
        return FunSDK.ToTimeType(new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), h, m, s});
    }

    @Override
    public int searchFileByTime(Calendar beginTime, Calendar endTime) {
        searchDay = (Calendar) beginTime.clone();
        return FunSDK.DevFindFileByTime(userId, getDevId(), getChnId(), time(beginTime, beginTime.get(Calendar.HOUR_OF_DAY),
                beginTime.get(Calendar.MINUTE), beginTime.get(Calendar.SECOND)), time(endTime, endTime.get(Calendar.HOUR_OF_DAY),
                endTime.get(Calendar.MINUTE), endTime.get(Calendar.SECOND)), 0);
    }

    @Override
    public int searchFileByTime(Calendar beginTime) {
        searchDay = (Calendar) beginTime.clone();
        return FunSDK.DevFindFileByTime(userId, getDevId(), getChnId(), time(beginTime, 0, 0, 0), time(beginTime, 23, 59, 59), 0);
    }

    @Override
    public int searchFile() {
        return searchFileByTime(Calendar.getInstance());
    }

    /** The device's answer is already the day map (720 bytes, one per two minutes). */
    @Override
    protected byte[] getRecordTimes(int severId, byte[] pData, int recordType) {
        return pData;
    }

    @Override
    public int seekToTime(int beginTime, int minLen) {
        start();
        if (getPlayHandle() == 0) {
            playerAttribute.setPlayHandle(FunSDK.MediaRealPlay(userId, getDevId(), getChnId(), getStreamType(), surfaceView, 0));
        } else {
            setPlaySpeed(0);
            FunSDK.MediaSeekToTime(getPlayHandle(), 0, time(searchDay, 0, 0, 0) + beginTime, 0);
        }
        return 0;
    }

    @Override
    public int startPlay(Calendar beginTime, Calendar endTime) {
        if (beginTime == null || endTime == null) return 0;
        start();
        playerAttribute.setPlayHandle(FunSDK.MediaRealPlay(userId, getDevId(), getChnId(), getStreamType(), surfaceView, 0));
        return 0;
    }
}
