/*
 * Shows a temperature and humidity device: its current readings, battery through DeviceInfoView,
 * and a list of recent property records. onCreate loads device info and properties, and starts a
 * loop that refetches the record history every three seconds. Callbacks update the screen:
 * getDeviceInfoSuccess sets the title and info view and loads history; getDevicePropertySuccess
 * and MQTT events redraw the readings from propertyList; refreshDeviceStatus refetches both. The
 * loop stops on the title bar back button and in onDestroy.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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

public class DeviceHumitureDetailActivity extends DeviceBaseActivity {

    private TextView temperatureValue;
    private TextView humidnessValue;
    /**
     * The adapter receives this same list. Each history response clears it and refills it with the
     * first page.
     */
    private List<BaseModel> propertyHistoryList = new ArrayList<>();
    private DeviceInfoView deviceInfoView;
    private String deviceId;
    private TitleBar titleBar;
    private RecyclerView recordsListView;
    private CardView recordsListContainer;
    private DeviceCommonAdapter recordsAdapter;

    /**
     * Created as a field during construction, so the no-argument Handler uses the looper of the
     * constructing thread. The poll therefore runs on the UI thread.
     */
    private final Handler handler = new Handler();

    /**
     * Scans propertyList and matches exact codes. A reading with no value shows "0". Both battery
     * codes go to the info view, and any other code is ignored.
     */
    private void deviceStatusChange() {
        for (DevicePropertyModel model : propertyList) {
            switch (model.getPropertyCode()) {
                case "temperature":
                    temperatureValue.setText(ObjectUtils.getOrDefault(model.getPropertyValue(), "0"));
                    break;
                case "humidity":
                    humidnessValue.setText(ObjectUtils.getOrDefault(model.getPropertyValue(), "0"));
                    break;
                case "BatteryVoltage":
                case "BatteryPercentageRemaining":

                    deviceInfoView.setBatteryPercent(model);
                    break;

            }
        }


    }

    /**
     * Always asks for page 1 with 20 items and replaces the whole list. Load-more, polling and
     * refresh callbacks therefore all show the same newest 20 records.
     */
    private void getDevicePropertyHistory() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", deviceId);
        params.put("pageSize", 20);
        params.put("pageNumber", 1);

        ApiManager.getDevicePropertyHistory(params, new NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>>() {

            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyModel>> response) {
                // Ends any load-more animation before checking the result. The failure path ends
                // it with false.
                swipeRefreshLayout.finishLoadMore(true);
                if (isCallSuccess(response)) {
                    swipeRefreshLayout.setNoMoreData(!response.isLast());
                    propertyHistoryList.clear();
                    propertyHistoryList.addAll(response.getData());
                    recordsAdapter.submitList(propertyHistoryList);
                    // Hides the records card while the list is empty, so an empty response removes
                    // the card.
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
     * Reposts itself 3000 ms after each request without waiting for the response. It keeps running
     * until removeCallbacks is called.
     */
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            getDevicePropertyHistory();

            handler.postDelayed(this, 3000); // Poll every three seconds
        }
    };

    @Override
    public void getDeviceInfoSuccess() {
        titleBar.setTitle(detailModel.getName());
        deviceInfoView.setDeviceInfo(detailModel);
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
        setContentView(R.layout.activity_device_humiture_detail);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        deviceId = getIntent().getStringExtra("deviceId");
        deviceInfoView = findViewById(R.id.deviceInfoView);
        temperatureValue = findViewById(R.id.temperature_value);
        humidnessValue = findViewById(R.id.humidness_value);
        recordsListContainer = findViewById(R.id.recordsListContainer);

        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                // Stops polling before closing, so no more history requests are queued for this
                // screen.
                handler.removeCallbacks(pollRunnable);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                Intent intent = new Intent(DeviceHumitureDetailActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });

        recordsListView = findViewById(R.id.recordsList);
        recordsListView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recordsAdapter = new DeviceCommonAdapter(propertyHistoryList);
        recordsListView.setAdapter(recordsAdapter);

        // Pull-to-refresh reloads info and properties, and load-more refetches history. Auto
        // load-more is on but does not trigger while the content does not fill the view.
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setEnableAutoLoadMore(true);
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getDevicePropertyHistory();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDeviceInfo();
                getDeviceProperty();
            }
        });

        // The first poll fires 3 s after creation. History also loads sooner through
        // getDeviceInfoSuccess.
        handler.postDelayed(pollRunnable, 3000);
        getDeviceInfo();
        getDeviceProperty();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the handler would keep calling into the destroyed activity every three
        // seconds.
        handler.removeCallbacks(pollRunnable);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        super.onMessageEvent(event);
        // After the base handling, passes the event, detail and property list to YBTools, with
        // deviceStatusChange as the callback that redraws the readings.
        YBTools.handleMqttNotification(event, detailModel, propertyList, this::deviceStatusChange);
    }

    @Override
    public void refreshDeviceStatus() {
        getDeviceProperty();
        getDevicePropertyHistory();
    }
}
