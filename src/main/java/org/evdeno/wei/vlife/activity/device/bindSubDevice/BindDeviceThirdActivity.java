/*
 * Shows the sub-devices that are currently joining a gateway as a tappable list and lets the user
 * bind the selected ones. The list starts from JSON passed in the intent, then a handler
 * re-fetches it every 3 seconds, keeping the user's ticks, until the intent's countdown runs out
 * and a timeout alert sends the user back to the first bind screen. The confirm button posts the
 * selected serials and product ids. On success it broadcasts change events and returns to the
 * gateway screen. Going back, or destroying the activity, sends a CloseJoining command and cancels
 * the polling.
 */
package org.evdeno.wei.vlife.activity.device.bindSubDevice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.activity.device.DeviceGatewayActivity;
import org.evdeno.wei.vlife.adapter.DeviceGatewayBindAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.DeviceGatewayBindModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBAlertInputView;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class BindDeviceThirdActivity extends BaseActivity {

    private TitleBar titleBar;

    private DeviceGatewayBindAdapter bindAdapter;
    private RecyclerView searchListView;
    private DeviceDetailModel detailModel;

    /**
     * Seconds left in the joining window, read from the "downCount" extra and reduced by 3 on each
     * poll; with 10 the ticks leave 7, 4, 1 and then -2, so four fetches run before the timeout
     * alert, and with 0 or a missing extra one fetch runs at 3 s and the alert follows.
     */
    private int downCount = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so the
     * runnable and its popup run on that thread.
     */
    private Handler handler = new Handler();
    // Polls the joining sub-device list every 3 seconds until downCount runs out
    private Runnable deviceListRunnable = new Runnable() {
        @Override
        public void run() {
            // The fetch runs before the countdown check, so the tick that triggers the timeout
            // still issues one last request.
            getGatewayJoiningList();
            downCount = downCount - 3;
            if (downCount <= 0) {
                // Drops any pending copy, and the return skips the re-post below, so polling stops
                // here for good.
                handler.removeCallbacks(deviceListRunnable);
                new XPopup.Builder(BindDeviceThirdActivity.this).asCustom(new YBAlertInputView(BindDeviceThirdActivity.this,
                        YBTools.localized(R.string.warm_reminder),
                        YBTools.localized(R.string.gateway_search_timeout),
                        null,
                        YBTools.localized(R.string.confirm), new YBAlertInputView.AlertInputViewResult() {
                    @Override
                    public void clickConfirmAction() {
                        YBTools.popToActivity(BindDeviceThirdActivity.this, BindDeviceFirstActivity.class);
                    }
                })).show();
                return;
            }
            // Re-posting from inside run() is what makes the loop; each tick schedules only the
            // next one.
            handler.postDelayed(deviceListRunnable, 3000);
        }
    };

    /**
     * Sends a command code to the gateway named by detailModel's serial with an empty data map; it
     * does nothing when detailModel is null, and the outcome is ignored both on success and on
     * failure.
     */
    private void executionFunction(String function) {
        if (detailModel == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("deviceSn", detailModel.getSn());
        params.put("commandCode", function);
        params.put("data", new HashMap<>());
        ApiManager.deviceExecuteFunction(params, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> response) {

            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * Reads the selection flags straight from the adapter's current items, so it sees the list as
     * last replaced by polling, with the ticks that polling carried over.
     */
    private void gatewayJoinConfirm() {
        List<Map<String, Object>> devices = new ArrayList<>();
        for (DeviceGatewayBindModel deviceGateway : bindAdapter.getItems()) {
            if (deviceGateway.isSelected()) {
                Map<String, Object> device = new HashMap<>();
                device.put("deviceProductId", deviceGateway.getDeviceProductId());
                device.put("deviceSn", deviceGateway.getDeviceSn());
                devices.add(device);
            }
        }

        // With nothing ticked the user gets a toast and no request is made.
        if (devices.isEmpty()) {
            ToastUtils.showShort(getString(R.string.select_bind_subdevice));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("gatewayDeviceId", detailModel.getId());
        params.put("areaId", detailModel.getArea().getHomdId());
        params.put("deviceList", devices);
        // The loading dialog is dismissed in both callbacks, so it never outlives the request.
        YBLoadDialog.ybShow(getString(R.string.binding));
        ApiManager.gatewayJoinConfirm(params, new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> response) {
                YBLoadDialog.ybDismiss();
                if (BindDeviceThirdActivity.this.isCallSuccess(response)) {
                    // These events go out before leaving the screen, so the listening screens can
                    // refresh their device and user data.
                    EventBusHelper.post(new EventBusHelper.MessageEvent("GatewaySubDeviceListChange"));
                    EventBusHelper.post(new EventBusHelper.MessageEvent("DeviceListChange"));
                    EventBusHelper.post(new EventBusHelper.MessageEvent("UserInfoUpdate"));
                    YBTools.popToActivity(BindDeviceThirdActivity.this, DeviceGatewayActivity.class);
                } else {
                    // Uses the server's message when it has one, else the generic service error
                    // text.
                    ToastUtils.showShort(ObjectUtils.getOrDefault(response.getMessage(), getString(R.string.service_error)));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                YBLoadDialog.ybDismiss();
                ToastUtils.showShort(getString(R.string.service_error));
            }
        });
    }

    /**
     * For each device returned by the server, copies the selected flag from any current item with
     * the same non-null serial, so ticks survive a refresh; if several current items share that
     * serial, the last one wins.
     */
    private void getGatewayJoiningList() {
        Map<String, Object> params = new HashMap<>();
        params.put("gatewayDeviceId", detailModel.getId());
        ApiManager.getGatewayJoiningList(params, new NetworkApi.NetworkCallback<ResponseModel<List<DeviceGatewayBindModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DeviceGatewayBindModel>> response) {
                // A null body, like a failure, leaves the list as it is; the next tick tries again
                // while the countdown lasts.
                if (response.getData() == null) {
                    return;
                }
                for (DeviceGatewayBindModel deviceGateway : response.getData()) {
                    for (DeviceGatewayBindModel deviceGatewayBoundCache : bindAdapter.getItems()) {
                        if (deviceGatewayBoundCache.getDeviceSn() != null && deviceGatewayBoundCache.getDeviceSn().equals(deviceGateway.getDeviceSn())) {
                            deviceGateway.setSelected(deviceGatewayBoundCache.isSelected());
                        }
                    }
                }
                // An empty result never clears the screen, so the last non-empty list stays
                // visible.
                if (!response.getData().isEmpty()) {
                    bindAdapter.submitList(response.getData());
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * Closes joining on the gateway and cancels the polling; it is called from both the back
     * button and onDestroy.
     */
    private void stopTask() {
        executionFunction("CloseJoining");
        handler.removeCallbacks(deviceListRunnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_bind_device_third);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Intent intent = getIntent();
        // The extras are JSON strings fetched through getSerializableExtra and cast, then parsed
        // into the gateway model and the first list to show.
        String deviceString = (String) intent.getSerializableExtra("deviceModel");
        detailModel = JsonUtils.fromJson(deviceString, DeviceDetailModel.class);
        String bindModelString = (String) intent.getSerializableExtra("bindModelList");
        List<DeviceGatewayBindModel> bindModelList = JsonUtils.fromJsonToList(bindModelString, DeviceGatewayBindModel.class);
        // Defaults to 0, which limits polling to a single fetch before the timeout alert.
        downCount = intent.getIntExtra("downCount", 0);

        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(getString(R.string.bindSubDevice));
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                // Stops joining before navigating, so the gateway is not left accepting devices
                // after the user backs out.
                stopTask();
                YBTools.popToActivity(BindDeviceThirdActivity.this, BindDeviceFirstActivity.class);
            }
        });

        findViewById(R.id.sl_bind_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gatewayJoinConfirm();
            }
        });

        searchListView = findViewById(R.id.search_device_list);
        searchListView.setLayoutManager(new LinearLayoutManager(this));
        bindAdapter = new DeviceGatewayBindAdapter(bindModelList);
        searchListView.setAdapter(bindAdapter);
        // A tap flips the item's selected flag in place and redraws just that row; that flag is
        // what gatewayJoinConfirm reads and what each refresh carries over.
        bindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<DeviceGatewayBindModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<DeviceGatewayBindModel, ?> adapter, @NonNull View view, int position) {
                DeviceGatewayBindModel gatewayBindModel = adapter.getItem(position);
                if (gatewayBindModel != null) {
                    gatewayBindModel.setSelected(!gatewayBindModel.isSelected());
                    adapter.notifyItemChanged(position);
                }
            }
        });
        // The first poll runs 3 seconds after creation; until then the intent's list is what the
        // user sees.
        handler.postDelayed(deviceListRunnable, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ensures joining is closed and no poll fires on a destroyed activity, even when the user
        // leaves by a path other than the back button.
        stopTask();
    }

}
