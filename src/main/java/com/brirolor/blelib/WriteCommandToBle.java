package com.brirolor.blelib;

import com.brirolor.blelib.bledata.CommandGeneralUtils;
import com.brirolor.blelib.bledata.NotifyWriteUtils;

/**
 * The commands the app sends to the watch, framed by CommandGeneralUtils and queued by
 * NotifyWriteUtils (which adds the checksum).
 */
public class WriteCommandToBle extends CommandGeneralUtils {

    /**
     * The watch answers with sync info 2, the health, step and sleep records, then sync info 3.
     */
    public static void syncAllHistory() {
        NotifyWriteUtils.getInstance().write(buildPacket(SYNC_ID, SYNC_ALL_DATA_KEY, null));
    }

    /**
     * The watch's ack (command 8, key 1) reports the unbind.
     */
    public static void unbindDevice() {
        NotifyWriteUtils.getInstance().write(buildPacket(BIND_DEVICE_ID, (byte) 0x01, null));
    }

    /**
     * Offset from UTC in whole hours.
     */
    public static void setTimeZone(int timeZone) {
        // Only the low byte is sent: -5 goes out as 0xFB in two's complement.
        NotifyWriteUtils.getInstance().write(buildPacket(TIME_ZONE_ID, DEFAULT_KEY, new byte[]{(byte) timeZone}));
    }

    /**
     * Current time as 4 bytes of UTC seconds, highest first; the watch adds the time zone.
     */
    public static void setDeviceTime() {
        // Seconds since 1970 UTC cut to 32 bits, sent highest byte first: 0x12345678 goes out as
        // 12 34 56 78.
        int seconds = (int) (System.currentTimeMillis() / 1000);
        NotifyWriteUtils.getInstance().write(buildPacket(SETTING_ID, SETTING_SYNC_TIME,
                new byte[]{(byte) (seconds >> 24), (byte) (seconds >> 16), (byte) (seconds >> 8), (byte) seconds}));
    }
}
