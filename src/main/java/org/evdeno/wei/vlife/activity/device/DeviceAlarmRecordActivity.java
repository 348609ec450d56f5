/*
 * Lists a device's alarm records for one selected day, 20 per page, in a pull-to-refresh list. The
 * selected day is kept as a "yyyy-MM-dd" string in currentDay. setDayTime turns it into start and
 * end times covering the whole day, clears the loaded rows, resets paging and loads page 1. The
 * day changes through the previous and next buttons and the calendar popup behind the date label,
 * and it starts as today. Load-more advances pageNumber before requesting, and a failed or
 * rejected request moves it back so the same page is asked for again.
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
import com.lxj.xpopup.core.BasePopupView;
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
import org.evdeno.wei.vlife.models.DeviceAlarmRecordModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBCalendarPopView;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class DeviceAlarmRecordActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private TextView dateView;
    private YBCalendarPopView calendarPopView;
    private BasePopupView databuild;
    private RecyclerView recordList;
    private SmartRefreshLayout smartRefreshLayout;
    private DeviceAlarmAdapter alarmAdapter;

    private String deviceId;
    private String deviceCode;
    private int pageNumber = 1;
    /**
     * currentDay uses the "yyyy-MM-dd" format; setDayTime derives startTime and endTime from it,
     * and both are sent with each request.
     */
    private String startTime, endTime, currentDay;
    /**
     * Rows from every page loaded for the current day; cleared on a day change and on refresh.
     */
    private List<BaseModel> dataList = new ArrayList<>();


//----------------------------------------------------API回调 方法 start-----------------------------------------//

    /**
     * 获取设备告警记录list
     */
    private void getDeviceAlarmRecordList() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", deviceId);
        params.put("pageSize", 20);
        params.put("pageNumber", pageNumber);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        ApiManager.getDeviceAlarmRecordList(params, new NetworkApi.NetworkCallback<ResponseModel<List<DeviceAlarmRecordModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DeviceAlarmRecordModel>> model) {
                // The loading dialog, the refresh header and the load-more footer are all closed
                // on every outcome, before the result is checked.
                YBLoadDialog.ybDismiss();
                smartRefreshLayout.finishRefresh(true);
                smartRefreshLayout.finishLoadMore(true);
                if (isCallSuccess(model)) {
                    smartRefreshLayout.setNoMoreData(model.isLast());
                    dataList.addAll(model.getData());
                    // A copy is submitted, so later clear and addAll calls on dataList do not
                    // change the list the adapter holds until the next submit.
                    alarmAdapter.submitList(new ArrayList<>(dataList));
                } else if (pageNumber > 1) {
                    pageNumber -= 1;
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                YBLoadDialog.ybDismiss();
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                if (pageNumber > 1) {
                    pageNumber -= 1;
                }
            }
        });
    }

    /**
     * 获取设备属性历史
     */
    private void getDevicePropertyHistory() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", deviceId);
        params.put("pageSize", 20);
        params.put("pageNumber", pageNumber);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        ApiManager.getDevicePropertyHistory(params, new NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyModel>> model) {
                YBLoadDialog.ybDismiss();
                smartRefreshLayout.finishRefresh(true);
                smartRefreshLayout.finishLoadMore(true);
                if (isCallSuccess(model)) {
                    smartRefreshLayout.setNoMoreData(model.isLast());
                    dataList.addAll(model.getData());
                    alarmAdapter.submitList(dataList);
                }
            }
            @Override
            public void onFailure(Throwable throwable) {
                YBLoadDialog.ybDismiss();
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
            }
        });
    }

//----------------------------------------------------API回调 方法 end-------------------------------------------//
    private void loadData(){
        // Shows the loading dialog that each callback path of the request dismisses.
        YBLoadDialog.ybShow();
        getDeviceAlarmRecordList();
    }

    private void setDayTime() {
        // The times cover the whole selected day, from its first second to its last.
        startTime = currentDay + " 00:00:00";
        endTime = currentDay + " 23:59:59";
        // The label shows the localized word for today when the selected day is today; otherwise
        // it shows the date string itself.
        if (TimeUtils.isToday(currentDay, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE))) {
            dateView.setText(YBTools.localized(R.string.today));
        } else {
            dateView.setText(currentDay);
        }
        // Old rows and paging are reset before loading, so pages from the previous day are not
        // mixed in.
        dataList.clear();
        pageNumber = 1;
        loadData();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.previousDate) {
            // startTime is parsed with the date-only pattern, which reads the leading date and
            // ignores the time part. The result is then moved back one day and reformatted as
            // "yyyy-MM-dd".
            currentDay = TimeUtils.getString(startTime, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE), -1, TimeConstants.DAY);
            setDayTime();
        } else if (view.getId() == R.id.nextDate) {
            currentDay = TimeUtils.getString(startTime, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE), 1, TimeConstants.DAY);
            setDayTime();
        } else if (view.getId() == R.id.dateView) {
            // Opens the calendar popup that onCreate builds once.
            databuild.show();
        }
    }

//----------------------------------------------------生命周期 方法 start-----------------------------------------//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_alarm_record);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Intent intent = getIntent();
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
        //设置recyclerview
        recordList = findViewById(R.id.recordsList);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        alarmAdapter = new DeviceAlarmAdapter();
        alarmAdapter.hasHeader = false;
        recordList.setAdapter(alarmAdapter);
        // Enables the adapter's state view, using no_data_view as its layout.
        alarmAdapter.setStateViewEnable(true);
        alarmAdapter.setStateViewLayout(this, R.layout.no_data_view);
        //setting refresh layout
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; the callbacks lower it again if the load
                // fails.
                pageNumber += 1;
                loadData();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts the current day from page 1 without changing the date.
                pageNumber = 1;
                dataList.clear();
                loadData();
            }
        });

        //setting date
        calendarPopView = new YBCalendarPopView(this, new YBCalendarPopView.OnDateSelectedListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Month and day are zero-padded to two digits to match the "yyyy-MM-dd" pattern
                // used elsewhere. Month 3 and day 7 become "03" and "07", while 11 stays "11".
                currentDay = calendar.getYear() +
                        "-" +
                        (calendar.getMonth() < 10 ? ("0" + calendar.getMonth()): calendar.getMonth()) +
                        "-" +
                        (calendar.getDay() < 10 ? ("0" + calendar.getDay()) : calendar.getDay());
                setDayTime();
            }
            @Override
            public void onMonthChange(Calendar calendar) {}
        });
        // The popup is built once and shown again on each tap of the date label.
        databuild = new XPopup.Builder(this).asCustom(calendarPopView);

        findViewById(R.id.previousDate).setOnClickListener(this);
        findViewById(R.id.nextDate).setOnClickListener(this);
        dateView.setOnClickListener(this);
        // The screen opens on today, formatted with the same pattern, and setDayTime loads its
        // first page.
        currentDay = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE));
        setDayTime();
    }
}
