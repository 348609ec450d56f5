/*
 * Drives the door access panel and the screens it opens against the test server. Each test opens
 * the seeded accessControl device and waits for its title. It then clicks through the panel, the
 * people screens or the record screens, and checks either the server's stored device data, through
 * prop and device, or what the screen and its toasts show. Refreshes that run on a timer are
 * reached by calling later inside a waitFor condition, so the clock moves on between checks.
 */
package org.evdeno.wei.vlife.activity.device;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.evdeno.wei.vlife.R;
import org.junit.Test;

import java.util.List;
import java.util.Map;

public class DeviceAccessControlTest extends DeviceTest {
    @Test
    public void accessPanelOpensTheDoorAndSwitchesMode() {
        Activity panel = open("accessControl");
        waitFor(() -> shows(panel, "Door access panel"));
        settle();
        panel.findViewById(R.id.openDoor).performClick();
        // Each click is checked only through the property the server stored, not through the
        // panel's own views, so the wait proves the request reached the server.
        waitFor(() -> "1".equals(prop("accessControl", "door")));
        panel.findViewById(R.id.mode_switch).performClick();
        waitFor(() -> "0".equals(prop("accessControl", "mode")));
    }

    @Test
    public void aMemberSelectedInEditModeStaysSelectedThroughThePolls() {
        Activity panel = open("accessControl");
        waitFor(() -> shows(panel, "Door access panel"));
        panel.findViewById(R.id.peopleManager).performClick();
        Activity people = follow(panel);
        waitFor(() -> later(1) && shows(people, "Wang Fang")); // the screen asks the panel for its people every 5 s
        // quiet lets requests still in flight land, so edit mode starts from a list that no
        // pending answer will rebuild.
        quiet();
        RecyclerView list = people.findViewById(R.id.memberListView);
        people.findViewById(R.id.editText).performClick();
        // The row holder is fetched afresh on every check instead of being kept, since the list
        // may rebind its rows after edit mode is entered.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row click toggles selectBtn's selected flag, and that flag is what must survive the
        // polls below.
        waitFor(() -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selectBtn).isSelected());
        for (int s = 0; s < 12; s++) { // more than two 5 s polls, each answered
            later(1);
            quiet();
        }
        // The holder is looked up again after the polls, so the assertion checks whatever view the
        // list shows now and not the view that was clicked.
        View select = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selectBtn);
        // The seeded member must still be listed, and its select button must be both visible and
        // still selected.
        assertTrue("Wang Fang is no longer selected", shows(people, "Wang Fang") && select.getVisibility() == View.VISIBLE && select.isSelected());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPersonIsAddedWithAFacePhotoAndTheRecordsShow() throws Exception {
        Activity panel = open("accessControl");
        waitFor(() -> shows(panel, "Door access panel"));
        panel.findViewById(R.id.peopleManager).performClick();
        Activity people = follow(panel);
        waitFor(() -> later(1) && shows(people, "Wang Fang")); // the screen asks the panel for its people every 5 s
        people.findViewById(R.id.addPwdBtn).performClick();
        Activity add = follow(people);
        ((org.evdeno.wei.vlife.view.YBTitleInputView) add.findViewById(R.id.name_view)).setText("Zhang Wei");
        ((org.evdeno.wei.vlife.view.YBTitleInputView) add.findViewById(R.id.identity_view)).setText("13800000002");
        // A save with a name and an identity but no face photo must be refused with the face-info
        // toast.
        add.findViewById(R.id.saveBtn).performClick();
        waitFor(() -> str(R.string.please_input_face_info).equals(toast()));
        add.findViewById(R.id.faceImg).performClick();
        pickPhoto(add);
        // The upload is seen as the server's file store no longer being empty.
        waitFor(() -> !server.state().files.isEmpty());
        settle();
        add.findViewById(R.id.saveBtn).performClick();
        // The second save is accepted once the screen starts finishing; later(1) in the condition
        // keeps time moving while it waits.
        waitFor(() -> later(1) && add.isFinishing());
        // The new person is expected at index 1 of the device's people list, after the seeded
        // member at index 0, and its pic must point at the server's file-get path.
        Map<String, Object> p = ((List<Map<String, Object>>) device("accessControl").get("people")).get(1);
        org.junit.Assert.assertTrue(p.get("name") + " " + p.get("pic"), "Zhang Wei".equals(p.get("name")) && p.get("pic").toString().contains("/common/file/get/"));

        panel.findViewById(R.id.visitorRecord).performClick();
        Activity visitors = follow(panel);
        // The visitor records must show the seeded member, and the stranger records must show the
        // stranger label.
        waitFor(() -> shows(visitors, "Wang Fang"));
        panel.findViewById(R.id.strangerRecord).performClick();
        Activity strangers = follow(panel);
        waitFor(() -> shows(strangers, str(R.string.stranger)));
    }

    @Test
    public void aRecordPageThatFailsEndsTheSpinnerShowsTheErrorAndIsAskedForAgain() throws Exception {
        String id = (String) device("accessControl").get("id");
        // Adds 25 history entries of type rec for this device, Visitor 10 to Visitor 34, each with
        // a later time, so that with the seeded visitor the device has 26 records.
        for (int i = 10; i < 35; i++) server.state().history.add(Map.<String, Object>of("id", "r" + i, "deviceId", id, "propertyCode", "rec",
                "propertyValue", "{\"personName\":\"Visitor " + i + "\",\"direction\":\"in\"}", "createDateTime", "2020-05-06 07:" + i + ":00"));
        Activity panel = open("accessControl");
        waitFor(() -> shows(panel, "Door access panel"));
        panel.findViewById(R.id.visitorRecord).performClick();
        Activity visitors = follow(panel);
        SmartRefreshLayout layout = visitors.findViewById(R.id.smartRefreshLayout);
        RecyclerView list = visitors.findViewById(R.id.recordView);
        // The first page holds 20 of the 26 records, which leaves one more page to load.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // goOffline returns a port number, and the failed load's toast is recognised by containing
        // that number.
        int port = goOffline();
        layout.autoLoadMore();
        // The failed load-more must show its error and also bring the layout back to None, so the
        // loading spinner is not left running.
        waitFor(() -> later(1) && toast().contains(String.valueOf(port)) && layout.getState() == RefreshState.None);
        System.setProperty("vlife.baseUrl", server.baseUrl()); // back online: the next load-more asks for page 2 again
        // If the failed page had been counted as loaded, this load-more would ask for page 3 and
        // the count would never reach 26.
        layout.autoLoadMore();
        waitFor(() -> later(1) && list.getAdapter().getItemCount() == 26); // the seed's visitor and the 25 added
    }
}
