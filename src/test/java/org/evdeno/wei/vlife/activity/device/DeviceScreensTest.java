/*
 * Opens each kind of seeded device the way Home does. It hands the device's id and code to
 * DeviceRoute, then launches the activity the router tried to start, and presses the screen's main
 * controls to check what the server stored. open records the device in dev, which prop and
 * waitProp read, so both always refer to the device opened last. shows and waitProp wrap waitFor,
 * so a timeout reports the screen's texts, or the property's actual value and the latest toast.
 * Some tests change the seed data before opening a screen, and one edits the server's product
 * specs for its own run and then restores them.
 */
package org.evdeno.wei.vlife.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.evdeno.wei.vlife.AppTest;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.util.DeviceRoute;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public class DeviceScreensTest extends AppTest {
    /**
     * The device opened last, which is the server's own map for that device; open sets it, and
     * prop, waitProp and several tests read it.
     */
    private Map<String, Object> dev;

    /** Logs in and opens the seed device of this type as Home does, through DeviceRoute. */
    private Activity open(String code) {
        Activity main = logIn();
        // Takes the first device whose code matches; get fails the test if the seed holds no such
        // device.
        dev = server.state().devices.values().stream().filter(d -> code.equals(d.get("code"))).findFirst().get();
        DeviceRoute.deviceRouteJump(main, (String) dev.get("id"), code);
        // The router only starts an intent, so its target class is launched here directly to get
        // hold of the activity.
        Intent next = shadowOf(main).getNextStartedActivity();
        try {
            Activity a = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            // A target class that cannot be loaded fails the test as an assertion error rather
            // than a checked exception.
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private String prop(String code) {
        // Looks the device up again by dev's id in the server's current device map, so it sees the
        // changes the app made through its requests.
        return ((Map<String, String>) server.state().devices.get(dev.get("id")).get("props")).get(code);
    }

    @Test
    public void lightSwitchesOnAndOff() {
        Activity a = open("brightnessTemperatureLighting");
        // Here the title must equal one whole text entry, whereas shows below accepts any text
        // that contains the string.
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("Tunable light"));
        a.findViewById(R.id.openBtn).performClick();
        waitFor(() -> "true".equals(prop("OnOff")));
        waitFor(() -> a.findViewById(R.id.openBtn).isSelected());
    }

    private static void shows(Activity a, String text) {
        try {
            waitFor(() -> texts(a.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text)));
        } catch (AssertionError e) {
            // On timeout the error is rethrown with every text on screen, to show what was there
            // instead.
            throw new AssertionError(text + " not in " + texts(a.getWindow().getDecorView()));
        }
    }

    private void waitProp(String code, String value) {
        try {
            waitFor(() -> value.equals(prop(code)));
        } catch (AssertionError e) {
            // The failure message gives the property's current value and the latest toast text.
            throw new AssertionError(code + " is " + prop(code) + " not " + value + "; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void airConditionerRemote() {
        Activity a = open("controller");
        shows(a, "IR remote");
        // Two presses of the power switch must turn it on and then off again, each checked through
        // air_state_onoff.
        a.findViewById(R.id.airSwitchImageView).performClick();
        waitProp("air_state_onoff", "01");
        a.findViewById(R.id.airSwitchImageView).performClick();
        waitProp("air_state_onoff", "00");
        a.findViewById(R.id.addBtn).performClick();
        // One press of add must store temperature 27, and the screen must then show it.
        waitProp("air_state_temp", "27");
        shows(a, "27");
        a.findViewById(R.id.heatingBtn).performClick();
        waitProp("air_state_mode", "04");
    }

    @Test
    public void centralAc() {
        Activity a = open("centerControlAC");
        shows(a, "Central AC gateway");
        a.findViewById(R.id.airSwitchImageView).performClick();
        // The central AC opens powered on, so one press of the switch stores settingPower 00.
        waitProp("settingPower", "00");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void centralAcSwingsOnlyWhereTheUnitCan() throws Exception {
        java.lang.reflect.Field f = Class.forName("apistub.Seed").getDeclaredField("PRODUCTS"); // the stand-in's product specs
        f.setAccessible(true);
        // PRODUCTS is read by reflection as a static String array, one spec per product, each
        // starting with the product code and a bar.
        String[] products = (String[]) f.get(null);
        int i = 0;
        while (!products[i].startsWith("centerControlAC|")) i++;
        String spec = products[i];
        // Replaces the spec's last bar-separated part with a vertical swing command on
        // air_state_flap_vertical, so this unit gains vertical swing but no horizontal one.
        products[i] = spec.substring(0, spec.lastIndexOf('|')) + ";Cmd-send_air_flap_vertical:Vertical swing:air_state_flap_vertical|";
        try {
            ((Map<String, String>) device("centerControlAC").get("props")).put("air_state_flap_vertical", "01");
            Activity a = open("centerControlAC");
            waitFor(() -> a.findViewById(R.id.airSwitchImageView).isSelected());
            a.findViewById(R.id.swayingWindUpDownBtn).performClick();
            waitProp("air_state_flap_vertical", "00");
            quiet();
            // quiet first lets the vertical command's requests land, so the event count compares
            // only what the horizontal press sends.
            int sent = server.state().events.size();
            a.findViewById(R.id.swayingWindAroundBtn).performClick(); // no horizontal swing on this unit: nothing is sent
            settle();
            assertEquals(sent, server.state().events.size());
        } finally {
            // Restores the spec even when the test fails, since the array is static and outlives
            // this test.
            products[i] = spec;
        }
    }

    @Test
    public void switchKey() {
        Activity a = open("switch");
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.switchStatusList);
        // The switch has two keys, and row 0 is the first key.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        shows(a, "Key 1");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switchItemBtn).performClick();
        // Key 1 starts on, so one press stores SwitchState1 false.
        waitProp("SwitchState1", "false");
    }

    @Test
    public void curtain() {
        Activity a = open("motor_curtains_tyz_gm35eq");
        shows(a, "Curtain motor");
        a.findViewById(R.id.allOpenBtn).performClick();
        waitProp("dp_1", "0");
    }

    @Test
    public void breaker() {
        Activity a = open("breakers");
        shows(a, "Circuit breaker");
        a.findViewById(R.id.switchBtn).performClick();
        waitProp("ac_alm_bit30", "false");
    }

    @Test
    public void meter() {
        Activity a = open("ammeter");
        // The meter must show its reading and its on state; a press of the switch then stores
        // isopen2 offpower.
        shows(a, "1234.5");
        shows(a, "onpower");
        a.findViewById(R.id.openBtn).performClick();
        waitProp("isopen2", "offpower");
    }

    @Test
    public void gauge() {
        shows(open("pressureGauge"), "0.35");
    }

    @Test
    public void humiture() {
        shows(open("temperatureHumidity"), "23.5");
    }

    @Test
    public void sensor() {
        Activity a = open("soundLlightAlarms");
        shows(a, "Siren");
        a.findViewById(R.id.close_alarm_view).performClick();
        // Closing the alarm stores is_alarm 00.
        waitProp("is_alarm", "00");
    }

    @Test
    public void gateway() {
        shows(open("zigbeeGateway"), "Dimmer");
    }

    @Test
    public void userInfoTD() {
        shows(open("userInformationTransmissionDevice"), "Fire alarm transmitter");
    }

    @Test
    public void generalControlRunsAFunction() {
        Activity a = open("socket");
        shows(a, "Smart plug");
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.functionlist);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The first function row opens an input popup, whose first child is the field holding the
        // value to send.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        android.view.ViewGroup inputs = a.findViewById(R.id.input_view);
        ((android.widget.EditText) inputs.getChildAt(0)).setText("0");
        a.findViewById(R.id.confirm_click).performClick();
        waitProp("SwitchState", "0");
    }

    @Test
    public void functionPopupAsksForAWholeNumber() {
        Activity a = open("socket"); // SwitchState is "true", so its field is a BOOL one
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.functionlist);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        android.widget.EditText field = (android.widget.EditText) ((android.view.ViewGroup) a.findViewById(R.id.input_view)).getChildAt(0);
        field.setText("on");
        a.findViewById(R.id.confirm_click).performClick();
        settle();
        // A non-numeric entry is refused on the field with this error, and SwitchState still holds
        // true, so nothing was stored.
        assertEquals("Enter a whole number", String.valueOf(field.getError()));
        assertEquals("true", prop("SwitchState"));
        field.setText("1");
        a.findViewById(R.id.confirm_click).performClick();
        waitProp("SwitchState", "1");
    }

    @Test
    public void generalControlListsTheDevicesAlarms() {
        // The alarm is tied to the socket by its deviceId, which puts it in the socket's alarm
        // list.
        server.state().alarms.add(new java.util.HashMap<>(Map.of("id", "a1", "deviceId", device("socket").get("id"), "alarmCode", "overload",
                "alarmName", "Overload", "alarmSeverity", "Warning", "createDateTime", "2026-01-02 03:04:05")));
        Activity a = open("socket");
        a.findViewById(R.id.alarm_click).performClick();
        Activity alarms = follow(a);
        shows(alarms, "Overload");
    }

    @Test
    public void alarmListLoadsItsNextPageWhenScrolledToTheBottom() {
        // Seeds 25 alarms with rising seconds; listed newest first, Alarm 25 comes first.
        for (int i = 1; i <= 25; i++) {
            server.state().alarms.add(new java.util.HashMap<>(Map.of("id", "a" + i, "deviceId", device("socket").get("id"), "alarmCode", "overload",
                    "alarmName", "Alarm " + i, "alarmSeverity", "Warning", "createDateTime", String.format("2026-01-02 03:04:%02d", i))));
        }
        Activity a = open("socket");
        a.findViewById(R.id.alarm_click).performClick();
        Activity alarms = follow(a);
        androidx.recyclerview.widget.RecyclerView list = alarms.findViewById(R.id.alarmdatelist);
        // The first page holds 10 alarms.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Many small scrolls make several scroll callbacks see the last row, which is the case
        // where a page could be requested twice.
        for (int i = 0; i < 50; i++) list.scrollBy(0, 20); // a drag to the bottom: several callbacks see the last row
        waitFor(() -> list.getAdapter().getItemCount() >= 20);
        settle();
        // Exactly 20 rows after settling means page 2 was added once, not once per callback.
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollToPosition(10); // the 11th newest alarm, first of page 2
        settle();
        // Counting down one per row from Alarm 25 at position 0, position 10 holds Alarm 15.
        assertEquals("Alarm 15", ((android.widget.TextView) list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.alarm_content)).getText().toString());
    }

    @Test
    public void networkCameraPlaysTheWvpStream() throws Exception {
        byte[] video;
        // The video is read from a raw resource and served by a local media server for the camera
        // screen to play.
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.wvp_stream)) {
            video = in.readAllBytes();
        }
        apistub.MediaServer media = apistub.MediaServer.start(video);
        try {
            DeviceGeneralMonitoringActivity a = (DeviceGeneralMonitoringActivity) open("universalCamera");
            java.util.List<Integer> states = new java.util.ArrayList<>();
            // Records each playback state the player reports, so the loop below can tell when it
            // reached the end.
            a.player.addListener(new androidx.media3.common.Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    states.add(state);
                }
            });
            // Runs the main looper in 50 ms steps with a short real sleep, for at most 10 s, so
            // work off the main thread can advance between its callbacks.
            long end = System.currentTimeMillis() + 10_000;
            while (!states.contains(androidx.media3.common.Player.STATE_ENDED) && System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                Thread.sleep(20);
            }
            // The stream played to its end and the screen started it again, as for a live feed.
            assertTrue(states.contains(androidx.media3.common.Player.STATE_ENDED));
            // The player must have asked for the live mp4 path built from the camera's serial
            // number.
            assertTrue(media.requests.contains("/rtp/" + dev.get("sn") + ".live.mp4"));
            assertEquals(android.view.View.GONE, a.findViewById(R.id.error_text).getVisibility());
        } finally {
            media.stop();
        }
    }

    @Test
    public void switchKeyRenameAndCountdown() {
        Activity a = open("switch");
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.switchStatusList);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        // A long press on a key opens the rename input.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switchItemBtn).performLongClick();
        settle();
        ((android.widget.EditText) a.findViewById(R.id.name_text)).setText("Hall");
        a.findViewById(R.id.confirm_click).performClick();
        @SuppressWarnings("unchecked")
        java.util.List<Map<String, Object>> keys = (java.util.List<Map<String, Object>>) dev.get("switchMapping");
        // dev is the server's own device map, so the new name shows up in its switchMapping list
        // without looking the device up again.
        waitFor(() -> "Hall".equals(keys.get(0).get("name")));
        shows(a, "Hall");

        pickFirstCountdown(a);
        // Accepting the picker's preset value stores Time1 as 60.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitProp("Time1", "60");
    }

    /** From the switch screen: the countdown screen → the first key's row, which opens its time picker. */
    private static void pickFirstCountdown(Activity a) {
        // The countdown screen opens from downBtn, and its row 0 belongs to the first key.
        a.findViewById(R.id.downBtn).performClick();
        Activity c = follow(a);
        androidx.recyclerview.widget.RecyclerView rows = c.findViewById(R.id.list_view);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void switchCountdownShowsItsNetworkError() throws Exception {
        Activity a = open("switch");
        pickFirstCountdown(a);
        // Going offline after the picker is open makes only the save fail; its toast is recognised
        // by the port number goOffline returned.
        int port = goOffline();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> toast().contains(String.valueOf(port)));
    }

    @Test
    public void switchCountdownShowsItsRefreshError() throws Exception {
        Activity a = open("switch");
        // Offline before the countdown screen opens, so its first read fails: the key names still
        // show, and the failure comes as a toast.
        int port = goOffline();
        a.findViewById(R.id.downBtn).performClick();
        Activity c = follow(a); // the countdown screen reads the keys' countdowns as it opens
        assertTrue(texts(c.getWindow().getDecorView()).contains("Key 1"));
        waitFor(() -> toast().contains(String.valueOf(port)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDecimalCountdownIsShownOnItsKey() {
        ((Map<String, String>) device("switch").get("props")).put("Time1", "60.0");
        Activity a = open("switch");
        a.findViewById(R.id.downBtn).performClick();
        Activity c = follow(a);
        androidx.recyclerview.widget.RecyclerView rows = c.findViewById(R.id.list_view);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("1 min then off", ((android.widget.TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view)).getText().toString());
    }

    private static void clickRowSwitch(Activity a, int row) {
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.alarmList);
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.alarmSwitch).performClick();
    }

    @Test
    public void sensorDisarmsAndTurnsAnAlarmTypeOff() {
        Activity a = open("alarmSOS");
        shows(a, "SOS alarm");
        clickRowSwitch(a, 0);
        // Row 0 of the SOS sensor is checked through arming_switch, and one press stores false.
        waitProp("arming_switch", "false");

        // The SOS screen is finished, so only the door sensor screen is live for the second half.
        a.finish();
        Activity door = open("doorSensor");
        shows(door, "Door opened");
        clickRowSwitch(door, 0);
        @SuppressWarnings("unchecked")
        Map<String, Boolean> cfg = (Map<String, Boolean>) dev.get("alarmConfig");
        waitFor(() -> !cfg.get("door_open"));
    }
}
