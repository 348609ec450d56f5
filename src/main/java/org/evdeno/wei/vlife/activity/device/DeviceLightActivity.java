/*
 * Shows one light device and lets the user switch it, set its brightness and set its colour
 * temperature. Loading is chained through the success callbacks: device details, then the function
 * list (which supplies the min and max ranges), then the property list, which is bound to the
 * views. Each control writes its new value into the cached property model locally, then sends a
 * command with the device serial number. A successful command re-applies the on/off state, and
 * MQTT events re-bind the views. If anything was changed, the property list is posted as a
 * list-change event when the page is destroyed.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.HashMap;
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
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.BrightnessSliderView;
import org.evdeno.wei.vlife.view.DeviceInfoView;
import org.evdeno.wei.vlife.view.LightBrightnessSliderView;

/**
 * @Description 灯光设备页面
 */

public class DeviceLightActivity extends DeviceBaseActivity {

    /**
     * Root constraint layout; it takes the system-bar padding and is re-constrained to move the
     * switch button.
     */
    private ConstraintLayout deviceLightLayout;

    private DeviceInfoView deviceInfoView;

    private TitleBar titleBar;

    private ImageView lightLamp;

    private ImageView lightTemperature;

    private ImageButton openBtn;

    private LinearLayout brightnessSliderContainer;

    private LightBrightnessSliderView brightnessSliderView;

    private BrightnessSliderView temperatureView;

    /**
     * Set once any command has been sent, so onDestroy knows whether to publish the changed
     * properties.
     */
    private boolean isOperated = false;

