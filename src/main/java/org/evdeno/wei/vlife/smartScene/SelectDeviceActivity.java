/*
 * Shows a home's rooms as a horizontal strip and the chosen room's devices as a two-column grid,
 * and opens the function-selection screen for a tapped device. onCreate reads homeId, isCondition
 * and pageType from the intent and the token from the user_info preferences. It then calls
 * initView, which wires both lists and calls getRoomList, which selects the first room and chains
 * into getDeviceList. Lists, adapters, views, context and the current instance live in static
 * fields so the static methods and finish2 can reach the live screen from other classes, and each
 * onCreate overwrites them.
 */
package org.evdeno.wei.vlife.smartScene;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.activity.smart.SmartRuleSelectedFuncActivity;
import org.evdeno.wei.vlife.adapter.OldDeviceListAdapter;
import org.evdeno.wei.vlife.adapter.RoomAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.RoomPopupView;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class SelectDeviceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate so finish2 can close this screen from another activity; it stays null until
     * the first onCreate.
     */
    private static SelectDeviceActivity instance;
    private static RecyclerView roomlistview;
    private static RecyclerView devicelistview;
    static Context context;
    SharedPreferences userinfoSharedPreferences;
    static String token;
    static String homeId;
    /**
     * Replaced, not changed in place, by each device response; the device click reads position i
     * from it, so it must match what deviceAdapter shows.
     */
    private static List<DeviceListModel> devicelist = new ArrayList<>();
    private static List<HomeModel> roomlist = new ArrayList<>();
    /**
     * Bound to the main looper so the popup setup in getRoomList runs on the UI thread.
     */
    static Handler handler = new Handler(Looper.getMainLooper());

    LinearLayout back_btn;
    static LinearLayout more_room_click;
    private static RoomAdapter roomAdapter;
    private static OldDeviceListAdapter deviceAdapter;
    private AppConfig.AppPageType pageType;
    static Boolean isCondition;

    /**
     * Lets a later screen close this one once a scene node has been built; does nothing if
     * onCreate never ran.
     */
    public static void finish2(){
        Activity instance = SelectDeviceActivity.instance;
        if(instance != null){
            instance.finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_device);
        Intent intent = getIntent();
        homeId = intent.getStringExtra("homeId");
        isCondition = intent.getBooleanExtra("isCondition",false);
        // pageType must be the name of an AppConfig.AppPageType constant; a missing or unknown
        // extra makes valueOf throw and onCreate fail.
        pageType = AppConfig.AppPageType.valueOf(intent.getStringExtra("pageType"));
        userinfoSharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        token = userinfoSharedPreferences.getString("token", "");
        context = SelectDeviceActivity.this;
        instance = this;
        initView();
    }
    public void initView(){
        back_btn =(LinearLayout)findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);

        roomlistview = (RecyclerView)findViewById(R.id.roomlist);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, giving one scrolling row of rooms.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 0, false);
        roomlistview.setLayoutManager(layoutManager);
        roomAdapter = new RoomAdapter();
        roomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<HomeModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<HomeModel, ?> baseQuickAdapter, @NonNull View view, int i) {
                roomAdapter.onItemClick(i);
                // The room id is kept as a string and converted with YBTools.toInt for the device
                // request.
                areaId = roomlist.get(i).getId();
                // the last room entry lists the devices not assigned to a room
                if(i == roomlist.size() - 1){
                    getDeviceList(YBTools.toInt(areaId),true);
                }else{
                    getDeviceList(YBTools.toInt(areaId),false);
                }
            }
        });
        roomlistview.setAdapter(roomAdapter);
        devicelistview = (RecyclerView)findViewById(R.id.devicelist);
        devicelistview.setLayoutManager(new GridLayoutManager(this, 2));
        deviceAdapter = new OldDeviceListAdapter();
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<DeviceListModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<DeviceListModel, ?> adapter, @NonNull View view, int i) {
                // Only the device JSON and pageType are forwarded; the enum is sent as its name
                // string.
                Intent intent = new Intent(context,SmartRuleSelectedFuncActivity.class);
                intent.putExtra("deviceInfo", JsonUtils.toJson(devicelist.get(i)));
                intent.putExtra("pageType",pageType.name());
                startActivity(intent);
            }
        });

        devicelistview.setAdapter(deviceAdapter);
        more_room_click = (LinearLayout)findViewById(R.id.more_room_click);
        // The room request starts only after both adapters exist, because its callbacks submit
        // into them.
        getRoomList();
    }
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.back_btn){
            finish();
        }
    }


    static String areaId;
    /**
     * Scrolls the strip and marks apos as selected without fetching devices, so the grid keeps the
     * previous room's devices until getDeviceList runs.
     */
    public static  void   RoomChange(int  apos){
        roomlistview.scrollToPosition(apos);
        roomAdapter.onItemClick(apos);
    }

    /**
     * Loads the rooms of homeId, selects the first one and then loads its devices. The loading
     * dialog shown here is dismissed in the non-200 branch, on failure, or when the device request
     * completes.
     */
    public static void getRoomList(){
        YBLoadDialog.ybShow();
        // The home id is sent under the key id.
        ApiManager.getRoomList(EmptyMapFactory.emptyMap("id",homeId), new NetworkApi.NetworkCallback<ResponseModel<List<HomeModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<HomeModel>> result) {
                // A non-200 status leaves both lists as they were and only closes the loading
                // dialog.
                if(result.getStatus() == 200){
                    roomlist = result.getData();
                    // Expects the response to hold at least one room; index 0 becomes the initial
                    // selection.
                    areaId = roomlist.get(0).getId();
                    roomAdapter.submitList(roomlist);
                    roomAdapter.onItemClick(0);

                    // A new popup is built from this roomlist on every successful load, and
                    // setting the click listener replaces any earlier one, so the popup reflects
                    // the latest rooms.
                    handler.post((new Runnable() {
                        @Override
                        public void run() {
                            RoomPopupView roomPopupView = new RoomPopupView(context, 0, roomlist, homeId, new RoomPopupView.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Choosing a room in the popup behaves like a tap on the
                                    // strip and fetches that room's devices.
                                    roomAdapter.onItemClick(position);
                                    roomlistview.scrollToPosition(position);
                                    areaId = roomlist.get(position).getId();
                                    getDeviceList(YBTools.toInt(areaId), position == roomlist.size() - 1);
                                }
                            });
                            more_room_click.setOnClickListener(view -> {
                                new XPopup.Builder(context)
                                        .offsetY(-20)
                                        .atView(more_room_click)
                                        .asCustom(roomPopupView)
                                        .show();
                            });
                        }
                    }));
                    // This request is the one that closes the loading dialog shown at the top of
                    // getRoomList.
                    getDeviceList(YBTools.toInt(areaId),false);
                }else{
                    YBLoadDialog.ybDismiss();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                YBLoadDialog.ybDismiss();
                // A failed room request leaves the previous rooms and devices in place and shows
                // the error text.
                YBTools.showErrorMsg(throwable.getMessage());
            }
        });
    }
    /**
     * Fetches the devices of one room, or the unassigned ones when unAllot is true, asking for a
     * page size of 200 with no later pages requested. Calls from room taps show no loading dialog
     * but still dismiss it.
     */
    public static void getDeviceList(int areaId,boolean unAllot){
        Map<String,Object> map=new HashMap<>();
        map.put("areaId",areaId);
        map.put("unAllot",unAllot);
        map.put("pageSize",200);
        ApiManager.getDeviceList(map, new NetworkApi.NetworkCallback<ResponseModel<List<DeviceListModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DeviceListModel>> result) {
                // Dismissed before the status check so a non-200 reply, which keeps the old grid,
                // does not leave the dialog open.
                YBLoadDialog.ybDismiss();
                if(result.getStatus() == 200){
                    devicelist = result.getData();
                    deviceAdapter.submitList(devicelist);
                }

            }

            @Override
            public void onFailure(Throwable throwable) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(throwable.getMessage());
                // On failure the grid is cleared rather than left showing the previous room's
                // devices.
                devicelist = new ArrayList<>();
                deviceAdapter.submitList(devicelist);
            }
        });
    }
}
