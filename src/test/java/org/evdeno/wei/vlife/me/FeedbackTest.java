/*
 * Tests the fault-report screens. The first test opens the feedback list from the Me tab and
 * checks that the first row and its detail screen both show the content of the first report in the
 * fake state. The second test reaches the report form through a device's settings and submits it
 * with the network cut off. It then expects an error toast naming the dead port, and the form
 * stays open.
 */
package org.evdeno.wei.vlife.me;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.evdeno.wei.vlife.AppTest;
import org.evdeno.wei.vlife.MainActivity;
import org.evdeno.wei.vlife.R;
import org.junit.Test;

import java.util.Map;

/** J3: my fault reports, and one report's detail. */
public class FeedbackTest extends AppTest {
    @Test
    public void myReportsListAndOneOpensItsDetail() {
        MainActivity main = logIn();
        MainActivity.mViewPager.setCurrentItem(2, false);
        main.findViewById(R.id.feedback_click).performClick();
        Activity reports = follow(main);
        RecyclerView list = reports.findViewById(R.id.feedbacklist);
        waitFor(() -> hasRows(list));
        // Lets pending layout finish so the list's children exist before getChildAt(0) is read.
        settle();
        // The first report in the fake state is expected as the first row of the list.
        Map<String, Object> mine = server.state().feedback.values().iterator().next();
        assertEquals(mine.get("content"), ((TextView) list.getChildAt(0).findViewById(R.id.content_text)).getText().toString());

        list.getChildAt(0).performClick();
        Activity detail = follow(reports);
        TextView content = detail.findViewById(R.id.content_text);
        waitFor(() -> content.getText().length() > 0);
        assertEquals(mine.get("content"), content.getText().toString());
    }

    @Test
    public void anOfflineFaultReportShowsTheNetworkError() throws Exception {
        Activity device = openDevice("fallRadar");
        ((com.hjq.bar.TitleBar) device.findViewById(R.id.titleBar)).getRightView().performClick();
        Activity settings = follow(device);
        settings.findViewById(R.id.fault_feedback_view).performClick();
        Activity report = follow(settings);
        ((TextView) report.findViewById(R.id.textfile)).setText("It alarms with nobody in the room");
        // The network is cut only after the form is filled, so just the submit request fails.
        int port = goOffline();
        report.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> toast().contains(String.valueOf(port)));
        // After the failure the report screen stays open.
        assertEquals(false, report.isFinishing());
    }
}
