package org.evdeno.wei.vlife.activity.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.evdeno.wei.vlife.R;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DeviceLocalizerTest extends DeviceTest {
    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void watchMonitorShowsBatteryAndOpensTheTrack() {
        Activity watch = open("watchMonitoring");
        waitFor(() -> shows(watch, "70%"));
        watch.findViewById(R.id.historicalTrack).performClick();
        Activity track = follow(watch);
        waitFor(() -> shows(track, "Locator watch"));
    }

    @Test
    public void healthWatchShowsBatteryStepsAndHeartRate() {
        Activity watch = open("localizer_health_watch");
        waitFor(() -> shows(watch, "64%") && shows(watch, "75" + str(R.string.times_minute)) && texts(watch.findViewById(R.id.steps_text)).toString().contains("6230"));
    }
}
