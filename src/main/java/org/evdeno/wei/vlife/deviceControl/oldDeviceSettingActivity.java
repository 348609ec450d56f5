/*
 * Shows a device's settings from the record passed as JSON in the deviceInfo extra, and saves
 * changes through ApiManager. Rename and removal start from popups and come back through the
 * static popupConfimr and deleteDevice, which reach the open screen through the static activity
 * field. The room choice comes back through onActivityResult under request code 1. All three
 * server calls use the callback wrapper, which runs the screen update only when isCallSuccess
 * accepts the response and otherwise shows the server's message. Each success then posts an
 * event-bus message so other screens can refresh.
 */
package org.evdeno.wei.vlife.deviceControl;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lxj.xpopup.XPopup;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import org.evdeno.wei.vlife.MainActivity;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.addDevice.assignRoomActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.databinding.ActivityOldDeviceSettingBinding;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.centerPopupView;
import org.evdeno.wei.vlife.view.toastPopupView;

/**
 * Old device settings (from generalControlActivity): rename, room, share, fault feedback, remove.
 * The rename and remove popups call back into the static popupConfimr and deleteDevice.
 */
public class oldDeviceSettingActivity extends BaseActivity {
    /**
     * Set in onCreate, and cleared in onDestroy only if it still points to this instance.
     */
    private static oldDeviceSettingActivity activity;
    private ActivityOldDeviceSettingBinding binding;
    private DeviceDetailModel detailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ActivityOldDeviceSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The extra must be present and parse to a record, because the lines below read its name
        // and area without checks.
        detailModel = JsonUtils.fromJson(getIntent().getStringExtra("deviceInfo"), DeviceDetailModel.class);
        binding.deviceName.setText(detailModel.getName());
        binding.deviceName2.setText(detailModel.getName());
        binding.roomName.setText(detailModel.getAreaName());
        binding.backBtn.setOnClickListener(v -> finish());
        binding.editDeviceNameClick.setOnClickListener(v -> new XPopup.Builder(this).asCustom(new centerPopupView(this,
                YBTools.localized(R.string.edit_device_name), detailModel.getName(), YBTools.localized(R.string.input_device_name))).show());
        binding.removeDevice.setOnClickListener(v -> new XPopup.Builder(this).asCustom(new toastPopupView(this,
                YBTools.localized(R.string.warm_reminder), YBTools.localized(R.string.DeleteDevice))).show());
        binding.assignRoomClick.setOnClickListener(v -> {
            Intent intent = new Intent(this, assignRoomActivity.class);
            intent.putExtra("homeId", detailModel.getArea().getHomdId());
            // Request code 1 is the one onActivityResult checks when the chosen room comes back.
            startActivityForResult(intent, 1);
        });
        binding.deviceShareClick.setOnClickListener(v -> {
            Intent intent = new Intent(this, DeviceShareActivity.class);
            intent.putExtra("deviceId", detailModel.getId());
            intent.putExtra("homeId", detailModel.getArea().getHomdId());
            startActivity(intent);
        });
        binding.submitFeedbackClick.setOnClickListener(v -> {
            Intent intent = new Intent(this, SubmitFeedbackActivity.class);
            intent.putExtra("deviceInfo", JsonUtils.toJson(detailModel));
            startActivity(intent);
        });
    }

    /** Renames the device with the name typed in the popup. */
    public static void popupConfimr(String name) {
        // An empty name is ignored, so confirming a blank popup leaves the device name unchanged.
        if (activity == null || name.isEmpty()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", activity.detailModel.getId());
        map.put("name", name);
        // Captured locally so the success action updates the screen that sent the request, even if
        // the static field changes before the response arrives.
        oldDeviceSettingActivity self = activity;
        ApiManager.updateDeviceInfo(map, self.callback(() -> {
            self.binding.deviceName.setText(name);
            self.binding.deviceName2.setText(name);
            Map<String, Object> event = new HashMap<>();
            event.put("deviceId", self.detailModel.getId());
            event.put("name", name);
            // DeviceInfoUpdate carries the device id and the new name, so listeners can update
            // just that device.
            EventBusHelper.post(new EventBusHelper.MessageEvent("DeviceInfoUpdate", event));
        }));
    }

    /** Removes the device and goes back to the main screen. */
    public static void deleteDevice() {
        if (activity == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", activity.detailModel.getId());
        oldDeviceSettingActivity self = activity;
        // On success the list-change event is posted first, then popToActivity is called with
        // MainActivity and this screen as its arguments.
        ApiManager.deleteDevice(map, self.callback(() -> {
            EventBusHelper.post(new EventBusHelper.MessageEvent("DeviceListChange"));
            YBTools.popToActivity(self, MainActivity.class);
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled results and a missing intent are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            try {
                // roomInfo holds the chosen room as JSON. For {"id":"7","name":"Kitchen"}, the
                // request sends areaId 7, and the label becomes Kitchen once the server confirms.
                // Malformed JSON or a missing field throws JSONException, whose message is shown.
                JSONObject roomInfo = new JSONObject(data.getStringExtra("roomInfo"));
                String roomName = roomInfo.getString("name");
                Map<String, Object> map = new HashMap<>();
                map.put("areaId", roomInfo.getString("id"));
                map.put("deviceId", detailModel.getId());
                ApiManager.bindDeviceArea(map, callback(() -> {
                    binding.roomName.setText(roomName);
                    EventBusHelper.post(new EventBusHelper.MessageEvent("DeviceListChange"));
                }));
            } catch (JSONException e) {
                YBTools.showErrorMsg(e.getMessage());
            }
        }
    }

    /**
     * Wraps a success action for one request. The action runs only when isCallSuccess accepts the
     * response; otherwise the response's message is shown.
     */
    private NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>> callback(Runnable onSuccess) {
        return new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> response) {
                if (isCallSuccess(response)) {
                    onSuccess.run();
                } else {
                    YBTools.showErrorMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check stops an older instance from clearing a newer screen's reference.
        if (activity == this) {
            activity = null;
        }
    }
}
