/*
 * Checks the sleep and fall radar screens against seed devices: the readings shown, which status
 * wins, the breath-rate status, and what the alarm switch writes to the stored alarm config. It
 * also opens the alarm records and sleep report from the radar. Where a case needs other values,
 * the device props are edited in place before the screen opens.
 */
package org.evdeno.wei.vlife.activity.device;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.evdeno.wei.vlife.R;
import org.junit.Test;

import java.util.Map;

public class DeviceRadarTest extends DeviceTest {
    @Test
    public void sleepRadarShowsBreathAndHeartAndItsSwitchSetsBothBedAlarms() {
        Activity radar = open("respiratoryHeartbeatRadar");
        waitFor(() -> shows(radar, "68" + str(R.string.times_minute)) && shows(radar, "16" + str(R.string.times_minute)));
        assertEquals(str(R.string.senson_body_device_alarm), ((TextView) radar.findViewById(R.id.radar_status_text)).getText().toString());
        waitFor(() -> ((android.widget.Switch) radar.findViewById(R.id.alarm_switch)).isChecked()); // the alarm types have loaded
        radar.findViewById(R.id.alarm_switch).performClick();
        // Turning the switch off must set both bed alarms to false in the same alarmConfig map;
        // the check compares the map's exact toString form.
        waitFor(() -> device("respiratoryHeartbeatRadar").get("alarmConfig").toString().equals("{radar_inbed_alarm=false, radar_outbed_alarm=false}"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void fallOutranksResidenceAndABreathRateOutOfRangeIsAbnormal() {
        ((Map<String, String>) device("fallRadar").get("props")).put("fallStatus", "1");
        ((Map<String, String>) device("fallRadar").get("props")).put("residentStatus", "1");
        ((Map<String, String>) device("respiratoryHeartbeatRadar").get("props")).put("breathValue", "8");
        Activity fall = open("fallRadar");
        TextView state = fall.findViewById(R.id.radar_status_text);
        waitFor(() -> str(R.string.radar_device_fall).equals(state.getText().toString()));
        Activity radar = open("respiratoryHeartbeatRadar");
        TextView breath = radar.findViewById(R.id.breath_status);
        waitFor(() -> str(R.string.abnormal).equals(breath.getText().toString()));
    }

    @Test
    public void alarmRecordsAndTheSleepReportOpenFromTheRadar() {
        Activity radar = open("respiratoryHeartbeatRadar");
        radar.findViewById(R.id.alarm_records_view).performClick();
        Activity records = follow(radar);
        waitFor(() -> shows(records, "Out of bed"));
        // Both clicks are made on the radar activity, and follow(radar) is expected to return the
        // screen that each click started.
        radar.findViewById(R.id.report_container).performClick();
        Activity report = follow(radar);
        TextView score = report.findViewById(R.id.sleep_quality_text);
        // Only checks that some score text appears, not its value.
        waitFor(() -> score.getText().length() > 0);
    }
}
