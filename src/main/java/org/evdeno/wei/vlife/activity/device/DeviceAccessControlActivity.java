/*
 * Door entry panel screen. onCreate wires the title bar and the buttons, then starts the inherited
 * device info and property requests. A door or mode action is posted to the back end as deviceSn,
 * commandCode and a one-key data map. After a successful action the properties are fetched again,
 * and the mode switch is set from the reported "mode" property. Every action and navigation is
 * ignored while detailModel is still null.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.os.Bundle;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.device.AccessControl.PersonManagerMActivity;
import org.evdeno.wei.vlife.activity.device.AccessControl.RecordActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.databinding.ActivityDeviceAccessControlBinding;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;

/**
 * Door entry panel: open the door, switch its mode, manage people and read the visitor,
 * stranger and capture records.
 */
public class DeviceAccessControlActivity extends DeviceBaseActivity {
    private ActivityDeviceAccessControlBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeviceAccessControlBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            // The settings screen receives the device model as JSON along with deviceId.
            @Override
            public void onRightClick(TitleBar titleBar) {
                if (detailModel != null) {
                    Intent intent = new Intent(DeviceAccessControlActivity.this, DeviceSettingActivity.class);
                    intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                    intent.putExtra("deviceId", deviceId);
                    startActivity(intent);
                }
            }
        });
        binding.openDoor.setOnClickListener(v -> execute("open_door", "door", 1));
        // isChecked is read when the click arrives, and true is sent as 1, false as 0.
        binding.modeSwitch.setOnClickListener(v -> execute("set_mode", "mode", binding.modeSwitch.isChecked() ? 1 : 0));
        binding.peopleManager.setOnClickListener(v -> open(PersonManagerMActivity.class, null));
        // The three record buttons open the same RecordActivity. They differ only in the pageType
        // extra, which is passed as the enum constant's name, a String.
        binding.visitorRecord.setOnClickListener(v -> open(RecordActivity.class, AppConfig.AppPageType.AccerssControlPassengerRecord));
        binding.strangerRecord.setOnClickListener(v -> open(RecordActivity.class, AppConfig.AppPageType.AccerssControlStrangerRecord));
        binding.captureRecord.setOnClickListener(v -> open(RecordActivity.class, AppConfig.AppPageType.AccerssControlCaptureRecord));
        // Both requests start together, and their replies may arrive in either order; each success
        // callback updates only its own views.
        getDeviceInfo();
        getDeviceProperty();
    }

    /**
     * pageType may be null; in that case no pageType extra is added, as for the people manager
     * screen.
     */
    private void open(Class<?> cls, AppConfig.AppPageType pageType) {
        if (detailModel == null) {
            return;
        }
        Intent intent = new Intent(this, cls);
        intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
        if (pageType != null) {
            intent.putExtra("pageType", pageType.name());
        }
        startActivity(intent);
    }

    private void execute(String commandCode, String key, int value) {
        if (detailModel == null) {
            return;
        }
        // For example, the open door button produces {deviceSn: the device's sn, commandCode:
        // "open_door", data: {door: 1}}.
        Map<String, Object> data = new HashMap<>();
        data.put(key, value);
        Map<String, Object> params = new HashMap<>();
        params.put("deviceSn", detailModel.getSn());
        params.put("commandCode", commandCode);
        params.put("data", data);
        ApiManager.deviceExecuteFunction(params, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> response) {
                // On success, the properties are fetched again so the switch shows the value the
                // device reports rather than the local toggle. On any other status the back end's
                // message is shown.
                if (isCallSuccess(response)) {
                    getDeviceProperty();
                } else {
                    YBTools.showErrorMsg(response.getMessage());
                }
            }

            // A transport failure ends here, with no change to any view.
            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    @Override
    public void getDeviceInfoSuccess() {
        binding.titleBarTitle.setText(detailModel.getName());
        // The online flag picks the localized "online" or "offline" label for the subtitle.
        binding.titleBarSubtitle.setText(YBTools.localized(detailModel.getOnline() ? R.string.online : R.string.offline));
        binding.deviceNameView.setText(detailModel.getName());
    }

    @Override
    public void getDevicePropertySuccess() {
        // Only the "mode" property affects this screen. The value "1" checks the switch, and any
        // other value, null included, unchecks it; if "mode" appears more than once, the last
        // entry wins.
        for (DevicePropertyModel property : propertyList) {
            if ("mode".equals(property.getPropertyCode())) {
                binding.modeSwitch.setChecked("1".equals(property.getPropertyValue()));
            }
        }
    }
}
