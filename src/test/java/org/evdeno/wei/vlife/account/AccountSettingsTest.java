/*
 * Robolectric tests of the account screens: password change, logout, account deletion, profile
 * editing, panel QR-code login, and a session the server refuses. Each test starts by logging the
 * seed user in through logIn. Most then check both the screen's reaction and the server's state
 * afterwards. Failure cases call goOffline to point the app at a closed port, and expect a toast
 * that includes that port number.
 */
package org.evdeno.wei.vlife.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.evdeno.wei.vlife.LoginActivity;
import org.evdeno.wei.vlife.MainActivity;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.user.MineSafaAccountActivity;
import org.evdeno.wei.vlife.activity.user.MineSettingActivity;
import org.evdeno.wei.vlife.activity.user.UserLoginDeviceActivity;
import org.evdeno.wei.vlife.user.userDetailActivity;
import org.evdeno.wei.vlife.util.MD5;
import org.evdeno.wei.vlife.util.SharedPrefsHelper;
import org.evdeno.wei.vlife.util.YBTools;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import apistub.ApiServer;

public class AccountSettingsTest extends AccountTest {
    private Map<String, Object> seedUser() {
        // The result becomes null once the account is deleted, which the deletion test relies on.
        return server.state().users.values().stream().filter(u -> ApiServer.SEED_PHONE.equals(u.get("username"))).findFirst().orElse(null);
    }

    private static void assertLoggedOutTo(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // A logged-out end state means LoginActivity was started and the stored token is empty.
        assertEquals(LoginActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPrefsHelper.getInstance().getString("token", ""));
    }

    @Test
    public void changingThePasswordAsksToLogInAgain() {
        logIn();
        MineSafaAccountActivity account = launch(MineSafaAccountActivity.class);
        click(account, R.id.change_pwd_view);
        Activity change = follow(account);
        type(change, R.id.pwdView, "changed1");
        click(change, R.id.completeBtn);
        // The confirm dialog appears only after the server has accepted the new password.
        waitFor(() -> change.findViewById(R.id.confirm_click) != null);
        click(change, R.id.confirm_click);
        assertLoggedOutTo(change);
        // The server keeps the MD5 of the typed password, so this shows that "changed1" reached
        // it.
        assertEquals(MD5.md5("changed1"), seedUser().get("password"));
    }

    @Test
    public void aFailedPasswordChangeShowsTheError() throws Exception {
        logIn();
        Object before = seedUser().get("password");
        MineSafaAccountActivity account = launch(MineSafaAccountActivity.class);
        click(account, R.id.change_pwd_view);
        Activity change = follow(account);
        type(change, R.id.pwdView, "changed1");
        // The app goes offline only after the form is filled, so only the change request fails.
        int port = goOffline();
        click(change, R.id.completeBtn);
        waitFor(() -> toast().contains(String.valueOf(port)));
        // The failed change left the stored password as it was.
        assertEquals(before, seedUser().get("password"));
    }

    @Test
    public void loggingOutInSettingsReturnsToLogin() {
        logIn();
        MineSettingActivity settings = launch(MineSettingActivity.class);
        click(settings, R.id.logoutBtn);
        assertLoggedOutTo(settings);
    }

    @Test
    public void deletingTheAccountRemovesItOnTheServer() {
        logIn();
        MineSafaAccountActivity account = launch(MineSafaAccountActivity.class);
        // The account screen shows the seed phone number.
        assertTrue(find(account.findViewById(R.id.phoneView), ApiServer.SEED_PHONE, true) != null);
        click(account, R.id.signOutBtn);
        // The deletion asks for confirmation first.
        click(account, "OK");
        assertLoggedOutTo(account);
        // The seed user is gone from the server's users.
        assertEquals(null, seedUser());
    }

    @Test
    public void aFailedAccountDeletionShowsTheError() throws Exception {
        logIn();
        MineSafaAccountActivity account = launch(MineSafaAccountActivity.class);
        int port = goOffline();
        click(account, R.id.signOutBtn);
        click(account, "OK");
        waitFor(() -> toast().contains(String.valueOf(port)));
        // After a failed deletion the screen stays open and the user still exists.
        assertFalse(account.isFinishing());
        assertTrue(seedUser() != null);
    }

