/*
 * Shows a gauge device's current reading, its unit and battery level, and a paged history of
 * property records. onCreate requests the device details and current properties.
 * getDeviceInfoSuccess sets the title, unit and icon, then loads history page 1, and
 * getDevicePropertySuccess redraws the reading from the inherited propertyList. Pull-to-refresh
 * repeats the details and property requests, while load-more appends the next history page,
 * tracked in historyPage. EventBus messages are handed to YBTools.handleMqttNotification with
 * deviceStatusChange as the redraw callback.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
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
import org.evdeno.wei.vlife.adapter.DeviceCommonAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.DeviceInfoView;
import org.evdeno.wei.vlife.viewLibs.WrapContentLinearLayoutManager;

public class DeviceGaugeDetailActivity extends DeviceBaseActivity {
    private DeviceInfoView deviceInfoView;
    private TextView gaugeValue, gaugeUnit;
    private ImageView gaugeIcon;
    /**
     * The adapter is backed by this list: page 1 clears it and every later page appends to it.
     */
    private List<BaseModel> propertyHistoryList = new ArrayList<>();
    private CardView recordsListContainer;
    private RecyclerView recordsListView;
    private DeviceCommonAdapter recordsAdapter;
    private TitleBar titleBar;
    /**
     * Holds the last history page that loaded successfully; load-more asks for historyPage + 1.
     */
    private int historyPage = 1;

    @Override
    public void getDeviceInfoSuccess() {
        titleBar.setTitle(detailModel.getName());
        // The category "levelGauge" shows meters and the level icon. Any other category shows MPa
        // and the water icon.
        if (detailModel.getDeviceCategoryCode().equals("levelGauge")) {
            gaugeUnit.setText(YBTools.localized(R.string.meter));
            gaugeIcon.setImageResource(R.drawable.ic_device_gauge_levelbg);
        } else {
            gaugeUnit.setText(YBTools.localized(R.string.MPa));
            gaugeIcon.setImageResource(R.drawable.ic_device_gauge_water);
        }
        deviceInfoView.setDeviceInfo(detailModel);

        // Each time this hook runs, the history restarts from page 1.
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
        setContentView(R.layout.activity_device_gauge_detail);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (view, compat) -> {
            Insets insets = compat.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return compat;
        });
        deviceInfoView = findViewById(R.id.deviceInfoView);
        gaugeValue = findViewById(R.id.gauge_value);
        gaugeIcon = findViewById(R.id.gauge_icon);
        gaugeUnit = findViewById(R.id.gauge_unit);
        recordsListContainer = findViewById(R.id.recordsListContainer);
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                Intent intent = new Intent(DeviceGaugeDetailActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });
        recordsListView = findViewById(R.id.recordsList);
        recordsListView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recordsAdapter = new DeviceCommonAdapter(propertyHistoryList);
        recordsListView.setAdapter(recordsAdapter);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Load-more starts automatically near the end of the list, but not while the records do
        // not fill the screen.
        swipeRefreshLayout.setEnableAutoLoadMore(true);
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getDevicePropertyHistory(historyPage + 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDeviceInfo();
                getDeviceProperty();
            }
        });
        getDeviceInfo();
        getDeviceProperty();
    }

    /**
     * Asks for page 1 with 20 records and replaces the list. Load-more asks for the next page
     * and appends it.
     */
    private void getDevicePropertyHistory() {
        getDevicePropertyHistory(1);
    }

    /**
     * Sends the device id with a fixed page size of 20. For example, page 3 asks for records 41 to
     * 60.
     */
    private void getDevicePropertyHistory(int pageNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", deviceId);
        params.put("pageSize", 20);
        params.put("pageNumber", pageNumber);
        ApiManager.getDevicePropertyHistory(params, new NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyModel>> response) {
                // The footer is closed before the success check, so it stops spinning even when
                // isCallSuccess rejects the response.
                swipeRefreshLayout.finishLoadMore(true);
                if (!isCallSuccess(response)) {
                    return;
                }
                // No-more-data is set from isLast(), so load-more stays on until the last page.
                swipeRefreshLayout.setNoMoreData(response.isLast());
                if (pageNumber == 1) {
                    propertyHistoryList.clear();
                }
                // historyPage is updated only after a successful response. If page 2 has loaded
                // and the request for page 3 fails, historyPage stays 2, so the next load-more
                // asks for page 3 again.
                historyPage = pageNumber;
                propertyHistoryList.addAll(response.getData());
                recordsAdapter.submitList(propertyHistoryList);
                // The records card is hidden while the history is empty.
                recordsListContainer.setVisibility(propertyHistoryList.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Throwable error) {
                swipeRefreshLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * Walks the inherited propertyList and acts only on "power" (the battery level) and "current0"
     * (the reading); other property codes are ignored. A missing reading is shown as "0".
     */
    private void deviceStatusChange() {
        for (DevicePropertyModel property : propertyList) {

            switch (property.getPropertyCode()) {
                case "power":
                    deviceInfoView.setBatteryPercent(property);
                    break;
                case "current0"://当前液位
                    gaugeValue.setText(ObjectUtils.getOrDefault(property.getPropertyValue(), "0"));
                    break;
            }
        }
    }

    /**
     * Reloads the current properties and history page 1, but not the device details.
     */
    @Override
    public void refreshDeviceStatus() {
        getDeviceProperty();
        getDevicePropertyHistory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        super.onMessageEvent(event);
        // deviceStatusChange is passed in as the callback that redraws the reading.
        YBTools.handleMqttNotification(event, detailModel, propertyList, () -> deviceStatusChange());
    }

}
