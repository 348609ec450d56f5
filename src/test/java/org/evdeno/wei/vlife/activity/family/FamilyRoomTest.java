package org.evdeno.wei.vlife.activity.family;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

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
import java.util.List;
import java.util.stream.Collectors;

public class FamilyRoomTest extends FamilyScreens {
    private FamilyRoomManagerActivity rooms() {
        logIn();
        FamilyRoomManagerActivity a = launch(FamilyRoomManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FamilyRoomManagerActivity.class).putExtra("homeId", HOME));
        waitFor(() -> list(a).getAdapter().getItemCount() == 3);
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
        assertEquals(List.of("Living room", "Bedroom", "Kitchen"), names(a));
        TitleBar bar = a.findViewById(R.id.titleBar);
        bar.getRightView().performClick();
        Field f = FamilyRoomManagerActivity.class.getDeclaredField("quickDragAndSwipe");
        f.setAccessible(true);
        QuickDragAndSwipe drag = (QuickDragAndSwipe) f.get(a);
        row(list(a), 2);
        RecyclerView.ViewHolder first = list(a).findViewHolderForAdapterPosition(0);
        drag.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG);
        RecyclerView.ViewHolder third = list(a).findViewHolderForAdapterPosition(2);
        if (drag.onMove(list(a), first, third)) drag.onMoved(list(a), first, 0, third, 2, 0, 0);
        drag.clearView(list(a), first);
        bar.getRightView().performClick();
        waitFor(() -> (Integer) server.state().rooms.get("1003").get("sort") > (Integer) server.state().rooms.get("1005").get("sort"));
        waitFor(() -> names(a).equals(List.of("Bedroom", "Kitchen", "Living room")));

        bar.getRightView().performClick();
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
        waitFor(() -> names(a).equals(List.of("Kitchen", "Living room", "Garage")));
    }

    @Test
    public void aRoomIsRenamedAndItsDevicesMovedInAndOut() {
        FamilyRoomManagerActivity rooms = rooms();
        row(list(rooms), 0).performClick();
        FamilyRoomSettingActivity a = (FamilyRoomSettingActivity) follow(rooms);
        RecyclerView in = a.findViewById(R.id.inRoomDeviceList), out = a.findViewById(R.id.notInRoomDeviceList);
        long inRoom = server.state().devices.values().stream().filter(d -> "1003".equals(d.get("areaId"))).count();
        waitFor(() -> in.getAdapter().getItemCount() == inRoom);
        assertEquals(server.state().devices.size() - inRoom, out.getAdapter().getItemCount());

        String leaving = ((FamilyRoomSettingAdapter) in.getAdapter()).getItem(0).getId();
        String coming = ((FamilyRoomSettingAdapter) out.getAdapter()).getItem(0).getId();
        row(in, 0).findViewById(R.id.delete_img).performClick();
        row(out, 1).findViewById(R.id.delete_img).performClick();
        ((YBTitleInputView) a.findViewById(R.id.nameView)).setText("Lounge");
        ((TitleBar) a.findViewById(R.id.titleBar)).getRightView().performClick();
        waitFor(a::isFinishing);
        waitFor(() -> "Lounge".equals(server.state().rooms.get("1003").get("name")) && "1003".equals(server.state().devices.get(coming).get("areaId")));
        assertEquals(HOME, server.state().devices.get(leaving).get("areaId"));
        waitFor(() -> names(rooms).get(0).equals("Lounge"));
    }

    @Test
    public void aFailedRoomRenameShowsTheError() throws Exception {
        FamilyRoomManagerActivity rooms = rooms();
        row(list(rooms), 0).performClick();
        FamilyRoomSettingActivity a = (FamilyRoomSettingActivity) follow(rooms);
        int port = goOffline();
        ((YBTitleInputView) a.findViewById(R.id.nameView)).setText("Lounge");
        ((TitleBar) a.findViewById(R.id.titleBar)).getRightView().performClick();
        waitFor(() -> toast().contains(String.valueOf(port)));
        assertEquals("Living room", server.state().rooms.get("1003").get("name"));
    }
}
