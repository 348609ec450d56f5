/*
 * Shows one device's detail screen and lets the user send it commands; the device type comes from
 * the "deviceCode" intent extra. onCreate sets the layout for that type, then requests device
 * info, properties and functions. It also starts pollRunnable, which reloads the property history
 * every 3 seconds until a lifecycle or logout event removes it. Property values pass through
 * deviceStatusChange into deviceStatusSetting, which turns each value into the status image and
 * text for the device type. Commands go through executionFunction and alarm toggles through
 * updateAlarmStatus. A successful command sets isOperated, so onDestroy posts the current property
 * list to other screens.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.device.view.DeviceHeartRadarStatusView;
import org.evdeno.wei.vlife.activity.device.view.DeviceRadarStatusView;
import org.evdeno.wei.vlife.adapter.DeviceCommonAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DeviceAlarmTypeModel;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.DeviceInfoView;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.YBTitleInputView;
import org.evdeno.wei.vlife.viewLibs.WrapContentLinearLayoutManager;

/**
 * Implements OnClickListener for the mute, open-alarm and close-alarm views registered in
 * onCreate.
 */
public class DeviceCommonDetailActivity extends DeviceBaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private DeviceInfoView deviceInfoView;
    private CardView alarmListContainer, recordsListContainer;
    private YBTitleInputView muteView, openAlarmView, closeAlarmView, defenceView;
    private RecyclerView alarmListView, recordsListView;
    private DeviceCommonAdapter alarmAdapter, recordsAdapter;
    private ImageView deviceStatusImg;
    private TextView statusText, statusTip;
    /**
     * Set by getDeviceFuncSuccess when the device reports a "set_mute" or "set_alarm" function.
     * Each stays null otherwise, and the matching command views are then hidden.
     */
    private DeviceFunctionModel muteFuncModel, alarmFuncModel;
    /**
     * The latest "is_alarm" property seen by deviceStatusChange. Open and close alarm clicks are
     * ignored while this is null.
     */
    private DevicePropertyModel alarmPropertyModel;
    /**
     * Backing list of recordsAdapter. Each history response replaces its whole content.
     */
    private List<BaseModel> propertyListHistory = new ArrayList<>();
    /**
     * Shared with alarmAdapter. getDeviceAlarmList clears and refills it from the server.
     */
    private List<BaseModel> alarmList = new ArrayList<>();  // 报警类型列表
    /**
     * Chooses the layout tweaks in onCreate and the rendering branch in deviceStatusSetting.
     */
    private String deviceCode;
    /**
     * Fall-radar display state: 0 means nothing special is shown, 1 means residence is shown and 2
     * means a fall is shown. A fall blocks residence, and any nonzero value stops someoneExists
     * from changing the image.
     */
    private int radarStatusType = 0;
    /**
     * Set once a command returns status 200. onDestroy reads it to decide whether to broadcast the
     * property list.
     */
    private boolean isOperated;
    private final Handler handler = new Handler();
    /**
     * Re-posts itself after each run, so one post starts a chain that repeats every 3000 ms until
     * removeCallbacks(pollRunnable) is called.
     */
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            getDevicePropertyHistory();  // 请求历史记录
            // 递归调用，实现每3秒请求一次
            handler.postDelayed(pollRunnable, 3000);
        }
    };
    private DeviceRadarStatusView deviceRadarStatusView;
    private DeviceHeartRadarStatusView heartRadarStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With edge-to-edge on, content draws behind the system bars. The listener pads the root
        // by the bar insets so the views are not covered.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_common_detail);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Read before any view setup because the layout branch below and the whole status
        // rendering depend on it.
        deviceCode = getIntent().getStringExtra("deviceCode");
        deviceInfoView = findViewById(R.id.deviceInfoView);
        deviceStatusImg = findViewById(R.id.deviceStatusImg);
        statusTip = findViewById(R.id.statusTip);
        statusText = findViewById(R.id.statusText);
        alarmListContainer = findViewById(R.id.alarmListContainer);
        recordsListContainer = findViewById(R.id.recordsListContainer);
        deviceRadarStatusView = findViewById(R.id.radarStatusView);
        heartRadarStatusView = findViewById(R.id.heartRadarStatusView);
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                // Stops the polling chain before finishing so no further history requests are
                // queued for this screen.
                handler.removeCallbacks(pollRunnable);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                Intent intent = new Intent(DeviceCommonDetailActivity.this, DeviceSettingActivity.class);
                // The settings screen receives detailModel serialized as JSON together with
                // deviceId.
                intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });
        // mute_view:Silent alarm，消音
        // open_alarm_view:启动报警；01
        // close_alarm_view:关闭报警 00
        muteView = findViewById(R.id.mute_view);
        openAlarmView = findViewById(R.id.open_alarm_view);
        closeAlarmView = findViewById(R.id.close_alarm_view);
        muteView.setOnClickListener(this);
        openAlarmView.setOnClickListener(this);
        closeAlarmView.setOnClickListener(this);
        // 报警列表
        alarmListView = findViewById(R.id.alarmList);
        alarmListView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        alarmAdapter = new DeviceCommonAdapter(alarmList);
        alarmListView.setAdapter(alarmAdapter);
        // The switch has already toggled when this runs, so isChecked() is the requested new
        // state.
        alarmAdapter.addOnItemChildClickListener(R.id.alarmSwitch, new BaseQuickAdapter.OnItemChildClickListener<BaseModel>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<BaseModel, ?> adapter,
                                    @NonNull View view, int position) {
                Switch alarmSwitch = (Switch) view;
                DeviceAlarmTypeModel model = (DeviceAlarmTypeModel) adapter.getItems().get(position);
                // The arming entry is sent as device command "09", for example {"arming_switch":
                // true}. Every other entry updates an alarm rule through updateAlarmStatus.
                if (model.getCode().equals("arming_switch")) {
                    executionFunction("09", Map.of("arming_switch", alarmSwitch.isChecked()));
                    return;
                }
                updateAlarmStatus(model, alarmSwitch.isChecked());
            }
        });
        // 历史记录列表
        recordsListView = findViewById(R.id.recordsList);
        recordsListView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recordsAdapter = new DeviceCommonAdapter(propertyListHistory);
        recordsListView.setAdapter(recordsAdapter);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Auto load-more is on, but only when the list fills the screen.
        swipeRefreshLayout.setEnableAutoLoadMore(true);
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Pull-to-refresh reloads device info and properties, while load-more re-requests the
        // history.
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getDevicePropertyHistory();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDeviceInfo();
                getDeviceProperty();
            }
        });
        // 人体雷达模块
        if ("fallRadar".equals(deviceCode)) {
            updateChildHeight(280);
            updateChildMarginBottom(0);
        } else if ("respiratoryHeartbeatRadar".equals(deviceCode)) {
            updateChildHeight(250);
            updateChildMarginBottom(0);
        } else if ("alarmSOS".equals(deviceCode)) {
            alarmListContainer.setVisibility(View.VISIBLE);
        }
        // The first poll fires 3 s from now. Info, properties and functions are requested right
        // away, and their results arrive asynchronously.
        handler.postDelayed(pollRunnable, 3000);
        getDeviceInfo();
        getDeviceProperty();
        getDeviceFunc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(pollRunnable);
        // Runs only if a command succeeded on this screen. It posts "DeviceListChange" with the
        // serialized propertyList and deviceId, and nothing is posted if serialization yields
        // null.
        if (isOperated) {
            String strList = JsonUtils.toJsonFromList(propertyList);
            if (strList != null) {
                EventBusHelper.post(new EventBusHelper.MessageEvent("DeviceListChange",
                        Map.of("propertyList", strList, "deviceId", deviceId)));
            }
        }
    }

    /**
     * Delivered on the main thread, so the handlers below can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(EventBusHelper.MessageEvent eventBusModel) {
        super.onMessageEvent(eventBusModel);
        // After a logout the polling stops. An MQTT notification is passed to
        // YBTools.handleMqttNotification with detailModel and propertyList, and its callback
        // re-renders the status through deviceStatusChange.
        if (eventBusModel.message.equals("NetworkLogout")) {
            handler.removeCallbacks(pollRunnable);
        } else if (eventBusModel.message.equals("MqttMsgNotification")) {
            DeviceCommonDetailActivity self = this;
            YBTools.handleMqttNotification(eventBusModel, detailModel, propertyList, () -> {
                self.deviceStatusChange();
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing first keeps a single chain. onCreate has already posted pollRunnable, and
        // posting it again here without the removal would make it run twice every 3 s.
        handler.removeCallbacks(pollRunnable);
        handler.postDelayed(pollRunnable, 3000);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration must happen before onMessageEvent can receive MQTT or logout events.
        EventBusHelper.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling pauses while the screen is not visible, and onResume restarts it.
        handler.removeCallbacks(pollRunnable);
    }

    @Override
    public void refreshDeviceStatus() {
        getDeviceProperty();
        getDevicePropertyHistory();
    }

    @Override
    public void onClick(View v) {
        // Mute sends the set_mute function code with empty data. Open and close send the alarm
        // function code with {alarmPropertyCode: "01"} or {alarmPropertyCode: "00"}.
        if (v.getId() == R.id.mute_view) {
            executionFunction(muteFuncModel.getFunctionCode(), Collections.emptyMap());
        } else if (v.getId() == R.id.open_alarm_view && alarmPropertyModel != null) {
            executionFunction(alarmFuncModel.getFunctionCode(), Map.of(alarmPropertyModel.getPropertyCode(), "01"));
        } else if (v.getId() == R.id.close_alarm_view && alarmPropertyModel != null) {
            executionFunction(alarmFuncModel.getFunctionCode(), Map.of(alarmPropertyModel.getPropertyCode(), "00"));
        }
    }

    private void deviceStatusChange() {
        // Walks propertyList in order. Several status codes can each call deviceStatusSetting in
        // one pass, so a later property overwrites text or image set by an earlier one.
        for (DevicePropertyModel propertyModel : propertyList) {
            switch (propertyModel.getPropertyCode()) {
                // Both voltage and percentage properties feed the battery indicator in
                // deviceInfoView.
                case "BatteryVoltage", "BatteryPercentageRemaining":
                    deviceInfoView.setBatteryPercent(propertyModel);  // 设备电量
                    break;
                // Every status-bearing code goes to deviceStatusSetting, which then picks what to
                // show by deviceCode and, for some types, by property code.
                case "status", "bit0", "bit5":
                case "someoneExists", "presence_state":
                case "accurateproplesum":
                case "motionStatus":
                case "getIntoBed":
                case "curr_alarm", "person":
                case "fallStatus", "heartRateValue", "breathValue", "residentStatus":
                    deviceStatusSetting(propertyModel);
                    break;
                case "is_alarm":  // 报警开关
                    alarmPropertyModel = propertyModel;
                    break;
                case "arming_switch":  // 布防状态
                    // Builds a single-row arming switch from the property value, e.g. "true" gives
                    // a checked row.
                    DeviceAlarmTypeModel alarmModel = new DeviceAlarmTypeModel();
                    alarmModel.setName(YBTools.localized(R.string.set_up_defence));
                    alarmModel.setStatus(YBTools.toBoolean(propertyModel.getPropertyValue()));
                    alarmModel.setCode("arming_switch");
                    // Replaces the adapter's items with a new one-element list, leaving the
                    // alarmList field untouched. A later getDeviceAlarmList response replaces it
                    // again.
                    alarmAdapter.submitList(List.of(alarmModel));
                    break;
            }
        }
    }

    private void deviceStatusSetting(DevicePropertyModel propertyModel) {
        // A missing value is defaulted to "false" for BOOLEAN data types and to "0" otherwise. The
        // default is written back into the model, so later reads see it too.
        if (propertyModel != null) {
            if (propertyModel.getPropertyValue() == null) {
                if ("BOOLEAN".equals(propertyModel.getDataType().getName())) {
                    propertyModel.setPropertyValue("false");
                } else {
                    propertyModel.setPropertyValue("0");
                }
            }
            boolean isStatus = YBTools.toBoolean(propertyModel.getPropertyValue());
            // Current image height in dp, used to scale the margin under statusTip. For example, a
            // 200 dp image gives a 50 dp margin for smoke sensors (÷4).
            float statusImgHeight = SizeUtils.px2dp(deviceStatusImg.getHeight());
            switch (deviceCode) {
                case "fallRadar":  // 人体雷达传感器
                    // Fall radar shows its extra radar status view and clears the tip text before
                    // handling the property code.
                    deviceRadarStatusView.setVisibility(View.VISIBLE);
                    statusTip.setText("");
                    switch (propertyModel.getPropertyCode()) {
                        case "someoneExists":  //人体存在
                            // The body-present image and text change only while no residence or
                            // fall is shown. The radar status view is updated either way.
                            if (radarStatusType == 0) {
                                deviceStatusImg.setImageResource(isStatus ? R.drawable.ic_device_status_radar_has_body : R.drawable.ic_device_status_radar_no_body);
                                statusText.setText(isStatus ? YBTools.localized(R.string.senson_body_device_alarm) : YBTools.localized(R.string.senson_body_device_normal));
                                statusText.setTextColor(ContextCompat.getColor(this, isStatus ? R.color.appOrange : R.color.black));
                            }
                            deviceRadarStatusView.settingRadarBodyStatus(propertyModel);
                            break;
                        case "motionStatus":  //  人体运动状态
                            deviceRadarStatusView.settingRadarMotionStatus(propertyModel);
                            break;
                        case "fallStatus":  // 跌倒检测
                            // Only a true value changes the display. It sets state 2, which later
                            // residentStatus values cannot override.
                            if (isStatus) {
                                statusText.setText(YBTools.localized(R.string.radar_device_fall));
                                Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_device_alarm_red, null);
                                statusText.setCompoundDrawables(drawable, null, null, null);
                                statusText.setTextColor(Color.parseColor("#E30C12"));
                                deviceStatusImg.setImageResource(R.drawable.ic_device_status_radar_fallover);
                                radarStatusType = 2;
                            }
                            break;
                        case "residentStatus":  // 人员驻留
                            // Residence is shown and state 1 set only if no fall is currently
                            // displayed.
                            if (isStatus && radarStatusType != 2) {
                                statusText.setText(YBTools.localized(R.string.radar_device_resident));
                                Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_device_alarm_red, null);
                                statusText.setCompoundDrawables(drawable, null, null, null);
                                statusText.setTextColor(Color.parseColor("#E30C12"));
                                deviceStatusImg.setImageResource(R.drawable.ic_device_status_radar_reside);
                                radarStatusType = 1;
                            }
                            break;
                    }
                    break;
                case "smokeSensor":  // 烟雾传感器
                    // Literal "true" or "false" values use isStatus. Any other value is checked
                    // against the listed codes: "04" counts as an alarm and shows
                    // getPropertyValueTransform(), while "01" shows the normal text.
                    if (propertyModel.getPropertyValue().equals("false") || propertyModel.getPropertyValue().equals("true")) {
                        deviceStatusImg.setImageResource(isStatus ? R.drawable.ic_device_status_smoke_sel : R.drawable.ic_device_status_smoke);
                        statusText.setText(isStatus ? YBTools.localized(R.string.smoke_device_alarm) : YBTools.localized(R.string.gas_device_normal));
                    } else {
                        String gatewayName = propertyModel.getPropertyValue();
                        boolean isAlarm = switch (gatewayName) {
                            case "02", "04", "06", "08", "0A", "0C", "0E" -> true;
                            default -> false;
                        };
                        deviceStatusImg.setImageResource(isAlarm ? R.drawable.ic_device_status_smoke_sel : R.drawable.ic_device_status_smoke);
                        statusText.setText(isAlarm ? propertyModel.getPropertyValueTransform() : YBTools.localized(R.string.gas_device_normal));
                    }
                    // Bottom margin is a quarter of the image height.
                    updateChildMarginBottom(statusImgHeight / 4);
                    break;
                case "gasSensor":  // 可燃气体报警
                    deviceStatusImg.setImageResource(isStatus ? R.drawable.ic_device_status_natural_gas_sel : R.drawable.ic_device_status_natural_gas);
                    statusText.setText(isStatus ? YBTools.localized(R.string.gas_device_alarm) : YBTools.localized(R.string.gas_device_normal));
                    updateChildMarginBottom(statusImgHeight / 4);
                    break;
                case "soundLlightAlarms":  // 声光报警器
                    // Has no boolean branch: the value is matched against the code list directly,
                    // and unmatched values show as normal.
                    String gatewayName = propertyModel.getPropertyValue();
                    boolean isAlarm = switch (gatewayName) {
                        case "02", "04", "06", "08", "0A", "0C", "0E" -> true;
                        default -> false;
                    };
                    deviceStatusImg.setImageResource(isAlarm ? R.drawable.ic_device_status_acousto_optic_alarm : R.drawable.ic_device_status_acousto_optic_nor);
                    statusText.setText(isAlarm ? propertyModel.getPropertyValueTransform() : YBTools.localized(R.string.gas_device_normal));
                    updateChildMarginBottom(statusImgHeight / 4);
                    break;
                case "waterSensor":  // 水浸传感器
                    deviceStatusImg.setImageResource(isStatus ? R.drawable.ic_device_status_senson_water_sel : R.drawable.ic_device_status_senson_water);
                    statusText.setText(isStatus ? YBTools.localized(R.string.water_senson_device_alarm) : YBTools.localized(R.string.device_normal));
                    // Water sensors also recolour statusTip: black when alarming, dark gray
                    // otherwise.
                    statusTip.setTextColor(ContextCompat.getColor(this, isStatus ? R.color.black : R.color.appDarkGray));
                    // Uses a seventh of the image height as margin, unlike the other sensor types.
                    updateChildMarginBottom(statusImgHeight / 7);
                    break;
                case "humanExists", "humanMotionSensor":  // 人体接近感应传感器，人体感应
                    // Presence is true if isStatus is true or the value is all digits and greater
                    // than 0. For example, "3" gives true and "0" gives false.
                    boolean isBody = isStatus;
                    if (propertyModel.getPropertyValue() != null && propertyModel.getPropertyValue().matches("\\d+")
                            && YBTools.toInt(propertyModel.getPropertyValue()) > 0) {
                        isBody = true;
                    }
                    deviceStatusImg.setImageResource(isBody ? R.drawable.ic_device_status_senson_body_sel : R.drawable.ic_device_status_senson_body);
                    statusText.setText(isBody ? YBTools.localized(R.string.senson_body_device_alarm) : YBTools.localized(R.string.senson_body_device_normal));
                    statusText.setTextColor(ContextCompat.getColor(this, isBody ? R.color.appOrange : R.color.black));
                    break;
                case "doorSensor":  // 门磁
                    deviceStatusImg.setImageResource(isStatus ? R.drawable.ic_device_status_doorwinsensor_open : R.drawable.ic_device_status_doorwinsensor_close);
                    statusText.setText(isStatus ? YBTools.localized(R.string.doorwinsensor_device_open) : YBTools.localized(R.string.doorwinsensor_device_close));
                    break;
                case "HeadCountRadar": // 人数统计雷达
                    // Only the people-count property is handled. A count above 0, e.g. "2", fills
                    // the detected-people text with that count, and 0 shows the normal text.
                    if ("accurateproplesum".equals(propertyModel.getPropertyCode())) {
                        isStatus = propertyModel.getPropertyValue() != null && YBTools.toInt(propertyModel.getPropertyValue()) > 0;
                        deviceStatusImg.setImageResource(isStatus ? R.drawable.ic_device_status_radar_has_body : R.drawable.ic_device_status_radar_no_body);
                        statusText.setText(isStatus ? YBTools.formatLocalized(R.string.radar_detected_people, propertyModel.getPropertyValue()) : YBTools.localized(R.string.senson_body_device_normal));
                        statusText.setTextColor(ContextCompat.getColor(this, isStatus ? R.color.appOrange : R.color.black));
                    }
                    break;
                case "alarmSOS", "SOS":  // 紧急按钮，呼叫按钮（SOS）
                    // Boolean strings use isStatus. Other values are matched against the code
                    // list, which here also accepts "4". Alarm state uses white text, and normal
                    // state uses orange text with a gray tip.
                    if (propertyModel.getPropertyValue().equals("false") || propertyModel.getPropertyValue().equals("true")) {
                        deviceStatusImg.setImageResource(isStatus ? R.drawable.ic_device_status_sos_sel : R.drawable.ic_device_status_sos);
                        statusText.setText(isStatus ? YBTools.localized(R.string.sos_device_alarm) : YBTools.localized(R.string.device_normal));
                        statusText.setTextColor(ContextCompat.getColor(this, isStatus ? R.color.white : R.color.appOrange));
                        statusTip.setTextColor(ContextCompat.getColor(this, isStatus ? R.color.white : R.color.appDarkGray));
                    } else {
                        boolean isSOS = switch (propertyModel.getPropertyValue()) {
                            case "02", "04", "06", "4", "08", "0A", "0C", "0E" -> true;
                            default -> false;
                        };
                        deviceStatusImg.setImageResource(isSOS ? R.drawable.ic_device_status_sos_sel : R.drawable.ic_device_status_sos);
                        statusText.setText(isSOS ? YBTools.localized(R.string.sos_device_alarm) : YBTools.localized(R.string.device_normal));
                        statusText.setTextColor(ContextCompat.getColor(this, isSOS ? R.color.white : R.color.appOrange));
                        statusTip.setTextColor(ContextCompat.getColor(this, isSOS ? R.color.white : R.color.appDarkGray));
                    }
                    // Bottom margin is a third of the image height.
                    updateChildMarginBottom(statusImgHeight / 3);
                    break;
                case "respiratoryHeartbeatRadar":  // 呼吸心率雷达
                    // Heartbeat radar hides the status text, shows a fixed image and hands each
                    // property to heartRadarStatusView.
                    heartRadarStatusView.setVisibility(View.VISIBLE);
                    statusTip.setText("");
                    statusText.setText("");
                    deviceStatusImg.setImageResource(R.drawable.ic_device_status_radar_heart);
                    heartRadarStatusView.settingHeartRadarStatusData(propertyModel);
                    break;
            }
        }
    }

    private void executionFunction(String commandCode, Map<String, Object> data) {
        // Commands need the device serial number, so nothing is sent before detailModel is loaded.
        if (detailModel == null) {
            return;
        }
        Map<String, Object> request = new HashMap<>();
        request.put("deviceSn", detailModel.getSn());
        request.put("commandCode", commandCode);
        request.put("data", data);
        // The loading dialog is dismissed in both callbacks, so every path that shows it also
        // hides it.
        YBLoadDialog.ybShow();
        ApiManager.deviceExecuteFunction(request, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> model) {
                YBLoadDialog.ybDismiss();
                // Only status 200 counts as success. Any other status shows the server's message,
                // and isOperated is left unchanged.
                if (model.getStatus() == 200) {
                    isOperated = true;  // 指令执行成功
                    return;
                }
                YBTools.showErrorMsg(model.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(t.getMessage());
            }
        });
    }

    @Override
    public void getDeviceInfoSuccess() {
        // Requires detailModel to be set: it fills the title and info view, then requests the
        // history and, for every type except alarmSOS, the alarm list.
        titleBar.setTitle(detailModel.getName());
        deviceInfoView.setDeviceInfo(detailModel);
        // 获取设备历史记录
        getDevicePropertyHistory();
        if (!"alarmSOS".equals(deviceCode)) {
            // 获取设备报警列表
            getDeviceAlarmList();
        }
    }

    // 获取设备报警列表
    private void getDeviceAlarmList() {
        // The alarm list is looked up by product id and device id, both taken from detailModel.
        Map<String, Object> data = new HashMap<>();
        data.put("deviceProductId", detailModel.getDeviceProductId());
        data.put("deviceId", detailModel.getId());
        ApiManager.getDeviceAlarmList(data, new NetworkApi.NetworkCallback<ResponseModel<List<DeviceAlarmTypeModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DeviceAlarmTypeModel>> model) {
                // On success alarmList is replaced in place and resubmitted. For types other than
                // fallRadar and alarmSOS, the container hides only when the list is empty and
                // neither mute nor alarm function exists.
                if (isCallSuccess(model)) {
                    alarmList.clear();
                    alarmList.addAll(model.getData());
                    alarmAdapter.submitList(alarmList);
                    if (!"fallRadar".equals(deviceCode) && !"alarmSOS".equals(deviceCode)) {
                        alarmListContainer.setVisibility(alarmList.isEmpty() && muteFuncModel == null && alarmFuncModel == null ? View.GONE : View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    @Override
    public void getDevicePropertySuccess() {
        // Re-renders battery, status and alarm rows from the refreshed propertyList.
        deviceStatusChange();
    }

    @Override
    public void getDeviceFuncSuccess() {
        // Scans the function list. If a code appears more than once, the last match wins, and the
        // view visibility then follows whether each function was found.
        for (DeviceFunctionModel model : functionList) {
            if ("set_mute".equals(model.getFunctionCode())) {
                muteFuncModel = model;
                // The mute view's title comes from the server's function name.
                muteView.setTitle(model.getFunctionName());
            } else if ("set_alarm".equals(model.getFunctionCode())) {
                alarmFuncModel = model;
            }
        }
        muteView.setVisibility(muteFuncModel == null ? View.GONE : View.VISIBLE);
        openAlarmView.setVisibility(alarmFuncModel == null ? View.GONE : View.VISIBLE);
        closeAlarmView.setVisibility(alarmFuncModel == null ? View.GONE : View.VISIBLE);
    }

    private void getDevicePropertyHistory() {
        // Requests the first 20 records every time, whether from polling, load-more or a refresh,
        // and the response replaces the list rather than appending to it.
        Map<String, Object> JsonObj = new HashMap<>();
        JsonObj.put("id", deviceId);
        JsonObj.put("pageSize", 20);
        JsonObj.put("pageNumber", 1);
        ApiManager.getDevicePropertyHistory(JsonObj, new NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyModel>> responseModel) {
                // The load-more spinner is stopped before the status check, so it ends whether or
                // not the call succeeded.
                swipeRefreshLayout.finishLoadMore(true);
                if (isCallSuccess(responseModel)) {
                    swipeRefreshLayout.setNoMoreData(!responseModel.isLast());
                    propertyListHistory.clear();
                    propertyListHistory.addAll(responseModel.getData());
                    recordsAdapter.submitList(propertyListHistory);
                    // The records card hides when the history is empty.
                    recordsListContainer.setVisibility(propertyListHistory.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                swipeRefreshLayout.finishLoadMore(false);
            }
        });
    }

    private void updateAlarmStatus(DeviceAlarmTypeModel model, boolean isStatus) {
        // The rule is identified by its product id and code, plus this screen's deviceId, and is
        // set to the requested status.
        Map<String, Object> alarmData = new HashMap<>();
        alarmData.put("deviceProductId", model.getDeviceProductId());
        alarmData.put("deviceId", deviceId);
        alarmData.put("code", model.getCode());
        alarmData.put("status", isStatus);
        YBLoadDialog.ybShow();
        ApiManager.updateDeviceAlarmStatus(alarmData, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> model) {
                YBLoadDialog.ybDismiss();
                // Reloads the list from the server so each switch reflects the stored state.
                getDeviceAlarmList();
            }

            @Override
            public void onFailure(Throwable t) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(t.getMessage());
                // Rebinds every row from its item, so the switches are redrawn from the models'
                // status.
                alarmAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Clones the current constraints of deviceStatusConstraint, sets the status image height (dp
     * converted to px, e.g. 280 dp) and applies the result back.
     */
    public void updateChildHeight(float dp) {
        ConstraintLayout constraintLayout = findViewById(R.id.deviceStatusConstraint);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        constraintSet.constrainHeight(deviceStatusImg.getId(), SizeUtils.dp2px(dp));
        constraintSet.applyTo(constraintLayout);
    }

    /**
     * Clones the same constraint set and applies a bottom margin to statusTip, given in dp and
     * converted to px.
     */
    public void updateChildMarginBottom(float marginBottom) {
        ConstraintLayout constraintLayout = findViewById(R.id.deviceStatusConstraint);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        constraintSet.setMargin(R.id.statusTip, ConstraintSet.BOTTOM, SizeUtils.dp2px(marginBottom));
        constraintSet.applyTo(constraintLayout);
    }
}
