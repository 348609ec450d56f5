package org.evdeno.wei.vlife.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.widget.TextView;

import com.brirolor.blelib.BleManager;
import com.brirolor.blelib.bluetooth.BleBluetooth;
import com.welie.blessed.BluetoothCentralManager;
import com.welie.blessed.BluetoothPeripheral;
import com.welie.blessed.StandInWatch;

import org.evdeno.wei.vlife.AppTest;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.device.bloodPressureWatch.DeviceBpwActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

public class WatchTest extends AppTest {
    private StandInWatch watch;

    @Before
    public void watchInReach() {
        // The BLE calls need these runtime permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // the screens of earlier tests stay registered with the static watch layer
        if (BleManager.getInstance().isConnect()) BleManager.getInstance().disconnectDevice();
        // Listeners left by earlier screens would otherwise react to this test's link.
        BleManager.getInstance().getConnectStateListenerSet().clear();
        watch = new StandInWatch();
        BluetoothCentralManager.inRange.put((String) device("bloodPressureWatch").get("sn"), watch);
    }

    /** Leaves the static watch layer as a new process finds it (the next screen initialises it again). */
    @After
    public void dropTheLink() {
        BleManager.getInstance().disconnectDevice();
        // Without this the disconnect above would be taken up again after the test.
        BleManager.getInstance().setAutoReconnect(false);
        BleBluetooth.getInstance().isInit = false;
        BluetoothCentralManager.inRange.clear();
    }

    /** Waits, letting the link's timed steps (notify set-up, frame pacing) run on the main looper's clock. */
    private static void until(BooleanSupplier condition) {
        waitFor(() -> {
            // Each poll moves the main looper's clock 100 ms, so its delayed tasks run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    private DeviceBpwActivity synced() {
        DeviceBpwActivity bpw = (DeviceBpwActivity) openDevice("bloodPressureWatch");
        TextView sleep = bpw.findViewById(R.id.sleepText);
        // Sync is done once the sleep time leaves 00:00 and the oxygen reading shows.
        until(() -> !sleep.getText().toString().equals("00:00") && texts(bpw.findViewById(R.id.main)).contains("98%"));
        return bpw;
    }

    @Test
    public void connectingByTheSerialsAddressSyncsTodaysReadings() {
        DeviceBpwActivity bpw = synced();
        assertTrue(texts(bpw.findViewById(R.id.main)).containsAll(Arrays.asList("118/76mmHg", "72BPM", "98%", "07:30", "2000")));
    }

    @Test
    public void aSerialWithoutAnAddressIsFoundByScanning() {
        // A serial that no watch is in range under, so the app has to find it by scanning.
        device("bloodPressureWatch").put("sn", "BPW1-0001");
        android.bluetooth.BluetoothAdapter bt = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        // The scan only starts with the adapter on.
        shadowOf(bt).setEnabled(true);
        DeviceBpwActivity bpw = (DeviceBpwActivity) openDevice("bloodPressureWatch");
        until(() -> !shadowOf(bt.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        for (android.bluetooth.le.ScanCallback cb : shadowOf(bt.getBluetoothLeScanner()).getScanCallbacks()) {
            // Every registered callback gets a result pointing at the watch's address.
            cb.onScanResult(1, new android.bluetooth.le.ScanResult(bt.getRemoteDevice(watch.getAddress()), null, -50, 0));
        }
        until(() -> texts(bpw.findViewById(R.id.main)).containsAll(Arrays.asList("BPW1-0001", "118/76mmHg", "98%")));
    }

    @Test
    public void eachCardOpensTheLogOfItsKind() {
        DeviceBpwActivity bpw = synced();
        int[] cards = {R.id.bpLayout, R.id.hrLayout, R.id.oxyLayout, R.id.sleepLayout, R.id.yesterdayNum};
        // What each log screen must show for the seeded readings, in the same order as the cards.
        String[] shown = {"收缩压：118\n舒张压：76", "心率：72", "血氧：98", "7 h 30 min", "步数：2000"};
        for (int i = 0; i < cards.length; i++) {
            bpw.findViewById(cards[i]).performClick();
            Activity log = follow(bpw);
            settle();
            assertTrue(shown[i], String.join("|", texts(log.findViewById(R.id.main))).contains(shown[i]));
        }
    }

    @Test
    public void aLostLinkIsTakenUpAgainAndRemovingUnbindsTheWatch() throws Exception {
        String id = (String) device("bloodPressureWatch").get("id");
        DeviceBpwActivity bpw = synced();
        // Only frames sent after the drop are looked at.
        watch.received.clear();
        Field link = BluetoothPeripheral.class.getDeclaredField("gattCallback");
        link.setAccessible(true);
        ((BluetoothGattCallback) link.get(watch)).onConnectionStateChange(null, 0, BluetoothProfile.STATE_DISCONNECTED);
        until(() -> watch.received.size() > 0);
        // the history sent again on the new link is taken once: today's steps stay 2000
        until(() -> {
            int sync = -1;
            // The last frame with header E0 and byte 4 equal to 1; only frames from there on
            // count.
            for (int i = 0; i < watch.received.size(); i++) if (watch.received.get(i)[0] == (byte) 0xE0 && watch.received.get(i)[4] == 1) sync = i;
            return sync >= 0 && watch.received.subList(sync, watch.received.size()).stream().anyMatch(f -> f[0] == 0x0E && f[4] == 1 && f[6] == 3);
        });
        // Still 2000, not counted twice.
        assertEquals("2000", ((TextView) bpw.findViewById(R.id.stepsText)).getText().toString());
        removeDevice(bpw);
        // the unbind command: header E0, command 8, key 1
        until(() -> watch.received.stream().anyMatch(f -> f[0] == (byte) 0xE0 && f[4] == 8 && f[6] == 1));
        // The device is gone from the server by the time the unbind command has been sent.
        assertFalse(server.state().devices.containsKey(id));
    }
}
