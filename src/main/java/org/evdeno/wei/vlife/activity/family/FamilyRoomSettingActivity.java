/*
 * Edits one room, received as HomeModel JSON in the "roomModel" extra: its name and which devices
 * it holds, in what order. getDeviceList loads the home's devices and splits them by area id into
 * an in-room list and a not-in-room list. Each list's delete icon moves the device to the other
 * list, and the in-room list can be reordered by long-press drag; both kinds of change set
 * isChange. The right title button sends a rename if the text differs from the stored name, and
 * the in-room order if isChange is set. Each successful request posts list-change events and calls
 * finish().
 */
package org.evdeno.wei.vlife.activity.family;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe;
import com.chad.library.adapter4.dragswipe.listener.OnItemDragListener;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.FamilyRoomSettingAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public class FamilyRoomSettingActivity extends BaseActivity {

    /**
     * Devices assigned to this room; this list alone is draggable.
     */
    private RecyclerView inRoomListView;
    private RecyclerView notInRoomListView;
    private FamilyRoomSettingAdapter inRoomAdapter;
    /**
     * Devices elsewhere in the home; only this adapter gets setAddStatus(true).
     */
    private FamilyRoomSettingAdapter notInRoomAdapter;
    /**
     * Parsed from the intent. getId() is the room's own area id and getHomdId() is its home's id.
     */
    private HomeModel roomModel;
    /**
     * Set by any drag end or any move between the two lists, and never cleared in this screen.
     */
    private boolean isChange;
    /**
     * Holds the edited name, which is compared against roomModel's name when the right button is
     * pressed.
     */
    private YBTitleInputView nameView;

    private void homeDeviceSort(Map<String, String> sort) {
        // Sends the in-room device ids with their 1-based positions under this room's id. Devices
        // moved out of the room are simply absent from the map.
        ApiManager.homeDeviceSort(Map.of(
                        "areaId", roomModel.getId(),
                        "sort", sort),
                new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
                    @Override
                    public void onSuccess(ResponseModel<Object> response) {
                        YBLoadDialog.ybDismiss();
                        if (isCallSuccess(response)) {
                            // Updates the local device count so that the RoomListChange payload
                            // carries the new total.
                            roomModel.setDeviceCount(inRoomAdapter.getItemCount());
                            EventBusHelper.post(new EventBusHelper.MessageEvent("DeviceListChange"));
                            EventBusHelper.post(new EventBusHelper.MessageEvent("RoomListChange", Map.of(
                                    "homeId", roomModel.getHomdId(),
                                    "roomModel", roomModel)
                            ));
                            finish();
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

    private void initDragQuick() {
        // Long-press drag is enabled at once here, unlike the room list, and is attached only to
        // the in-room list. The helper moves items inside inRoomAdapter, so the sort loop reads
        // the dragged order.
        QuickDragAndSwipe quickDragAndSwipe = new QuickDragAndSwipe()
                // RecyclerView的拖拽标记
                .setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN)
                // 设置是否允许长按拖拽，允许后长按整个item都可以触发拖拽
                .setLongPressDragEnabled(true);
        // 绑定 RecyclerView
        quickDragAndSwipe.attachToRecyclerView(inRoomListView)
                // 设置数据回调
                .setDataCallback(inRoomAdapter)
                // 设置拖拽监听器
                .setItemDragListener(new OnItemDragListener() {
                    @Override
                    public void onItemDragStart(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
                        // Vibrates even when no holder is given; the 300 ms white-to-gray fade
                        // runs only when there is one.
                        YBTools.vibrate(FamilyRoomSettingActivity.this);
                        FamilyRoomSettingAdapter.DeviceItemHolder holder = (FamilyRoomSettingAdapter.DeviceItemHolder) viewHolder;
                        if (holder == null) {
                            return;
                        }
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
                        // Marks the order as changed; the order is only sent when the right title
                        // button is pressed.
                        isChange = true;
                        FamilyRoomSettingAdapter.DeviceItemHolder holder = (FamilyRoomSettingAdapter.DeviceItemHolder) viewHolder;
                        ValueAnimator anim = ValueAnimator.ofArgb(Color.rgb(245, 245, 245), Color.WHITE);
                        anim.addUpdateListener(valueAnimator -> {
                            holder.itemView.setBackgroundColor((int) valueAnimator.getAnimatedValue());
                        });
                        anim.setDuration(300);
                        anim.start();
                    }
                });
    }

    private void updateRoomInfo() {
        // Sends the current text of nameView as the room's new name.
        ApiManager.updateRoomInfo(Map.of(
                        "id", roomModel.getId(),
                        "name", nameView.getText()),
                new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
                    @Override
                    public void onSuccess(ResponseModel<Object> response) {
                        YBLoadDialog.ybDismiss();
                        if (isCallSuccess(response)) {
                            // Copies the new name into roomModel before posting so that
                            // subscribers receive the updated model.
                            roomModel.setName(nameView.getText());
                            EventBusHelper.post(new EventBusHelper.MessageEvent("RoomListChange", Map.of(
                                    "homeId", roomModel.getHomdId(),
                                    "roomModel", roomModel)
                            ));
                            finish();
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

    public void getDeviceList() {
        // Queries the whole home rather than this room, so that devices from other rooms can be
        // offered; only page 1, with up to 1000 entries, is requested.
        Map<String, Object> params = new HashMap<>();
        params.put("areaId", roomModel.getHomdId());
        params.put("unAllot", false);
        params.put("pageNumber", 1);
        params.put("pageSize", 1000);


        ApiManager.getDeviceList(params,
                new NetworkApi.NetworkCallback<ResponseModel<List<DeviceListModel>>>() {
                    @Override
                    public void onSuccess(ResponseModel<List<DeviceListModel>> response) {
                        if (isCallSuccess(response)) {
                            List<DeviceListModel> inRoom = new ArrayList<>();
                            List<DeviceListModel> notInRoom = new ArrayList<>();
                            for (DeviceListModel option : response.getData()) {
                                // A device belongs to the in-room list exactly when its area id
                                // equals this room's id; all others go to the second list.
                                if (option.getConverHomeArea().getId().equals(roomModel.getId())) {
                                    inRoom.add(option);
                                } else {
                                    notInRoom.add(option);
                                }
                            }
                            inRoomAdapter.submitList(inRoom);
                            notInRoomAdapter.submitList(notInRoom);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_family_room_setting);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // The extra is expected to hold the JSON written by FamilyRoomManagerActivity's item
        // click.
        String jsonString = getIntent().getStringExtra("roomModel");
        roomModel = JsonUtils.fromJson(jsonString, HomeModel.class);

        TitleBar title = findViewById(R.id.titleBar);
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                // 房间名称修改
                if (!roomModel.getName().equals(nameView.getText())) {
                    YBLoadDialog.ybShow();
                    updateRoomInfo();
                }

                // 设备顺序或归属有变更时提交排序
                if (isChange) {
                    // The rename and the sort may both be sent from one press, each showing the
                    // loading dialog.
                    YBLoadDialog.ybShow();
                    Map<String, String> map = new HashMap<>();
                    for (int i = 0; i < inRoomAdapter.getItems().size(); i++) {
                        DeviceListModel deviceListModel = inRoomAdapter.getItems().get(i);
                        // Positions start at 1; for example, in-room devices [D1, D2, D3] map to
                        // D1:"1", D2:"2", D3:"3".
                        map.put(deviceListModel.getId(), String.valueOf(i + 1));
                    }
                    homeDeviceSort(map);
                }
            }
        });
        nameView = findViewById(R.id.nameView);
        inRoomListView = findViewById(R.id.inRoomDeviceList);
        notInRoomListView = findViewById(R.id.notInRoomDeviceList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        inRoomListView.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        notInRoomListView.setLayoutManager(layoutManager2);
        inRoomAdapter = new FamilyRoomSettingAdapter();
        notInRoomAdapter = new FamilyRoomSettingAdapter();
        notInRoomAdapter.setAddStatus(true);
        inRoomAdapter.addOnItemChildClickListener(R.id.delete_img, new BaseQuickAdapter.OnItemChildClickListener<DeviceListModel>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<DeviceListModel, ?> baseQuickAdapter, @NonNull View view, int i) {
                DeviceListModel deviceListModel = baseQuickAdapter.getItem(i);
                // A device moved out is marked as not moving in and is inserted at the top of the
                // other list. Both lists are then resubmitted so that both views refresh.
                deviceListModel.setMoveIn(false);
                notInRoomAdapter.add(0, deviceListModel);
                isChange = true;
                baseQuickAdapter.removeAt(i);
                notInRoomAdapter.submitList(notInRoomAdapter.getItems());
                baseQuickAdapter.submitList(baseQuickAdapter.getItems());
            }
        });

        notInRoomAdapter.addOnItemChildClickListener(R.id.delete_img, new BaseQuickAdapter.OnItemChildClickListener<DeviceListModel>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<DeviceListModel, ?> baseQuickAdapter, @NonNull View view, int i) {
                DeviceListModel deviceListModel = baseQuickAdapter.getItem(i);
                // The move-in flag is true only when the device originally belonged to another
                // room, so a device moved out and back again stays unmarked.
                deviceListModel.setMoveIn(!deviceListModel.getConverHomeArea().getId().equals(roomModel.getId()));
                // Appended at the end, so the device takes the last sort position; with two
                // devices already in the room, it is sent as "3".
                inRoomAdapter.add(deviceListModel);
                isChange = true;
                baseQuickAdapter.removeAt(i);
                inRoomAdapter.submitList(inRoomAdapter.getItems());
                baseQuickAdapter.submitList(baseQuickAdapter.getItems());
            }
        });

        inRoomListView.setAdapter(inRoomAdapter);
        notInRoomListView.setAdapter(notInRoomAdapter);
        // Fills the name field before loading; the comparison in onRightClick starts from this
        // text.
        nameView.setText(roomModel.getName());

        // Devices load asynchronously. The drag helper is attached last because it needs
        // inRoomListView and inRoomAdapter to be set up.
        getDeviceList();
        initDragQuick();
    }
}
