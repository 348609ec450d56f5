/*
 * Subclasses call the three loaders, and each one sends the same id map through ApiManager. On a
 * successful reply with data, it stores the result and calls a matching hook that is empty here
 * and meant to be overridden. The detail replaces detailModel, while properties and functions are
 * copied into lists that are never swapped out. The instance stays on the EventBus from onCreate
 * to onDestroy, so a detail update posted elsewhere reaches an open screen of the same device.
 */
package org.evdeno.wei.vlife.activity.device;

import android.os.Bundle;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.EventBusHelper;

/**
 * Base of the device screens: reads the "deviceId" extra, loads the device's detail, properties
 * and functions, and hands each result to the screen through the *Success hooks.
 */
public class DeviceBaseActivity extends BaseActivity {
    /**
     * Null when the intent has no "deviceId" extra; requests then send a null id and
     * onMessageEvent never matches.
     */
    public String deviceId;
    public DeviceDetailModel detailModel;
    /**
     * getDeviceProperty clears and refills this list in place instead of replacing it, so an
     * adapter holding it sees the new rows once notified.
     */
    public List<DevicePropertyModel> propertyList = new ArrayList<>();
    public List<DeviceFunctionModel> functionList = new ArrayList<>();
    /** Set by screens that pull to refresh; a finished load ends the refresh. */
    public SmartRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getIntent().getStringExtra("deviceId");
        // Registration is skipped when this instance is already on the default bus, since EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBusHelper.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Builds a new map for each request; for deviceId "42" it holds only {"id": "42"}.
     */
    private Map<String, Object> idParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", deviceId);
        return params;
    }

    /**
     * Null on screens without pull-to-refresh, where ending a refresh is skipped.
     */
    private void finishRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
        }
    }

    public void getDeviceInfo() {
        ApiManager.getDeviceDetail(idParams(), new NetworkApi.NetworkCallback<ResponseModel<DeviceDetailModel>>() {
            @Override
            public void onSuccess(ResponseModel<DeviceDetailModel> response) {
                // The refresh ends on every reply, before the checks, so the spinner stops even
                // when the data is rejected.
                finishRefresh();
                // On a rejected or empty reply, detailModel keeps its previous value and no hook
                // runs.
                if (isCallSuccess(response) && response.getData() != null) {
                    detailModel = response.getData();
                    getDeviceInfoSuccess();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                finishRefresh();
            }
        });
    }

    public void getDeviceProperty() {
        ApiManager.getDeviceProperty(idParams(), new NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyModel>> response) {
                finishRefresh();
                if (isCallSuccess(response) && response.getData() != null) {
                    // Replacing the contents instead of appending keeps repeated polls from piling
                    // up duplicates.
                    propertyList.clear();
                    propertyList.addAll(response.getData());
                    getDevicePropertySuccess();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                finishRefresh();
            }
        });
    }

    public void getDeviceFunc() {
        // Neither callback here touches the refresh layout, and failures are dropped.
        ApiManager.getDeviceFunction(idParams(), new NetworkApi.NetworkCallback<ResponseModel<List<DeviceFunctionModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DeviceFunctionModel>> response) {
                if (isCallSuccess(response) && response.getData() != null) {
                    functionList.clear();
                    functionList.addAll(response.getData());
                    getDeviceFuncSuccess();
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * These hooks do nothing here; each runs just after its field has been updated.
     */
    public void getDeviceInfoSuccess() {
    }

    public void getDevicePropertySuccess() {
    }

    public void getDeviceFuncSuccess() {
    }

    /** Called when a push arrives for this device while its screen is shown. */
    public void refreshDeviceStatus() {
        // Only the properties are reloaded; the detail and functions stay as last loaded.
        getDeviceProperty();
    }

    /** A rename in the settings screen reloads this device's detail. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        // Calling deviceId.equals copes with an event that has no "deviceId" entry; an event for
        // device 7 on the screen of device 8 is ignored.
        if ("DeviceInfoUpdate".equals(event.message) && event.object != null
                && deviceId != null && deviceId.equals(event.object.get("deviceId"))) {
            getDeviceInfo();
        }
    }
}
