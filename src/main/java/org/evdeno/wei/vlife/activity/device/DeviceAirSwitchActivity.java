/*
 * Shows one air switch device: its on/off state, its other status properties and a paged history
 * of property values, and lets the user toggle it. The inherited base activity loads detail,
 * properties and functions, then calls back into getDeviceInfoSuccess, getDevicePropertySuccess
 * and getDeviceFuncSuccess. Those callbacks pick out the switch property and the switch function,
 * redraw the views and start the history load. A tap sends a control command, and on success the
 * header is redrawn from the locally flipped property. After any successful control, onDestroy
 * posts the current property list on the event bus as "DeviceListChange".
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.adapter.DeviceAirSwitchAdapter;
import org.evdeno.wei.vlife.adapter.DeviceCommonAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.DeviceInfoView;
import org.evdeno.wei.vlife.viewLibs.WrapContentLinearLayoutManager;

public class DeviceAirSwitchActivity extends DeviceBaseActivity {

    // 状态
    private ImageView deviceStatusImg;
    private TextView switchText;
    private ImageButton switchBtn;
    private CardView switchStatusListContainer, recordsListContainer;
    private RecyclerView switchStatusList, recordsListView;
    private TitleBar titleBar;
    private DeviceInfoView deviceInfoView;
    // 子模块
    private DeviceAirSwitchAdapter switchStatusAdapter;
    private DeviceCommonAdapter recordsAdapter;
    // 功能
    private boolean isOperated;
    /**
     * Function whose code is "D3A1A2". While it is null, taps and executionFunction do nothing.
     */
    private DeviceFunctionModel switchFuncModel;
    /**
     * The "ac_alm_bit30" property that drives the switch header. It is null until the first
     * property load, which the tap guard checks.
     */
    private DevicePropertyModel openPropertyModel;
    /**
     * Same list instance handed to recordsAdapter; it holds every history page loaded so far.
     */
    private final List<BaseModel> propertyHistoryList = new ArrayList<>();
    private int historyPageNumber = 1;

    /**
     * Splits propertyList into the switch property and the rest. The "ac_alm_bit30" entry updates
     * the header and is left out of the status list; every other entry goes to the status card.
     * For example, with five properties of which one is "ac_alm_bit30", the card shows four rows;
     * with only that one property, the card is hidden.
     */
    private void deviceStatusChange() {
        List<DevicePropertyModel> groups = new ArrayList<>();
        for (DevicePropertyModel propertyModel : propertyList) {
            if ("ac_alm_bit30".equals(propertyModel.getPropertyCode())) {
                openPropertyModel = propertyModel;
                setPropertyData();
                continue;
            }
            groups.add(propertyModel);
        }
        switchStatusAdapter.submitList(groups);
        switchStatusListContainer.setVisibility(groups.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 控制设备
     * @param functionValue 控制的值
     */
    private void executionFunction(Map<String, Object> functionValue) {
        // Without the device serial and the function code no request can be built, so the call is
        // dropped silently.
        if (detailModel == null || switchFuncModel == null) {
            return;
        }
        Map<String,Object> params = new HashMap<>();
        params.put("deviceSn", detailModel.getSn());
        params.put("commandCode", switchFuncModel.getFunctionCode());
        params.put("data", functionValue);

        ApiManager.deviceExecuteFunction(params, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> model) {
                // The tap already set openPropertyModel to the new value, so redrawing here shows
                // the switched state, and isOperated marks the list for posting on exit.
                if (isCallSuccess(model)) {
                    isOperated = true;
                    setPropertyData();
                } else {
                    YBTools.showErrorMsg(model.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {}
        });
    }

    /**
     * 获取属性历史
     */
    private void getDevicePropertyHistory() {
        // The page number advances after each loaded page and is reset to 1 on refresh. The list
        // is cleared only when the response says it is the first page.
        Map<String, Object> params = new HashMap<>();
        params.put("id", deviceId);
        params.put("pageSize", 20);
        params.put("pageNumber", historyPageNumber);
        ApiManager.getDevicePropertyHistory(params, new NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyModel>> model) {
                // Load-more is finished before the result is checked, so the footer stops spinning
                // whether or not the server accepted the call.
                swipeRefreshLayout.finishLoadMore(true);
                if (isCallSuccess(model)) {
                    // This passes isLast directly, like the alarm record screen.
                    swipeRefreshLayout.setNoMoreData(model.isLast());
                    if (model.isFirst()) {
                        propertyHistoryList.clear();
                    }
                    propertyHistoryList.addAll(model.getData());
                    // Only this line advances the page number, so a failed or rejected page is
                    // requested again on the next load-more.
                    historyPageNumber++;
                    recordsAdapter.submitList(propertyHistoryList);
                    recordsListContainer.setVisibility(propertyHistoryList.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }
            @Override
            public void onFailure(Throwable throwable) {
                swipeRefreshLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * Requires openPropertyModel to be set. The text shows the transformed value, while the image
     * and the button state come from the raw value.
     */
    private void setPropertyData() {
        //设置属性值
        switchText.setText(openPropertyModel.getPropertyValueTransform());
        //是否开启
        boolean isOpen = YBTools.toBoolean(openPropertyModel.getPropertyValue());
        //设置开关状态
        deviceStatusImg.setImageResource(isOpen ? R.drawable.ic_device_status_airswitch_on : R.drawable.ic_device_status_airswitch_off);
        //是否开启
        switchBtn.setSelected(isOpen);
    }

    @Override
    public void getDeviceFuncSuccess() {
        // If several functions carry the code, the last one in functionList wins.
        for (DeviceFunctionModel functionModel: functionList) {
            if ("D3A1A2".equals(functionModel.getFunctionCode())) {
                switchFuncModel = functionModel;
            }
        }
    }

    @Override
    public void getDeviceInfoSuccess() {
        // Runs after each detail load, including pull-to-refresh, so the title and info card
        // follow the latest detail and the history restarts from page 1.
        titleBar.setTitle(detailModel.getName());
        deviceInfoView.setDeviceInfo(detailModel);
        historyPageNumber = 1;
        getDevicePropertyHistory();
    }

    @Override
    public void getDevicePropertySuccess() {
        deviceStatusChange();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_air_switch);
        // EdgeToEdge draws under the system bars, so the root view takes their insets as padding
        // to keep its content clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        deviceInfoView = findViewById(R.id.deviceInfoView);
        deviceStatusImg = findViewById(R.id.deviceStatusImg);
        switchText = findViewById(R.id.switchText);
        switchStatusListContainer = findViewById(R.id.switchStatusListContainer);

        recordsListContainer = findViewById(R.id.recordsListContainer);
        switchBtn = findViewById(R.id.switchBtn);
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Devices that are not controllable ignore taps, as do taps before the detail,
                // the switch property and the switch function are loaded.
                if (detailModel == null || openPropertyModel == null || switchFuncModel == null || !detailModel.getIfCtrlDevice()) {
                    return;
                }
                // The stored value is flipped before the request so that setPropertyData can
                // redraw from it once the call succeeds. This line and the next both read the
                // button before its state changes, so they agree: a selected button gives "false"
                // here and false in the command.
                openPropertyModel.setPropertyValue(String.valueOf(!switchBtn.isSelected()));
                Map<String, Object> functionValue = new HashMap<>();
                // The command data is keyed by the first entry of the function's model mapping, so
                // the function needs at least one mapping.
                functionValue.put(switchFuncModel.getModelMapping().get(0).getKey(), !switchBtn.isSelected());
                executionFunction(functionValue);
            }
        });

        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                Intent intent = new Intent(DeviceAirSwitchActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });

        switchStatusList = findViewById(R.id.switchStatusList);
        switchStatusList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The adapter starts with the full propertyList; deviceStatusChange later submits the
        // filtered list without the switch property.
        switchStatusAdapter = new DeviceAirSwitchAdapter(propertyList);
        switchStatusList.setAdapter(switchStatusAdapter);

        recordsListView = findViewById(R.id.recordsList);
        recordsListView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recordsAdapter = new DeviceCommonAdapter(propertyHistoryList);
        recordsListView.setAdapter(recordsAdapter);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Load-more fires when the list is scrolled to its end, but not while the content is
        // shorter than the screen.
        swipeRefreshLayout.setEnableAutoLoadMore(true);
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more fetches the next history page. Refresh instead reloads detail and
                // properties, and the detail callback then restarts the history at page 1.
                getDevicePropertyHistory();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDeviceInfo();
                getDeviceProperty();
            }
        });
        // Views and adapters are bound before these loads start, because their callbacks write to
        // them.
        getDeviceInfo();
        getDeviceProperty();
        getDeviceFunc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The post is skipped when no control succeeded, and also when the property list cannot be
        // serialized.
        if (isOperated) {
            String json = JsonUtils.toJsonFromList(propertyList);
            if (json != null) {
                //通知设备列表属性变化
                EventBusHelper.post(new EventBusHelper.MessageEvent("DeviceListChange", TwoPairMap6.createMap("propertyList", json, "deviceId", deviceId)));
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        super.onMessageEvent(event);
        // After the base handling, the helper gets detailModel, propertyList and
        // deviceStatusChange as its callback, so pushed property changes can be redrawn through
        // the same split as a normal load.
        YBTools.handleMqttNotification(event, detailModel, propertyList, this::deviceStatusChange);
    }
}
