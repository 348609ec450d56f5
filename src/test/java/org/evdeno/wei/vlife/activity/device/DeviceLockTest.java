/*
 * Tests the screens of two locks, smartLockM6 and smart-lock, against the test server: remote
 * unlock, battery display, the unlock log and password management. A screen counts as loaded once
 * the lock's battery percentage shows. row bundles opening the lock, waiting for that battery text
 * and tapping a row, and it returns the screen the tap started. Outcomes are checked through
 * toasts, events the server recorded and the lock's stored password properties.
 */
package org.evdeno.wei.vlife.activity.device;

import android.app.Activity;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBTitleInputView;
import org.robolectric.shadows.ShadowAlertDialog;
import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class DeviceLockTest extends DeviceTest {
    @Test
    public void m6LockOpensRemotely() {
        Activity lock = open("smartLockM6");
        waitFor(() -> shows(lock, "91%"));
        lock.findViewById(R.id.openLock).performClick();
        // Unlock is confirmed twice over: by the success toast and by the command event the server
        // recorded.
        waitFor(() -> str(R.string.unlock_succ).equals(toast()));
        waitFor(() -> server.state().events.stream().anyMatch(e -> "Cmd-01010300".equals(e.get("eventCode"))));
    }

    @Test
    public void smartLockShowsItsBattery() {
        Activity lock = open("smart-lock");
        waitFor(() -> shows(lock, "88%"));
    }

    /** Opens the lock's screen once its battery shows, taps the row and returns the screen it opens. */
    private Activity row(String code, String battery, int row) {
        Activity lock = open(code);
        waitFor(() -> shows(lock, battery));
        lock.findViewById(row).performClick();
        return follow(lock);
    }

    @Test
    public void smartLockLogRowListsTheRecordsTheLockUploads() {
        Activity log = row("smart-lock", "88%", R.id.firstLogView);
        // Both a password unlock and a card unlock must be listed, so the log shows more than one
        // kind of record.
        waitFor(() -> shows(log, str(R.string.passwordUnlockSuccess)) && shows(log, str(R.string.icCardUnlockSuccess)));
    }

    @Test
    public void smartLockPasswordRowListsItsPasswords() {
        Activity list = row("smart-lock", "88%", R.id.pwdManagerView);
        waitFor(() -> shows(list, "246810") && shows(list, "975310"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPasswordOpenedForEditCarriesTheLocksIdAndData() {
        Map<String, String> props = (Map<String, String>) device("smart-lock").get("props");
        // The lock id and lock data are set on the seeded device before its screen opens; the edit
        // screen's intent must then carry both values unchanged.
        props.put("lockId", "7");
        props.put("lockData", "lock-data-of-7");
        Activity list = row("smart-lock", "88%", R.id.pwdManagerView);
        RecyclerView rows = list.findViewById(R.id.pwdListView);
        waitFor(() -> shows(list, "246810"));
        // getChildAt(0) is the first attached row view, here the first password.
        rows.getChildAt(0).findViewById(R.id.edit_btn).performClick();
        Intent edit = follow(list).getIntent();
        assertEquals("7", edit.getStringExtra("lockId"));
        assertEquals("lock-data-of-7", edit.getStringExtra("lockData"));
    }

    @Test
    public void m6PasswordIsSetInAnEmptySlotShownAndDeleted() {
        Activity list = row("smartLockM6", "91%", R.id.pwdManagerView);
        RecyclerView rows = list.findViewById(R.id.pwdListView);
        // The M6 shows three password slots, and at least one of them is marked as unset.
        waitFor(() -> rows.getChildCount() == 3 && shows(list, str(R.string.no_set_pwd)));
        rows.getChildAt(0).findViewById(R.id.edit_btn).performClick();
        Activity edit = follow(list);
        ((YBTitleInputView) edit.findViewById(R.id.pwdView)).setText("12345");
        edit.findViewById(R.id.savePwdBtn).performClick();
        // The first save, with no start time set, is refused with the start-time warning, so the
        // start time is checked before the password length.
        waitFor(() -> str(R.string.start_time_warn).equals(toast()));
        edit.findViewById(R.id.startView).performClick();
        // The date dialog's positive button accepts its preset value as the start time.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        edit.findViewById(R.id.savePwdBtn).performClick();
        // With a start time set, the five-digit password is now refused by the length rule; the
        // six-digit one below passes.
        waitFor(() -> str(R.string.pwd_lenth_tip).equals(toast()));
        ((YBTitleInputView) edit.findViewById(R.id.pwdView)).setText("135790");
        edit.findViewById(R.id.savePwdBtn).performClick();
        // The saved password is stored as JSON in password_1, the first slot, and a success toast
        // must show.
        waitFor(() -> prop("smartLockM6", "password_1").contains("\"password\":\"135790\"") && str(R.string.edit_pwd_succ).equals(toast()));
        waitFor(() -> later(1) && shows(list, "135790")); // the list reads the lock again 3 s after the change
        rows.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        // The delete confirmation is answered with its OK button; a delete must leave password_1
        // empty.
        click(list.getWindow().getDecorView(), "OK");
        waitFor(() -> prop("smartLockM6", "password_1").isEmpty() && str(R.string.delete_successful).equals(toast()));
    }
}
