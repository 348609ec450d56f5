/*
 * Checks that the blood pressure screen shows the latest reading and opens today's history, and
 * that with its history removed from the server it shows the no-data state.
 */
package org.evdeno.wei.vlife.activity.device;

import android.app.Activity;

import org.evdeno.wei.vlife.R;
import org.junit.Test;

public class DeviceTurgoscopeTest extends DeviceTest {
    @Test
    public void bloodPressureShowsTheLatestReadingAndTheDaysHistory() {
        Activity bp = open("bloodPressure");
        waitFor(() -> shows(bp, "118mmHg") && shows(bp, "76mmHg") && shows(bp, "72" + str(R.string.times_minute)));
        bp.findViewById(R.id.recordView).performClick();
        Activity history = follow(bp);
        waitFor(() -> shows(history, str(R.string.today)) && hasRows(history.findViewById(R.id.recordsList)));
    }

    @Test
    public void aMonitorWithoutReadingsShowsItsNoDataState() {
        String id = (String) device("bloodPressure").get("id");
        // Drops every history entry for this device on the server before the screen loads.
        server.state().history.removeIf(h -> id.equals(h.get("deviceId")));
        Activity bp = open("bloodPressure");
        // The texts are joined with "|" so that the noData string is matched anywhere on the
        // screen.
        waitFor(() -> shows(bp, "0mmHg") && String.join("|", texts(bp.getWindow().getDecorView())).contains(str(R.string.noData)));
    }
}