    @Test
    public void editingTheProfileSavesNameAndGender() {
        logIn();
        userDetailActivity detail = launch(userDetailActivity.class);
        // Waiting for the loaded name keeps the later edit from racing the profile load.
        waitFor(() -> ((TextView) detail.findViewById(R.id.name)).getText().length() > 0);
        click(detail, R.id.name_view);
        type(detail, R.id.name_text, "Ada");
        click(detail, R.id.confirm_click);
        waitFor(() -> "Ada".equals(seedUser().get("name")));
        assertEquals("Ada", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        ((android.widget.RadioGroup) detail.findViewById(R.id.radiogroup)).check(R.id.womanradio);
        waitFor(() -> "FEMALE".equals(String.valueOf(seedUser().get("gender"))) || String.valueOf(seedUser().get("gender")).contains("FEMALE"));
    }

    /** Logs in, scans the panel's QR code from the Mine tab and opens the home chooser the app starts. */
    private UserLoginDeviceActivity scanPanel(Map<String, Object> qr) {
        return launch(UserLoginDeviceActivity.class, panelScanned(qr));
    }

    /** Logs in and scans the panel's QR code from the Mine tab: the home chooser the app starts, not yet opened. */
    private Intent panelScanned(Map<String, Object> qr) {
        // The QR entry starts as WAITING under "panel-token", and the app's scan moves it forward.
        qr.put("status", "WAITING");
        server.state().qrLogins.put("panel-token", qr);
        // The camera permission lets the scan button start the capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = logIn();
        // Page 2 of mViewPager is the Mine tab.
        MainActivity.mViewPager.setCurrentItem(2, false);
        settle();
        click(main, R.id.scanBtn);
        Intent scan = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertTrue(scan.getComponent().getClassName().endsWith("CaptureAct"));
        // The scanner's result is faked as the panel token, as if the camera had read it.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "panel-token"));
        // The server marks the entry SCANNED once the app reports the scan.
        waitFor(() -> "SCANNED".equals(qr.get("status")));
        settle();
        Intent next;
        // Started intents are popped until the home chooser's, skipping any other screen the main
        // screen started.
        do next = shadowOf(main).getNextStartedActivity(); while (!next.getComponent().getClassName().equals(UserLoginDeviceActivity.class.getName()));
        return next;
    }

    @Test
    public void scanningAPanelsQrCodeSignsItInToAChosenHome() {
        Map<String, Object> qr = new HashMap<>();
        UserLoginDeviceActivity pick = scanPanel(qr);
        waitFor(() -> hasRows(pick.findViewById(R.id.familyList)));
        // Confirming records the chosen home on the QR entry; with the seed data its id is 1002.
        click(pick, R.id.completeBtn);
        waitFor(() -> "CONFIRMED".equals(qr.get("status")));
        assertEquals("1002", String.valueOf(qr.get("homeId")));
    }

    @Test
    public void scanningAPanelsQrCodeWithoutHomesShowsAnEmptyHomeList() {
        server.state().members.clear(); // the seed user belongs to no home: the home list answers 200 with []
        UserLoginDeviceActivity pick = scanPanel(new HashMap<>());
        settle();
        assertFalse(pick.isFinishing());
        // The adapter's item list is checked rather than its item count, because an empty-state
        // view counts as an item.
        assertTrue(((BaseQuickAdapter<?, ?>) ((RecyclerView) pick.findViewById(R.id.familyList)).getAdapter()).getItems().isEmpty());
    }

    @Test
    public void aFailedHomeListForThePanelLoginShowsTheError() throws Exception {
        Intent chooser = panelScanned(new HashMap<>());
        // The app goes offline between the scan and opening the chooser, so only the home-list
        // request fails.
        int port = goOffline();
        UserLoginDeviceActivity pick = launch(UserLoginDeviceActivity.class, chooser);
        waitFor(() -> toast().contains(String.valueOf(port)));
        assertFalse(pick.isFinishing());
        assertTrue(((BaseQuickAdapter<?, ?>) ((RecyclerView) pick.findViewById(R.id.familyList)).getAdapter()).getItems().isEmpty());
    }

    @Test
    public void aRefusedLoginOnTheServerAsksToLogInAgain() {
        logIn();
        userDetailActivity detail = launch(userDetailActivity.class);
        waitFor(() -> "Demo".equals(((TextView) detail.findViewById(R.id.name)).getText().toString()));
        server.state().tokens.clear(); // refused once the screen shows, so the answer finds it the current screen
        // Choosing a gender sends an authenticated save, which the server now refuses.
        click(detail, R.id.womanradio);
        waitFor(() -> detail.findViewById(R.id.confirm_click) != null);
        // The refusal shows the login_repeat dialog, whose confirm logs the user out.
        assertTrue(find(detail.findViewById(android.R.id.content), YBTools.localized(R.string.login_repeat)) != null);
        click(detail, R.id.confirm_click);
        assertLoggedOutTo(detail);
    }
}
