/*
 * Lists one device's blood pressure records for a single day at a time. currentDay, a yyyy-MM-dd
 * string, is the shared state: onCreate sets it to today, and the previous and next buttons and
 * the calendar popup change it. Each of these paths then calls setDayTime, which derives the
 * startTime and endTime window, updates the date label and calls loadData. loadData shows the
 * loading dialog and picks one of two endpoints by uicode; every callback dismisses the dialog and
 * hands a list to the adapter.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.haibin.calendarview.Calendar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.DeviceTurgoscopeRecordAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceTurgoscopeModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBCalendarPopView;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class DeviceTurgoscopeRecordActivity extends BaseActivity implements View.OnClickListener {
    private String deviceId;
    /**
     * Selects the endpoint in loadData; it is null when the launching intent has no "uicode"
     * extra.
     */
    private String uicode;
    private TitleBar titleBar;
    private RecyclerView recordListView;
    private DeviceTurgoscopeRecordAdapter recordListAdapter;

    private TextView dateView;
    /**
     * Kept in yyyy-MM-dd form; startTime and endTime are rebuilt from it on every setDayTime call.
     */
    private String currentDay;
    private String startTime;
    private String endTime;
    private List<DeviceTurgoscopeModel> dataList = new ArrayList<>();

    /**
     * Requests the records inside [startTime, endTime]; on failure the list is emptied and the
     * loading dialog is dismissed.
     */
    private void getBloodDeviceHistoryData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", deviceId);
        params.put("startTime", this.startTime);
        params.put("endTime", this.endTime);

        ApiManager.getBloodDeviceHistoryData(params, new NetworkApi.NetworkCallback<ResponseModel<List<DeviceTurgoscopeModel>>>() {

            @Override
            public void onSuccess(ResponseModel<List<DeviceTurgoscopeModel>> response) {
                YBLoadDialog.ybDismiss();
                // A response that fails isCallSuccess leaves the adapter's current rows in place,
                // unlike onFailure, which empties them.
                if (isCallSuccess(response)) {
                    recordListAdapter.submitList(response.getData());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                YBLoadDialog.ybDismiss();
                recordListAdapter.submitList(new ArrayList<>());
            }
        });
    }

    private void getBloodWearablesData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", deviceId);
        params.put("startTime", this.startTime);
        params.put("endTime", this.endTime);

        // Same parameters and result handling as getBloodDeviceHistoryData; only the endpoint
        // differs.
        ApiManager.getBloodWearablesData(params, new NetworkApi.NetworkCallback<ResponseModel<List<DeviceTurgoscopeModel>>>() {

            @Override
            public void onSuccess(ResponseModel<List<DeviceTurgoscopeModel>> response) {
                YBLoadDialog.ybDismiss();
                if (isCallSuccess(response)) {
                    recordListAdapter.submitList(response.getData());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                YBLoadDialog.ybDismiss();
                recordListAdapter.submitList(new ArrayList<>());
            }
        });
    }

    /**
     * The dialog shown here is dismissed in the success and failure callbacks.
     */
    private void loadData() {
        YBLoadDialog.ybShow();
        // Calling equals on the constant keeps a null uicode valid, and any value other than
        // "localizer_health_watch" uses the history endpoint.
        if ("localizer_health_watch".equals(uicode)) {
            getBloodWearablesData();
        } else {
            getBloodDeviceHistoryData();
        }
    }

    private void setDayTime() {
        // Covers the whole day inclusively: a currentDay of D gives the window "D 00:00:00" to "D
        // 23:59:59".
        startTime = currentDay + " 00:00:00";
        endTime = currentDay + " 23:59:59";

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        // The label shows the localized "today" text only when currentDay is the device's current
        // date; otherwise it shows the date string itself.
        boolean isToday = TimeUtils.isToday(currentDay, formatter);
        if (isToday) {
            dateView.setText(YBTools.localized(R.string.today));
        } else {
            dateView.setText(currentDay);
        }

        // dataList is cleared, but the adapter is fed from the response list, so visible rows
        // change only when a request completes.
        dataList.clear();
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.previousDate) {
            // startTime still holds the shown day's midnight, and the yyyy-MM-dd formatter reads
            // only its date part. TimeUtils.getString shifts that date by num × dayMillis, here -1
            // × 86,400,000 ms, which is one day back, and formats the result as yyyy-MM-dd.
            long num = -1;
            int dayMillis = 1000 * 60 * 60 * 24;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
            currentDay = TimeUtils.getString(startTime, formatter, num, dayMillis);
            setDayTime();
        } else if (v.getId() == R.id.nextDate) {
            // Same shift as the previous-day branch with num = 1, so one day forward; 86,400,000
            // fits in an int.
            long num = 1;
            int dayMillis = 1000 * 60 * 60 * 24;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
            currentDay = TimeUtils.getString(startTime, formatter, num, dayMillis);
            setDayTime();
        } else if (v.getId() == R.id.dateView) {
            // 日期选择
            new XPopup.Builder(this).asCustom(new YBCalendarPopView(this, new YBCalendarPopView.OnDateSelectedListener() {

                @Override
                public void onCalendarSelect(Calendar calendar, boolean isClick) {
                    // Month and day are zero-padded so that currentDay stays in yyyy-MM-dd form;
                    // month 3 and day 7 give "03" and "07".
                    String selYear = calendar.getYear() + "";
                    String selMonth = calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth() + "";
                    String selDay = calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay() + "";

                    currentDay = selYear + "-" + selMonth + "-" + selDay;
                    setDayTime();
                }
            })).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_turgoscope_record);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        uicode = intent.getStringExtra("uicode");

        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        recordListView = findViewById(R.id.recordsList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recordListView.setLayoutManager(manager);
        recordListAdapter = new DeviceTurgoscopeRecordAdapter();
        recordListView.setAdapter(recordListAdapter);
        recordListAdapter.setStateViewEnable(true);
        // Registers the no_data_view layout as the adapter's state view.
        recordListAdapter.setStateViewLayout(this, R.layout.no_data_view);

        dateView = findViewById(R.id.dateView);
        findViewById(R.id.previousDate).setOnClickListener(this);
        findViewById(R.id.nextDate).setOnClickListener(this);
        dateView.setOnClickListener(this);

        // setDayTime runs last because it writes dateView and its request callbacks use
        // recordListAdapter, both assigned above.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        currentDay = TimeUtils.getNowString(formatter);
        setDayTime();
    }
}
