/*
 * Covers the home list and home detail screens: listing homes from the main screen, creating a
 * home with a name and photo, joining a home by a scanned invitation, renaming it, changing its
 * photo, deleting or leaving it, and the error shown offline. homes() logs in, opens the home list
 * and waits for rows. detail() opens the first row and waits until the home's name is shown.
 * Checks read the homes, members and files in server.state(), or the latest toast.
 */
package org.evdeno.wei.vlife.activity.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;

import org.evdeno.wei.vlife.MainActivity;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.user.FamilyOldManageActivity;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.qrcode.CaptureAct;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FamilyTest extends FamilyScreens {
    private FamilyManagerActivity homes() {
        logIn();
        FamilyManagerActivity a = launch(FamilyManagerActivity.class);
        RecyclerView list = a.findViewById(R.id.familyListView);
        waitFor(() -> hasRows(list));
        return a;
    }

    private FamilyDetailActivity detail(FamilyManagerActivity homes) {
        row(homes.findViewById(R.id.familyListView), 0).performClick();
        FamilyDetailActivity a = (FamilyDetailActivity) follow(homes);
        TextView name = a.findViewById(R.id.family_name);
        waitFor(() -> name.getText().length() > 0);
        return a;
    }

    @Test
    public void myHomesAreListedFromMe() {
        // The home list is reached from the main screen's family manage entry and must hold
        // exactly one home, My home.
        MainActivity main = logIn();
        waitFor(() -> main.findViewById(R.id.family_manage_click) != null);
        main.findViewById(R.id.family_manage_click).performClick();
        FamilyManagerActivity a = (FamilyManagerActivity) follow(main);
        waitFor(() -> hasRows(a.findViewById(R.id.familyListView)));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.familyListView)).getAdapter().getItemCount());
        assertTrue(texts(a.findViewById(R.id.familyListView)).contains("My home"));
    }

    @Test
    public void aHomeIsCreatedWithItsNameAndPhoto() throws Exception {
        FamilyManagerActivity homes = homes();
        homes.findViewById(R.id.addBtn).performClick();
        FamilyAddActivity add = (FamilyAddActivity) follow(homes);
        // Adding without a name must show the family_name_no_null toast.
        add.findViewById(R.id.add_family_btn).performClick();
        assertEquals(YBTools.localized(R.string.family_name_no_null), ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.edit_homename_click).performClick();
        ((EditText) add.findViewById(R.id.name_text)).setText("Holiday flat");
        add.findViewById(R.id.confirm_click).performClick();
        // The photo is uploaded when picked; waiting for the stored file lets the new home's
        // imageUrl be checked to end with that file's key.
        add.findViewById(R.id.family_img_view).performClick();
        pickPhoto(add);
        waitFor(() -> !server.state().files.isEmpty());
        settle();
        add.findViewById(R.id.add_family_btn).performClick();
        waitFor(add::isFinishing);
        Map<String, Object> home = server.state().homes.values().stream().filter(h -> "Holiday flat".equals(h.get("name"))).findFirst().get();
        assertTrue(((String) home.get("imageUrl")).endsWith(server.state().files.keySet().iterator().next()));
        // Back on the list there must now be two homes.
        waitFor(() -> ((RecyclerView) homes.findViewById(R.id.familyListView)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void scanningAnInvitationJoinsTheHome() {
        // A second home h2, created by OTHER_USER, with an invitation code JOINCODE that grants
        // MEMBER and no rooms.
        Map<String, Object> home = new HashMap<>(Map.of("id", "h2", "name", "Grandma's", "imageUrl", "", "createDateTime", "2026-01-01 00:00:00", "sort", 1));
        server.state().homes.put("h2", home);
        server.state().members.add(new HashMap<>(Map.of("homeId", "h2", "userId", OTHER_USER, "role", "CREATOR", "rooms", new ArrayList<>())));
        server.state().homeCodes.put("JOINCODE", new HashMap<>(Map.of("homeId", "h2", "role", "MEMBER", "rooms", new ArrayList<>(), "userId", OTHER_USER)));
        FamilyManagerActivity a = homes();
        // Camera permission is granted first; the scan button must then start CaptureAct for a
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a.findViewById(R.id.scanBtn).performClick();
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CaptureAct.class.getName(), scan.getComponent().getClassName());
        // The scanner's RESULT extra carries JSON with codeType 1 and the share code. Joining must
        // add h2 to the list and make user 1000 a MEMBER there.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "{\"codeType\":\"1\",\"shareCode\":\"JOINCODE\"}"));
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.familyListView)).getAdapter().getItemCount() == 2);
        assertEquals("MEMBER", member("h2", "1000").get("role"));
    }

    @Test
    public void aHomeIsShownRenamedAndGivenAPhoto() throws Exception {
        FamilyDetailActivity a = detail(homes());
        assertEquals("My home", ((TextView) a.findViewById(R.id.family_name)).getText().toString());
        // The member count text is the member_count string formatted with 2.
        assertEquals(YBTools.formatLocalized(R.string.member_count, "2"), ((TextView) a.findViewById(R.id.member_count)).getText().toString());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.familymemberlist)).getAdapter().getItemCount());

        a.findViewById(R.id.family_name).performClick();
        ((EditText) a.findViewById(R.id.name_text)).setText("Our flat");
        a.findViewById(R.id.confirm_click).performClick();
        waitFor(() -> "Our flat".equals(server.state().homes.get(HOME).get("name")));
        waitFor(() -> "Our flat".equals(((TextView) a.findViewById(R.id.family_name)).getText().toString()));

        a.findViewById(R.id.family_img).performClick();
        pickPhoto(a);
        // The photo change counts as saved once the home's imageUrl is no longer empty.
        waitFor(() -> !"".equals(server.state().homes.get(HOME).get("imageUrl")));
    }

    @Test
    public void theOwnerDeletesTheHomeAndAMemberLeavesIt() {
        FamilyDetailActivity a = detail(homes());
        // As owner, the button reads delete_family, and confirming it removes the home from the
        // server.
        assertEquals(YBTools.localized(R.string.delete_family), ((TextView) a.findViewById(R.id.delete_btn)).getText().toString());
        a.findViewById(R.id.delete_btn).performClick();
        a.findViewById(R.id.confirm_click).performClick();
        waitFor(a::isFinishing);
        assertNull(server.state().homes.get(HOME));

        // After reset, user 1000 is demoted to MEMBER, so the same button reads exit_family, and
        // confirming it removes only the membership while the home stays.
        server.reset();
        member(HOME, "1000").put("role", "MEMBER");
        a = detail(homes());
        assertEquals(YBTools.localized(R.string.exit_family), ((TextView) a.findViewById(R.id.delete_btn)).getText().toString());
        a.findViewById(R.id.delete_btn).performClick();
        a.findViewById(R.id.confirm_click).performClick();
        waitFor(a::isFinishing);
        assertNull(member(HOME, "1000"));
        assertTrue(server.state().homes.containsKey(HOME));
    }

    @Test
    public void theOldHomeListOpenedOfflineShowsTheNetworkError() throws Exception {
        logIn();
        // The toast for the failed load must contain the port returned by goOffline.
        int port = goOffline();
        launch(FamilyOldManageActivity.class);
        waitFor(() -> toast().contains(String.valueOf(port)));
    }
}
