/*
 * Drives the device settings screen through Robolectric against the test server inherited from
 * DeviceTest, and checks each setting both in server.state() and on screen. Each test opens a
 * device by its kind and enters its settings screen. It then clicks a row to open an editor dialog
 * or a follow-up activity, confirms, and waits on a condition over the server state, a toast or
 * the visible texts, because the requests finish asynchronously. Dialogs share the confirm_click
 * id, so a row is always clicked before its confirm button.
 */
package org.evdeno.wei.vlife.activity.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.evdeno.wei.vlife.MainActivity;
import org.evdeno.wei.vlife.R;
import org.junit.Test;

import java.util.List;
import java.util.Map;

public class DeviceSettingTest extends DeviceTest {
    @Test
    public void renameChangesTheDeviceOnTheServerAndTheRow() {
        // Renaming goes through the name dialog: the row opens it, name_text takes the new text
        // and confirm_click sends it.
        Activity set = settings(open("respiratoryHeartbeatRadar"));
        set.findViewById(R.id.device_name_view).performClick();
        ((TextView) set.findViewById(R.id.name_text)).setText("Bedside radar");
        set.findViewById(R.id.confirm_click).performClick();
        // Two separate waits: the server's device record must carry the new name, and the settings
        // screen must show it too, so a change made in only one place fails.
        waitFor(() -> "Bedside radar".equals(device("respiratoryHeartbeatRadar").get("name")));
        waitFor(() -> shows(set, "Bedside radar"));
    }

