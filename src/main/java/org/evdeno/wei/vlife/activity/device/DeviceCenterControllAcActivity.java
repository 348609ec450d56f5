/*
 * Shows the state of one air-conditioner unit and sends control commands to it, either as a group
 * unit or as a sub unit (uiCode "centerControlAC_sub"). onCreate starts three loads, and the
 * matching success overrides below fill the command and state fields. deviceStatusChange copies
 * each known property of propertyList into a state field and redraws the matching control. Most
 * control clicks first update the screen and the cached state, then send a command through
 * executionFunction. getExecuteData builds that command's payload from the click's own values and,
 * for group units, adds the cached power, mode, temperature and fan. Push events are handed to
 * YBTools.handleMqttNotification with deviceStatusChange as the redraw step.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.common.collect.Lists;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.StringSpanBuilder;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.DeviceInfoView;
import org.evdeno.wei.vlife.view.YBButton;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.YBTitleInputView;

/**
 * Relies on DeviceBaseActivity for deviceId, detailModel, propertyList, functionList and the
 * getDevice* loaders, none of which are declared here.
 */
public class DeviceCenterControllAcActivity extends DeviceBaseActivity implements View.OnClickListener {
    /**
     * Stays empty until a "gwAddr" property arrives; getExecuteData only adds a gateway address
     * when this is non-empty.
     */
    private String gwAddr = "";
    private ShadowLayout modeContainer;
    private ShadowLayout swayingContainer;
    private ShadowLayout speedContainer;
    private TitleBar titleBar;
    private ImageView windSpeedImg;
    private TextView title;
    private TextView subtitle;
    private ImageView deviceImg;
    private TextView tempValueView;
    private YBButton swayingWindUpDownBtn;
    private YBButton swayingWindAroundBtn;
    private YBButton refrigerationBtn;
    private YBButton heatingBtn;
    private YBButton airSupplyBtn;
    private YBButton dehumidificationBtn;
    private ImageView airSwitchImageView;
    private TextView airSwitchTextView;
    private YBButton speed0Btn;
    private YBButton speed1Btn;
    private YBButton speed2Btn;
    private YBButton speed3Btn;
    private ImageView addBtn;
    private ImageView minusBtn;
    private YBTitleInputView subDeviceView;
    /**
     * onDestroy broadcasts the property list only when this is true.
     */
    private boolean isOperated = false;
    private RelativeLayout lockModeView;
    private Switch lockModeSwitch;
    /**
     * Chooses both the command code (set_group_lock or set_group_setting) and the payload key set
     * (lock* or setting*); the lock switch flips it.
     */
    private boolean isLockMode = false;
    private boolean isSubDevice = false;
    /**
     * Integer form of the shown temperature and the base for the plus and minus steps; onClick
     * keeps it within 16 to 32.
     */
    private int tempValue;
    /**
     * Last fan value applied. It starts as null, so the first real speedChange always goes
     * through.
     */
    private String speedValue;
    private DeviceFunctionModel modeFunc;
    /**
     * Each *State field holds the same object that sits in propertyList, so setPropertyValue on it
     * changes the list that onDestroy serializes.
     */
    private DevicePropertyModel modeState;
    private DeviceFunctionModel tempUpFunc;
    private DeviceFunctionModel tempDownFunc;
    private DevicePropertyModel tempState;
    private DeviceFunctionModel speedFunc;
    private DevicePropertyModel speedState;
    private DeviceFunctionModel switchFunc;
    private DevicePropertyModel switchState;
    private DeviceFunctionModel flapVerticalFunc;
    private DevicePropertyModel flapVerticalState;
    private DeviceFunctionModel flapHorizontalFunc;
    private DevicePropertyModel flapHorizontalState;
    private DeviceInfoView deviceInfoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_center_controll_ac);
        // Pads the root view by the system bar insets, because EdgeToEdge lets content draw under
        // the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Read before the loads below start; it is also forwarded to the settings screen.
        deviceId = getIntent().getStringExtra("deviceId");

        titleBar = findViewById(R.id.titleBar);

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                // The settings screen gets the device as JSON together with its id.
                Intent topActivity = new Intent(DeviceCenterControllAcActivity.this, DeviceSettingActivity.class);
                topActivity.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                topActivity.putExtra("deviceId", deviceId);
                startActivity(topActivity);
            }
        });

        title = findViewById(R.id.titleBar_title);
        subtitle = findViewById(R.id.titleBar_subtitle);
        tempValueView = findViewById(R.id.tempValueView);
        swayingWindUpDownBtn = findViewById(R.id.swayingWindUpDownBtn);
        swayingWindAroundBtn = findViewById(R.id.swayingWindAroundBtn);
        refrigerationBtn = findViewById(R.id.refrigerationBtn);
        heatingBtn = findViewById(R.id.heatingBtn);
        airSupplyBtn = findViewById(R.id.airSupplyBtn);
        dehumidificationBtn = findViewById(R.id.dehumidificationBtn);
        airSwitchImageView = findViewById(R.id.airSwitchImageView);
        modeContainer = findViewById(R.id.mode_container);
        swayingContainer = findViewById(R.id.swaying_container);
        speedContainer = findViewById(R.id.speed_container);
        deviceImg = findViewById(R.id.valueBgImg);
        speed0Btn = findViewById(R.id.speed0Btn);
        speed1Btn = findViewById(R.id.speed1Btn);
        speed2Btn = findViewById(R.id.speed2Btn);
        speed3Btn = findViewById(R.id.speed3Btn);
        addBtn = findViewById(R.id.addBtn);
        minusBtn = findViewById(R.id.minusBtn);
        subDeviceView = findViewById(R.id.subDeviceView);
        lockModeView = findViewById(R.id.lockModeView);
        lockModeSwitch = findViewById(R.id.lockModeSwitch);

        airSwitchImageView.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        minusBtn.setOnClickListener(this);
        swayingWindUpDownBtn.setOnClickListener(this);
        swayingWindAroundBtn.setOnClickListener(this);
        refrigerationBtn.setOnClickListener(this);
        heatingBtn.setOnClickListener(this);
        airSupplyBtn.setOnClickListener(this);
        dehumidificationBtn.setOnClickListener(this);
        speed0Btn.setOnClickListener(this);
        speed1Btn.setOnClickListener(this);
        speed2Btn.setOnClickListener(this);
        speed3Btn.setOnClickListener(this);
        subDeviceView.setOnClickListener(this);
        lockModeSwitch.setOnClickListener(this);

        // Their results come back through getDeviceInfoSuccess, getDevicePropertySuccess and
        // getDeviceFuncSuccess further down.
        getDeviceInfo();
        getDeviceProperty();
        getDeviceFunc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts "DeviceListChange" with the serialized list and deviceId so that listeners can
        // refresh. Nothing is sent when serialization gives null.
        if (isOperated) {
            String json = JsonUtils.toJsonFromList(propertyList);
            if (json != null) {
                EventBusHelper.MessageEvent messageEvent = new EventBusHelper.MessageEvent("DeviceListChange", Map.of("propertyList", json, "deviceId", deviceId));
                EventBusHelper.post(messageEvent);
            }
        }
    }

    /**
     * Uses the default command code for the current device kind and lock mode; swing clicks pass
     * their own code to the overload instead.
     */
    private void executionFunction(Map<String, Object> info) {
        String commandCode = getCommandCode();
        executionFunction(commandCode, info);
    }

    private void executionFunction(String commandCode, Map<String, Object> info) {
        // Does nothing until the device details have loaded, because the serial number comes from
        // detailModel.
        if (detailModel == null) return;
        Map<String, Object> executionInfo = new HashMap<String, Object>();
        executionInfo.put("deviceSn", detailModel.getSn());
        executionInfo.put("commandCode", commandCode);
        executionInfo.put("data", getExecuteData(info));
        // A loading dialog opens for each call. Powering on a sub unit calls this four times in a
        // row, so the dialog opens and closes once per request.
        YBLoadDialog.ybShow();
        ApiManager.deviceExecuteFunction(executionInfo, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> response) {
                YBLoadDialog.ybDismiss();
                // A reply that arrives but has a status other than 200 is shown as an error
                // message; the screen keeps the values it set before the call.
                if (!(response.getStatus() == 200)) {
                    YBTools.showErrorMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(throwable.getMessage());
            }
        });
    }

    /**
     * INVISIBLE keeps the layout space reserved, so the screen does not jump when power toggles.
     * The swing container is not touched here.
     */
    private void airSwitchStateChange(boolean isOn) {
        airSwitchImageView.setSelected(isOn);
        airSwitchImageView.setImageResource(isOn ? R.drawable.ic_device_air_conditioner_open : R.drawable.ic_device_air_conditioner_close);
        deviceImg.setImageResource(isOn ? R.drawable.ic_device_air_conditioner_devimg_open : R.drawable.ic_device_air_conditioner_devimg_close);
        addBtn.setVisibility(isOn ? View.VISIBLE : View.INVISIBLE);
        minusBtn.setVisibility(isOn ? View.VISIBLE : View.INVISIBLE);
        modeContainer.setVisibility(isOn ? View.VISIBLE : View.INVISIBLE);
        speedContainer.setVisibility(isOn ? View.VISIBLE : View.INVISIBLE);

        // Sub units had these two views set to GONE in getDeviceInfoSuccess; skipping them here
        // keeps them hidden.
        if (!isSubDevice) {
            subDeviceView.setVisibility(isOn ? View.VISIBLE : View.INVISIBLE);
            lockModeView.setVisibility(isOn ? View.VISIBLE : View.INVISIBLE);
        }
        // Redraws the temperature text, which reads airSwitchImageView's selected state. It must
        // therefore run after setSelected above.
        tempChange(String.valueOf(tempValue));
    }

    /**
     * The final display does not depend on the order of propertyList. If temperature comes before
     * power, it first shows the power-off text, then the power entry redraws it with the parsed
     * tempValue.
     */
    private void deviceStatusChange() {
        for (DevicePropertyModel propertyModel : propertyList) {
            // Both the setting* name and the plain name are accepted for each property, and "01"
            // alone counts as on.
            if ("settingPower".equals(propertyModel.getPropertyCode()) || "power".equals(propertyModel.getPropertyCode())) {
                switchState = propertyModel;
                airSwitchStateChange("01".equals(propertyModel.getPropertyValue()));
            } else if ("settingMode".equals(propertyModel.getPropertyCode()) || "mode".equals(propertyModel.getPropertyCode())) {
                modeState = propertyModel;
                modeChange(propertyModel.getPropertyValue());
            } else if ("settingTemp".equals(propertyModel.getPropertyCode()) || "temp".equals(propertyModel.getPropertyCode())) {
                tempState = propertyModel;
                // A null temperature falls back to "24".
                tempChange(ObjectUtils.getOrDefault(propertyModel.getPropertyValue(), "24"));
            } else if ("settingfan".equals(propertyModel.getPropertyCode()) || "fan".equals(propertyModel.getPropertyCode())) {
                speedState = propertyModel;
                // A null fan value becomes "-1", which speedChange ignores.
                speedChange(ObjectUtils.getOrDefault(propertyModel.getPropertyValue(), "-1"));
            } else if ("gwAddr".equals(propertyModel.getPropertyCode())) {
                gwAddr = propertyModel.getPropertyValue();
            } else if ("air_state_flap_vertical".equals(propertyModel.getPropertyCode())) {
                flapVerticalState = propertyModel;
                // For swing, "00" means selected.
                flapVerticalChange("00".equals(propertyModel.getPropertyValue()));
            } else if ("air_state_flap_level".equals(propertyModel.getPropertyCode())) {
                flapHorizontalState = propertyModel;
                flapHorizontalChange("00".equals(propertyModel.getPropertyValue()));
            }
        }
    }

    /**
     * The stored value is the inverse of isOn: "00" when swinging is selected and "01" when not.
     * The flap state object is the unit's air_state_flap_* property, as on the IR remote's screen.
     */
    private void flapHorizontalChange(boolean isOn) {
        swayingWindAroundBtn.setSelected(isOn);
        flapHorizontalState.setPropertyValue(isOn ? "00" : "01");
    }

    /**
     * Same pattern as flapHorizontalChange: it needs flapVerticalState to be non-null, and onClick
     * checks that before calling it.
     */
    private void flapVerticalChange(boolean isOn) {
        swayingWindUpDownBtn.setSelected(isOn);
        flapVerticalState.setPropertyValue(isOn ? "00" : "01");
    }

    @Override
    public void getDeviceFuncSuccess() {
        // Keeps the function model for each known code. The two flap models supply the command
        // codes that swing clicks send.
        for (DeviceFunctionModel functionModel : functionList) {
            if ("Cmd-send_air_power".equals(functionModel.getFunctionCode())) {
                switchFunc = functionModel;
            } else if ("Cmd-send_air_mode".equals(functionModel.getFunctionCode())) {
                modeFunc = functionModel;
            } else if ("Cmd-send_air_temp_up".equals(functionModel.getFunctionCode())) {
                tempUpFunc = functionModel;
            } else if ("Cmd-send_air_temp_down".equals(functionModel.getFunctionCode())) {
                tempDownFunc = functionModel;
            } else if ("Cmd-send_air_speed".equals(functionModel.getFunctionCode())) {
                speedFunc = functionModel;
            } else if ("Cmd-send_air_flap_vertical".equals(functionModel.getFunctionCode())) {
                flapVerticalFunc = functionModel;
            } else if ("Cmd-send_air_flap_level".equals(functionModel.getFunctionCode())) {
                flapHorizontalFunc = functionModel;
            }
        }
    }

    @Override
    public void getDeviceInfoSuccess() {
        title.setText(detailModel.getName());
        subtitle.setText(detailModel.getSn());
        // Sub units hide the sub-unit list and lock mode entries for good and switch isSubDevice
        // on, which changes every later command code and payload key.
        if (detailModel.getUiCode().equals("centerControlAC_sub")) {
            isSubDevice = true;
            subDeviceView.setVisibility(View.GONE);
            lockModeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDevicePropertySuccess() {
        deviceStatusChange();
    }

    /**
     * For example, a group unit with lock mode on sends "set_group_lock", and a sub unit always
     * sends "set_setting" whatever the lock mode.
     */
    private String getCommandCode() {
        if (isSubDevice) return "set_setting";
        return isLockMode ? "set_group_lock" : "set_group_setting";
    }

    /**
     * Copies info rather than changing it, so the immutable Map.of maps that callers pass stay
     * usable.
     */
    private Map<String, Object> getExecuteData(Map<String, Object> info) {
        Map<String, Object> data = new HashMap<>(info);
        if (gwAddr != null && !gwAddr.isEmpty()) {
            data.put("gwAddr", gwAddr);
        }
        // Group commands always carry all four values. Keys from the click win, and missing ones
        // are filled from the cached state. For example, pressing fan 1 while unlocked sends
        // settingfan "01" plus settingPower, settingMode and settingTemp from state. Under lock
        // mode the lock* keys are added next to the click's setting* key, and lockFan already
        // holds "01" because speedChange ran first.
        if (!isSubDevice) {
            if (isLockMode) {
                if (!data.containsKey("lockPower")) data.put("lockPower", switchState.getPropertyValue());
                if (!data.containsKey("lockMode")) data.put("lockMode", modeState.getPropertyValue());
                if (!data.containsKey("lockTempRange")) data.put("lockTempRange", tempState.getPropertyValue());
                if (!data.containsKey("lockFan")) data.put("lockFan", speedState.getPropertyValue());
            } else {
                if (!data.containsKey("settingPower")) data.put("settingPower", switchState.getPropertyValue());
                if (!data.containsKey("settingMode")) data.put("settingMode", modeState.getPropertyValue());
                if (!data.containsKey("settingTemp")) data.put("settingTemp", tempState.getPropertyValue());
                if (!data.containsKey("settingfan")) data.put("settingfan", speedState.getPropertyValue());
            }
        }
        return data;
    }

    /**
     * Null or empty input is ignored. Otherwise it stores the mode, clears all four mode buttons
     * and selects one; an unknown code leaves none selected.
     */
    private void modeChange(String mode) {
        if (mode == null || mode.isEmpty()) return;
        modeState.setPropertyValue(mode);
        List<YBButton> btns = Lists.newArrayList(refrigerationBtn, heatingBtn, airSupplyBtn, dehumidificationBtn);
        for (YBButton btn : btns) {
            btn.setSelected(false);
        }

        // The code-to-button mapping: "01" heating, "02" cooling, "04" air supply, "08"
        // dehumidifying.
        switch (mode) {
            case "01":
                heatingBtn.setSelected(true);
                break;
            case "02":// 制冷
                refrigerationBtn.setSelected(true);
                break;
            case "04":// 送风
                airSupplyBtn.setSelected(true);
                break;
            case "08":
                dehumidificationBtn.setSelected(true);
                break;
            default:
                break;
        }
    }

    private void speedChange(String speed) {
        // A repeat of the current value, or the "-1" placeholder, changes nothing.
        if (speed.equals(speedValue) || speed.equals("-1")) return;
        speedState.setPropertyValue(speed);
        speedValue = speed;
        speed0Btn.setSelected(false);
        speed1Btn.setSelected(false);
        speed2Btn.setSelected(false);
        speed3Btn.setSelected(false);

        // Any value other than "00", "01" and "02" selects the fourth button. For example, "03" or
        // "05" both light speed3Btn.
        switch (speed) {
            case "00":
                speed0Btn.setSelected(true);
                break;
            case "01":
                speed1Btn.setSelected(true);
                break;
            case "02":
                speed2Btn.setSelected(true);
                break;
            default:
                speed3Btn.setSelected(true);
                break;
        }
    }

    /**
     * tempState may still be null on the first redraw, which airSwitchStateChange can trigger
     * before any temperature property arrives.
     */
    private void tempChange(String temp) {
        if (tempState != null) {
            tempState.setPropertyValue(temp);
        }
        tempValue = YBTools.toInt(temp);
        // While powered on, shows for example "24℃" with "24" bold at size 48; while off, shows
        // the localized power-off text instead.
        if (airSwitchImageView.isSelected()) {
            StringSpanBuilder span = new StringSpanBuilder(temp + "℃").setBold(temp).setAbsoluteSize(temp, 48);
            tempValueView.setText(span.build());
        } else {
            tempValueView.setText(YBTools.localized(R.string.power_off));
        }
    }

    @Override
    public void onClick(View view) {
        boolean isOn;
        String property;
        // Power toggles only once switchState exists. The new value is stored and drawn before the
        // command is sent.
        if (view.getId() == R.id.airSwitchImageView && switchState != null) {
            isOn = !airSwitchImageView.isSelected();
            airSwitchStateChange(isOn);
            property = isOn ? "01" : "00";
            switchState.setPropertyValue(property);
            executionFunction(Map.of(isSubDevice ? "power" : "settingPower", property)); // 空调主开关

            // After a sub unit is switched on, the cached temperature, fan and mode are sent as
            // three more commands. Null values fall back to "24", "00" and "00".
            if (airSwitchImageView.isSelected() && isSubDevice) {
                executionFunction(Map.of("settingTemp", ObjectUtils.getOrDefault(tempState.getPropertyValue(), "24"))); // 设置温度
                executionFunction(Map.of("settingfan", ObjectUtils.getOrDefault(speedState.getPropertyValue(), "00"))); // 设置风速
                executionFunction(Map.of("settingMode", ObjectUtils.getOrDefault(modeState.getPropertyValue(), "00"))); // 设置模式
            }
            return;
        } else if (airSwitchImageView.isSelected()) {
            if (view.getId() == R.id.addBtn) {// 设置温度加
                int temp = tempValue + 1;
                // Steps stop at the 16 to 32 range. For example, at 32 the plus button sends
                // nothing and the display stays at 32. The value goes out as an Integer, not a
                // String.
                if (temp <= 32) {
                    tempChange(String.valueOf(temp));
                    executionFunction(Map.of(isSubDevice ? "temp" : "settingTemp", temp));
                }
            } else if (view.getId() == R.id.minusBtn) { // 设置温度减
                int temp = tempValue - 1;
                if (temp >= 16) {
                    tempChange(String.valueOf(temp));
                    executionFunction(Map.of(isSubDevice ? "temp" : "settingTemp", temp));
                }
            } else if (view.getId() == R.id.speed0Btn) { // 风速 00
                speedChange("00");
                executionFunction(Map.of(isSubDevice ? "fan" : "settingfan", "00"));
            } else if (view.getId() == R.id.speed1Btn) { // 风速 01
                speedChange("01");
                executionFunction(Map.of(isSubDevice ? "fan" : "settingfan", "01"));
            } else if (view.getId() == R.id.speed2Btn) { // 风速 02
                speedChange("02");
                executionFunction(Map.of(isSubDevice ? "fan" : "settingfan", "02"));
            } else if (view.getId() == R.id.speed3Btn) { // 风速 03
                speedChange("03");
                executionFunction(Map.of(isSubDevice ? "fan" : "settingfan", "03"));
            } else if (view.getId() == R.id.swayingWindUpDownBtn) {// 垂直摇摆
                // The value sent is the state being switched to: if the button is not selected it
                // sends "00" and becomes selected; if selected it sends "01". The command code
                // comes from the function list and the key from the property.
                if (flapVerticalFunc == null || flapVerticalState == null) return; // the unit offers no swing
                property = swayingWindUpDownBtn.isSelected() ? "01" : "00";
                flapVerticalChange(!swayingWindUpDownBtn.isSelected());
                executionFunction(flapVerticalFunc.getFunctionCode(), Map.of(flapVerticalState.getPropertyCode(), property));
            } else if (view.getId() == R.id.swayingWindAroundBtn) {// 水平摇摆
                // No swing command is sent unless both the horizontal function and its state were
                // loaded.
                if (flapHorizontalFunc == null || flapHorizontalState == null) return;
                property = swayingWindAroundBtn.isSelected() ? "01" : "00";
                flapHorizontalChange(!swayingWindAroundBtn.isSelected());
                executionFunction(flapHorizontalFunc.getFunctionCode(), Map.of(flapHorizontalState.getPropertyCode(), property));
            } else if (view.getId() == R.id.refrigerationBtn) {// 制冷
                modeChange("02");
                executionFunction(Map.of(isSubDevice ? "mode" : "settingMode", "02"));
            } else if (view.getId() == R.id.heatingBtn) {// 制热
                modeChange("01");
                executionFunction(Map.of(isSubDevice ? "mode" : "settingMode", "01"));
            } else if (view.getId() == R.id.airSupplyBtn) {// 送风
                modeChange("04");
                executionFunction(Map.of(isSubDevice ? "mode" : "settingMode", "04"));
            } else if (view.getId() == R.id.dehumidificationBtn) { // 抽湿
                modeChange("08");
                executionFunction(Map.of(isSubDevice ? "mode" : "settingMode", "08"));
            } else if (view.getId() == R.id.subDeviceView) {
                Intent intent = new Intent(DeviceCenterControllAcActivity.this, DeviceCenterControllAcSubListActivity.class);
                intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                startActivity(intent);
            } else if (view.getId() == R.id.lockModeSwitch) {
                // Turning lock mode on sends nothing; later commands just use set_group_lock.
                // Turning it off sends "set_group_unlock", and since isLockMode is already false,
                // getExecuteData adds the setting* values to it.
                boolean lastLockMode = isLockMode;
                isLockMode = !isLockMode;
                if (lastLockMode) { // unlock
                    executionFunction("set_group_unlock", Collections.emptyMap());
                }
            }
        }
    }

    /**
     * Runs on the main thread, because the redraw callback touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        super.onMessageEvent(event);
        YBTools.handleMqttNotification(event, detailModel, propertyList, this::deviceStatusChange);
    }
}
