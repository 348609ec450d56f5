/*
 * Drives the localizer and health watch screens of seed devices and checks what they show and what
 * they save to the server. Location permissions are granted before every test, and one test denies
 * them again to check that the battery still shows. Every expectation is polled with waitFor
 * rather than asserted once. The contacts test goes from the watch to its settings and then to the
 * contacts screen, using follow at each step.
 */
package org.evdeno.wei.vlife.activity.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import org.evdeno.wei.vlife.R;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DeviceLocalizerTest extends DeviceTest {
    @Before
    public void grantLocation() {
        // Grants both location permissions on the shadow application before every test; the second
        // test overrides this.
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
    public void watchMonitorShowsBatteryBeforeLocationIsAllowed() {
        // Runs after the @Before grant, so the denial holds for this test only.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity watch = open("watchMonitoring");
        waitFor(() -> shows(watch, "70%"));
    }

    @Test
    public void healthWatchShowsBatteryStepsAndHeartRate() {
        Activity watch = open("localizer_health_watch");
        // Steps are checked on the string form of the steps view's texts, so surrounding
        // characters around 6230 still pass.
        waitFor(() -> shows(watch, "64%") && shows(watch, "75" + str(R.string.times_minute)) && texts(watch.findViewById(R.id.steps_text)).toString().contains("6230"));
    }
    @Test
    @SuppressWarnings("unchecked")
    public void emergencyContactsAreSavedInOrder() {
        Activity watch = open("localizer_health_watch");
        waitFor(() -> shows(watch, "64%"));
        watch.findViewById(R.id.device_setting).performClick();
        Activity set = follow(watch);
        set.findViewById(R.id.device_contact_view).performClick();
        Activity contacts = follow(set);
        settle();
        ((TextView) contacts.findViewById(R.id.contact_one)).setText("13911112222");
        ((TextView) contacts.findViewById(R.id.contact_three)).setText("13933334444");
        contacts.findViewById(R.id.save_btn).performClick();
        waitFor(() -> str(R.string.Contact_2).equals(toast()));
        ((TextView) contacts.findViewById(R.id.contact_two)).setText("13922223333");
        contacts.findViewById(R.id.save_btn).performClick();
        waitFor(() -> "13922223333".equals(prop("localizer_health_watch", "sosNumber2")) && "13933334444".equals(prop("localizer_health_watch", "sosNumber3")));
    }
}
