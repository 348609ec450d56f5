/*
 * Shows a paged list of radar sleep reports for one device and one calendar day, with the device
 * id read from the launching intent. The day starts as today and changes through the previous and
 * next buttons or a calendar popup. Each change goes through setDayTime, which builds the day's
 * start and end timestamps, empties the list, goes back to page one and sends a request.
 * Pull-to-refresh also restarts at page one, while load-more asks for the next page. These paths
 * share pageNumber and dataList with the network callback, which appends each page and closes the
 * loading dialog and both refresh indicators on success or failure.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.haibin.calendarview.Calendar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.DeviceAlarmAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.RadarSleepReportModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBCalendarPopView;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class DeviceRadarSleepListActivity extends BaseActivity implements View.OnClickListener {
    private String deviceId, deviceCode;
    private TitleBar titleBar;

    private TextView dateView;
    private RecyclerView sleepList;
    private DeviceAlarmAdapter alarmAdapter;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * One-based page index sent with each request; load-more raises it and refresh or a day change
     * sets it back to 1.
     */
    private int pageNumber = 1;
    private List<BaseModel> dataList = new ArrayList<>();
    /**
     * Both hold "yyyy-MM-dd HH:mm:ss" bounds of the selected day; startTime is also the base the
     * previous and next buttons step from.
     */
    private String startTime, endTime;
    private String currentDay;

    /**
     * Requests one page of up to 20 reports for deviceId between startTime and endTime, so those
     * fields and pageNumber must be set before it runs.
     */
    private void getDeviceAlarmsleepList() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", deviceId);
        params.put("pageSize", 20);
        params.put("pageNumber", pageNumber);
        params.put("startTime", startTime);
        params.put("endTime", endTime);

        ApiManager.getRadarSleepReport(params, new NetworkApi.NetworkCallback<ResponseModel<List<RadarSleepReportModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<RadarSleepReportModel>> entity) {
                YBLoadDialog.ybDismiss();
                smartRefreshLayout.finishRefresh(true);
                smartRefreshLayout.finishLoadMore(true);
                // Only a response that passes isCallSuccess changes the list or the no-more-data
                // state; otherwise just the indicators are closed.
                if (isCallSuccess(entity)) {
                    // When the server marks this page as the last, further load-more is blocked.
                    smartRefreshLayout.setNoMoreData(entity.isLast());
                    // Results are appended, not replaced, so refresh and day changes must clear
                    // dataList first. A copy of the list is handed to the adapter each time.
                    dataList.addAll(entity.getData());
                    alarmAdapter.submitList(new ArrayList<>(dataList));
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                YBLoadDialog.ybDismiss();
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                // Undoes the increment made by onLoadMore; the guard keeps the first page at 1
                // when that request fails.
                if (pageNumber > 1) {
                    pageNumber = pageNumber - 1;
                }
            }
        });
    }

    private void loadData() {
        YBLoadDialog.ybShow();
        getDeviceAlarmsleepList();
    }

    private void setDayTime() {
        // A day D becomes "D 00:00:00" to "D 23:59:59", covering the whole day inclusively.
        startTime = currentDay + " 00:00:00";
        endTime = currentDay + " 23:59:59";

        // Only the label differs for the current day; the request bounds are built the same way.
        if (TimeUtils.isToday(currentDay, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE))) {
            dateView.setText(YBTools.localized(R.string.today));
        } else {
            dateView.setText(currentDay);
        }

        // The callback appends to dataList, so clearing it and resetting the page here stops
        // reports from the previous day from mixing in.
        dataList.clear();
        pageNumber = 1;
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.previousDate) {
            // startTime is parsed with the date-only pattern, which reads its leading "yyyy-MM-dd"
            // and ignores the time part; the result is one day earlier in that same pattern.
            currentDay = TimeUtils.getString(startTime, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE), -1, TimeConstants.DAY);
            setDayTime();
        } else if (v.getId() == R.id.nextDate) {
            // Same as the previous button, but moves one day forward.
            currentDay = TimeUtils.getString(startTime, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE), 1, TimeConstants.DAY);
            setDayTime();
        } else if (v.getId() == R.id.dateView) {
            new XPopup.Builder(this).asCustom(new YBCalendarPopView(this, new YBCalendarPopView.OnDateSelectedListener() {
                @Override
                public void onCalendarSelect(Calendar calendar, boolean isClick) {
                    // Month and day are zero-padded so currentDay matches "yyyy-MM-dd"; for
                    // example, month 3 and day 7 become "03" and "07".
                    currentDay = calendar.getYear() + "-" + (calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth()) + "-" + (calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay());
                    setDayTime();
                }
            })).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_radar_sleep_list);
        // Pads the root view by the system bar insets, because edge-to-edge drawing would
        // otherwise place content under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Intent intent = getIntent();
        // deviceId is sent as the "id" request parameter.
        deviceId = intent.getStringExtra("deviceId");
        deviceCode = intent.getStringExtra("deviceCode");

        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        dateView = findViewById(R.id.dateView);
        sleepList = findViewById(R.id.sleepList);
        sleepList.setLayoutManager(new LinearLayoutManager(this));
        alarmAdapter = new DeviceAlarmAdapter();
        alarmAdapter.hasHeader = false;
        sleepList.setAdapter(alarmAdapter);
        alarmAdapter.setStateViewEnable(true);
        alarmAdapter.setStateViewLayout(this, R.layout.no_data_view);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Stops load-more from firing when the first page does not fill the screen, which would
        // otherwise ask for page 2 at once.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is increased before the request and is restored if the
                // request fails, so the next load-more asks for the same page again.
                pageNumber = pageNumber + 1;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads the same day from page one and does not change the date.
                pageNumber = 1;
                dataList.clear();
                loadData();
            }
        });

        findViewById(R.id.previousDate).setOnClickListener(this);
        findViewById(R.id.nextDate).setOnClickListener(this);
        dateView.setOnClickListener(this);
        // Starts on today's date, in the pattern that setDayTime and the date buttons expect.
        currentDay = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE));
        // This call triggers the first request, so the adapter, refresh layout and listeners must
        // already be set up.
        setDayTime();
    }
}
