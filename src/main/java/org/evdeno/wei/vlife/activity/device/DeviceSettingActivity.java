/*
 * Shows and edits the settings of one device described by the intent extras, revealing only the
 * rows that fit the device's UI code. onCreate parses the device model, binds the views and then
 * branches on the UI code. For "smart-monitor" it builds push, camera, language and storage
 * presenters, whose callbacks (onUpdateView, getDevSupportedLanguages, getDevCurLanguages,
 * onPushStateResult, onFormatResult) later fill the switches and rows. For radar and lock codes it
 * loads device properties or heart and breath bounds through ApiManager into fields that the click
 * handlers read afterwards, so those handlers depend on the loads having finished. Clicks go
 * through onClick to popups whose confirmations call executionFunction,
 * updateRadarHeartbeatControl, editDeviceName, bindArea or deleteDevice, and most successful
 * writes reload the affected data.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.brirolor.blelib.WriteCommandToBle;
import com.lib.sdk.bean.GeneralInfoBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.manager.account.AccountManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.evdeno.wei.vlife.MainActivity;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.addDevice.assignRoomActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.deviceControl.DeviceShareActivity;
import org.evdeno.wei.vlife.deviceControl.SubmitFeedbackActivity;
import org.evdeno.wei.vlife.funSDK.config.imageconfig.listener.DevCameraSetContract;
import org.evdeno.wei.vlife.funSDK.config.imageconfig.presenter.DevCameraSetPresenter;
import org.evdeno.wei.vlife.funSDK.config.language.DevLanguagePresenter;
import org.evdeno.wei.vlife.funSDK.devicestore.listener.DevSetupStorageContract;
import org.evdeno.wei.vlife.funSDK.devicestore.presenter.DevSetupStoragePresenter;
import org.evdeno.wei.vlife.funSDK.entity.DevCameraConfig;
import org.evdeno.wei.vlife.funSDK.push.listener.DevPushContract;
import org.evdeno.wei.vlife.funSDK.push.presenter.DevPushPresenter;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBAlertInputView;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.YBTitleInputView;
import org.evdeno.wei.vlife.view.centerPopupView;
import org.evdeno.wei.vlife.view.toastPopupView;

/**
 * 设备设置
 */
