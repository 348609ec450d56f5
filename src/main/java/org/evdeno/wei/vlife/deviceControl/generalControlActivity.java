/*
 * Shows a device's name, serial, properties and functions, loaded through the base class's
 * getDeviceInfo, getDeviceProperty and getDeviceFunc. Their Success overrides copy the base
 * class's detailModel, propertyList and functionList into this screen's views and lists. Tapping a
 * function stores it in the static currentFunction, then either runs it at once with empty data or
 * opens functionCenterPopupView to collect parameters. executeFunction reads the static activity
 * and currentFunction, so it sends nothing unless a screen is open and loaded. After a successful
 * command it reloads the properties.
 */
package org.evdeno.wei.vlife.deviceControl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdeno.wei.vlife.activity.device.DeviceBaseActivity;
import org.evdeno.wei.vlife.activity.device.DeviceExecuteRecordActivity;
import org.evdeno.wei.vlife.activity.device.DeviceGatewayActivity;
import org.evdeno.wei.vlife.adapter.DeviceCommonAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.databinding.ActivityGeneralControlBinding;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.functionCenterPopupView;

/**
 * Generic device screen for any device type without its own screen: properties, functions,
 * alarms, log, settings and sub-devices.
 */
public class generalControlActivity extends DeviceBaseActivity {
    /** The open screen and the function being run, for functionCenterPopupView's static call. */
    private static generalControlActivity activity;
    /**
     * Set by clickFunction before the function runs or its popup opens. It is not cleared
     * afterwards, so a later executeFunction call reuses the last function tapped.
     */
    private static DeviceFunctionModel currentFunction;
    private ActivityGeneralControlBinding binding;
    /**
     * The adapters are built over these lists. Each Success override clears and refills them, then
     * submits a fresh copy to the adapter.
     */
    private final List<BaseModel> properties = new ArrayList<>();
    private final List<BaseModel> functions = new ArrayList<>();
    private DeviceCommonAdapter propertyAdapter, functionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before anything else so that executeFunction, which is static, can reach this
        // screen while it is open.
        activity = this;
        binding = ActivityGeneralControlBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backBtn.setOnClickListener(v -> finish());
        propertyAdapter = new DeviceCommonAdapter(properties);
        functionAdapter = new DeviceCommonAdapter(functions);
        binding.propertylist.setLayoutManager(new LinearLayoutManager(this));
        binding.propertylist.setAdapter(propertyAdapter);
        binding.functionlist.setLayoutManager(new LinearLayoutManager(this));
        binding.functionlist.setAdapter(functionAdapter);
        // position indexes functions, which holds the same items in the same order as the list
        // last submitted. Each entry is assumed to be a DeviceFunctionModel.
        functionAdapter.setOnItemClickListener((adapter, view, position) -> clickFunction((DeviceFunctionModel) functions.get(position)));
        binding.alarmClick.setOnClickListener(v -> open(alarmActivity.class));
        binding.deviceLogClick.setOnClickListener(v -> open(DeviceExecuteRecordActivity.class));
        binding.sonDeviceClick.setOnClickListener(v -> open(DeviceGatewayActivity.class));
        binding.deviceSettingClick.setOnClickListener(v -> {
            // The settings screen needs the device record serialized into the intent, so taps made
            // before getDeviceInfo has filled detailModel do nothing.
            if (detailModel != null) {
                Intent intent = new Intent(this, oldDeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceInfo", JsonUtils.toJson(detailModel));
                startActivity(intent);
            }
        });
        // Each of the three loads is handled in its own Success override below.
        getDeviceInfo();
        getDeviceProperty();
        getDeviceFunc();
    }

    private void open(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("deviceId", deviceId);
        startActivity(intent);
    }

    private void clickFunction(DeviceFunctionModel function) {
        currentFunction = function;
        // A function whose mapping is null or empty takes no parameters, so it runs at once with
        // an empty data map instead of opening a form.
        if (function.getModelMapping() == null || function.getModelMapping().isEmpty()) {
            executeFunction(new HashMap<>());
        } else {
            new XPopup.Builder(this).asCustom(new functionCenterPopupView(this, function.getFunctionName(), function.getModelMapping())).show();
        }
    }

    /** Runs the chosen function with the values entered for its parameters. */
    public static void executeFunction(Map<String, Object> data) {
        // Sends nothing if no screen is open, the device details have not loaded, or no function
        // has been tapped.
        if (activity == null || activity.detailModel == null || currentFunction == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The body is deviceSn, commandCode and data. For a function with no parameters, data is
        // the empty map built in clickFunction.
        params.put("deviceSn", activity.detailModel.getSn());
        params.put("commandCode", currentFunction.getFunctionCode());
        params.put("data", data);
        ApiManager.deviceExecuteFunction(params, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> response) {
                // Reads the static field again because the screen may have been destroyed while
                // the request was in flight; in that case the result is dropped.
                generalControlActivity current = activity;
                if (current == null) {
                    return;
                }
                if (current.isCallSuccess(response)) {
                    // Reloads the properties so the list shows the effect of the command.
                    current.getDeviceProperty();
                } else {
                    YBTools.showErrorMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    @Override
    public void getDeviceInfoSuccess() {
        binding.deviceName.setText(detailModel.getName());
        binding.deviceSn.setText(detailModel.getSn());
    }

    @Override
    public void getDevicePropertySuccess() {
        properties.clear();
        properties.addAll(propertyList);
        // A copy is submitted so that later clearing of properties does not change the list the
        // adapter holds.
        propertyAdapter.submitList(new ArrayList<>(properties));
        // The empty-state hint is shown only when the device reported no properties.
        binding.noPropertyToast.setVisibility(properties.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getDeviceFuncSuccess() {
        functions.clear();
        functions.addAll(functionList);
        functionAdapter.submitList(new ArrayList<>(functions));
        binding.noFunctionToast.setVisibility(functions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static field only if it still points here, so a newer instance created in the
        // meantime keeps its reference.
        if (activity == this) {
            activity = null;
        }
    }
}
