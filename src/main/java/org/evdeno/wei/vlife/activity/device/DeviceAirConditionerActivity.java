/*
 * Shows and controls an air conditioner. The screen loads the device's details, properties and
 * functions, then shows the properties on the power, temperature, mode, fan speed and swing
 * controls. deviceStatusChange matches each property by its code, keeps the model in a field and
 * redraws that control, and getDeviceFuncSuccess keeps the command for each feature. A click
 * updates the controls and the stored property at once, then sends the command through
 * executionFunction; a failed request reloads the properties. If any command has succeeded,
 * onDestroy posts the edited property list as a DeviceListChange event.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

public class DeviceAirConditionerActivity extends DeviceBaseActivity implements View.OnClickListener {
    /**
     * Commands picked by function code in getDeviceFuncSuccess. Each stays null until the function
     * list holds that code, and onClick checks only switchFunc for null before using it.
     */
    private DeviceFunctionModel switchFunc;
    private DeviceFunctionModel modeFunc;
    private DeviceFunctionModel speedFunc;
    private DeviceFunctionModel flapVerticalFunc;
    private DeviceFunctionModel flapHorizontalFunc;
    private DeviceFunctionModel tempUpFunc;
    private DeviceFunctionModel tempDownFunc;

    /**
     * These models are elements of propertyList itself, so setPropertyValue on them edits the list
     * that onDestroy serializes.
     */
    private DevicePropertyModel switchState;
    private DevicePropertyModel flapVerticalState;
    private DevicePropertyModel flapHorizontalState;
    private DevicePropertyModel modeState;
    private DevicePropertyModel speedState;
    private DevicePropertyModel tempState;

    /**
     * Cached numbers for the shown fan speed and temperature. speedValue starts at 0, and
     * speedChange ignores any value equal to it.
     */
    private int speedValue;
    private int tempValue;

    private TextView title;
    private TextView subtitle;
    private TitleBar titleBar;
    private TextView airSwitchTextView;
    private ImageView airSwitchImageView;
    private ImageView windSpeedImg;
    private ImageView deviceImg;
    private TextView modeValueView;
    private ImageView addBtn;
    private ImageView minusBtn;
    private TextView tempValueView;
    private YBButton swayingWindUpDownBtn;
    private YBButton swayingWindAroundBtn;
    private YBButton refrigerationBtn;
    private YBButton heatingBtn;
    private YBButton airSupplyBtn;
    private YBButton dehumidificationBtn;
    private YBButton autoBtn;
    private YBButton speed0Btn;
    private YBButton speed1Btn;
    private YBButton speed2Btn;
    private YBButton speed3Btn;
    private ShadowLayout modeContainer;
    private ShadowLayout swayingContainer;
    private ShadowLayout speedContainer;
    private DeviceInfoView deviceInfoView;

    /**
     * Set only after a command comes back with status 200. It decides whether onDestroy posts the
     * edited properties.
     */
    private boolean isOperated = false;



    @Override
    public void getDeviceInfoSuccess() {
        title.setText(detailModel.getName());
        subtitle.setText(detailModel.getSn());
    }

    @Override
    public void getDevicePropertySuccess() {
        deviceStatusChange();
    }

    @Override
    public void getDeviceFuncSuccess() {
        // Unknown function codes are skipped. If a code appears twice, the later entry replaces
        // the earlier one.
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

    private void deviceStatusChange() {

        // Power is not drawn first unless it comes first in the list. The temperature label still
        // ends up right because airSwitchStateChange redraws it through tempChange.
        for (DevicePropertyModel propertyModel : propertyList) {
            if ("air_state_onoff".equals(propertyModel.getPropertyCode())) {
                //开关
                switchState = propertyModel;
                // Only "00" counts as on. Any other value, null included, draws the unit as off.
                airSwitchStateChange("00".equals(propertyModel.getPropertyValue()));
                //设备图片变化
            } else if ("air_state_mode".equals(propertyModel.getPropertyCode())) {
                //模式
                modeState = propertyModel;
                modeChange(propertyModel.getPropertyValue());
            } else if ("air_state_temp".equals(propertyModel.getPropertyCode())) {
                //温度
                tempState = propertyModel;
                // A missing value falls back to "24", so the label and tempValue still get a
                // number.
                tempChange(ObjectUtils.getOrDefault(propertyModel.getPropertyValue(), "24"));
            } else if ("air_state_speed".equals(propertyModel.getPropertyCode())) {
                //风速
                speedState = propertyModel;
                // A missing value falls back to speed 1. toInt then turns the code into the button
                // index, for example "02" to 2.
                speedChange(YBTools.toInt(ObjectUtils.getOrDefault(propertyModel.getPropertyValue(), "1")));
            } else if ("air_state_flap_vertical".equals(propertyModel.getPropertyCode())) {
                //上下扫风
                flapVerticalState = propertyModel;
                // Same rule as power: "00" means the swing is active and selected.
                flapVerticalChange("00".equals(propertyModel.getPropertyValue()));
            } else if ("air_state_flap_level".equals(propertyModel.getPropertyCode())) {
                //左右扫风
                flapHorizontalState = propertyModel;
                flapHorizontalChange("00".equals(propertyModel.getPropertyValue()));
            }
        }
    }

    /**
     * Turning off hides the temperature buttons and the mode, speed and swing panels. INVISIBLE
     * keeps their space in the layout.
     */
    private void airSwitchStateChange(boolean isSelected) {
        airSwitchImageView.setSelected(isSelected);
        airSwitchImageView.setImageResource(isSelected?R.drawable.ic_device_air_conditioner_open:R.drawable.ic_device_air_conditioner_close);
        deviceImg.setImageResource(isSelected?R.drawable.ic_device_air_conditioner_devimg_open:R.drawable.ic_device_air_conditioner_devimg_close);
        addBtn.setVisibility(isSelected?View.VISIBLE:View.INVISIBLE);
        minusBtn.setVisibility(isSelected?View.VISIBLE:View.INVISIBLE);
        modeContainer.setVisibility(isSelected?View.VISIBLE:View.INVISIBLE);
        speedContainer.setVisibility(isSelected?View.VISIBLE:View.INVISIBLE);
        swayingContainer.setVisibility(isSelected?View.VISIBLE:View.INVISIBLE);
        // Redraws the label with the cached temperature. The value then shows while on and the
        // power-off text shows while off, whatever order the properties arrived in.
        tempChange(String.valueOf(tempValue));
    }

    /**
     * Sends one command for the current device with the body {deviceSn, commandCode, data}. The
     * controls have already been changed by the caller, so this only reports failures and records
     * success.
     */
    private void executionFunction(String commandCode, Map<String, Object> data) {
        // Without the loaded details there is no serial number to address. The click's change then
        // stays on screen only and is never sent.
        if (detailModel==null){
            return;
        }
        Map<String, Object> mapT = new HashMap<>();
        mapT.put("deviceSn", detailModel.getSn());
        mapT.put("commandCode", commandCode);
        mapT.put("data", data);
        // The loading dialog is dismissed in both callbacks, so each request opens and closes it
        // exactly once.
        YBLoadDialog.ybShow();
        ApiManager.deviceExecuteFunction(mapT, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> data) {
                YBLoadDialog.ybDismiss();
                // A non-200 reply shows the server message but does not reload properties. The
                // screen keeps the changed value and isOperated stays unchanged.
                if (data.getStatus() != 200) {
                    YBTools.showErrorMsg(data.getMessage());
                    return;
                }
                isOperated = true;
            }

            @Override
            public void onFailure(Throwable t) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(t.getMessage());
                // Reloads the properties so the screen shows the device's actual state again.
                getDeviceProperty();
            }
        });
    }

    /**
     * Each branch first redraws its control and writes the new code into the property, then sends
     * it. Mode buttons send auto "00", cooling "01", dehumidify "02", fan "03" and heating "04".
     * Speed buttons send "0" plus the digit, for example "02". Every branch except power uses the
     * matching function and property fields without a null check, so they rely on both lists
     * having loaded.
     */
    @Override
    public void onClick(View v) {
        // The power toggle is the only control handled while the unit is off, and only once the
        // power function and the power property have been loaded. All other controls below are
        // ignored unless the power icon is selected.
        if (v.getId() == R.id.airSwitchImageView && switchFunc != null && switchState != null) {
            // The new state is the opposite of the icon's selection. An unselected (off) icon
            // gives turnOn = true and sends "00".
            boolean turnOn = !airSwitchImageView.isSelected();
            airSwitchStateChange(turnOn);
            String code = turnOn?"00":"01";
            // The property is written before the request so that onDestroy's broadcast carries the
            // new power state.
            switchState.setPropertyValue(code);
            //请求服务器
            executionFunction(switchFunc.getFunctionCode(), Map.of(switchState.getPropertyCode(),  code));
        } else if (airSwitchImageView.isSelected()) {
            // The new temperature is drawn before it is sent, and it is sent as an int, not a
            // string.
            if (v.getId() == R.id.addBtn) {
                //温度+1
                int temp = tempValue + 1;
                // Upper bound 32: at 32 a click computes 33, so nothing changes and nothing is
                // sent.
                if (temp <= 32) {
                    tempChange(String.valueOf(temp));
                    //请求服务器
                    executionFunction(tempUpFunc.getFunctionCode(), Map.of(tempState.getPropertyCode(), temp));
                }
            } else if (v.getId() == R.id.minusBtn) {
                //温度-1
                int temp = tempValue - 1;
                // Lower bound 16: at 16 a click computes 15 and is ignored.
                if (temp >= 16) {
                    tempChange(String.valueOf(temp));
                    //请求服务器
                    executionFunction(tempDownFunc.getFunctionCode(), Map.of(tempState.getPropertyCode(), temp));
                }
            } else if (v.getId() == R.id.speed0Btn) {
                //风速 0
                speedChange(0);
                //请求服务器
                executionFunction(speedFunc.getFunctionCode(), Map.of(speedState.getPropertyCode(), "0" + 0));
            } else if (v.getId() == R.id.speed1Btn) {
                //风速 1
                speedChange(1);
                //请求服务器
                executionFunction(speedFunc.getFunctionCode(), Map.of(speedState.getPropertyCode(), "0" + 1));
            } else if (v.getId() == R.id.speed2Btn) {
                //风速 2
                speedChange(2);
                //请求服务器
                executionFunction(speedFunc.getFunctionCode(), Map.of(speedState.getPropertyCode(), "0" + 2));
            } else if (v.getId() == R.id.speed3Btn) {
                //风速 3
                speedChange(3);
                //请求服务器
                executionFunction(speedFunc.getFunctionCode(), Map.of(speedState.getPropertyCode(), "0" + 3));
            } else if (v.getId() == R.id.swayingWindUpDownBtn) {
                //上下扫风
                String status = swayingWindUpDownBtn.isSelected()?"01":"00";
                // status was read before the toggle. A selected (swinging) button sends "01" and
                // becomes unselected; an unselected one sends "00". flapVerticalChange writes the
                // same code into the property.
                flapVerticalChange(!swayingWindUpDownBtn.isSelected());
                //请求服务器
                executionFunction(flapVerticalFunc.getFunctionCode(), Map.of(flapVerticalState.getPropertyCode(),  status));
            } else if (v.getId() == R.id.swayingWindAroundBtn) {
                //左右扫风
                String status = swayingWindAroundBtn.isSelected()?"01":"00";
                // Same toggle rule as the vertical swing, applied to the horizontal swing button
                // and property.
                flapHorizontalChange(!swayingWindAroundBtn.isSelected());
                //请求服务器
                executionFunction(flapHorizontalFunc.getFunctionCode(), Map.of(flapHorizontalState.getPropertyCode(),  status));
            } else if (v.getId() == R.id.refrigerationBtn) {
                //制冷
                modeChange("01");
                //请求服务器
                executionFunction(modeFunc.getFunctionCode(), Map.of(modeState.getPropertyCode(), "01"));
            } else if (v.getId() == R.id.heatingBtn) {
                //制热
                modeChange("04");
                //请求服务器
                executionFunction(modeFunc.getFunctionCode(), Map.of(modeState.getPropertyCode(), "04"));
            } else if (v.getId() == R.id.airSupplyBtn) {
                //送风
                modeChange("03");
                //请求服务器
                executionFunction(modeFunc.getFunctionCode(), Map.of(modeState.getPropertyCode(), "03"));
            } else if (v.getId() == R.id.dehumidificationBtn) {
                //除湿
                modeChange("02");
                //请求服务器
                executionFunction(modeFunc.getFunctionCode(), Map.of(modeState.getPropertyCode(), "02"));
            } else if (v.getId() == R.id.autoBtn) {
                //自动
                modeChange("00");
                //请求服务器
                executionFunction(modeFunc.getFunctionCode(), Map.of(modeState.getPropertyCode(), "00"));
            }
        }
    }

    private void flapHorizontalChange(boolean isSelected) {
        swayingWindAroundBtn.setSelected(isSelected);
        // Keeps the property in step with the button using the "00" on, "01" off coding.
        // flapHorizontalState must be set before this is called.
        flapHorizontalState.setPropertyValue(isSelected?"00":"01");
    }

    private void flapVerticalChange(boolean isSelected) {
        swayingWindUpDownBtn.setSelected(isSelected);
        // Same coding as the horizontal swing: selected writes "00", unselected writes "01".
        flapVerticalState.setPropertyValue(isSelected?"00":"01");
    }

    private void modeChange(String mode) {
        // A null or empty mode leaves both the property and the buttons as they were.
        if (mode==null||mode.isEmpty()){
            return;
        }
        modeState.setPropertyValue(mode);
        //模式
        List<YBButton> buttons = Lists.newArrayList(refrigerationBtn, heatingBtn, airSupplyBtn, dehumidificationBtn, autoBtn);
        // All five mode buttons are cleared first, so at most one stays selected after the switch.
        buttons.forEach(it -> it.setSelected(false));
        //设置选中
        switch (mode) {
            case "00":
                //自动
                autoBtn.setSelected(true);
                break;
            case "01":
                //制冷
                refrigerationBtn.setSelected(true);
                break;
            case "02":
                //除湿
                dehumidificationBtn.setSelected(true);
                break;
            case "03":
                //送风
                airSupplyBtn.setSelected(true);
                break;
            case "04":
                //制热
                heatingBtn.setSelected(true);
                break;
            // An unknown code is still stored in modeState, but no mode button is selected.
            default:
                break;
        }
    }

    private void speedChange(int mode) {
        // An unchanged speed returns early, leaving the property and buttons as they are.
        if (speedValue==mode){
            return;
        }
        // The code is "0" plus the number, for example 3 gives "03". This is the same form onClick
        // sends.
        speedState.setPropertyValue("0" + mode);
        //风速
        speedValue = mode;
        //刷新UI
        speed0Btn.setSelected(false);
        speed1Btn.setSelected(false);
        speed2Btn.setSelected(false);
        speed3Btn.setSelected(false);
        //设置选中
        switch (mode) {
            case 0:
                speed0Btn.setSelected(true);
                break;
            case 1:
                speed1Btn.setSelected(true);
                break;
            case 2:
                speed2Btn.setSelected(true);
                break;
            // Any number other than 0, 1 or 2 selects the top button. For example, 5 stores "05"
            // and selects speed3Btn.
            default:
                speed3Btn.setSelected(true);
                break;
        }
    }

    private void tempChange(String temp) {
        // tempState can still be null when power redraws the label before the temperature property
        // has been seen, so only the cached number is updated then.
        if (tempState != null) {
            tempState.setPropertyValue(temp);
        }
        // The cached number is updated even while off, so the next power-on shows the last value.
        tempValue = YBTools.toInt(temp);
        // The label depends on the power icon's current selection, so callers must set power
        // before relying on it.
        if (airSwitchImageView.isSelected()) {
            // For "24" the text becomes "24℃", with the "24" part bold at size 48.
            StringSpanBuilder valueBuilder = new StringSpanBuilder(temp + "℃")
                    .setBold(temp)
                    .setAbsoluteSize(temp,48);
            tempValueView.setText(valueBuilder.build());
        } else {
            tempValueView.setText(YBTools.localized(R.string.power_off));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_air_conditioner);
        // Pads the root view by the system bar insets, so content drawn edge to edge stays clear
        // of the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        //控件实例化
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                // The settings screen gets the current details as JSON plus the device id. If the
                // details have not loaded yet, JsonUtils receives null.
                Intent intent = new Intent(DeviceAirConditionerActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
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
        autoBtn = findViewById(R.id.autoBtn);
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
        // All fourteen controls share this activity as their listener, and onClick tells them
        // apart by view id.
        airSwitchImageView.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        minusBtn.setOnClickListener(this);
        swayingWindUpDownBtn.setOnClickListener(this);
        swayingWindAroundBtn.setOnClickListener(this);
        refrigerationBtn.setOnClickListener(this);
        heatingBtn.setOnClickListener(this);
        airSupplyBtn.setOnClickListener(this);
        dehumidificationBtn.setOnClickListener(this);
        autoBtn.setOnClickListener(this);
        speed0Btn.setOnClickListener(this);
        speed1Btn.setOnClickListener(this);
        speed2Btn.setOnClickListener(this);
        speed3Btn.setOnClickListener(this);

        //加载设备信息
        getDeviceInfo();
        //获取设备属性
        getDeviceProperty();
        //获取设备的功能
        getDeviceFunc();
        //加入MQTT通知
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nothing is posted unless at least one command succeeded. Failed or unsent changes alone
        // never reach the event.
        if (isOperated) {
            //回传修改的属性数据
            String propertyList = JsonUtils.toJsonFromList(this.propertyList);
            if (propertyList != null) {
                //通知设备列表发生变化
                EventBusHelper.post(new EventBusHelper.MessageEvent("DeviceListChange", Map.of("propertyList", propertyList, "deviceId", deviceId)));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        super.onMessageEvent(event);
        // Passes the loaded details, the shared property list and deviceStatusChange as the
        // callback, so the controls can be redrawn from propertyList on the main thread.
        YBTools.handleMqttNotification(event, detailModel, propertyList, this::deviceStatusChange);
    }

}
