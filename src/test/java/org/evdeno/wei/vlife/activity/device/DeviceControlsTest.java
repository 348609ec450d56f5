/*
 * Exercises device screens whose controls go beyond a single tap. These include sliders driven by
 * synthetic touches, a curtain that polls its position, a metering chart, central AC indoor units,
 * remote pairing through a gateway, and paged history lists. Each test opens a seeded device by
 * its code and acts on the screen. It then waits for the server's stored property, a recorded
 * event or the screen's text to change. The local helpers drag and rows build touch gestures and
 * wait for list rows; the rest comes from the shared device test base.
 */
package org.evdeno.wei.vlife.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.device.remoteControl.DeviceRemoteAlignmentActivity;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.junit.Test;

import java.util.Map;

public class DeviceControlsTest extends DeviceTest {
    /**
     * Codes of the seeded devices used by more than one test; prop looks devices up by these
     * codes.
     */
    private static final String CURTAIN = "motor_curtains_tyz_gm35eq", LIGHT = "brightnessTemperatureLighting", UNIT = "centerControlAC_sub";

    /** A finger pressing at (x, y) and lifting there. */
    private static void drag(View v, float x, float y) {
        // All three events share one down time and one event time, so the view sees a gesture that
        // takes no time.
        long t = SystemClock.uptimeMillis();
        // A MOVE at the same point sits between the DOWN and the UP, so the view sees a drag of
        // zero length rather than a bare tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
    }

