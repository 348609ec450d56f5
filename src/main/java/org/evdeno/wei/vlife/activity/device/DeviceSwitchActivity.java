/*
 * Shows a multi-key switch device as a grid of buttons and sends on/off and rename commands for
 * each key. Three loads started at creation (device info, functions, properties) each have a
 * success hook that calls dataHandle. dataHandle waits until both the function and property lists
 * exist, then pairs each switch function with its state property and an optional countdown
 * property, and submits the rebuilt list to the adapter. A tap flips the model first and then
 * sends the command, and a failed request flips it back. MQTT notifications from the event bus
 * trigger the same rebuild, and leaving after any successful command posts the updated properties.
 */
package org.evdeno.wei.vlife.activity.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.adapter.DeviceSwitchAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.RoundedViewHelper;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.DeviceInfoView;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.centerPopupView;

public class DeviceSwitchActivity extends DeviceBaseActivity implements View.OnClickListener {
    private RecyclerView switchStatusList;
    private DeviceSwitchAdapter switchStatusAdapter;
    private CardView tipView;
    /**
     * Switches in the order of their functions in functionList; the all-on, all-off and countdown
     * paths use this list.
     */
    private final List<DeviceDetailModel.DeviceSwitchMappingModel> switchList = new ArrayList<>();
    /**
     * The same switch objects as switchList, reordered for the grid; adapter positions index into
     * this list.
     */
    private final List<DeviceDetailModel.DeviceSwitchMappingModel> dataList = new ArrayList<>();
    private ExecutorService executorService;
    private CountDownLatch latch;
    private DeviceInfoView deviceInfoView;
    private View bottomView;
    private ImageView deviceStatusImg;
    private TitleBar titleBar;
    /**
     * Switch targeted by the latest tap or long-press, or the current loop entry during
     * all-on/all-off; rename reads it after the dialog closes.
     */
    private DeviceDetailModel.DeviceSwitchMappingModel currentHandleModel;
    /**
     * Set once any switch command returns status 200, so onDestroy knows whether to broadcast the
     * changed properties.
     */
    private boolean isOperated;

