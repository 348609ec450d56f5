package com.brirolor.blelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welie.blessed.StandInWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WriteCommandToBleTest {

    /**
     * Runs the main looper and the write thread for ms of simulated time.
     */
    static void run(long ms) {
        // Each 10 ms step first drains every looper's ready work, then moves the main looper's
        // clock on by 10 ms so delayed posts fall due; 3000 ms makes 300 steps.
        for (long t = 0; t < ms; t += 10) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void syncAndUnbindWriteTheProtocolFrames() {
        BleManager.init(RuntimeEnvironment.getApplication());
        StandInWatch watch = new StandInWatch();
        BleManager.getInstance().connect(watch);
        run(3000);
        // Drops what the connection wrote, so the first collected command is the sync.
        watch.received.clear();
        WriteCommandToBle.syncAllHistory();
        run(500);
        WriteCommandToBle.unbindDevice();
        run(500);
        List<byte[]> commands = new ArrayList<>();
        for (byte[] frame : watch.received) {
            // Keeps only frames whose first byte is the 0xE0 header, so other data the watch
            // records does not shift the indexes checked below.
            if (frame[0] == (byte) 0xE0) {
                commands.add(frame);
            }
        }
        // header E0, length 5, checksum, command, protocol version 1 (from the watch), key, no payload
        assertArrayEquals(new byte[]{(byte) 0xE0, 0, 5, (byte) 0xE7, 1, 1, 0, 0, 0}, commands.get(0));
        // Unbind is command 8 with key 1. Its checksum is the sum of the other bytes: 0xE0+5+8+1+1
        // = 0xEF, just as 0xE0+5+1+1 = 0xE7 for the sync frame above.
        assertArrayEquals(new byte[]{(byte) 0xE0, 0, 5, (byte) 0xEF, 8, 1, 1, 0, 0}, commands.get(1));
        // the watch's ack of the unbind drops the link
        assertFalse(BleManager.getInstance().isConnect());
    }
}