    /**
     * Waits until the adapter reports exactly count items and row 0 has a bound holder, then
     * returns the list; any other count keeps it waiting until waitFor gives up.
     */
    private static RecyclerView rows(Activity a, int id, int count) {
        RecyclerView list = a.findViewById(id);
        waitFor(() -> list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    @Test
    public void lightSlidersSendBrightnessAndColourTemperature() {
        Activity a = open(LIGHT);
        waitFor(() -> a.findViewById(R.id.temperatureSlider).getVisibility() == View.GONE); // shown while on
        // The temperature slider is hidden while the light is off, so its appearing proves the
        // switch-on took effect on screen.
        a.findViewById(R.id.openBtn).performClick();
        waitFor(() -> a.findViewById(R.id.temperatureSlider).getVisibility() == View.VISIBLE);
        View level = a.findViewById(R.id.brightnessSlider);
        // A touch at the middle of the brightness slider is expected to store level 50, and a
        // touch at the colour slider's full width to store 6500.
        drag(level, level.getWidth() / 2f, level.getHeight() / 2f);
        waitFor(() -> "50".equals(prop(LIGHT, "CurrentLevel")));
        View colour = a.findViewById(R.id.temperatureSlider);
        drag(colour, colour.getWidth(), colour.getHeight() / 2f);
        waitFor(() -> "6500".equals(prop(LIGHT, "ColorTemperature")));
    }

    @Test
    public void curtainClosesPollsItsPositionPausesAndMoves() {
        Activity a = open(CURTAIN);
        // The seeded curtain reports 40 %, which also marks the screen as loaded.
        waitFor(() -> shows(a, "40%"));
        a.findViewById(R.id.allCloseBtn).performClick();
        // The close command is seen as dp_1 turning to 2, and the loading layer must then show
        // while the curtain moves.
        waitFor(() -> "2".equals(prop(CURTAIN, "dp_1")));
        waitFor(() -> a.findViewById(R.id.loadingLayout).getVisibility() == View.VISIBLE);
        waitFor(() -> later(1) && shows(a, "100%")); // the screen polls every 3 s once the server took the command
        quiet(); // polls sent before the one that showed 100 % land before the slider moves
        // The loading layer must be gone once the polled position has reached 100 %.
        assertEquals(View.GONE, a.findViewById(R.id.loadingLayout).getVisibility());

        a.findViewById(R.id.pauseBtn).performClick();
        // Pause is checked as dp_1 turning to 1; the slider then sends its position as dp_8, so
        // the half-way point stores 50.
        waitFor(() -> "1".equals(prop(CURTAIN, "dp_1")));
        View slider = a.findViewById(R.id.progressView);
        drag(slider, slider.getWidth() / 2f, slider.getHeight() / 2f);
        waitFor(() -> "50".equals(prop(CURTAIN, "dp_8")));
        waitFor(() -> shows(a, "50%"));
    }

    @Test
    public void curtainFullOpenWhenAlreadyOpenDropsTheLoadingLayerAfterThePoll() {
        Activity a = open(CURTAIN);
        waitFor(() -> shows(a, "40%"));
        View loading = a.findViewById(R.id.loadingLayout);
        a.findViewById(R.id.allOpenBtn).performClick();
        waitFor(() -> later(1) && shows(a, "0%") && loading.getVisibility() == View.GONE); // moved from 40 % to fully open
        quiet();
        a.findViewById(R.id.allOpenBtn).performClick(); // already open: the next report stays at 0 %
        // Right after the second click the loading layer is up, although the position cannot
        // change any further.
        assertEquals(View.VISIBLE, loading.getVisibility());
        quiet(); // the command is answered and the 3 s poll scheduled
        // Four seconds take the clock past the 3 s poll, and quiet lets its answer land, so the
        // layer can only have been dropped by that poll.
        later(4);
        quiet();
        assertEquals("loading layer once the poll reported the curtain open", View.GONE, loading.getVisibility());
        assertTrue(shows(a, "0%"));
    }

    @Test
    public void meterShowsTheMonthsDailyChart() {
        Activity a = open("ammeter");
        TextView month = a.findViewById(R.id.monthKwh);
        // Only the formats are checked: the month total as a decimal followed by kW·h, and the
        // first x-axis label as two digits, a slash and two digits.
        waitFor(() -> month.getText().toString().matches("[\\d.]+kW·h"));
        assertTrue(((BarChart) a.findViewById(R.id.bar_chart_view)).getXAxis().getFormattedLabel(0).matches("\\d\\d/\\d\\d"));
    }

    @Test
    public void centralAcListsBindsAndControlsIndoorUnits() {
        Activity a = open("centerControlAC");
        // The gateway screen counts as loaded once its power switch shows selected.
        waitFor(() -> a.findViewById(R.id.airSwitchImageView).isSelected());
        a.findViewById(R.id.subDeviceView).performClick();
        Activity list = follow(a);
        // The seeded gateway starts with one indoor unit.
        rows(list, R.id.subDeviceList, 1);
        list.findViewById(R.id.bindSubDeviceBtn).performClick();
        Activity bind = follow(list);
        bind.findViewById(R.id.bindBtn).performClick();
        // A bind with the serial field empty is refused with this toast.
        assertEquals("请输入设备串号", toast());
        // The first edit field is the serial number; after a bind with 02 the unit list grows to
        // two rows.
        edits(bind).get(0).setText("02");
        bind.findViewById(R.id.bindBtn).performClick();
        RecyclerView units = rows(list, R.id.subDeviceList, 2);
        // The new unit is stored with the gateway's sn followed by :02.
        assertTrue(server.state().devices.values().stream().anyMatch(d -> (device("centerControlAC").get("sn") + ":02").equals(d.get("sn"))));

        units.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity unit = follow(list);
        // The indoor unit screen opened from row 0 starts powered off, so one press of the switch
        // stores power 01.
        waitFor(() -> shows(unit, "AC indoor unit") && shows(unit, str(R.string.power_off)));
        unit.findViewById(R.id.airSwitchImageView).performClick();
        waitFor(() -> "01".equals(prop(UNIT, "power")));
        unit.findViewById(R.id.addBtn).performClick();
        // One press of add is expected to store temp 26.
        waitFor(() -> "26".equals(prop(UNIT, "temp")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void gatewayOpensPairingForAnUnpairedRemoteUntilItReportsACode() {
        Map<String, String> remote = (Map<String, String>) device("controller").get("props");
        // Emptying the matching code and brand makes the remote unpaired, which is the case where
        // its gateway row opens the pairing screen.
        remote.put("matching_kfid", "");
        remote.put("matching_brand", "");
        Activity gw = open("zigbeeGateway");
        waitFor(() -> shows(gw, "IR remote"));
        settle();
        RecyclerView list = gw.findViewById(R.id.rv_sub_device);
        BaseQuickAdapter<DeviceListModel, ?> adapter = (BaseQuickAdapter<DeviceListModel, ?>) list.getAdapter();
        // Finds the row holding the controller device, then scrolls to it so its holder is bound
        // before the click.
        int row = adapter.getItems().indexOf(adapter.getItems().stream().filter(d -> "controller".equals(d.getDeviceCode())).findFirst().get());
        list.scrollToPosition(row);
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Activity pairing = follow(gw);
        assertTrue(pairing instanceof DeviceRemoteAlignmentActivity);

        pairing.findViewById(R.id.completeBtn).performClick();
        // Pressing complete before the controller has a code is answered with the not-found toast.
        waitFor(() -> str(R.string.search_device_not_found).equals(toast()));
        remote.put("matching_kfid", "1001"); // the controller learned the remote's code
        // later(1) keeps time moving while the pairing screen waits for a code; once it sees one,
        // it must start the air conditioner screen and finish itself.
        waitFor(() -> later(1) && shadowOf(pairing).peekNextStartedActivity() != null);
        assertEquals(DeviceAirConditionerActivity.class.getName(), shadowOf(pairing).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pairing.isFinishing());
    }

    @Test
    public void sirenMutesAndListsItsHistory() {
        Activity a = open("soundLlightAlarms");
        waitFor(() -> a.findViewById(R.id.mute_view).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.mute_view).performClick();
        // Muting is seen as a set_mute event recorded for this siren's id.
        waitFor(() -> server.state().events.stream().anyMatch(e -> "set_mute".equals(e.get("eventCode"))
                && device("soundLlightAlarms").get("id").equals(e.get("deviceId"))));
        // The first page of the siren's history holds 20 rows.
        rows(a, R.id.recordsList, 20);
    }

    @Test
    public void userInfoTransmitterPagesItsHistory() {
        Activity a = open("userInformationTransmissionDevice");
        rows(a, R.id.recordsList, 20);
        // settle lets the first page finish loading before load-more is triggered.
        settle();
        ((SmartRefreshLayout) a.findViewById(R.id.swipeRefreshLayout)).autoLoadMore();
        later(2);
        // This device's history has 24 records, so the second page adds only 4.
        rows(a, R.id.recordsList, 24);
    }

    @Test
    public void pressureGaugePagesItsHistory() {
        Activity a = open("pressureGauge");
        rows(a, R.id.recordsList, 20);
        settle();
        ((SmartRefreshLayout) a.findViewById(R.id.swipeRefreshLayout)).autoLoadMore();
        later(2);
        // The gauge's second page is full, which takes the list to 40 rows.
        rows(a, R.id.recordsList, 40);
    }
}