    public DeviceSwitchActivity() {
        executorService = Executors.newFixedThreadPool(5);
    }
    @SuppressLint("CutPasteId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_switch);
        // Edge-to-edge lets content draw behind the system bars, so the root view is padded by
        // their insets to keep controls visible.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        deviceId = getIntent().getStringExtra("deviceId");
        deviceInfoView = findViewById(R.id.deviceInfoView);
        deviceStatusImg = findViewById(R.id.deviceStatusImg);
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            // Opens the settings screen with the loaded device model as JSON; detailModel is
            // whatever has arrived so far.
            @Override
            public void onRightClick(TitleBar titleBar) {
                Intent intent = new Intent(DeviceSwitchActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceModel",JsonUtils.toJson(detailModel));
                intent.putExtra("deviceId",deviceId);
                startActivity(intent);
            }
        });
        tipView = findViewById(R.id.tipView);
        bottomView = findViewById(R.id.bottomView);
        RoundedViewHelper.setRoundedCorners(bottomView,3,0b11010,ColorUtils.getColor(R.color.white));
        findViewById( R.id.closeTipBtn).setOnClickListener(this);
        findViewById( R.id.allOpenBtn).setOnClickListener(this);
        findViewById( R.id.allCloseBtn).setOnClickListener(this);
        findViewById( R.id.downBtn).setOnClickListener(this);
        switchStatusList = findViewById(R.id.switchStatusList);
        // The grid has 6 spans per row, so each item's span size decides how many switches share a
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(this,6);
        switchStatusList.setLayoutManager(layoutManager);
        switchStatusAdapter = new DeviceSwitchAdapter();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (switchList.size() > 3){
                    return 6 / (switchList.size() / 2);
                }
                return 6 / switchList.size();
            }
        });
        switchStatusList.setAdapter(switchStatusAdapter);
        // The height is only known after layout, so reading it is posted to run after the first
        // layout pass before it goes to the adapter.
        switchStatusList.post(new Runnable() {
            @Override
            public void run() {
                int recyclerViewHeight = switchStatusList.getHeight();
                switchStatusAdapter.setRecyclerViewHeight(recyclerViewHeight);
            }
        });
        // The item view and its inner button toggle in the same way, so tapping either sends the
        // same command.
        switchStatusAdapter.addOnItemChildClickListener(R.id.switchItemBtn, new BaseQuickAdapter.OnItemChildClickListener<DeviceDetailModel.DeviceSwitchMappingModel>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<DeviceDetailModel.DeviceSwitchMappingModel, ?> adapter, @NonNull View view, int position) {
                // Control is blocked only when a loaded model says the device is not controllable;
                // while detailModel is still null, taps go through.
                if (detailModel != null && !detailModel.getIfCtrlDevice()){
                    return;
                }
                currentHandleModel = dataList.get(position);
                // The state is flipped before the request so the new value is what gets sent;
                // executionFunction's failure path flips it back.
                currentHandleModel.setOpen(!currentHandleModel.isOpen());
                executionFunction();
            }
        });
        // A long press opens the rename dialog for that switch, using the same controllability
        // check as taps.
        switchStatusAdapter.addOnItemChildLongClickListener(R.id.switchItemBtn, new BaseQuickAdapter.OnItemChildLongClickListener<DeviceDetailModel.DeviceSwitchMappingModel>() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<DeviceDetailModel.DeviceSwitchMappingModel, ?> adapter, @NonNull View view, int position) {
                if (detailModel != null && !detailModel.getIfCtrlDevice()){
                    return false;
                }
                currentHandleModel = dataList.get(position);
                setSwitchName(currentHandleModel.getName());
                return true;
            }
        });
        switchStatusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<DeviceDetailModel.DeviceSwitchMappingModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<DeviceDetailModel.DeviceSwitchMappingModel, ?> adapter, @NonNull View view, int position) {
                if (detailModel != null && !detailModel.getIfCtrlDevice()){
                    return;
                }
                currentHandleModel = dataList.get(position);
                currentHandleModel.setOpen(!currentHandleModel.isOpen());
                executionFunction();
            }
        });
        switchStatusAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener<DeviceDetailModel.DeviceSwitchMappingModel>() {
            @Override
            public boolean onLongClick(@NonNull BaseQuickAdapter<DeviceDetailModel.DeviceSwitchMappingModel, ?> adapter, @NonNull View view, int position) {
                if (detailModel != null && !detailModel.getIfCtrlDevice()){
                    return false;
                }
                currentHandleModel = dataList.get(position);
                setSwitchName(currentHandleModel.getName());
                return true;
            }
        });

        // Starts the three loads; their success hooks may run in any order, which is why each one
        // funnels into dataHandle.
        taskGroupStart();
        EventBusHelper.register(this);
    }


    /**
     * Sends one command for the current switch and its already-flipped state. The body is
     * {deviceSn, commandCode: functionCode, data: {propertyCode: true/false}}.
     */
    private void executionFunction(){
        if (detailModel != null && currentHandleModel != null){
            // Each request updates the switch it was sent for, even when several run at once
            final DeviceDetailModel.DeviceSwitchMappingModel handleModel = currentHandleModel;
            Map<String, Object> map = new HashMap();
            Map<String, Object> data = new HashMap();
            data.put(handleModel.getPropertyCode(),handleModel.isOpen());
            map.put("deviceSn", detailModel.getSn());
            map.put("commandCode", handleModel.getFunctionCode());
            map.put("data", data);

            ApiManager.deviceExecuteFunction(map, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
                @Override
                public void onSuccess(ResponseModel<Map<String , Object>> res) {
                   if (res.getStatus() == 200){
                       isOperated = true;
                       // Resubmits dataList so the grid shows the confirmed state of the switch.
                       switchStatusAdapter.submitList(dataList);
                       // Mirrors the new state into the cached property as "true" or "false".
                       // onDestroy broadcasts these values and the countdown screen receives them.
                       for (DevicePropertyModel it : propertyList){
                           if (it.getPropertyCode().equals(handleModel.getPropertyCode())){
                               it.setPropertyValue(String.valueOf(handleModel.isOpen()));
                           }
                       }
                   }else {
                       YBTools.showErrorMsg(res.getMessage());
                   }
                }
                @Override
                public void onFailure(Throwable t) {
                    // A failed request reverses the optimistic flip and redraws every item, since
                    // the grid position of the model is not tracked here.
                    handleModel.setOpen(!handleModel.isOpen());
                    switchStatusAdapter.notifyDataSetChanged();
                    YBTools.showErrorMsg(t.getMessage());
                }
            });
        }
    }
    private void taskGroupStart(){
        getDeviceInfo();
        getDeviceFunc();
        getDeviceProperty();
    }

    @Override
    public void getDeviceInfoSuccess(){
        titleBar.setTitle(detailModel.getName());
        deviceInfoView.setDeviceInfo(detailModel);
        dataHandle();
    }
    @Override
    public void getDeviceFuncSuccess(){
        dataHandle();
    }
    @Override
    public void getDevicePropertySuccess(){
        dataHandle();
    }
    /**
     * Rebuilds both switch lists from functionList and propertyList. It does nothing until both
     * are loaded, and it can run again whenever either list or the detail model changes.
     */
    private void dataHandle(){
        if (functionList == null || propertyList == null){
            return;
        }
        switchList.clear();
        dataList.clear();
        List<DeviceDetailModel.DeviceSwitchMappingModel> ev = new ArrayList<>();
        List<DeviceDetailModel.DeviceSwitchMappingModel> od = new ArrayList<>();
        // Index i counts every function, including skipped ones, so key numbers, countdown codes
        // and odd/even grouping follow positions in functionList, not the number of switches
        // found.
        for (int i=0;i<functionList.size();i++){
            DeviceFunctionModel it = functionList.get(i);
            if (ObjectUtils.isEmpty(it.getFunctionCode())){
                continue;
            }
            // Only function codes beginning with "Cmd-Switch" or "Switch" become switches; all
            // other functions are ignored.
            if ( !it.getFunctionCode().startsWith("Cmd-Switch") && !it.getFunctionCode().startsWith("Switch") ){
                continue;
            }
            DevicePropertyModel currentProperty = null;
            DevicePropertyModel currentCountDownProperty = null;
            String functionCode = it.getFunctionCode();
            // The inner break only leaves the mapping scan, so when several properties match a
            // mapping key, the last matching one in propertyList wins.
            for (DevicePropertyModel itt : propertyList){
                for (DeviceFunctionModel.DeviceFunctionMappingModel itm : it.getModelMapping()){
                    if (itm.getKey().equals(itt.getPropertyCode())){
                        currentProperty = itt;
                        break;
                    }
                }
                // The countdown property is paired by position: the function at index 0 pairs with
                // "Time1", the one at index 2 with "Time3".
                String countDownPTyCode = "Time" + (i + 1);
                if ( countDownPTyCode.equals(itt.getPropertyCode())){
                    currentCountDownProperty = itt;
                }
            }
            // If a switch function has no matching property, that switch is skipped and the
            // rebuild goes on with the rest.
            if (ObjectUtils.isEmpty(currentProperty)){
                continue;
            }
            DeviceDetailModel.DeviceSwitchMappingModel currentSwitch = null;
            // A switch mapping saved on the device model is reused by matching functionCode, which
            // keeps its name and key number; without one, a default entry named "not set" is
            // built.
            if (detailModel != null && detailModel.getSmartSwitchMapping() != null){
                for (DeviceDetailModel.DeviceSwitchMappingModel itt : detailModel.getSmartSwitchMapping()){
                    if (itt.getFunctionCode().equals(functionCode)){
                        currentSwitch = itt;
                        break;
                    }
                }
            }
            if (currentSwitch == null){
                currentSwitch = new DeviceDetailModel.DeviceSwitchMappingModel();
                currentSwitch.setKeyNum(String.valueOf(i + 1));
                currentSwitch.setName(YBTools.localized(R.string.not_set));
                currentSwitch.setFunctionCode(functionCode);
                currentSwitch.setPropertyCode(currentProperty.getPropertyCode());
                currentSwitch.setDeviceId(deviceId);
            }
            // Countdown codes are always set from the index, even on reused mappings, e.g. index 1
            // gives "Time2" and "Cmd-OnWithTimeOff2".
            currentSwitch.setCountDownPropertyCode("Time" + (i + 1));
            currentSwitch.setCountDownFuncCode("Cmd-OnWithTimeOff" + (i + 1));
            if (currentCountDownProperty != null){
                currentSwitch.setCountDownValue(currentCountDownProperty.getPropertyValue());
            }
            // The on/off state is always re-read from the current property value, so a rebuild
            // replaces any earlier local state.
            currentSwitch.setOpen(YBTools.toBoolean(currentProperty.getPropertyValue()));
            switchList.add(currentSwitch);
            // Parity uses the 1-based function position: positions 1, 3, 5 go to od and positions
            // 2, 4, 6 go to ev.
            if ( (i + 1) % 2 == 0){
                ev.add(currentSwitch);
            }else {
                od.add(currentSwitch);
            }
        }
        // With an even count, the odd positions come first and then the even ones. Six switches at
        // three per row give a top row 1, 3, 5 and a bottom row 2, 4, 6. An odd count keeps the
        // original order.
        if (switchList.size() % 2 == 0){
            dataList.addAll(od);
            dataList.addAll(ev);
        }else {
            dataList.addAll(switchList);
        }
        // One switch uses the _2 image, two or four use the _4 image, and every other count,
        // including 0, 3 and 5, uses the _6 image.
        switch (switchList.size()){
            case 1:
                deviceStatusImg.setImageResource(R.drawable.ic_device_switch_2);
                break;
            case 2:
                deviceStatusImg.setImageResource(R.drawable.ic_device_switch_4);
                break;
            case 4:
                deviceStatusImg.setImageResource(R.drawable.ic_device_switch_4);
                break;
            default:
                deviceStatusImg.setImageResource(R.drawable.ic_device_switch_6);
                break;
        }
        switchStatusAdapter.submitList(dataList);
        // Closes the loading dialog once a rebuild has finished.
        YBLoadDialog.ybDismiss();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() ==  R.id.closeTipBtn) {
            tipView.setVisibility(View.GONE);
        }else if ((v.getId() ==  R.id.allCloseBtn)){
            //全关
            Log.d("ddd", "onClick: 全关");
            // Sends one separate request for each switch that is on; each request keeps its own
            // switch, so a failure reverts only that one.
            for (DeviceDetailModel.DeviceSwitchMappingModel it : switchList){
                if (it.isOpen()){
                    currentHandleModel = it;
                    it.setOpen(!it.isOpen());
                    executionFunction();
                }
            }
        }else if ((v.getId() ==  R.id.allOpenBtn)){
            //全开
            Log.d("ddd", "onClick: 全开");
            // Sends one separate request for each switch that is off.
            for (DeviceDetailModel.DeviceSwitchMappingModel it : switchList){
                if (!it.isOpen()){
                    currentHandleModel = it;
                    it.setOpen(!it.isOpen());
                    executionFunction();
                }
            }
        }else if ((v.getId() ==  R.id.downBtn)){
            // Passes the switches, properties and device model as JSON to the countdown screen.
            Intent intent = new Intent(DeviceSwitchActivity.this, SwitchCountdownActivity.class);
            intent.putExtra("switchList",JsonUtils.toJson(switchList));
            intent.putExtra("propertyList",JsonUtils.toJson(propertyList));
            intent.putExtra("detailModel",JsonUtils.toJson(detailModel));
            startActivity(intent);
        }
    }

    private void setListViewMargin() {
        // 屏幕宽度的 10%
        int screenWidth = (int) (ScreenUtils.getScreenWidth() * 0.1);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) switchStatusList.getLayoutParams();
        // 设置底部 margin 为其 1.5 倍
        params.setMargins(0, 0, 0,(int) (screenWidth * 1.5));
        switchStatusList.setLayoutParams(params);
    }


    //弹出重命名输入框
    private void setSwitchName(String name){
        // Opens a centered input dialog prefilled with the current name; confirming passes the
        // typed text to updateSwitchName.
        XPopup.Builder builder = new XPopup.Builder(this);
        String title = YBTools.localized(R.string.setting_switch_name);
        String entryStyleSetHintText = YBTools.localized(R.string.input_switch_name);
        centerPopupView center = new centerPopupView(this,title,name,entryStyleSetHintText, new centerPopupView.ConfirmClickListener() {
            @Override
            public void onClick(String name) {
                updateSwitchName(name);
            }
        });
        builder.asCustom(center).show();

    }
    //重命名接口
    private void updateSwitchName(String name){
        // An empty name is ignored, and no request is sent.
        if (name.isEmpty()){
            return;
        }
        // The target and its old name are captured before the async call, so a failure restores
        // the right switch even if currentHandleModel changes meanwhile.
        final DeviceDetailModel.DeviceSwitchMappingModel handleModel = currentHandleModel;
        final String oldName = handleModel.getName();
        // The new name is set first because the whole switch model, including it, is turned into
        // the request map.
        currentHandleModel.setName(name);
        Map<String, Object> map = JsonUtils.objectToMap(currentHandleModel);

        YBLoadDialog.ybShow();
        ApiManager.updateSwitchKeyName(map, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String , Object>> res) {
                YBLoadDialog.ybDismiss();
                if (isCallSuccess(res)){
                    switchStatusAdapter.submitList(dataList);
                }
            }
            @Override
            public void onFailure(Throwable t) {
                YBLoadDialog.ybDismiss();
                // On failure the name goes back to its previous value; the grid is not resubmitted
                // here.
                handleModel.setName(oldName);
                YBTools.showErrorMsg(t.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Broadcasts the property list only after a successful command, so other screens get the
        // new switch states through the "DeviceListChange" event with this deviceId.
        if (isOperated){
            String list = JsonUtils.toJsonFromList(propertyList);
            if (list != null){
                EventBusHelper.post(new EventBusHelper.MessageEvent(
                        "DeviceListChange",
                        TwoPairMap3.createMap("propertyList",list,"deviceId",deviceId)
                ));
            }

        }
    }
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        super.onMessageEvent(event);
        // Runs on the main thread and hands the notification, model and property list to YBTools,
        // along with dataHandle as the callback that rebuilds the grid.
        YBTools.handleMqttNotification(event,detailModel,propertyList,()->{
            dataHandle();
        });
    }
}
