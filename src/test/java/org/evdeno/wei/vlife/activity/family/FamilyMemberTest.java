/*
 * Exercises inviting, editing and removing members of a home on the test server shared through
 * FamilyScreens. detail() logs in, opens the detail screen for HOME and waits until both of its
 * members are listed. addMember() goes on from there to the add member screen and waits until its
 * three rooms are listed. Each test switches room access and role, triggers the server call, and
 * checks the member or invitation code stored in server.state().
 */
package org.evdeno.wei.vlife.activity.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.user.addFamilyMemberActivity;
import org.evdeno.wei.vlife.util.YBTools;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyMemberTest extends FamilyScreens {
    /**
     * The home is passed as the homeId extra, and the wait for two member rows lets callers click
     * those rows straight away.
     */
    private FamilyDetailActivity detail() {
        logIn();
        FamilyDetailActivity a = launch(FamilyDetailActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), FamilyDetailActivity.class).putExtra("homeId", HOME));
        RecyclerView members = a.findViewById(R.id.familymemberlist);
        waitFor(() -> members.getAdapter().getItemCount() == 2);
        return a;
    }

    /**
     * Returns the room access switch in the room list's row at the given position.
     */
    private static Switch roomSwitch(FamilyAddMemberActivity a, int position) {
        return row(a.findViewById(R.id.roomlist), position).findViewById(R.id.room_role_switch);
    }

    /** From the home's detail: add member, once its rooms are shown. */
    private FamilyAddMemberActivity addMember() {
        FamilyDetailActivity detail = detail();
        detail.findViewById(R.id.add_member_click).performClick();
        FamilyAddMemberActivity add = (FamilyAddMemberActivity) follow(detail);
        waitFor(() -> ((RecyclerView) add.findViewById(R.id.roomlist)).getAdapter().getItemCount() == 3);
        return add;
    }

    @Test
    public void aMemberIsInvitedByCodeOrByAccount() {
        FamilyAddMemberActivity add = addMember();
        // The first room starts switched on. Turning on admin permission and the third room must
        // produce an ADMIN code for rooms 1003 and 1004.
        assertTrue(roomSwitch(add, 0).isChecked());
        add.findViewById(R.id.admin_permission).performClick();
        roomSwitch(add, 2).performClick();
        add.findViewById(R.id.create_code_btn).performClick();
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        // The first entry in homeCodes is taken, which assumes the code just created is the only
        // one.
        Map<String, Object> code = server.state().homeCodes.values().iterator().next();
        assertEquals("ADMIN", code.get("role"));
        assertEquals(List.of("1003", "1004"), code.get("rooms"));
        addFamilyMemberActivity invite = (addFamilyMemberActivity) follow(add);
        // The invite screen must render the code as a bitmap.
        assertNotNull(((BitmapDrawable) ((ImageView) invite.findViewById(R.id.code_img)).getDrawable()).getBitmap());

        // Searching with an empty account field must show the input_phone toast.
        invite.findViewById(R.id.search_btn).performClick();
        assertEquals(YBTools.localized(R.string.input_phone), ShadowToast.getTextOfLatestToast());
        // A third user, u3, is made by copying OTHER_USER's record and overriding its identity
        // fields, so the search finds exactly one match.
        Map<String, Object> user = new HashMap<>(server.state().users.get(OTHER_USER));
        user.putAll(Map.of("id", "u3", "username", "13700000000", "phoneNumber", "13700000000", "email", "han@vlife.test", "name", "Han"));
        server.state().users.put("u3", user);
        ((EditText) invite.findViewById(R.id.account_number)).setText("13700000000");
        invite.findViewById(R.id.search_btn).performClick();
        waitFor(() -> ((RecyclerView) invite.findViewById(R.id.userListView)).getAdapter().getItemCount() == 1);
        invite.findViewById(R.id.invite_btn).performClick();
        // Inviting the found user must give them the code's ADMIN role and its two rooms.
        waitFor(invite::isFinishing);
        assertEquals("ADMIN", member(HOME, "u3").get("role"));
        assertEquals(List.of("1003", "1004"), member(HOME, "u3").get("rooms"));
    }

    @Test
    public void anInviteSentOfflineShowsTheNetworkError() throws Exception {
        FamilyAddMemberActivity add = addMember();
        add.findViewById(R.id.create_code_btn).performClick();
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        addFamilyMemberActivity invite = (addFamilyMemberActivity) follow(add);
        ((EditText) invite.findViewById(R.id.account_number)).setText("13900000000");
        invite.findViewById(R.id.search_btn).performClick();
        waitFor(() -> ((RecyclerView) invite.findViewById(R.id.userListView)).getAdapter().getItemCount() == 1);
        // goOffline returns a port number; the network error toast must contain it, and the invite
        // screen must stay open.
        int port = goOffline();
        invite.findViewById(R.id.invite_btn).performClick();
        waitFor(() -> toast().contains(String.valueOf(port)));
        assertFalse(invite.isFinishing());
    }

    @Test
    public void aMembersRoleAndRoomsAreChangedAndTheMemberRemoved() {
        FamilyDetailActivity detail = detail();
        // Row 1 is the other member; opening it reuses the add member screen as an info view,
        // filled once the nickname arrives.
        row(detail.findViewById(R.id.familymemberlist), 1).performClick();
        FamilyAddMemberActivity info = (FamilyAddMemberActivity) follow(detail);
        waitFor(() -> ((TextView) info.findViewById(R.id.nickname_text)).getText().length() > 0);
        assertEquals("Li Lei", ((TextView) info.findViewById(R.id.nickname_text)).getText().toString());
        assertTrue(roomSwitch(info, 0).isChecked());
        assertFalse(roomSwitch(info, 1).isChecked());

        // Each change is sent at once: turning on the second room adds 1004 to the member's rooms,
        // and admin permission sets role ADMIN and selects the second radio.
        roomSwitch(info, 1).performClick();
        waitFor(() -> ((List<?>) member(HOME, OTHER_USER).get("rooms")).contains("1004"));
        info.findViewById(R.id.admin_permission).performClick();
        waitFor(() -> "ADMIN".equals(member(HOME, OTHER_USER).get("role")));
        assertTrue(info.findViewById(R.id.permission_radio2).isSelected());

        // On this info view, create_code_btn removes the member after an OK confirmation, after
        // which the home no longer has that member.
        info.findViewById(R.id.create_code_btn).performClick();
        clickText(info, info.getString(android.R.string.ok));
        waitFor(info::isFinishing);
        assertNull(member(HOME, OTHER_USER));
    }
}
