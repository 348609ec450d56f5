package org.evdeno.wei.vlife.activity.device;

import android.app.Activity;

import org.evdeno.wei.vlife.R;
import org.junit.Test;

public class DeviceLockTest extends DeviceTest {
    @Test
    public void m6LockOpensRemotely() {
        Activity lock = open("smartLockM6");
        waitFor(() -> shows(lock, "91%"));
        lock.findViewById(R.id.openLock).performClick();
        waitFor(() -> str(R.string.unlock_succ).equals(toast()));
        waitFor(() -> server.state().events.stream().anyMatch(e -> "Cmd-01010300".equals(e.get("eventCode"))));
    }

    @Test
    public void smartLockShowsItsBattery() {
        Activity lock = open("smart-lock");
        waitFor(() -> shows(lock, "88%"));
    }
}
