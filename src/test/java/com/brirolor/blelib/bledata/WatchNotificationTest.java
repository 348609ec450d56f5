/*
 * Checks that frames the watch sends as notifications are parsed into the beans delivered to the
 * data-change listener. A helper builds each frame with its header, length, checksum, command and
 * key, then feeds it to the notification handler in 20-byte pieces. The test registers a listener
 * that keeps the last bean of each kind. It sends blood pressure, heart rate, oxygen, hourly step
 * and sleep frames for one day, then checks the dates, values and sleep part lengths.
 */
package com.brirolor.blelib.bledata;

import static org.junit.Assert.assertEquals;

import com.brirolor.blelib.bean.BloodOxygenBean;
import com.brirolor.blelib.bean.BloodPressureBean;
import com.brirolor.blelib.bean.DayStepBean;
import com.brirolor.blelib.bean.HeartRateBean;
import com.brirolor.blelib.bean.SleepCwmBean;
import com.brirolor.blelib.listener.OnDataChangeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WatchNotificationTest {
    private BloodPressureBean bp;
    private HeartRateBean hr;
    private BloodOxygenBean bo;
    private DayStepBean steps;
    private SleepCwmBean sleep;

    /**
     * A frame as the watch notifies it, in chunks of at most 20 bytes.
     */
    private static void receive(int command, int key, int... payload) {
        // Nine bytes come before the payload. Byte 0 is the header, 2 the length (payload + 5), 3
        // the checksum, 4 the command, 5 is 1, 6 the key and 8 the payload length; bytes 1 and 7
        // stay zero.
        byte[] frame = new byte[payload.length + 9];
        frame[0] = (byte) 0xE0;
        frame[2] = (byte) (payload.length + 5);
        frame[4] = (byte) command;
        frame[5] = 1;
        frame[6] = (byte) key;
        frame[8] = (byte) payload.length;
        for (int i = 0; i < payload.length; i++) {
            frame[9 + i] = (byte) payload[i];
        }
        // The checksum is the byte sum of every other byte. The compound add wraps at 8 bits, and
        // index 3 adds 0 so the checksum never counts itself.
        for (int i = 0; i < frame.length; i++) {
            frame[3] += i == 3 ? 0 : frame[i];
        }
        // Splits the frame into notifications of at most 20 bytes on one characteristic, so longer
        // frames must be reassembled. The 12-byte blood pressure payload makes a 21-byte frame,
        // which arrives as 20 + 1.
        for (int start = 0; start < frame.length; start += 20) {
            NotifyWriteUtils.getInstance().onChange("81EEA002-E735-49EC-8A11-7E32CAE1E14E",
                    Arrays.copyOfRange(frame, start, Math.min(frame.length, start + 20)));
        }
    }

    @Test
    public void notificationsBecomeTheBeansTheScreensShow() {
        // Each callback keeps only the latest bean of its kind for the asserts at the end.
        BleDataProcessing.getInstance().setOnDataChangeListener(new OnDataChangeListener() {
            public void onStepsChange(DayStepBean b) { steps = b; }
            public void onHRChange(HeartRateBean b) { hr = b; }
            public void onBPChange(BloodPressureBean b) { bp = b; }
            public void onBOChange(BloodOxygenBean b) { bo = b; }
            public void sleepCwmDataResult(SleepCwmBean b) { sleep = b; }
        });
        // 2024-03-15 is 0x30 0x6F; a record at 08:00 is 28800 s = 0x7080
        receive(3, 1, 0x30, 0x6F, 0, 1, 0, 0, 0x70, 0x80, 0, 0, 128, 82);
        // The same 08:00 record, but key 0 carries heart rate 72 in its last byte and key 2 below
        // carries oxygen 97; with key 1 the last two bytes were the 128 high and 82 low.
        receive(3, 0, 0x30, 0x6F, 0, 1, 0, 0, 0x70, 0x80, 0, 0, 0, 72);
        receive(3, 2, 0x30, 0x6F, 0, 1, 0, 0, 0x70, 0x80, 0, 0, 0, 97);
        // steps per hour: steps(4) distance(4) time(4)
        receive(4, 1, 0x30, 0x6F, 0, 0, 0, 0, 0x07, 0xD0, 0, 0, 0x05, 0xDC, 0, 0, 0, 0);
        // sleep: 23:00-02:00 light (1), 02:00-06:30 deep (2), as start(2) end(2) type(1) in minutes
        receive(4, 0x10, 0x30, 0x6F, 2, 0, 0x05, 0x64, 0, 0x78, 1, 0, 0x78, 0x01, 0x86, 2);

        assertEquals("2024-03-15", bp.getDate());
        assertEquals(128, bp.getBpDataList().get(0).getBpH());
        assertEquals(82, bp.getBpDataList().get(0).getBpL());
        assertEquals(28800, bp.getBpDataList().get(0).getTimeSeconds());
        assertEquals(72, hr.getHrDataList().get(0).getHeartRate());
        assertEquals(97, bo.getBoDataList().get(0).getBloodOxygen());
        assertEquals("2024-03-15", steps.getDate());
        // 0x07D0 = 2000 steps; the next field, 0x05DC = 1500, is not checked.
        assertEquals(2000, steps.getHourDataList().get(0).getSteps());
        assertEquals("2024-03-15", sleep.getDate());
        // Sleep from 1380 (0x0564, 23:00) to 120 (0x0078, 02:00) crosses midnight, giving 180
        // minutes; the part from 120 to 390 (0x0186, 06:30) gives 270.
        assertEquals(180, sleep.getPartList().get(0).getTime());
        assertEquals(1, sleep.getPartList().get(0).getType());
        assertEquals(270, sleep.getPartList().get(1).getTime());
        assertEquals(2, sleep.getPartList().get(1).getType());
    }
}
