/*
 * Robolectric tests of the main screen's home and Me tabs, run against the fake server's editable
 * state. Some tests change that state before home() logs in, so the changes are there when the
 * screen first loads. home() fills the shared fields main, page and devices, and the other helpers
 * use them. Tests read list names from adapters and force rows to lay out so they can be clicked.
 * Each check looks at one of three things: a server-side property change, a toast, or the intent
 * of the next activity started.
 */
package org.evdeno.wei.vlife.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.evdeno.wei.vlife.AppTest;
import org.evdeno.wei.vlife.MainActivity;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.deviceFragment;
import org.evdeno.wei.vlife.userFragment;
import org.evdeno.wei.vlife.activity.device.remoteControl.DeviceRemoteAlignmentActivity;
import org.evdeno.wei.vlife.activity.family.FamilyManagerActivity;
import org.evdeno.wei.vlife.activity.family.FamilyRoomManagerActivity;
import org.evdeno.wei.vlife.addDevice.addDeviceActivity2;
import org.evdeno.wei.vlife.deviceControl.generalControlActivity;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.user.messageActivity;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.view.FamilyPopupView;
import org.evdeno.wei.vlife.view.RoomPopupView;
import org.evdeno.wei.vlife.view.YBButton;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class HomeTabsTest extends AppTest {
    /**
     * These three are set by home() and are null until it runs, so every test that uses them must
     * call home() first.
     */
    private MainActivity main;
    private View page;
    private RecyclerView devices;

    /**
     * The view of the first fragment of that class attached to the main screen; findFirst().get()
     * throws if no such fragment is attached.
     */
    private View page(Class<?> type) {
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    /**
     * Waiting for the thermo-hygrometer card to show 23.5℃ proves both that the list arrived and
     * that device states were bound to their cards.
     */
    private void home() {
        main = logIn();
        page = page(deviceFragment.class);
        devices = page.findViewById(R.id.devicelist);
        waitFor(() -> names(devices).contains("Thermo-hygrometer") && texts(card("Thermo-hygrometer")).contains("23.5℃"));
    }

    /**
     * Items that are not DeviceListModel are cast to HomeModel, so this only works on lists of
     * devices, rooms or homes; any other item type throws ClassCastException.
     */
    private List<String> names(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getItems().stream()
                .map(x -> x instanceof DeviceListModel ? ((DeviceListModel) x).getName() : ((HomeModel) x).getName()).collect(Collectors.toList());
    }

    /** The laid-out row of the list at that position. */
    private static View row(RecyclerView rv, int pos) {
        // Scrolling alone doesn't bind a row. The measure and layout that follow make the
        // RecyclerView create the holder; if the list has no size yet, 1000×1000 is used so a
        // layout can happen at all.
        rv.scrollToPosition(pos);
        int w = rv.getWidth() > 0 ? rv.getWidth() : 1000, h = rv.getHeight() > 0 ? rv.getHeight() : 1000;
        rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + w, rv.getTop() + h);
        // If the position is out of range or not laid out, the holder is null and this throws.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private View card(String name) {
        // A name not in the list gives index -1, and row then fails.
        return row(devices, names(devices).indexOf(name));
    }

    /**
     * A depth-first, pre-order search that checks the view itself first and returns the first
     * match, or null if none matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    private Intent started() {
        // Each call takes the next recorded start, so two calls in a row return two different
        // intents, or null once none are left.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeShowsEveryDeviceOfTheHomeWithItsStateAndTheRoomStrip() {
        home();
        // All devices in the fake state belong to the selected home, so the card count must equal
        // the state's device count.
        assertEquals(server.state().devices.size(), devices.getAdapter().getItemCount());
        // The strip puts All first and Unassigned last, with the home's rooms between.
        assertEquals(List.of("All", "Living room", "Bedroom", "Kitchen", "Unassigned"), names(page.findViewById(R.id.roomlist)));
    }

    @Test
    public void switchingTheHomeShowsItsDevicesAndManageOpensHomeManagement() {
        // Copies the first home under a new id and name. A member record is copied onto it with an
        // empty room list so the user belongs to the new home. Both are done before home() so they
        // load at login.
        Map<String, Object> beach = new LinkedHashMap<>(server.state().homes.values().iterator().next());
        beach.put("id", server.state().id());
        beach.put("name", "Beach house");
        server.state().homes.put((String) beach.get("id"), beach);
        Map<String, Object> member = new LinkedHashMap<>(server.state().members.get(0));
        member.put("homeId", beach.get("id"));
        member.put("rooms", new ArrayList<>());
        server.state().members.add(member);
        home();
        page.findViewById(R.id.familyName).performClick();
        FamilyPopupView popup = find(main.findViewById(android.R.id.content), FamilyPopupView.class);
        RecyclerView homes = popup.findViewById(R.id.familylist);
        row(homes, names(homes).indexOf("Beach house")).performClick();
        // The beach house has no devices, so an empty list shows the switch has completed.
        waitFor(() -> names(devices).isEmpty());
        assertEquals("Beach house", ((YBButton) page.findViewById(R.id.familyName)).getText());
        assertEquals(beach.get("id"), AppConfig.selectedHomeId);
        page.findViewById(R.id.familyName).performClick();
        popup.findViewById(R.id.family_manage_click).performClick();
        assertEquals(FamilyManagerActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void roomsFilterTheDevicesAndTheRoomPopupOpensRoomManagement() {
        home();
        String homeId = AppConfig.selectedHomeId;
        RecyclerView strip = page.findViewById(R.id.roomlist);
        // Position 4 is Unassigned in the strip order checked above.
        row(strip, 4).performClick();
        // An unassigned device is one whose areaId is the home's own id. Both sides are sorted
        // because only the set of names matters, not its order.
        List<String> unassigned = server.state().devices.values().stream().filter(d -> homeId.equals(d.get("areaId"))).map(d -> (String) d.get("name")).sorted().collect(Collectors.toList());
        assertEquals(unassigned, names(devices).stream().sorted().collect(Collectors.toList()));
        page.findViewById(R.id.more_room_click).performClick();
        RoomPopupView popup = find(main.findViewById(android.R.id.content), RoomPopupView.class);
        row(popup.findViewById(R.id.roomlist), 2).performClick();
        // The bedroom id is read from the strip at the same position clicked in the popup, so this
        // relies on both lists having the rooms in the same order.
        String bedroom = ((HomeModel) ((BaseQuickAdapter<?, ?>) strip.getAdapter()).getItem(2)).getId();
        assertEquals(server.state().devices.values().stream().filter(d -> bedroom.equals(d.get("areaId"))).count(), devices.getAdapter().getItemCount());
        page.findViewById(R.id.more_room_click).performClick();
        popup.findViewById(R.id.room_manage_click).performClick();
        Intent manage = started();
        assertEquals(FamilyRoomManagerActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals(homeId, manage.getStringExtra("homeId"));
    }

    @Test
    public void cardSwitchesAndSlidersControlTheDevice() {
        home();
        card("Tunable light").findViewById(R.id.device_switch).performClick();
        // The click sends a control request; this waits until the fake server's property for that
        // device type turns on.
        waitFor(() -> "true".equals(prop("brightnessTemperatureLighting", "OnOff")));
        View slider = card("Tunable light").findViewById(R.id.brightnessSlider);
        // Drags across the slider at mid-height: down at x=1, then move and up at width-1, which
        // pulls the value toward the right end.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 1 : slider.getWidth() - 1, slider.getHeight() / 2f, 0));
        }
        // The only check is that the level left its starting value of 60; the exact new value
        // depends on the slider's width.
        waitFor(() -> !"60".equals(prop("brightnessTemperatureLighting", "CurrentLevel")));
        card("Two-gang switch").findViewById(R.id.device_switch).performClick();
        waitFor(() -> "true".equals(prop("switch", "SwitchState2")));
        // Turning on the second gang must leave the first gang's state at "true".
        assertEquals("true", prop("switch", "SwitchState1"));
        card("IR remote").findViewById(R.id.device_switch).performClick();
        waitFor(() -> "01".equals(prop("controller", "air_state_onoff")));
    }

    @Test
    public void controllingAnOfflineDeviceShowsTheServersMessage() {
        home();
        // The device is taken offline after the screen has loaded, so the card still offers the
        // switch and the refusal comes from the server.
        device("brightnessTemperatureLighting").put("online", false);
        card("Tunable light").findViewById(R.id.device_switch).performClick();
        waitFor(() -> "The device is offline".equals(toast()));
    }

    @Test
    public void aHomeSceneRunsFromItsButton() {
        home();
        RecyclerView scenes = page.findViewById(R.id.home_smart_list);
        waitFor(() -> hasRows(scenes));
        row(scenes, 0).findViewById(R.id.smart_container).performClick();
        // A rule run shows up as an entry in the server's rule log; the first entry must name the
        // clicked scene.
        waitFor(() -> !server.state().ruleLogs.isEmpty());
        assertEquals("Leave home", server.state().ruleLogs.get(0).get("ruleName"));
        waitFor(() -> main.getString(R.string.operate_successful).equals(toast()));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aCardOpensItsDevicesScreenAndAnUnsetRemoteOpensAlignment() {
        ((Map<String, String>) device("controller").get("props")).put("matching_kfid", "");
        ((Map<String, String>) device("controller").get("props")).put("matching_brand", "");
        // The remote's matching fields were cleared above before login, so its card counts as not
        // set up.
        home();
        card("Smart plug").performClick();
        Intent open = started();
        assertEquals(generalControlActivity.class.getName(), open.getComponent().getClassName());
        card("IR remote").performClick();
        Intent align = started();
        assertEquals(DeviceRemoteAlignmentActivity.class.getName(), align.getComponent().getClassName());
        // The alignment screen gets the remote's id so it knows which device to pair.
        assertEquals(device("controller").get("id"), align.getStringExtra("deviceId"));
    }

    @Test
    public void theWeatherCardShowsTheWeatherAtTheDevicesLocation() {
        // Grants location permission and feeds a GPS fix before home() loads the page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        home();
        TextView city = page.findViewById(R.id.cityName);
        waitFor(() -> city.getText().length() > 0);
        assertEquals("31.23, 121.47", city.getText().toString());
        assertEquals("14°C", ((TextView) page.findViewById(R.id.temperatureNum)).getText().toString());
    }

    @Test
    public void theUnreadCountShowsAndOpensMessages() {
        home();
        TextView badge = page.findViewById(R.id.unReadMsg);
        // A message counts as unread unless its status is exactly TRUE, so a missing or false
        // status both count.
        long unread = server.state().messages.values().stream().filter(m -> !Boolean.TRUE.equals(m.get("status"))).count();
        waitFor(() -> String.valueOf(unread).equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        page.findViewById(R.id.message_click).performClick();
        Intent messages = started();
        assertEquals(messageActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals(AppConfig.selectedHomeId, messages.getStringExtra("homeId"));
    }

    @Test
    public void moreThan99UnreadShowsPlus99() {
        Map<String, Object> first = server.state().messages.values().iterator().next();
        // Adds 100 unread copies of the first message, which guarantees more than 99 unread
        // whatever the seeded count.
        for (int i = 0; i < 100; i++) {
            Map<String, Object> m = new LinkedHashMap<>(first);
            m.put("id", server.state().id());
            m.put("status", false);
            server.state().messages.put((String) m.get("id"), m);
        }
        home();
        TextView badge = page.findViewById(R.id.unReadMsg);
        waitFor(() -> "+99".equals(badge.getText().toString()));
    }

    @Test
    public void addDeviceOpensTheCatalogueForTheCurrentHome() {
        home();
        page.findViewById(R.id.add_device_click).performClick();
        Intent add = started();
        assertEquals(addDeviceActivity2.class.getName(), add.getComponent().getClassName());
        assertEquals(AppConfig.selectedHomeId, add.getStringExtra("homeId"));
        // Adding from the home page uses the home's own id as the area, so a new device starts out
        // unassigned.
        assertEquals(AppConfig.selectedHomeId, add.getStringExtra("areaId"));
    }

    @Test
    public void meShowsTheProfileSummaryRefreshedOnUpdateAndJumpsToHome() {
        home();
        // Page 2 of the pager is Me; false switches without animation so the fragment is shown at
        // once.
        MainActivity.mViewPager.setCurrentItem(2, false);
        View me = page(userFragment.class);
        TextView name = me.findViewById(R.id.user_name);
        waitFor(() -> "Demo".equals(name.getText().toString()));
        // The fake state holds one home and the user sees all of its devices in the count.
        assertEquals(main.getString(R.string.ge, "1"), ((TextView) me.findViewById(R.id.home_count)).getText().toString());
        assertEquals(main.getString(R.string.tai, String.valueOf(server.state().devices.size())), ((TextView) me.findViewById(R.id.device_count)).getText().toString());
        server.state().users.values().iterator().next().put("name", "Demo Two");
        // Renames the user on the server, then posts the event that makes the Me tab fetch the
        // profile again.
        EventBusHelper.post(new EventBusHelper.MessageEvent("UserInfoUpdate"));
        waitFor(() -> "Demo Two".equals(name.getText().toString()));
        me.findViewById(R.id.device_manage_click).performClick();
        // Device management on Me switches the pager back to the home page rather than starting an
        // activity.
        assertEquals(0, MainActivity.mViewPager.getCurrentItem());
    }

    @Test
    public void aFailedPullToRefreshOfMeEndsTheRefreshAndShowsTheError() throws Exception {
        home();
        MainActivity.mViewPager.setCurrentItem(2, false);
        View me = page(userFragment.class);
        waitFor(() -> "Demo".equals(((TextView) me.findViewById(R.id.user_name)).getText().toString()));
        SmartRefreshLayout refresh = me.findViewById(R.id.smartRefresh);
        // goOffline() returns a port, and the error toast is expected to contain that port number.
        int port = goOffline();
        refresh.autoRefresh(); // the pull the user makes, played by the layout
        // Lets the layout start the refresh and send its request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> toast().contains(String.valueOf(port)));
        // Gives the layout time to finish the refresh; a state of None means it ended and did not
        // stay spinning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, refresh.getState());
    }
}