public class DeviceSettingActivity extends BaseActivity implements View.OnClickListener, DevPushContract.IDevPushView, DevCameraSetContract.IDevCameraSetView,
        DevLanguagePresenter.IDevLanguagePresenter, DevSetupStorageContract.IDevSetupStorageView {

    /**
     * Maps a device language name to a string resource. Internationalization,
     * setDevLanguageSuccess and getDevCurLanguages look names up here; a name not in the map is
     * shown raw in the picker, and the language row text is left unchanged.
     */
    private Map<String,Integer> languageMap = EmptyMapQuadFactory02.createMap("English", R.string.English,
            "SimpChinese",R.string.SimpChinese);

    private TitleBar titleBar;
    private ImageView deviceImg;

    private TextView nameText;
    private YBTitleInputView nameView;
    private YBTitleInputView locationView;
    private YBTitleInputView deviceGroupView;
    private YBTitleInputView shareView;
    private YBTitleInputView feedbackView;
    private YBTitleInputView useView;

    private YBTitleInputView heightView;
    private YBTitleInputView tumbleView;
    private YBTitleInputView contactView;

    private YBTitleInputView breatheRateView;
    private YBTitleInputView heartRateView;

    private YBTitleInputView bloodPressureHistoryView;

    private YBTitleInputView deviceLogView;

    /**
     * Push notification switch, shown only for "smart-monitor". Its checked state comes from
     * presenter.isPushOpen at start and from onPushStateResult afterwards, and pushSetting reads
     * it after each tap.
     */
    private Switch plusSwitch;
    private RelativeLayout plusView;

    private YBTitleInputView formatView;

    /**
     * Id taken from the "deviceId" extra. Only deleteDevice and the area-change event use it;
     * every other request uses detailModel.getId().
     */
    private String deviceId;
    /**
     * Parsed from the "deviceModel" JSON extra. The code treats it as possibly null: onCreate
     * skips all per-device setup and most click handlers return early when it is missing.
     */
    private DeviceDetailModel detailModel;

    /**
     * Created only for "smart-monitor" devices. The flip switch writes into it and sends its
     * message, and onUpdateView parses the device's reply into it.
     */
    private DevCameraConfig mCamera; // 摄像机参数配置
    private Switch cameraFlipudSwitch; // 翻转开关
    private RelativeLayout cameraFlipudView; // 翻转布局

    /**
     * The four presenters are created only in the "smart-monitor" branch of onCreate and stay null
     * otherwise. pushSetting checks presenter for null for that reason.
     */
    private DevLanguagePresenter languagePresenter;
    private DevPushPresenter presenter; // 推送接口
    private DevCameraSetPresenter imagePresenter; // 摄像机参数配置接口
    private DevSetupStoragePresenter storagePresenter; // 存储器参数配置接口

    /**
     * Set by getDevSupportedLanguages. The language picker lists these names in the same order, so
     * a picked position indexes straight back into this array.
     */
    private String[] languageList;
    private YBTitleInputView deviceLanguageView;

    private RelativeLayout tripSettingsView;
    private Switch tripSettingsSwitch;

    /**
     * Both are filled by getDeviceProperty from the "installHeight" and "fallDuration" properties.
     * The height and fall-sensitivity handlers send nothing while the matching field is still
     * null.
     */
    private DevicePropertyModel heightPropertyModel;
    private DevicePropertyModel fallDurationPropertyModel;

    /**
     * Bounds held as integer text such as "60". getRadarHeartbeatData fills them, and the rate
     * popups overwrite them with user input just before updateRadarHeartbeatControl sends them.
     */
    private String heartRateValueMin;
    private String heartRateValueMax;
    private String breathValueMin;
    private String breathValueMax;

    private DevicePropertyModel contactOnePropertyModel;
    private DevicePropertyModel contactTwoPropertyModel;
    private DevicePropertyModel contactThreePropertyModel;

    private YBTitleInputView restartDeviceView;

    /**
     * Parsed from the "tripSettingsPropertyModel" extra. The trip switch is given a state and a
     * click listener only when this is present.
     */
    private DevicePropertyModel tripSettingsPropertyModel;

    /**
     * Value of the "lockData" property. When it is non-empty, the delete confirmation takes the
     * resetLock path instead of calling deleteDevice directly.
     */
    private String lockData;

    /**
     * From the "isGateway" extra. After a successful delete, a gateway always returns to
     * MainActivity, skipping the sub-device screen checks.
     */
    private boolean isGateway = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Edge-to-edge drawing lets content extend under the system bars. The insets listener
        // below then pads the root view by the bar sizes so no row is hidden beneath them.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_setting);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                // The back arrow on the title bar closes the activity.
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        // Tells whether the device reported storage data. It only decides if the format row is
        // shown for "smart-monitor" devices.
        boolean hasStorageData = intent.getBooleanExtra("hasStorageData", false);
        String deviceModel = intent.getStringExtra("deviceModel");
        detailModel = JsonUtils.fromJson(deviceModel, DeviceDetailModel.class);
        tripSettingsPropertyModel = JsonUtils.fromJson(intent.getStringExtra("tripSettingsPropertyModel"), DevicePropertyModel.class);
        isGateway = intent.getBooleanExtra("isGateway", false);
        deviceImg = findViewById(R.id.device_img);
        nameText = findViewById(R.id.device_name);
        nameView = findViewById(R.id.device_name_view);
        locationView = findViewById(R.id.device_location_view);
        shareView = findViewById(R.id.device_share_view);
        feedbackView = findViewById(R.id.fault_feedback_view);
        useView = findViewById(R.id.user_manual_view);
        heightView = findViewById(R.id.device_height_view);
        tumbleView = findViewById(R.id.device_tumble_view);
        plusView = findViewById(R.id.device_push_view);
        cameraFlipudView = findViewById(R.id.camera_flipud_view);
        contactView = findViewById(R.id.device_contact_view);
        breatheRateView = findViewById(R.id.device_breathe_rate_view);
        heartRateView = findViewById(R.id.device_heart_rate_view);
        plusSwitch = findViewById(R.id.device_push_switch);
        deviceLogView = findViewById(R.id.device_log_view);
        formatView = findViewById(R.id.format_view);
        tripSettingsView = findViewById(R.id.trip_settings_view);
        tripSettingsSwitch = findViewById(R.id.trip_settings_switch);
        deviceGroupView = findViewById(R.id.device_group_view);
        bloodPressureHistoryView = findViewById(R.id.blood_pressure_history_view);

        if (tripSettingsPropertyModel != null) {
            // The property value is converted with YBTools.toBoolean. Each tap sends the switch's
            // new checked state as "dp_101" with command "Cmd-dp_101"; for example, switching on
            // sends dp_101 = true.
            tripSettingsSwitch.setChecked(YBTools.toBoolean(tripSettingsPropertyModel.getPropertyValue()));
            tripSettingsSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    executionFunction(detailModel.getSn(), "Cmd-dp_101", EmptyMapPairFactory33.createMap("dp_101", tripSettingsSwitch.isChecked()));
                }
            });
        }

        plusSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time the click listener runs, the switch has already toggled, so
                // pushSetting opens or closes push to match the new state.
                pushSetting();
            }
        });

        cameraFlipudSwitch = findViewById(R.id.camera_flipud_switch);
        cameraFlipudSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flip flag is changed in mCamera, but the whole camera message is sent.
                // This relies on mCamera existing, which holds only for "smart-monitor", the only
                // case where this row is made visible.
                mCamera.setmPictureFlip(cameraFlipudSwitch.isChecked());
                imagePresenter.setCameraInfo(mCamera.getSendMsg());
            }
        });

        deviceLanguageView = findViewById(R.id.device_language_view);
        deviceLanguageView.setOnClickListener(this);
        restartDeviceView = findViewById(R.id.restart_device_view);

        nameView.setOnClickListener(this);
        locationView.setOnClickListener(this);
        deviceGroupView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        useView.setOnClickListener(this);
        useView.setOnClickListener(this);
        heightView.setOnClickListener(this);
        tumbleView.setOnClickListener(this);
        contactView.setOnClickListener(this);
        breatheRateView.setOnClickListener(this);
        heartRateView.setOnClickListener(this);
        deviceLogView.setOnClickListener(this);
        formatView.setOnClickListener(this);

        findViewById(R.id.delete_btn).setOnClickListener(this);
        restartDeviceView.setOnClickListener(this);
        bloodPressureHistoryView.setOnClickListener(this);

        if (detailModel != null) {
            // Only one branch of this chain applies. It decides which optional rows are visible,
            // and any code not listed hides the push row.
            if ("smart-monitor".equals(detailModel.getUiCode())) {
                // 设置摄像机配置参数
                presenter = new DevPushPresenter(this);
                presenter.setDevId(detailModel.getSn());

                // State 3 is set before the asynchronous fetch. onUpdateView later replaces it
                // with 2 when the reply parses, or -1 when it is empty or cannot be parsed.
                mCamera = new DevCameraConfig("Camera.Param");
                mCamera.setState(3);
                imagePresenter = new DevCameraSetPresenter(this);
                imagePresenter.setDevId(detailModel.getSn());
                // Asynchronous. The result arrives in onUpdateView, which sets the flip switch.
                imagePresenter.getCameraInfo(); // 获取摄像机配置参数

                languagePresenter = new DevLanguagePresenter(this);
                languagePresenter.setDevId(detailModel.getSn());
                // Asynchronous. Results arrive in getDevSupportedLanguages, which shows or hides
                // the language row, and in getDevCurLanguages, which sets its text.
                languagePresenter.getLanguageConfig();

                locationView.setLineVisibility(false);
                cameraFlipudView.setVisibility(View.VISIBLE);
                plusView.setVisibility(View.VISIBLE);
                deviceLogView.setVisibility(View.GONE);
                formatView.setVisibility(hasStorageData ? View.VISIBLE : View.GONE);

                storagePresenter = new DevSetupStoragePresenter(this);
                // The storage presenter reuses the device id already set on the push presenter two
                // statements above, so it must be created after that call.
                storagePresenter.setDevId(presenter.getDevId());
                plusSwitch.setChecked(presenter.isPushOpen());
            } else if ("smartLockM6".equals(detailModel.getUiCode())) {
                restartDeviceView.setVisibility(View.VISIBLE);
            } else if ("motor_curtains_tyz_gm35eq".equals(detailModel.getUiCode())) {
                tripSettingsView.setVisibility(View.VISIBLE);
            } else if ("alarmSOS".equals(detailModel.getUiCode())) {
                contactView.setVisibility(View.VISIBLE);
            } else if ("localizer_health_wristband".equals(detailModel.getUiCode()) ||
                    "localizer_health_watch".equals(detailModel.getUiCode())) {
                contactView.setVisibility(View.VISIBLE);
                if ("localizer_health_watch".equals(detailModel.getUiCode())) {
                    bloodPressureHistoryView.setVisibility(View.VISIBLE);
                }
            } else {
                plusView.setVisibility(View.GONE);
            }

            // Independent of the UI code: product code "radar-fall-60g-2" also shows the emergency
            // contact row. The product image is loaded whenever a product is present.
            if (detailModel.getDeviceProduct() != null) {
                if ("radar-fall-60g-2".equals(detailModel.getDeviceProduct().getCode())) {
                    contactView.setVisibility(View.VISIBLE);
                }
                YBTools.setUriImage(deviceImg, detailModel.getDeviceProduct().getImgUrl());
            }

            nameText.setText(detailModel.getSn());
            nameView.setText(detailModel.getName());
            // Prefers the nested area's name. When there is no area object, the flat area name is
            // shown instead.
            if (detailModel.getArea() != null) {
                locationView.setText(detailModel.getArea().getName());
            }else{
                locationView.setText(detailModel.getAreaName());
            }
            try {
                String code = detailModel.getUiCode();
                if (code != null) {
                    // A second pass over the UI code starts the data loads. The arrow cases do not
                    // fall through, so each code triggers at most one load.
                    switch (code) {
                        case "respiratoryHeartbeatRadar" -> {
                            deviceLogView.setLineVisibility(false);
                            breatheRateView.setVisibility(View.VISIBLE);
                            heartRateView.setVisibility(View.VISIBLE);
                            getRadarHeartbeatData(); // 获取心率呼吸率上下限
                        }
                        case "HeadCountRadar" -> {
                            deviceLogView.setLineVisibility(false);
                            heightView.setVisibility(View.VISIBLE);
                            getDeviceProperty();
                        }
                        case "fallRadar" -> {
                            deviceLogView.setLineVisibility(false);
                            heightView.setVisibility(View.VISIBLE);
                            tumbleView.setVisibility(View.VISIBLE);
                            getDeviceProperty();
                        }
                        // Smart locks load properties mainly so that lockData is known before a
                        // delete.
                        case "smart-lock" -> {
                            getDeviceProperty();
                        }
                    }
                }
            }catch (Error e) {
                Log.e(AppConfig.TAG,"deviceCode不存在，无法判断是否为跌倒雷达");
            }
        }
    }

    /**
     * 获取属性列表
     */
    void getDeviceProperty() {
        // Posts the device id and, when the status is 200, walks the returned properties, matching
        // each by its property code into the fields above. The loading dialog is dismissed on
        // every successful response, which is what closes the dialog left open by
        // executionFunction(false, ...).
        Map<String, Object> map = new HashMap<>();
        map.put("id",detailModel.getId());
        ApiManager.getDeviceProperty(map, new NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyModel>> model) {
                YBLoadDialog.ybDismiss();
                if (model.getStatus() == 200) {
                    for (DevicePropertyModel propertyModel : model.getData()) {
                        if (propertyModel.getPropertyCode().equals("installHeight")) {
                            heightPropertyModel = propertyModel;
                            // A missing value is shown as "0".
                            heightView.setText(ObjectUtils.getOrDefault(propertyModel.getPropertyValue(),"0"));
                        } else if (propertyModel.getPropertyCode().equals("fallDuration")) {
                            fallDurationPropertyModel = propertyModel;
                            String fallDuration = ObjectUtils.getOrDefault(propertyModel.getPropertyValue(), "0");
                            // Turns the stored duration in seconds into a sensitivity label. The
                            // mapping is 5 → ehight, 10 → hight, 20 → Middle and 30 → Low, the
                            // inverse of the picker in onClick. Any other value, for example "15",
                            // is shown as raw text.
                            switch (fallDuration) {
                                case "5" -> tumbleView.setText(YBTools.localized(R.string.fall_sensitivity_ehight));
                                case "10" -> tumbleView.setText(YBTools.localized(R.string.fall_sensitivity_hight));
                                case "20" -> tumbleView.setText(YBTools.localized(R.string.fall_sensitivity_Middle));
                                case "30" -> tumbleView.setText(YBTools.localized(R.string.fall_sensitivity_Low));
                                default -> tumbleView.setText(fallDuration);
                            }
                        } else if (propertyModel.getPropertyCode().equals("ATDone")) {
                            contactOnePropertyModel = propertyModel;
                        } else if (propertyModel.getPropertyCode().equals("ATDtwo")) {
                            contactTwoPropertyModel = propertyModel;
                        } else if (propertyModel.getPropertyCode().equals("ATDthree")) {
                            contactThreePropertyModel = propertyModel;
                        } else if (propertyModel.getPropertyCode().equals("lockData")) {
                            lockData = propertyModel.getPropertyValue();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {}
        });
    }

    /**
     * 获取心呼上下限数据
     */
    private void getRadarHeartbeatData() {
        // Requests the heart-rate and breathing bounds by serial number, then renders both rows
        // from the reply.
        Map<String, Object> map = EmptyMapPairFactory07.createMap("sn", detailModel.getSn());
        ApiManager.getRadarHeartbeatData(map, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> model) {
                if (isCallSuccess(model) && model.getData() != null) {
                    Map<String, Object> heartbeatData = model.getData();
                    // The values may arrive as numbers or as strings, so each is turned into text,
                    // parsed as a double and truncated. For example, 60.0 becomes "60", and a
                    // missing key falls back to 0, giving "0".
                    heartRateValueMin = String.valueOf(Double.valueOf(String.valueOf(ObjectUtils.getOrDefault(heartbeatData.get("heartRateValueMin"), 0))).intValue());
                    heartRateValueMax = String.valueOf(Double.valueOf(String.valueOf(ObjectUtils.getOrDefault(heartbeatData.get("heartRateValueMax"), 0))).intValue());
                    breathValueMin = String.valueOf(Double.valueOf(String.valueOf(ObjectUtils.getOrDefault(heartbeatData.get("breathValueMin"), 0))).intValue());
                    breathValueMax = String.valueOf(Double.valueOf(String.valueOf(ObjectUtils.getOrDefault(heartbeatData.get("breathValueMax"), 0))).intValue());

                    // The bound_value text takes the maximum first and the minimum second.
                    if (heartRateValueMin != null && heartRateValueMax != null )
                        heartRateView.setText(YBTools.formatLocalized(R.string.bound_value, "" + Double.valueOf(heartRateValueMax).intValue(), "" + Double.valueOf(heartRateValueMin).intValue()));

                    if (breathValueMin != null && breathValueMax != null )
                        breatheRateView.setText(YBTools.formatLocalized(R.string.bound_value, "" + Double.valueOf(breathValueMax).intValue(), "" + Double.valueOf(breathValueMin).intValue()));
                }
            }

            @Override
            public void onFailure(Throwable e) {}
        });
    }


    /**
     * 调用自定义功能
     */
    private void executionFunction(String sn, String commandCode, Map<String, Object> data) {
        // Default form: the loading dialog is dismissed as soon as a success response arrives.
        executionFunction(true,sn,commandCode,data);
    }
    /**
     * Shows the loading dialog and sends a command with its data to the device by serial number.
     * When needDis is false the dialog stays up after success and is closed by the delayed
     * getDeviceProperty reload. On a failed status or a network error the dialog is closed and the
     * message is shown.
     */
    private void executionFunction(boolean needDis,String sn, String commandCode, Map<String, Object> data) {
        Map<String, Object> map = new HashMap<>();
        map.put("deviceSn",sn);
        map.put("commandCode",commandCode);
        map.put("data",data);
        YBLoadDialog.ybShow();
        ApiManager.deviceExecuteFunction(map, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> model) {
                if(needDis){
                    YBLoadDialog.ybDismiss();
                }
                if (isCallSuccess(model)) {
                    // After success, properties are read again 2000 ms later so the rows show the
                    // device's updated values.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getDeviceProperty();
                        }
                    },2000);
                } else {
                    YBLoadDialog.ybDismiss();
                    YBTools.showErrorMsg(model.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(e.getMessage());
            }
        });
    }

    /**
     * Gives the label for a device language in the picker. A name found in languageMap is
     * localized, for example "SimpChinese" becomes the R.string.SimpChinese text; any other name,
     * such as "French", is returned unchanged.
     */
    private String Internationalization(String languageName) {
        if (!languageMap.containsKey(languageName)) {
            return languageName;
        }
        return YBTools.localized(languageMap.get(languageName));
    }

    // 修改呼吸率心率上下限
    private void updateRadarHeartbeatControl(int mode) {
        // Mode 1 sends only the heart-rate bounds, and any other mode sends only the breathing
        // bounds. The values are the strings the popup just stored in the fields, and a successful
        // save reloads the bounds so both rows are rendered again.
        Map<String, Object> map = new HashMap<>();
        map.put("sn",detailModel.getSn());
        if (mode == 1) {
            map.put("heartRateValueMin",heartRateValueMin);
            map.put("heartRateValueMax",heartRateValueMax);
        } else {
            map.put("breathValueMin",breathValueMin);
            map.put("breathValueMax",breathValueMax);
        }
        YBLoadDialog.ybShow();
        ApiManager.updateRadarHeartbeatControl(map, new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> model) {
                YBLoadDialog.ybDismiss();
                if (isCallSuccess(model)) {
                    getRadarHeartbeatData();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(e.getMessage());
            }
        });
    }

    /**
     * 编辑设备名称
     */
    public void editDeviceName(String name) {
        // On success, both name views and the model are updated before pushSetting runs, so that
        // opening push uses the new name. A DeviceInfoUpdate event carrying the id and new name is
        // posted for other screens.
        Map<String, Object> map = new HashMap<>();
        map.put("name",name);
        map.put("id",detailModel.getId());
        ApiManager.updateDeviceInfo(map, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> model) {
                if (isCallSuccess(model)) {
                    nameView.setText(name);
                    nameText.setText(name);
                    detailModel.setName(name);
                    pushSetting();
                    // 修改名字
                    EventBusHelper.post(new EventBusHelper.MessageEvent("DeviceInfoUpdate", EmptyMapQuadFactory05.createMap("deviceId", detailModel.getId(),"name", name)));
                } else {
                    YBTools.showErrorMsg(model.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {}
        });
    }

    // 删除设备
    public void deleteDevice() {
        // Deletes by the intent's deviceId. After success it posts DeviceListChange and picks
        // where to go. A gateway returns to MainActivity. Otherwise, if goToActivityIfExist
        // reports the gateway screen, a sub-device list change is also posted. If neither the
        // gateway screen nor the AC-bind screen is reported, it returns to MainActivity.
        Map<String, Object> map = new HashMap<>();
        map.put("id",deviceId);
        YBLoadDialog.ybShow();
        ApiManager.deleteDevice(map, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> model) {
                YBLoadDialog.ybDismiss();
                if (isCallSuccess(model)) {
                    EventBusHelper.post(new EventBusHelper.MessageEvent("DeviceListChange"));
                    if (isGateway) {
                        YBTools.popToActivity(DeviceSettingActivity.this, MainActivity.class);
                    } else if (YBTools.goToActivityIfExist(DeviceSettingActivity.this, DeviceGatewayActivity.class)) {
                        EventBusHelper.post(new EventBusHelper.MessageEvent("GatewaySubDeviceListChange"));
                    } else if (!YBTools.goToActivityIfExist(DeviceSettingActivity.this, DeviceCenterControllAcBindSubActivity.class)) {
                        YBTools.popToActivity(DeviceSettingActivity.this, MainActivity.class);
                    }
                } else {
                    YBTools.showErrorMsg(model.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(e.getMessage());
            }
        });
    }


    // 绑定区域
    public void bindArea(String areaId, String roomName) {
        // Binds the device to the chosen area. On success it updates the location row and posts
        // DeviceListChange with the device and area ids so list screens can refresh.
        Map<String, Object> map = new HashMap<>();
        map.put("areaId",areaId);
        map.put("deviceId",detailModel.getId());
        YBLoadDialog.ybShow();
        ApiManager.bindDeviceArea(map, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> model) {
                YBLoadDialog.ybDismiss();
                if (isCallSuccess(model)) {
                    locationView.setText(roomName);
                    EventBusHelper.post(new EventBusHelper.MessageEvent("DeviceListChange", EmptyMapQuadFactory06.createMap("deviceId", deviceId, "areaId", areaId)));
                } else {
                    ToastUtils.showShort(model.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(e.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the room picker started from the location row. Its result carries
        // a "roomInfo" JSON string whose "id" and "name" feed bindArea.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    JSONObject roomInfo = new JSONObject(data.getStringExtra("roomInfo"));
                    bindArea(roomInfo.getString("id"),roomInfo.getString("name"));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Returns early for every device except "smart-monitor", because presenter is created only
     * there. When on, push is opened with the device's current name.
     */
    private void pushSetting() {
        if (plusSwitch == null || presenter == null || detailModel == null)
            return;
        if (plusSwitch.isChecked()) {
            presenter.openPush(detailModel.getName());
        } else {
            presenter.closePush();
        }
    }

    private void flipudSetting() { }

    private void resetLock() {
        deleteDevice();
    }

    @Override
    public void setDevLanguageSuccess(String language) {
        if (languageMap.containsKey(language)) {
            deviceLanguageView.setText(YBTools.localized(languageMap.get(language)));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Every registered row has its own branch except the
        // delete button, which falls to the final else.
        if (v.getId() == R.id.device_name_view) { // 设备名称
            Log.d("DeviceSettingActivity", "onClick: 设备名称");
            if (detailModel == null)
                return;
            new XPopup.Builder(DeviceSettingActivity.this)
                    .asCustom(new centerPopupView(DeviceSettingActivity.this, YBTools.localized(R.string.edit_device_name), detailModel.getName(), YBTools.localized(R.string.input_device_name), new centerPopupView.ConfirmClickListener() {
                        @Override
                        public void onClick(String text) {
                            editDeviceName(text);
                        }
                    }))
                    .show();
        } else if (v.getId() == R.id.device_location_view) { // 设备位置
            // The room picker needs the home id from the device's area, so nothing opens when
            // there is no area.
            if (detailModel == null || detailModel.getArea() == null)
                return;
            Log.d("DeviceSettingActivity", "onClick: 设备位置");
            Intent intent = new Intent(DeviceSettingActivity.this, assignRoomActivity.class);
            intent.putExtra("homeId", detailModel.getArea().getHomdId());
            startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.device_share_view) { // 共享设备
            if (detailModel == null || detailModel.getArea() == null)
                return;
            Log.d("DeviceSettingActivity", "onClick: 共享设备");
            Intent intent = new Intent(DeviceSettingActivity.this, DeviceShareActivity.class);
            intent.putExtra("deviceId", detailModel.getId());
            intent.putExtra("homeId", detailModel.getArea().getHomdId());
            startActivity(intent);
        } else if (v.getId() == R.id.fault_feedback_view) { // 故障反馈
            if (detailModel == null)
                return;
            Log.d("DeviceSettingActivity", "onClick: 故障反馈");
            Intent intent = new Intent(DeviceSettingActivity.this, SubmitFeedbackActivity.class);
            intent.putExtra("deviceInfo", JsonUtils.toJson(detailModel));
            startActivity(intent);
        } else if (v.getId() == R.id.user_manual_view) { // 使用手册
            Log.d("DeviceSettingActivity", "onClick: 使用手册");
        } else if (v.getId() == R.id.device_height_view) { // 设置高度
            if (detailModel == null || heightPropertyModel == null)
                return;
            Log.d("DeviceSettingActivity", "onClick: 设置高度");
            // The hint shows the allowed range taken from the property's min and max.
            String tip = YBTools.formatLocalized(R.string.device_height_hint, heightPropertyModel.getMin(), heightPropertyModel.getMax());
            new XPopup.Builder(DeviceSettingActivity.this)
                    .asCustom(new centerPopupView(DeviceSettingActivity.this,YBTools.localized(R.string.device_height), ObjectUtils.getOrDefault(heightPropertyModel.getPropertyValue(),heightPropertyModel.getMin()), tip, new centerPopupView.ConfirmClickListener() {
                        @Override
                        public void onClick(String text) {
                            // Text that is not a number leaves h at -1, which fails the range
                            // check whenever min is at least 0. For example, with min "50" and max
                            // "300", "abc" and "400" both show the tip, while "120" is sent
                            // unchanged as text.
                            double h = -1;
                            if (text != null && YBTools.isNumber(text)) {
                                h = Double.parseDouble(text);
                            }

                            float max = Float.parseFloat(heightPropertyModel.getMax());
                            float min = Float.parseFloat(heightPropertyModel.getMin());

                            if (h < min || h > max) {
                                ToastUtils.showShort(YBTools.localized(R.string.setting_height_tip));
                                return;
                            }

                            // Passing false keeps the loading dialog open until the reload after
                            // 2000 ms refreshes the height row.
                            executionFunction(false, detailModel.getSn(), "installHeight", EmptyMapPairFactory21.createMap(heightPropertyModel.getPropertyCode(),text));
                        }
                    }))
                    .show();
        } else if (v.getId() == R.id.device_tumble_view) { // 设置跌倒
            if (detailModel == null)
                return;
            new XPopup.Builder(DeviceSettingActivity.this)
                    .hasShadowBg(false)
                    .customHostLifecycle(getLifecycle())
                    .isDestroyOnDismiss(false) //对于Dialog和BottomPopup弹窗，设置true，弹窗消失后就会被销毁，不用复用
                    .borderRadius(XPopupUtils.dp2px(this, 15))
                    .asBottomList(YBTools.localized(R.string.selected_fall_sensitivity), new String[]{
                            YBTools.localized(R.string.fall_sensitivity_ehight),
                            YBTools.localized(R.string.fall_sensitivity_hight),
                            YBTools.localized(R.string.fall_sensitivity_Middle),
                            YBTools.localized(R.string.fall_sensitivity_Low)},
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    // Maps the picked row to seconds: 0 → 5, 1 → 10, 2 → 20, and
                                    // any later row → 30. This is the inverse of the label mapping
                                    // in getDeviceProperty.
                                    String s = "5";
                                    if (position == 0) {
                                        s = "5";
                                    } else if (position == 1) {
                                        s = "10";
                                    } else if (position == 2) {
                                        s = "20";
                                    } else {
                                        s = "30";
                                    }
                                    // Without the loaded property the command key is unknown, so
                                    // the selection is dropped.
                                    if (fallDurationPropertyModel == null)
                                        return;
                                    executionFunction(false, detailModel.getSn(), "fallDuration", SinglePairMap5.createMap(fallDurationPropertyModel.getPropertyCode(), s));
                                }
                            }).show();
        } else if (v.getId() == R.id.device_contact_view) { // 设置紧急联系人
            if (detailModel == null)
                return;
            Intent intent = new Intent(this, DeviceEmergencyContactActivity.class);
            intent.putExtra("deviceSn", detailModel.getSn());
            intent.putExtra("deviceId", detailModel.getId());
            intent.putExtra("uicode", detailModel.getUiCode());
            startActivity(intent);
        } else if (v.getId() == R.id.device_breathe_rate_view) { // 设置呼吸率
            Log.d("DeviceSettingActivity", "呼吸频率");
            // The popup is prefilled with the current maximum then minimum, with hint texts for
            // upper 20 and lower 12. Each value must give a result above zero from YBTools.toInt;
            // for example, "18" and "10" are saved, while a low value of "0" shows the lower-limit
            // toast.
            new XPopup.Builder(DeviceSettingActivity.this)
                    .asCustom(new YBAlertInputView(this, YBTools.localized(R.string.breath_rate_bound), Arrays.asList(breathValueMax,breathValueMin),Arrays.asList(YBTools.formatLocalized(R.string.upper_limit,"20"),YBTools.formatLocalized(R.string.lower_limit,"12")), new YBAlertInputView.AlertInputViewResult() {
                        @Override
                        public void inputTextResult(List<String> list) {
                            String highValue = list.get(0);
                            String lowValue = list.get(1);
                            if (highValue != null && YBTools.toInt(highValue) > 0) {
                                if (lowValue != null && YBTools.toInt(lowValue) > 0) {
                                    breathValueMax = highValue;
                                    breathValueMin = lowValue;
                                    updateRadarHeartbeatControl(2);
                                } else {
                                    ToastUtils.showShort(YBTools.localized(R.string.logical_lower_limit));
                                }
                            } else {
                                ToastUtils.showShort(YBTools.localized(R.string.logical_upper_limit));
                            }
                        }
                    }))
                    .show();
        } else if (v.getId() == R.id.device_heart_rate_view) { // 设置心率
            Log.d("DeviceSettingActivity", "心率");
            // Same flow as the breathing popup, with hints 100 and 55, and it saves through mode
            // 1.
            new XPopup.Builder(DeviceSettingActivity.this)
                    .asCustom(new YBAlertInputView(this, YBTools.localized(R.string.heart_rate_bound), Arrays.asList(heartRateValueMax,heartRateValueMin),Arrays.asList(YBTools.formatLocalized(R.string.upper_limit,"100"),YBTools.formatLocalized(R.string.lower_limit,"55")), new YBAlertInputView.AlertInputViewResult() {
                        @Override
                        public void inputTextResult(List<String> list) {
                            String highValue = list.get(0);
                            String lowValue = list.get(1);
                            if (highValue != null && YBTools.toInt(highValue) > 0) {
                                if (lowValue != null && YBTools.toInt(lowValue) > 0) {
                                    heartRateValueMax = highValue;
                                    heartRateValueMin = lowValue;
                                    updateRadarHeartbeatControl(1);
                                } else {
                                    ToastUtils.showShort(YBTools.localized(R.string.logical_lower_limit));
                                }
                            } else {
                                ToastUtils.showShort(YBTools.localized(R.string.logical_upper_limit));
                            }
                        }
                    }))
                    .show();
        } else if (v.getId() == R.id.device_log_view) {
            if (detailModel == null)
                return;
            Intent intent = new Intent(this, DeviceExecuteRecordActivity.class);
            intent.putExtra("deviceId", detailModel.getId());
            startActivity(intent);
        } else if (v.getId() == R.id.device_language_view) { // 设备语言
            // The row stays hidden until supported languages arrive, and the guard also covers the
            // case where the list is empty.
            if (languageList == null || languageList.length == 0) { // 不支持语言
                return;
            }
            new XPopup.Builder(DeviceSettingActivity.this)
                    .hasShadowBg(false)
                    .customHostLifecycle(getLifecycle())
                    .isDestroyOnDismiss(false) //对于Dialog和BottomPopup弹窗，设置true，弹窗消失后就会被销毁，不用复用
                    .borderRadius(XPopupUtils.dp2px(this,15))
                    .asBottomList(YBTools.localized(R.string.device_camera_language), Arrays.stream(languageList).map(languageName -> Internationalization(languageName)).toArray(String[]::new), new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            languagePresenter.setDevLanguage(languageList[position]);
                        }
                    }).show();
        } else if (v.getId() == R.id.format_view) {
            new XPopup.Builder(DeviceSettingActivity.this)
                    .asCustom(new toastPopupView(DeviceSettingActivity.this, YBTools.localized(R.string.sd_format), YBTools.localized(R.string.format_device_msg), new toastPopupView.ConfirmClickListener() {
                        @Override
                        public void onClick() {
                            // The loading dialog stays open until onFormatResult closes it.
                            YBLoadDialog.ybShow();
                            storagePresenter.formatStorage();
                        }
                    }))
                    .show();
        } else if (v.getId() == R.id.device_group_view) {
            if (detailModel == null)
                return;
            Log.d("DeviceSettingActivity", "onClick: 群组设备");
        } else if (v.getId() == R.id.blood_pressure_history_view) {
            if (detailModel == null)
                return;
            Intent intent = new Intent(this, DeviceTurgoscopeRecordActivity.class);
            intent.putExtra("deviceId", detailModel.getId());
            intent.putExtra("uicode", detailModel.getUiCode());
            startActivity(intent);
        } else if (v.getId() == R.id.restart_device_view) {
            new XPopup.Builder(DeviceSettingActivity.this)
                    .asCustom(new toastPopupView(DeviceSettingActivity.this,
                            YBTools.localized(R.string.restart_device),
                            YBTools.localized(R.string.restart_device_question),
                            new toastPopupView.ConfirmClickListener() {
                                @Override
                                public void onClick() {
                                    // Reboot uses the default overload, so the dialog closes on
                                    // success, and properties are still reloaded after 2000 ms.
                                    executionFunction(detailModel.getSn(), "RebootDevice", Collections.EMPTY_MAP);
                                }
                            }))
                    .show();
        } else {
            Log.d("DeviceSettingActivity", "onClick: 删除设备");
            new XPopup.Builder(DeviceSettingActivity.this)
                    .asCustom(new toastPopupView(DeviceSettingActivity.this, YBTools.localized(R.string.remove_device), YBTools.localized(R.string.remove_device_msg), new toastPopupView.ConfirmClickListener() {
                        @Override
                        public void onClick() {
                            if (detailModel != null) {
                                DeviceDetailModel.DeviceRemoveModel subDeviceRemoveModel = detailModel.getSubDeviceRemove();
                                // A sub-device with a configured remove function first has that
                                // function run on its parent's serial number. The first mapping
                                // key carries this device's serial, and functionCode is preferred
                                // over code.
                                if (subDeviceRemoveModel != null && subDeviceRemoveModel.getFunction() != null && !subDeviceRemoveModel.getFunction().getModelMapping().isEmpty()) {
                                    String functionCode = subDeviceRemoveModel.getFunction().getFunctionCode() != null ? subDeviceRemoveModel.getFunction().getFunctionCode() : subDeviceRemoveModel.getFunction().getCode();
                                    executionFunction(subDeviceRemoveModel.getSn(), functionCode, EmptyMapPairFactory24.createMap(subDeviceRemoveModel.getFunction().getModelMapping().get(0).getKey(), detailModel.getSn()));
                                }
                                // Local clean-up that goes with the server delete: monitors are
                                // also removed from the account's device list, and blood-pressure
                                // watches are unbound over BLE.
                                if ("smart-monitor".equals(detailModel.getUiCode())) {
                                    AccountManager.getInstance().deleteDev(detailModel.getSn(), null);
                                } else if ("bloodPressureWatch".equals(detailModel.getUiCode())) {
                                    WriteCommandToBle.unbindDevice();
                                }
                            }
                            // If a non-empty lockData was read from the properties, resetLock runs,
                            // which goes on to deleteDevice.
                            if (lockData != null && !lockData.isEmpty()) {
                                resetLock();
                            } else {
                                deleteDevice();
                            }
                        }
                    }))
                    .show();
        }
    }

    @Override
    public void getDevSupportedLanguages(String[] languageList) {
        this.languageList = languageList;
        // The language row is shown only when the device reports at least one language.
        deviceLanguageView.setVisibility(languageList == null || languageList.length == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getDevCurLanguages(String language) {
        // Called with the device's current language. Only names found in languageMap change the
        // row text.
        if (languageMap.containsKey(language)) {
            deviceLanguageView.setText(YBTools.localized(languageMap.get(language)));
        }
    }

    @Override
    public void error(String msg) {

    }

    @Override
    public void getStorageDataSuccess(String total, String used, String freePercent, String signleLeftTime, boolean isExit) {

    }

    @Override
    public void getStorageDataError(String error) {

    }

    @Override
    public void getStorageConfigResult(GeneralInfoBean info) {

    }

    @Override
    public void onFormatResult(boolean bSuccess) {
        // Closes the dialog opened by the format confirmation and shows a success or failure
        // toast.
        YBLoadDialog.ybDismiss();
        ToastUtils.showShort(YBTools.localized(bSuccess? R.string.device_setup_storage_format_success : R.string.device_setup_storage_format_failed));
    }

    @Override
    public void onUpdateView(String jsonString, boolean isSupport) {
        // 配置参数为空或数据帧头为0代表未配置，不解析
        if (jsonString == null || jsonString.charAt(0) == '0') {
            // State -1 marks the camera config as unavailable, and the flip switch keeps its
            // previous position.
            mCamera.setState(-1);
        } else {
            // Only a successful parse marks the config loaded (state 2) and syncs the flip switch
            // from the parsed flag.
            if (mCamera.onParse(jsonString)) {
                mCamera.setState(2);
                cameraFlipudSwitch.setChecked(mCamera.ismPictureFlip());
            } else {
                mCamera.setState(-1);
            }
        }
    }

    @Override
    public void onSaveResult(int nResult) {

    }

    @Override
    public void changeVideoFullStateResult(boolean bFull) {

    }

    @Override
    public void onWDRConfig(boolean isSupport, boolean isEnable) {

    }

    @Override
    public void onSetWDRConfigResult(boolean bSuccess, int nState) {

    }

    @Override
    public void onPushStateResult(boolean isOpen) {
        // Keeps the switch in line with the push state the presenter reports, without sending
        // anything back.
        plusSwitch.setChecked(isOpen);
    }

}