    @Test
    public void movingToAnotherRoomBindsTheDeviceThere() {
        Activity set = settings(open("respiratoryHeartbeatRadar"));
        set.findViewById(R.id.device_location_view).performClick();
        // The room picker is started for a result, and its request intent is kept so the picked
        // room can be delivered back under that same request.
        Intent pick = shadowOf(set).peekNextStartedActivityForResult().intent;
        Activity rooms = follow(set);
        RecyclerView list = rooms.findViewById(R.id.roomlist);
        waitFor(() -> hasRows(list) && list.getChildCount() > 0);
        // The first child of the first row holds the room's name; it is read before the click so
        // the server check can compare rooms by name rather than by id.
        String room = ((TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString();
        list.getChildAt(0).performClick();
        // Robolectric does not route the picker's result back by itself, so the room screen's
        // result intent is fed to the settings screen by hand.
        shadowOf(set).receiveResult(pick, Activity.RESULT_OK, shadowOf(rooms).getResultIntent());
        // The device's areaId is looked up among the server's rooms, so the test passes only if
        // the device was rebound to the room with the picked name.
        waitFor(() -> room.equals(server.state().rooms.get(device("respiratoryHeartbeatRadar").get("areaId")).get("name")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void breathLimitsAreSavedAndAnEmptyLimitShowsTheCodesMessage() {
        Activity set = settings(open("respiratoryHeartbeatRadar"));
        settle();
        // First try with an empty lower limit: the toast must be the logical_lower_limit text.
        breathLimits(set, "22", "");
        waitFor(() -> str(R.string.logical_lower_limit).equals(toast()));
        // Second try with 22 over 11 must reach the device's controls map as the strings
        // breathValueMax 22 and breathValueMin 11.
        breathLimits(set, "22", "11");
        waitFor(() -> {
            Map<String, Object> c = (Map<String, Object>) device("respiratoryHeartbeatRadar").get("controls");
            return "22".equals(c.get("breathValueMax")) && "11".equals(c.get("breathValueMin"));
        });
    }

    /**
     * Opens the breath rate editor and fills the last two EditTexts found on screen, high limit
     * then low, so it relies on those being the editor's fields. The confirm button is searched
     * two parents above the low field so the editor's own confirm_click is pressed and not another
     * view with the same id.
     */
    private static void breathLimits(Activity set, String high, String low) {
        set.findViewById(R.id.device_breathe_rate_view).performClick();
        settle();
        List<android.widget.EditText> in = edits(set);
        in.get(in.size() - 2).setText(high);
        in.get(in.size() - 1).setText(low);
        ((android.view.View) in.get(in.size() - 1).getParent().getParent()).findViewById(R.id.confirm_click).performClick();
    }

    @Test
    public void restartSendsTheRebootAndTheEventLogShowsIt() {
        Activity set = settings(open("smartLockM6"));
        // Restart asks for confirmation; once confirmed, the server must record an event with code
        // RebootDevice.
        set.findViewById(R.id.restart_device_view).performClick();
        set.findViewById(R.id.confirm_click).performClick();
        waitFor(() -> server.state().events.stream().anyMatch(e -> "RebootDevice".equals(e.get("eventCode"))));
        set.findViewById(R.id.device_log_view).performClick();
        Activity log = follow(set);
        // The log screen's texts are searched as a whole for the entry that pairs the Restart
        // label with the RebootDevice code.
        waitFor(() -> texts(log.getWindow().getDecorView()).toString().contains("Restart: RebootDevice"));
    }

    @Test
    public void removingTheDeviceDeletesItAndReturnsToMain() {
        // The id is captured before removal so the later check on the server's devices does not
        // depend on looking the device up again.
        String id = (String) device("fallRadar").get("id");
        Activity set = settings(open("fallRadar"));
        set.findViewById(R.id.delete_btn).performClick();
        set.findViewById(R.id.confirm_click).performClick();
        waitFor(() -> !server.state().devices.containsKey(id));
        // After deletion the screen starts another activity; the test waits for that intent and
        // then checks that it targets MainActivity.
        waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }
    @Test
    public void shareShowsTheQrCodeAndItsUsersAndCancelsOne() {
        // The other user is found by username among the server's users and given a share of the
        // fall radar, so the share list has exactly one row to cancel.
        String other = server.state().users.values().stream().filter(u -> "13900000000".equals(u.get("username"))).findFirst().get().get("id").toString();
        server.state().shares.add(new java.util.HashMap<>(Map.of("deviceId", device("fallRadar").get("id"), "userId", other, "createDateTime", "2026-01-01 10:00:00")));
        Activity set = settings(open("fallRadar"));
        set.findViewById(R.id.device_share_view).performClick();
        Activity share = follow(set);
        waitFor(() -> shows(share, "13900000000"));
        ((RecyclerView) share.findViewById(R.id.sharelist)).getChildAt(0).findViewById(R.id.cancel_btn).performClick();
        settle();
        // Cancelling the first row asks for confirmation; once confirmed, the server's share list
        // must be empty.
        share.findViewById(R.id.confirm_click).performClick();
        waitFor(() -> server.state().shares.isEmpty());
        // Adding a share must show the share_qr text and create a device code on the server.
        share.findViewById(R.id.add_share_btn).performClick();
        waitFor(() -> shows(share, str(R.string.share_qr)) && !server.state().deviceCodes.isEmpty());
    }

    @Test
    public void emergencyContactsOfADeviceWithoutPhoneNumbersAreSentAndTheServersAnswerShown() {
        Activity set = settings(open("alarmSOS"));
        set.findViewById(R.id.device_contact_view).performClick();
        Activity contacts = follow(set);
        ((TextView) contacts.findViewById(R.id.contact_one)).setText("13800000001");
        // Only the first contact is filled in; saving is expected to bring back a server message
        // that mentions phone1, which is shown as a toast.
        contacts.findViewById(R.id.save_btn).performClick();
        waitFor(() -> toast().contains("phone1"));
    }

    @Test
    public void fallRadarHeightAndSensitivityAreSavedAndAHeightOutOfRangeShowsTheCodesMessage() {
        Activity set = settings(open("fallRadar"));
        // The installation height shown before any change is 240.
        waitFor(() -> shows(set, "240"));
        // Two heights are entered in turn through the same dialog: 500 is rejected with the
        // setting_height_tip toast, and 260 is accepted and stored as installHeight.
        for (String h : new String[]{"500", "260"}) {
            set.findViewById(R.id.device_height_view).performClick();
            ((TextView) set.findViewById(R.id.name_text)).setText(h);
            set.findViewById(R.id.confirm_click).performClick();
        }
        assertEquals(str(R.string.setting_height_tip), toast());
        waitFor(() -> "260".equals(prop("fallRadar", "installHeight")));
        set.findViewById(R.id.device_tumble_view).performClick();
        // Picking the Low fall sensitivity must store a fallDuration of 30 on the server and
        // switch the row's label to the Low text.
        click(set.getWindow().getDecorView(), str(R.string.fall_sensitivity_Low));
        waitFor(() -> "30".equals(prop("fallRadar", "fallDuration")));
        waitFor(() -> later(1) && str(R.string.fall_sensitivity_Low).equals(((org.evdeno.wei.vlife.view.YBTitleInputView) set.findViewById(R.id.device_tumble_view)).getText()));
    }

    @Test
    public void aFaultReportWithAPhotoReachesTheServerAndTheFeedbackList() throws Exception {
        Activity set = settings(open("fallRadar"));
        set.findViewById(R.id.fault_feedback_view).performClick();
        Activity report = follow(set);
        // Sending with no text must show the feedback_content_no_null toast.
        report.findViewById(R.id.confirm_btn).performClick();
        assertEquals(str(R.string.feedback_content_no_null), toast());
        // The photo is uploaded as soon as it is picked, before the report is sent, so the test
        // waits for a stored file before filling in the text.
        report.findViewById(R.id.img1).performClick();
        pickPhoto(report);
        waitFor(() -> !server.state().files.isEmpty());
        settle();
        ((TextView) report.findViewById(R.id.textfile)).setText("It alarms with nobody in the room");
        report.findViewById(R.id.confirm_btn).performClick();
        // The stored report must carry the text, the fall radar's id and a photo URL containing
        // /common/file/get/.
        waitFor(() -> server.state().feedback.values().stream().anyMatch(f -> f.get("content").equals("It alarms with nobody in the room")
                && f.get("deviceId").equals(device("fallRadar").get("id")) && f.get("photos").toString().contains("/common/file/get/")));
        // The user's feedback list, opened on its own, must show the report that was just sent.
        Activity list = launch(org.evdeno.wei.vlife.user.feedbackActivity.class);
        waitFor(() -> shows(list, "It alarms with nobody in the room"));
    }

    @Test
    public void aPhotoChosenAgainForTheSameSlotReplacesTheFirst() throws Exception {
        Activity set = settings(open("fallRadar"));
        set.findViewById(R.id.fault_feedback_view).performClick();
        Activity report = follow(set);
        // The same slot img1 is filled twice. uploads copies n because the lambda needs an
        // effectively final value, and each round waits until the server holds that many files.
        for (int n = 1; n <= 2; n++) {
            int uploads = n;
            report.findViewById(R.id.img1).performClick();
            pickPhoto(report);
            waitFor(() -> server.state().files.size() == uploads);
            settle();
        }
        // The URL of the file at index 1 of the server's files is taken as the second upload.
        String second = (String) new java.util.ArrayList<>(server.state().files.values()).get(1).get("url");
        String text = "The second photo shows it better";
        ((TextView) report.findViewById(R.id.textfile)).setText(text);
        report.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> server.state().feedback.values().stream().anyMatch(f -> text.equals(f.get("content"))));
        Map<String, Object> sent = server.state().feedback.values().stream().filter(f -> text.equals(f.get("content"))).findFirst().get();
        // The report's photos must be exactly that one URL, so the second pick replaced the first
        // instead of being added to it.
        assertEquals(List.of(second), sent.get("photos"));
    }
}
