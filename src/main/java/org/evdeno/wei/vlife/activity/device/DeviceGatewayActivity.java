/*
 * Shows a gateway device and its bound sub-devices in a two-column grid, and sends a tap on a
 * sub-device to that device's control screen. onCreate wires the views and listeners, then
 * requests the gateway details (shown by getDeviceInfoSuccess) and the sub-device list. Each
 * successful list load fills the adapter and then fetches batched properties for every sub-device
 * whose device code is "controller". Those properties are cached in propertyMap, keyed by
 * sub-device id. The tap handler reads that cache to decide whether a controller must first go
 * through remote alignment, and EventBus messages reload either the list or just the cached
 * properties.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.device.bindSubDevice.BindDeviceFirstActivity;
import org.evdeno.wei.vlife.activity.device.remoteControl.DeviceRemoteAlignmentActivity;
import org.evdeno.wei.vlife.adapter.DeviceGatewayAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.DeviceRoute;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class DeviceGatewayActivity extends DeviceBaseActivity {
    private DeviceGatewayAdapter subAdapter;
    private TitleBar titleBar;
    private ImageView ivDevice;
    private TextView txDeviceCount, txDeviceSn;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvDeviceList;
    private ShadowLayout slBindDevice;

    /**
     * Because the map is static, cached properties outlive this activity instance and are shared
     * by every instance. getAirProperty overwrites entries per id but never removes any. A
     * controller tapped before its properties have arrived has no entry, so the tap does nothing.
     */
    static private Map<String, List<DevicePropertyModel>> propertyMap = new HashMap<>();

    /**
     * Runs once detailModel is populated and fills the title, the product image and the
     * serial-number label from it.
     */
    @Override
    public void getDeviceInfoSuccess() {
        titleBar.setTitle(detailModel.getName());
        YBTools.setUriImage(ivDevice, detailModel.getDeviceProduct().getImgUrl());
        txDeviceSn.setText("SN: " + detailModel.getSn());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_gateway);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (view, compat) -> {
            Insets insets = compat.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return compat;
        });
        titleBar = findViewById(R.id.titleBar);
        ivDevice = findViewById(R.id.iv_device);
        txDeviceCount = findViewById(R.id.tx_device_count);
        txDeviceSn = findViewById(R.id.tx_device_sn);
        rvDeviceList = findViewById(R.id.rv_sub_device);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                Intent intent = new Intent(DeviceGatewayActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("isGateway", true);
                startActivity(intent);
            }
        });
        // The bind button opens the pairing flow only when detailModel has loaded and
        // getIfCtrlDevice is true. Otherwise the tap is ignored without any message.
        DeviceGatewayActivity.this.findViewById(R.id.sl_bind_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailModel != null && detailModel.getIfCtrlDevice()) {
                    Intent intent = new Intent(DeviceGatewayActivity.this, BindDeviceFirstActivity.class);
                    intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                    startActivity(intent);
                }
            }
        });
        rvDeviceList.setLayoutManager(new GridLayoutManager(this, 2));
        subAdapter = new DeviceGatewayAdapter();
        subAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<DeviceListModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<DeviceListModel, ?> adapter, @NonNull View view, int position) {
                // Uses the same gate as the bind button: taps are ignored until detailModel loads,
                // and whenever getIfCtrlDevice is false.
                if (detailModel == null || !detailModel.getIfCtrlDevice()) {
                    return;
                }
                DeviceListModel model = adapter.getItem(position);
                String deviceCode = model.getDeviceCode();
                if (null == deviceCode) {
                    return;
                }

                // The route key is normally the device code, but the product code replaces it for
                // respiratoryHeartbeatRadar products. For example, a device whose product code is
                // "respiratoryHeartbeatRadar" is routed with that string, whatever its device code
                // is.
                String kfid = deviceCode;
                String productCode = model.getProductCode();
                if (null != productCode && productCode.equals("respiratoryHeartbeatRadar")) {
                    kfid = productCode;
                }
                // Controllers depend on the cached properties. If neither matching_kfid nor
                // matching_brand has a non-empty value, the device goes to
                // DeviceRemoteAlignmentActivity with its id and serial. If either one is set, it
                // falls through to DeviceRoute with the key "controller".
                if ("controller".equals(kfid)) {
                    List<DevicePropertyModel> propertyModelList = propertyMap.get(model.getId());
                    if (null == propertyModelList) {
                        return;
                    }
                    String matching_kfid = null;
                    String matching_brand = null;

                    // If a property code appears more than once, the later entry's value wins.
                    for (DevicePropertyModel propertyModel : propertyModelList) {
                        if ("matching_kfid".equals(propertyModel.getPropertyCode())) {
                            matching_kfid = propertyModel.getPropertyValue();
                            continue;
                        }
                        if ("matching_brand".equals(propertyModel.getPropertyCode())) {
                            matching_brand = propertyModel.getPropertyValue();
                            continue;
                        }
                    }
                    boolean isEmptyKfid = matching_kfid == null || matching_kfid.isEmpty();
                    boolean isEmptyBrand = matching_brand == null || matching_brand.isEmpty();
                    if (isEmptyKfid && isEmptyBrand) {
                        Intent intent = new Intent(DeviceGatewayActivity.this, DeviceRemoteAlignmentActivity.class);
                        intent.putExtra("deviceId", model.getId());
                        intent.putExtra("deviceSn", model.getSn());
                        startActivity(intent);
                        return;
                    }
                }

                DeviceRoute.deviceRouteJump(DeviceGatewayActivity.this, model.getId(), kfid);
            }
        });
        rvDeviceList.setAdapter(subAdapter);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getGatewaySubList();
            }
        });
        // Marks the list as having no further pages, so pull-to-refresh is the only way to reload
        // it.
        smartRefreshLayout.setNoMoreData(true);
        // Registration lets onMessageEvent receive the list-change messages.
        EventBusHelper.register(this);
        getDeviceInfo();
        getGatewaySubList();
    }

    /**
     * Requests the sub-devices of this gateway by deviceId. On success it closes the refresh
     * indicator and the loading dialog, replaces the adapter list, then refreshes the controller
     * properties and the count label. On failure only the refresh indicator is closed as failed,
     * and the old list and count stay on screen.
     */
    private void getGatewaySubList() {
        Map<String, Object> params = new HashMap<>();
        params.put("gatewayDeviceId", deviceId);
        ApiManager.getGatewaySubList(params, new NetworkApi.NetworkCallback<ResponseModel<List<DeviceListModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DeviceListModel>> response) {
                smartRefreshLayout.finishRefresh(true);
                YBLoadDialog.ybDismiss();
                if (!isCallSuccess(response)) {
                    return;
                }
                subAdapter.submitList(response.getData());
                // Must run after submitList, because getAirProperty takes its ids from the
                // adapter's current items.
                getAirProperty();
                // With three sub-devices, the subdevice_count string is formatted with "3".
                String countText = YBTools.formatLocalized(R.string.subdevice_count, String.valueOf(response.getData().size()));
                txDeviceCount.setText(countText);
            }

            @Override
            public void onFailure(Throwable error) {
                smartRefreshLayout.finishRefresh(false);
            }
        });
    }

    /**
     * Collects the ids of adapter items whose device code is "controller", joins them with commas
     * (for example "a,b") and sends a single batch request. With no controllers, no request is
     * made and the cache is left as it is.
     */
    private void getAirProperty() {
        List<String> ids = new ArrayList<>();
        for (DeviceListModel item : subAdapter.getItems()) {
            if ("controller".equals(item.getDeviceCode())) {
                ids.add(item.getId());
            }
        }
        if (ids.isEmpty()) {
            return;
        }
        Gson gson = new Gson();
        ApiManager.getBatchDeviceProperty(EmptyMapPairFactory01.createMap("ids", String.join(",", ids)), new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> response) {
                if (isCallSuccess(response)) {
                    Type listType = new TypeToken<List<DevicePropertyModel>>(){}.getType();
                    Map<String, Object> data = response.getData();
                    // Each response entry maps a device id to a value declared as Object. List
                    // values are re-serialized with Gson and parsed back as a typed
                    // DevicePropertyModel list before caching, and non-list values are skipped.
                    for (Map.Entry<String, Object> entry : data.entrySet()) {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        if (value instanceof List) {
                            String json = gson.toJson(value);
                            List<DevicePropertyModel> properties = gson.fromJson(json, listType);
                            propertyMap.put(key, properties);
                        }
                    }
                }
            }

            // A failed property request is ignored, so the previously cached properties stay in
            // use.
            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * "GatewaySubDeviceListChange" reloads the whole list, and the properties are reloaded through
     * it. "DeviceListChange" refreshes only the controller properties for the current items. Any
     * other message is handled by the base class alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        super.onMessageEvent(event);
        if (event.message.equals("GatewaySubDeviceListChange")) {
            getGatewaySubList();
        } else if (event.message.equals("DeviceListChange")) {
            getAirProperty();
        }
    }
}
