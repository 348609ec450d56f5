/*
 * Lists the rooms of one home and lets the user open, delete, add and reorder them. The home id
 * comes from the intent, and only server entries whose type name is "ROOM" are shown. The title
 * bar's right button toggles edit mode, which turns on adapter edit status and long-press
 * dragging. Once any drag has ended, each later toggle sends the current list order to the server.
 * Sorting and deleting post a "RoomListChange" event; this activity subscribes to it and reloads
 * through getRoomList, as it does for events from other screens.
 */
package org.evdeno.wei.vlife.activity.family;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe;
import com.chad.library.adapter4.dragswipe.listener.OnItemDragListener;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.FamilyRoomManagerAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.user.addRoomActivity;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.toastPopupView;

public class FamilyRoomManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Room list; initDragQuick attaches the drag helper to it, so it must be assigned first.
     */
    private RecyclerView familyList;
    private FamilyRoomManagerAdapter mAdapter;
    /**
     * Read from the "homeId" extra. It is sent as "areaId" when sorting and as "id" when loading,
     * carried in every RoomListChange payload, and handed to addRoomActivity.
     */
    private String homeId;
    private TextView addRoomBtn;
    /**
     * Flipped by the title bar's right button. While true, item taps do not open the settings
     * screen and long-press drag is enabled.
     */
    private boolean isEdit = false;
    /**
     * Set by an item tap or a delete-icon tap; deleteRoom and editRoomName read its id, so one of
     * those taps must come first.
     */
    private HomeModel currentRoomModel;
    /**
     * Set to true when a drag ends and checked after each edit-mode toggle to decide whether to
     * send the order.
     */
    private boolean isChange;
    /**
     * Kept as a field so the right-button handler can switch long-press dragging on and off.
     */
    private QuickDragAndSwipe quickDragAndSwipe;

    /**
     * 房间排序
     */
    private void homeRoomSort(Map<String, String> sort) {
        // Sends a map of room id to sort value, as strings, for this home. On success it closes
        // the loading dialog opened by the right-button handler.
        ApiManager.homeRoomSort(Map.of(
                        "areaId", homeId,
                        "sort", sort),
                new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
                    @Override
                    public void onSuccess(ResponseModel<Object> response) {
                        YBLoadDialog.ybDismiss();
                        if (isCallSuccess(response)) {
                            // This activity receives its own event in onMessageEvent, which
                            // reloads the list; other subscribers are told which home changed.
                            EventBusHelper.post(new EventBusHelper.MessageEvent("RoomListChange",
                                    Map.of(
                                            "homeId", homeId
                                    )
                            ));
                        } else {
                            YBTools.showErrorMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        YBTools.showErrorMsg(t.getMessage()); // NetworkApi has closed the loading dialog
                    }
                });
    }


    /**
     * Dragging is limited to up and down, and long-press starts disabled so rooms cannot move
     * until edit mode is entered. setDataCallback(mAdapter) lets the helper move items inside the
     * adapter, whose getItems() order the sort loop then reads.
     */
    private void initDragQuick() {
        quickDragAndSwipe = new QuickDragAndSwipe()
                // RecyclerView的拖拽标记
                .setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN)
                // 设置是否允许长按拖拽，允许后长按整个item都可以触发拖拽
                .setLongPressDragEnabled(false);
        // 绑定 RecyclerView
        quickDragAndSwipe.attachToRecyclerView(familyList)
                // 设置数据回调
                .setDataCallback(mAdapter)
                // 设置拖拽监听器
                .setItemDragListener(new OnItemDragListener() {
                    @Override
                    public void onItemDragStart(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
                        // Vibrates even when no holder is given; the background fade runs only
                        // when there is one.
                        YBTools.vibrate(FamilyRoomManagerActivity.this);
                        FamilyRoomManagerAdapter.RoomItemHolder holder = (FamilyRoomManagerAdapter.RoomItemHolder) viewHolder;
                        if (holder == null) {
                            return;
                        }
                        // Fades the dragged row from white to light gray over 300 ms;
                        // onItemDragEnd runs the reverse.
                        ValueAnimator anim = ValueAnimator.ofArgb(Color.WHITE, Color.rgb(245, 245, 245));
                        anim.addUpdateListener(valueAnimator -> holder.itemView.setBackgroundColor((int) valueAnimator.getAnimatedValue()));
                        anim.setDuration(300);
                        anim.start();
                    }

                    @Override
                    public void onItemDragMoving(@NonNull RecyclerView.ViewHolder source, int from, @NonNull RecyclerView.ViewHolder target, int to) {

                    }

                    @Override
                    public void onItemDragEnd(@NonNull RecyclerView.ViewHolder viewHolder, int adapterPosition) {
                        // Marks the order as changed, but nothing is sent until the right button
                        // is pressed.
                        isChange = true;
                        FamilyRoomManagerAdapter.RoomItemHolder holder = (FamilyRoomManagerAdapter.RoomItemHolder) viewHolder;
                        ValueAnimator anim = ValueAnimator.ofArgb(Color.rgb(245, 245, 245), Color.WHITE);
                        anim.addUpdateListener(valueAnimator -> {
                            holder.itemView.setBackgroundColor((int) valueAnimator.getAnimatedValue());
                        });
                        anim.setDuration(300);
                        anim.start();
                    }
                });
    }

    public void deleteRoom() {
        // Deletes the room last recorded in currentRoomModel.
        ApiManager.deleteRoom(Map.of(
                        "id", currentRoomModel.getId()),
                new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
                    @Override
                    public void onSuccess(ResponseModel<Object> response) {
                        if (isCallSuccess(response)) {
                            // Tells other screens the home's rooms changed; the direct getRoomList
                            // call below also refreshes this list.
                            EventBusHelper.post(new EventBusHelper.MessageEvent("RoomListChange",
                                    Map.of(
                                            "homeId", homeId
                                    )
                            ));
                            getRoomList();
                        } else {
                            YBTools.showErrorMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    public void editRoomName(String roomName) {
        // An empty name shows a toast and sends no request.
        if (roomName.isEmpty()) {
            Toast.makeText(this, YBTools.localized(R.string.room_name_no_null), Toast.LENGTH_SHORT).show();
            return;
        }
        ApiManager.updateRoomInfo(Map.of(
                        "id", currentRoomModel.getId(),
                        "name", roomName),
                new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
                    @Override
                    public void onSuccess(ResponseModel<Object> response) {
                        if (isCallSuccess(response)) {
                            getRoomList();
                        } else {
                            YBTools.showErrorMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    public void getRoomList() {
        // Fetches every area of the home and keeps only entries whose type name is "ROOM". The
        // filtered list replaces the adapter's content; for example, one home entry and two rooms
        // give a list of two rooms.
        ApiManager.getRoomList(Map.of(
                        "id", homeId),
                new NetworkApi.NetworkCallback<ResponseModel<List<HomeModel>>>() {
                    @Override
                    public void onSuccess(ResponseModel<List<HomeModel>> response) {
                        // Checks status 200 directly; any other status only dismisses the loading
                        // dialog and leaves the current list unchanged.
                        if (response.getStatus() == 200) {
                            List<HomeModel> room = new ArrayList<>();
                            for (HomeModel option : response.getData()) {
                                if ("ROOM".equals(option.getType().getName())) {
                                    room.add(option);
                                }
                            }
                            mAdapter.submitList(room);
                        } else {
                            YBLoadDialog.ybDismiss();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Opens the add-room screen for this home.
        if (view.getId() == R.id.addRoomBtn) {
            Intent intent = new Intent(FamilyRoomManagerActivity.this, addRoomActivity.class);
            intent.putExtra("homeId", homeId);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_family_room_manager);
        // Pads the root view by the system bar insets because edge-to-edge drawing is enabled
        // above.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        homeId = getIntent().getStringExtra("homeId");


        TitleBar title = findViewById(R.id.titleBar);
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                // 切换编辑模式
                isEdit = !isEdit;
                titleBar.setRightTitle(isEdit ? YBTools.localized(R.string.complete) : YBTools.localized(R.string.edit));
                titleBar.setRightTitleColor(ColorUtils.getColor(isEdit ? R.color.appOrange : R.color.appDarkGray));
                mAdapter.setEditStatus(isEdit);
                quickDragAndSwipe.setLongPressDragEnabled(isEdit);

                // The check follows the toggle, so once set the order is sent both when entering
                // and when leaving edit mode.
                if (isChange) {
                    YBLoadDialog.ybShow();
                    Map<String, String> map = new HashMap<>();
                    for (int i = 0; i < mAdapter.getItems().size(); i++) {
                        HomeModel homeModel = mAdapter.getItems().get(i);
                        // Rooms whose stored sort is 1 or 9999 keep that value; every other room
                        // gets its list index plus 2. For example, the order [B(sort 5), A(sort
                        // 1), C(sort 3)] maps to B:"2", A:"1", C:"4", so the other rooms start at
                        // 2 and never take the value 1.
                        if (homeModel.getSort() == 1 || homeModel.getSort() == 9999) {
                            map.put(homeModel.getId(), String.valueOf(homeModel.getSort()));
                        } else {
                            map.put(homeModel.getId(), String.valueOf(i + 2));
                        }

                    }
                    homeRoomSort(map);
                }
            }
        });
        addRoomBtn = findViewById(R.id.addRoomBtn);
        addRoomBtn.setOnClickListener(FamilyRoomManagerActivity.this);
        familyList = findViewById(R.id.roomListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        familyList.setLayoutManager(layoutManager);
        mAdapter = new FamilyRoomManagerAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<HomeModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<HomeModel, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The tapped room is recorded in every mode, but it opens settings only outside
                // edit mode. It is passed as JSON under "roomModel", which
                // FamilyRoomSettingActivity parses back into a HomeModel.
                currentRoomModel = baseQuickAdapter.getItem(i);
                if (!isEdit) {
                    Intent intent = new Intent(FamilyRoomManagerActivity.this, FamilyRoomSettingActivity.class);
                    intent.putExtra("roomModel", JsonUtils.toJson(currentRoomModel));
                    startActivity(intent);
                }
            }
        });

        mAdapter.addOnItemChildClickListener(R.id.delete_img, new BaseQuickAdapter.OnItemChildClickListener<HomeModel>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<HomeModel, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Records the room before the confirmation popup so that deleteRoom acts on it
                // once the user confirms.
                currentRoomModel = baseQuickAdapter.getItem(i);
                new XPopup.Builder(FamilyRoomManagerActivity.this).asCustom(new toastPopupView(FamilyRoomManagerActivity.this, YBTools.localized(R.string.delete_room), YBTools.localized(R.string.confirm_delete_room), new toastPopupView.ConfirmClickListener() {
                    @Override
                    public void onClick() {
                        deleteRoom();
                    }
                })).show();
            }
        });

        // The order matters: events are registered before the first load, and the drag helper is
        // attached last because it needs familyList and mAdapter.
        familyList.setAdapter(mAdapter);
        EventBusHelper.register(this);
        getRoomList();
        initDragQuick();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        // Every "RoomListChange" reloads this home's list, whatever homeId the payload names.
        if ("RoomListChange".equals(event.message)) {
            getRoomList();
        }
    }
}
