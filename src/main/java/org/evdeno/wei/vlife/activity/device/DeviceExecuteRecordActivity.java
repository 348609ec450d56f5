/*
 * Shows a device's event log as a paged list grouped under day headers. Pull-to-refresh resets to
 * page 1 and load-more advances the page, and both call the same request. That request appends
 * results to recordModelList and hands a copy to the adapter. The page number, the accumulated
 * list and the date of the last entry are shared across requests, so a day that continues onto the
 * next page does not get a second header.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.DeviceAlarmAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DeviceEventLogModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.models.SectionEntityModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.YBTools;

public class DeviceExecuteRecordActivity extends BaseActivity {
    private RecyclerView recordsList;
    private String deviceId;
    private DeviceAlarmAdapter alarmAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based page to request; raised before a load-more and rolled back if that load fails.
     */
    private int currentNumber = 1;
    private List<BaseModel> recordModelList = new ArrayList<>();
    /**
     * Date of the last processed entry, carried between pages to decide whether the next entry
     * starts a new day.
     */
    private Date lastDate = null;

    private void getSmartRuleLogList() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", deviceId);
        // The page size of 20 must match the full-page check on the returned count below.
        params.put("pageSize", 20);
        params.put("pageNumber", currentNumber);

        ApiManager.getDeviceEventList(params, new NetworkApi.NetworkCallback<ResponseModel<List<DeviceEventLogModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DeviceEventLogModel>> response) {
                if (isCallSuccess(response)) {
                    smartRefreshLayout.finishRefresh(true);
                    smartRefreshLayout.finishLoadMore(true);

                    // A full page of 20 means more may exist. Any other count, such as 13, marks
                    // the end so load-more stops.
                    smartRefreshLayout.setNoMoreData(response.getData().size() != 20);
                    // A first-page result replaces everything, so the list and the day tracking
                    // start over.
                    if (currentNumber == 1) {
                        recordModelList.clear();
                        lastDate = null;
                    }
                    for (DeviceEventLogModel deviceEventLogModel : response.getData()) {
                        // Entries whose time cannot be parsed are left out of the list.
                        Date currentDate = TimeUtils.string2Date(deviceEventLogModel.getCreateDateTime());
                        if (currentDate != null) {
                            // Header label: today or yesterday by name, otherwise "MM-dd" in the
                            // current year and "yyyy-MM-dd" in any other year. For example, an
                            // entry from March 5 of this year gets "03-05".
                            if (lastDate == null || !YBTools.isSameDay(lastDate, currentDate)) {
                                // 新的一天，加入分隔项
                                if (TimeUtils.isToday(currentDate)) {
                                    recordModelList.add(new SectionEntityModel(YBTools.localized(R.string.today)));
                                } else {
                                    if (YBTools.isYesterday(deviceEventLogModel.getCreateDateTime())) {
                                        recordModelList.add(new SectionEntityModel(YBTools.localized(R.string.yesterday)));
                                    } else {
                                        if (TimeUtils.getValueByCalendarField(currentDate, Calendar.YEAR) == TimeUtils.getValueByCalendarField(Calendar.YEAR)) {
                                            recordModelList.add(new SectionEntityModel(TimeUtils.date2String(currentDate, "MM-dd")));
                                        } else {
                                            recordModelList.add(new SectionEntityModel(TimeUtils.date2String(currentDate, "yyyy-MM-dd")));
                                        }
                                    }
                                }
                            }
                            recordModelList.add(deviceEventLogModel);
                        }
                        // This also runs for unparsed entries and sets lastDate to null, so the
                        // next parsed entry always gets a header even if it shares a day with an
                        // earlier one.
                        lastDate = currentDate;
                    }
                    // A copy is passed so the adapter holds a separate list from the one this
                    // activity keeps appending to.
                    alarmAdapter.submitList(new ArrayList<>(recordModelList));
                } else {
                    smartRefreshLayout.finishRefresh(false);
                    smartRefreshLayout.finishLoadMore(false);
                    // Stepping back one page after a failed load-more makes the next load-more
                    // request the same page again; a failed page 3 returns the counter to 2.
                    if (currentNumber > 1) {
                        currentNumber--;
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.i(AppConfig.TAG, "onFailure: ");
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                if (currentNumber > 1) {
                    currentNumber--;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_execute_record);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        recordsList = findViewById(R.id.records_list);
        recordsList.setLayoutManager(new LinearLayoutManager(this));
        alarmAdapter = new DeviceAlarmAdapter();
        // An empty list shows the no-data layout instead of blank space.
        alarmAdapter.setStateViewEnable(true);
        alarmAdapter.setStateViewLayout(this, R.layout.no_data_view);
        recordsList.setAdapter(alarmAdapter);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Load-more is not offered while the list is too short to fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentNumber = 1;
                getSmartRuleLogList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentNumber++;
                getSmartRuleLogList();
            }
        });
        // First load of page 1 without a pull gesture.
        getSmartRuleLogList();
    }
}
