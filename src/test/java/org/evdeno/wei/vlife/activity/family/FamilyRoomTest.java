/*
 * Covers the room manager and room setting screens of a home: listing, reordering, deleting and
 * adding rooms, renaming a room, moving devices in and out, and the errors shown when offline.
 * rooms(homeId, count) logs in, opens the manager for a home and waits for the given number of
 * rows. names() reads the adapter's items, so order checks see the list's data rather than its
 * views. The title bar's right view is clicked once to enter edit mode and again to save.
 * Reordering is driven in two ways: by calling the screen's QuickDragAndSwipe callbacks, and by
 * dispatching real touch events.
 */
package org.evdeno.wei.vlife.activity.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe;
import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.adapter.FamilyRoomManagerAdapter;
import org.evdeno.wei.vlife.adapter.FamilyRoomSettingAdapter;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.user.addRoomActivity;
import org.evdeno.wei.vlife.view.YBTitleInputView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class FamilyRoomTest extends FamilyScreens {
    /**
     * Defaults to HOME, which starts with three rooms.
     */
    private FamilyRoomManagerActivity rooms() {
        return rooms(HOME, 3);
    }

    private FamilyRoomManagerActivity rooms(String homeId, int count) {
        logIn();
        FamilyRoomManagerActivity a = launch(FamilyRoomManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FamilyRoomManagerActivity.class).putExtra("homeId", homeId));
        waitFor(() -> list(a).getAdapter().getItemCount() == count);
        return a;
    }

    private static RecyclerView list(FamilyRoomManagerActivity a) {
        return a.findViewById(R.id.roomListView);
    }

    private static List<String> names(FamilyRoomManagerActivity a) {
        return ((FamilyRoomManagerAdapter) list(a).getAdapter()).getItems().stream().map(HomeModel::getName).collect(Collectors.toList());
    }

    @Test
    public void roomsAreListedSortedDeletedAndAdded() throws Exception {
        FamilyRoomManagerActivity a = rooms();
        // Starting order: Living room (1003), Bedroom (1004), Kitchen (1005).
        assertEquals(List.of("Living room", "Bedroom", "Kitchen"), names(a));
        TitleBar bar = a.findViewById(R.id.titleBar);
        bar.getRightView().performClick();
        // The drag helper is a private field, so it is read by reflection and its callbacks are
        // called in the order ItemTouchHelper uses: select, move, moved, clear.
        Field f = FamilyRoomManagerActivity.class.getDeclaredField("quickDragAndSwipe");
        f.setAccessible(true);
        QuickDragAndSwipe drag = (QuickDragAndSwipe) f.get(a);
        row(list(a), 2);
        RecyclerView.ViewHolder first = list(a).findViewHolderForAdapterPosition(0);
        drag.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG);
        RecyclerView.ViewHolder third = list(a).findViewHolderForAdapterPosition(2);
        // onMoved runs only if onMove accepts the move; moving position 0 to 2 puts Living room
        // last.
        if (drag.onMove(list(a), first, third)) drag.onMoved(list(a), first, 0, third, 2, 0, 0);
        drag.clearView(list(a), first);
        bar.getRightView().performClick();
        // Saving must give room 1003 a higher sort than 1005, so Living room now comes after
        // Kitchen on the server too.
        waitFor(() -> (Integer) server.state().rooms.get("1003").get("sort") > (Integer) server.state().rooms.get("1005").get("sort"));
        waitFor(() -> names(a).equals(List.of("Bedroom", "Kitchen", "Living room")));

        bar.getRightView().performClick();
        // Back in edit mode, row 0 is now Bedroom, so confirming its delete must remove room 1004.
        row(list(a), 0).findViewById(R.id.delete_img).performClick();
        a.findViewById(R.id.confirm_click).performClick();
        waitFor(() -> !server.state().rooms.containsKey("1004"));
        waitFor(() -> names(a).equals(List.of("Kitchen", "Living room")));

        a.findViewById(R.id.addRoomBtn).performClick();
        addRoomActivity add = (addRoomActivity) follow(a);
        add.findViewById(R.id.add_room_btn).performClick();
        ((EditText) add.findViewById(R.id.name_text)).setText("Garage");
        add.findViewById(R.id.confirm_click).performClick();
        waitFor(add::isFinishing);
        // After the add screen closes, the new room Garage must be appended at the end of the
        // list.
        waitFor(() -> names(a).equals(List.of("Kitchen", "Living room", "Garage")));
    }

    @Test
    public void aRoomIsRenamedAndItsDevicesMovedInAndOut() {
        FamilyRoomManagerActivity rooms = rooms();
        row(list(rooms), 0).performClick();
        FamilyRoomSettingActivity a = (FamilyRoomSettingActivity) follow(rooms);
        RecyclerView in = a.findViewById(R.id.inRoomDeviceList), out = a.findViewById(R.id.notInRoomDeviceList);
        // Counts the server devices whose areaId is 1003; every other device is expected in the
        // list of devices not in the room.
        long inRoom = server.state().devices.values().stream().filter(d -> "1003".equals(d.get("areaId"))).count();
        waitFor(() -> in.getAdapter().getItemCount() == inRoom);
        assertEquals(server.state().devices.size() - inRoom, out.getAdapter().getItemCount());

        String leaving = ((FamilyRoomSettingAdapter) in.getAdapter()).getItem(0).getId();
        String coming = ((FamilyRoomSettingAdapter) out.getAdapter()).getItem(0).getId();
        row(in, 0).findViewById(R.id.delete_img).performClick();
        // Row 1 is clicked because the device just moved out takes the top of the outside list,
        // pushing the first outside device down one row.
        row(out, 1).findViewById(R.id.delete_img).performClick();
        ((YBTitleInputView) a.findViewById(R.id.nameView)).setText("Lounge");
        ((TitleBar) a.findViewById(R.id.titleBar)).getRightView().performClick();
        waitFor(a::isFinishing);
        waitFor(() -> "Lounge".equals(server.state().rooms.get("1003").get("name")) && "1003".equals(server.state().devices.get(coming).get("areaId")));
        // The device moved out gets HOME as its areaId, so the home's own id stands for no room.
        assertEquals(HOME, server.state().devices.get(leaving).get("areaId"));
        waitFor(() -> names(rooms).get(0).equals("Lounge"));
    }

    @Test
    public void aFailedRoomRenameShowsTheError() throws Exception {
        FamilyRoomManagerActivity rooms = rooms();
        row(list(rooms), 0).performClick();
        FamilyRoomSettingActivity a = (FamilyRoomSettingActivity) follow(rooms);
        // The connection is cut before saving, so the toast must contain the port and the room
        // must keep its old name.
        int port = goOffline();
        ((YBTitleInputView) a.findViewById(R.id.nameView)).setText("Lounge");
        ((TitleBar) a.findViewById(R.id.titleBar)).getRightView().performClick();
        waitFor(() -> toast().contains(String.valueOf(port)));
        assertEquals("Living room", server.state().rooms.get("1003").get("name"));
    }

    /** A finger on the list at this height (list coordinates). */
    private static void touch(RecyclerView list, int action, float y) {
        // Both times are now, and x is the list's middle so the touch lands on a row; the event is
        // recycled after dispatch because obtain takes it from a pool.
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, list.getWidth() / 2f, y, 0);
        list.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void savingADraggedRoomOrderClosesTheLoadingDialog() {
        // Three fresh ids from the server state: one for the home and two for its rooms.
        String beach = server.state().id(), hall = server.state().id(), study = server.state().id();
        // rooms of a second home, not the one Home shows (Home's own room reload would close the dialog as well)
        server.state().homes.put(beach, new HashMap<>(Map.of("id", beach, "name", "Beach house", "imageUrl", "", "sort", 1)));
        // The user of the first member entry becomes creator of the second home so the screen lets
        // them manage its rooms.
        server.state().members.add(new HashMap<>(Map.of("homeId", beach, "userId", server.state().members.get(0).get("userId"), "role", "CREATOR", "rooms", new ArrayList<>())));
        server.state().rooms.put(hall, new HashMap<>(Map.of("id", hall, "name", "Hall", "homeId", beach, "sort", 5)));
        server.state().rooms.put(study, new HashMap<>(Map.of("id", study, "name", "Study", "homeId", beach, "sort", 6)));
        FamilyRoomManagerActivity a = rooms(beach, 2);
        TitleBar bar = a.findViewById(R.id.titleBar);
        bar.getRightView().performClick();
        View first = row(list(a), 0), second = row(list(a), 1);
        // y is the middle of Hall's row, and below adds one row pitch plus one pixel. For example,
        // rows with tops 0 and 100 and height 100 give y 50 and below 151, just past Study's
        // middle at 150.
        float y = first.getTop() + first.getHeight() / 2f, below = y + second.getTop() - first.getTop() + 1;
        touch(list(a), MotionEvent.ACTION_DOWN, y); // press and hold Hall, drag it below Study, let go
        // Idling one second with the finger down gives the long press time to start the drag
        // before the finger moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A one-pixel move comes first, then the jump below Study.
        touch(list(a), MotionEvent.ACTION_MOVE, y + 1);
        touch(list(a), MotionEvent.ACTION_MOVE, below);
        touch(list(a), MotionEvent.ACTION_UP, below);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("Study", "Hall"), names(a));
        bar.getRightView().performClick();
        waitFor(() -> (Integer) server.state().rooms.get(hall).get("sort") > (Integer) server.state().rooms.get(study).get("sort"));
        quiet();
        // The dialog is found by its tag; it counts as closed if it is absent or no longer added.
        Fragment loading = a.getSupportFragmentManager().findFragmentByTag("YBLoadDialogFragment");
        assertTrue("the loading dialog is still shown", loading == null || !loading.isAdded());
    }

    @Test
    public void aFailedSaveOfTheRoomsDevicesShowsTheError() throws Exception {
        FamilyRoomManagerActivity rooms = rooms();
        row(list(rooms), 0).performClick();
        FamilyRoomSettingActivity a = (FamilyRoomSettingActivity) follow(rooms);
        RecyclerView in = a.findViewById(R.id.inRoomDeviceList);
        waitFor(() -> hasRows(in));
        String leaving = ((FamilyRoomSettingAdapter) in.getAdapter()).getItem(0).getId();
        row(in, 0).findViewById(R.id.delete_img).performClick(); // moved out of the room: only the device order is sent
        // Going offline after the device was moved out: saving must show the port in a toast, keep
        // the screen open and leave the device in room 1003.
        int port = goOffline();
        ((TitleBar) a.findViewById(R.id.titleBar)).getRightView().performClick();
        waitFor(() -> toast().contains(String.valueOf(port)));
        assertFalse(a.isFinishing());
        assertEquals("1003", server.state().devices.get(leaving).get("areaId"));
    }
}