    //亮度功能
    private DevicePropertyModel propertyLevel;
    //开关功能
    private DevicePropertyModel propertyOnOff;
    //色温功能
    private DevicePropertyModel propertyColor;
    //当前亮度最大值
    private int maxLevelValue;
    //当前亮度最小值
    private int minLevelValue;
    //当前色温最大值
    private int maxColorValue;
    //当前色温最小值
    private int minColorValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_light);
        //设置边衬距适应
        deviceLightLayout = findViewById(R.id.deviceLightLayout);
        // EdgeToEdge lets content draw under the system bars, so the root is padded by their
        // insets to keep controls clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(deviceLightLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // deviceId is inherited, not declared here; it is needed before any loading or command.
        deviceId = getIntent().getStringExtra("deviceId");
        //初始化组件
        deviceInfoView = findViewById(R.id.deviceInfoView);
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            // The settings page receives the current detail model serialized to JSON along with
            // the device id.
            @Override
            public void onRightClick(TitleBar titleBar) {
                Intent intent = new Intent(DeviceLightActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });
        lightLamp = findViewById(R.id.lightLamp);
        lightTemperature = findViewById(R.id.lightTemperature);
        openBtn = findViewById(R.id.openBtn);
        openBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the OnOff property is bound, and whenever the device is not
                // controllable.
                if (propertyOnOff == null || detailModel.getIfCtrlDevice() != true) return;
                // The button is not toggled here: the negated state is stored in the property, and
                // setOpenPropertyData re-reads it only after the command succeeds.
                propertyOnOff.setPropertyValue(String.valueOf(!openBtn.isSelected()));
                Map<String, Object> data = new HashMap<>();
                data.put(propertyOnOff.getPropertyCode(), !openBtn.isSelected());
                executionFunction("Cmd-1", data);
                isOperated = true;
            }
        });
        brightnessSliderContainer = findViewById(R.id.brightnessSliderContainer);
        brightnessSliderView = findViewById(R.id.brightnessSlider);
        brightnessSliderView.setSliderChangeListener(new LightBrightnessSliderView.OnSliderChangeListener() {
            @Override
            public void onSliderChanged(float progress) {
                // Example: progress 0.5 with max 254 floors to 127; progress 0 with min 1 gives 0,
                // raised to 1.
                if (propertyLevel == null) return;
                // The raw value is clamped up to the minimum, and that clamped value is both
                // cached and sent.
                int value = (int) Math.floor(progress * maxLevelValue);
                propertyLevel.setPropertyValue(String.valueOf(Math.max(value, minLevelValue)));
                Map<String, Object> data = new HashMap<>();
                data.put(propertyLevel.getPropertyCode(), Math.max(value, minLevelValue));
                data.put("TransitionTime", 2);
                executionFunction("Cmd-2", data);
                isOperated = true;
            }
        });
        temperatureView = findViewById(R.id.temperatureSlider);
        temperatureView.setSliderChangeListener(new BrightnessSliderView.OnSliderChangeListener() {
            @Override
            public void onSliderMoveChanged(float progress) {
                lightStatusChange(progress, openBtn.isSelected());
            }

            @Override
            public void onSliderEndChanged(float progress) {
                if (propertyColor == null) return;
                // Same scaling as brightness but against the colour range, e.g. progress 0.6 with
                // max 500 gives 300, kept if it is at least minColorValue.
                int value = (int) Math.floor(progress * maxColorValue);
                propertyColor.setPropertyValue(String.valueOf(Math.max(value, minColorValue)));
                Map<String, Object> data = new HashMap<>();
                data.put(propertyColor.getPropertyCode(), Math.max(value, minColorValue));
                data.put("TransitionTime", 2);
                executionFunction("Cmd-3", data);
                isOperated = true;
            }
        });
        //初始化页面信息
        //获取设备详情
        getDeviceInfo();
        //注册事件通知
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Publishes only when a command was sent and the property list serialized to a non-null
        // string.
        if (isOperated == true) {
            String propertys = JsonUtils.toJsonFromList(propertyList);
            if (propertys != null) {
                EventBusHelper.post(new EventBusHelper.MessageEvent("DeviceListChange",
                        EmptyMapQuadFactory04.createMap("propertyList", propertys, "deviceId", deviceId)));
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        // Delegates to the base handler first, then passes a callback that re-runs the full
        // property binding.
        super.onMessageEvent(event);
        //MQTT消息通知
        YBTools.handleMqttNotification(event, detailModel, propertyList, () -> lightStatusChange());
    }

    /**
     * First step of the load chain; it ends by requesting the function list.
     */
    @Override
    public void getDeviceInfoSuccess() {
        titleBar.setTitle(detailModel.getName());
        deviceInfoView.setDeviceInfo(detailModel);
        //获取设备功能
        getDeviceFunc();
    }

    @Override
    public void getDeviceFuncSuccess() {
        // Ranges stay 0 if no mapping has the key; if a key appears more than once, the last
        // mapping wins.
        for (DeviceFunctionModel functionModel : functionList) {
            for (DeviceFunctionModel.DeviceFunctionMappingModel mappingModel : functionModel.getModelMapping()) {
                if ("CurrentLevel".equals(mappingModel.getKey())) {
                    maxLevelValue = mappingModel.getMax();
                    minLevelValue = mappingModel.getMin();
                } else if ("ColorTemperature".equals(mappingModel.getKey())) {
                    maxColorValue = mappingModel.getMax();
                    minColorValue = mappingModel.getMin();
                }
            }
        }
        //获取设备属性
        getDeviceProperty();
    }

    @Override
    public void getDevicePropertySuccess() {
        lightStatusChange();
    }

    /**
     * Binds the three properties by code, then refreshes the views. A code missing from the list
     * leaves any earlier reference in place.
     */
    private void lightStatusChange() {
        for (DevicePropertyModel propertyModel : propertyList) {
            if ("OnOff".equals(propertyModel.getPropertyCode())) {
                propertyOnOff = propertyModel;
            } else if ("CurrentLevel".equals(propertyModel.getPropertyCode())) {
                propertyLevel = propertyModel;
            } else if ("ColorTemperature".equals(propertyModel.getPropertyCode())) {
                propertyColor = propertyModel;
            }
        }
        // On/off goes first because the colour step reads openBtn.isSelected() to choose the lamp
        // images.
        setOpenPropertyData();
        setLevelPropertyData();
        setColorPropertyData();
    }

    /**
     * 色温切换事件
     */
    private void lightStatusChange(float progress, boolean isOpen) {
        // Off always shows the closed lamp and leaves the temperature icon unchanged
        // (setOpenPropertyData hides it). Below 0.4 is cool, above 0.6 is warm, and 0.4 to 0.6
        // inclusive is white; e.g. 0.3 gives cool.
        if (isOpen == false) {
            lightLamp.setImageResource(R.drawable.ic_device_light_lamp_colse);
        } else if (progress < 0.4) {
            lightLamp.setImageResource(R.drawable.ic_device_light_lamp_open_cool);
            lightTemperature.setImageResource(R.drawable.ic_device_light_temperature_cool);
        } else if (progress > 0.6) {
            lightLamp.setImageResource(R.drawable.ic_device_light_lamp_open_warm);
            lightTemperature.setImageResource(R.drawable.ic_device_light_temperature_warm);
        } else {
            lightLamp.setImageResource(R.drawable.ic_device_light_lamp_open_white);
            lightTemperature.setImageResource(R.drawable.ic_device_light_temperature_white);
        }
    }

    /**
     * 执行控制功能
     */
    private void executionFunction(String commandCode, Map<String, Object> data) {
        // Without a detail model there is no serial number to address the command to.
        if (detailModel == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("deviceSn", detailModel.getSn());
        params.put("commandCode", commandCode);
        params.put("data", data);
        ApiManager.deviceExecuteFunction(params, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> response) {
                // Any successful command re-applies the on/off view, so the switch command's
                // cached value becomes visible only here.
                if (isCallSuccess(response)) {
                    setOpenPropertyData();
                } else {
                    YBTools.showErrorMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * 设置开关属性
     */
    private void setOpenPropertyData() {
        if (propertyOnOff == null || detailModel == null) return;
        // Shown as on only when the stored value is true and the device is controllable.
        openBtn.setSelected(YBTools.toBoolean(propertyOnOff.getPropertyValue()) && detailModel.getIfCtrlDevice());
        // Turning off hides the temperature icon, the brightness container and the temperature
        // slider together.
        lightTemperature.setVisibility(openBtn.isSelected() ? View.VISIBLE : View.GONE);
        brightnessSliderContainer.setVisibility(openBtn.isSelected() ? View.VISIBLE : View.GONE);
        temperatureView.setVisibility(openBtn.isSelected() ? View.VISIBLE : View.GONE);
        updateButtonPosition();
    }

    /**
     * 动态位置布局
     */
    private void updateButtonPosition() {
        if (deviceLightLayout != null) {
            ConstraintSet constraintSet = new ConstraintSet();
            // Clones the current constraints so only the button's horizontal anchors change.
            constraintSet.clone(deviceLightLayout);
            // 开启时按钮靠左，关闭时水平居中
            if (openBtn.isSelected()) {
                // On: anchored to the parent start with a 25 margin, and the end constraint is
                // removed so it sits left.
                constraintSet.connect(openBtn.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 25);
                constraintSet.clear(openBtn.getId(), ConstraintSet.END);
            } else {
                // Off: both sides are cleared, then tied to the parent start and end with 0
                // margins, which centres the button.
                constraintSet.clear(openBtn.getId(), ConstraintSet.START);
                constraintSet.clear(openBtn.getId(), ConstraintSet.END);
                constraintSet.connect(openBtn.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                constraintSet.connect(openBtn.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            }
            constraintSet.applyTo(deviceLightLayout);
        }
    }

    /**
     * 设置亮度
     * 滑块进度与亮度值比例相反
     */
    private void setLevelPropertyData() {
        if (propertyLevel == null) return;
        // A null value counts as 0, which maps to a full slider of 1.0 after inversion.
        float level = propertyLevel.getPropertyValue() != null ? Float.parseFloat(propertyLevel.getPropertyValue()) : 0.0f;
        // Example: level 60 with max 100 gives 0.6, inverted to slider position 0.4.
        float value = level / maxLevelValue;
        value = 1.0f - value;
        brightnessSliderView.setBrightness(value);
    }

    /**
     * 设置色温
     */
    private void setColorPropertyData() {
        if (propertyColor != null) {
            // A null value is read as 0. The slider gets color / maxColorValue; e.g. 370 / 500 =
            // 0.74.
            float color = propertyColor.getPropertyValue() != null ? Float.parseFloat(propertyColor.getPropertyValue()) : 0.0f;
            float value = color / maxColorValue;
            temperatureView.setProgress(value);
            // Re-runs the image choice so the lamp matches the loaded temperature and the current
            // on/off state.
            lightStatusChange(value, openBtn.isSelected());
        }
    }
}
