/*
 * Shows the run log of one smart rule as a paged list grouped under day headers. The rule id comes
 * from the launching intent, and onCreate wires the title bar, the list and the pull-to-refresh
 * layout, then loads page 1. Refresh resets currentNumber to 1 and load-more increments it before
 * each call to getSmartRuleLogList, which builds its request from that shared page number. Each
 * successful page is turned into headers and records appended to recordModelList, while a failed
 * one goes through pageFailed to undo the page step.
 */
package org.evdeno.wei.vlife.activity.smart;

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
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.models.SectionEntityModel;
import org.evdeno.wei.vlife.models.SmartRuleLogModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.YBTools;

public class SmartRuleRecordActivity extends BaseActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recordsList;
    /**
     * One-based page number sent with each request; the listeners change it before fetching, and
     * the response handler reads it to tell a first page from a later one.
     */
    private int currentNumber = 1;
    private String ruleId;
    private DeviceAlarmAdapter alarmAdapter;
    /**
     * Flat list of day headers and log records across all loaded pages; it is cleared only when
     * page 1 arrives.
     */
    private List<BaseModel> recordModelList = new ArrayList<BaseModel>();
    /**
     * Date of the last record handled, kept across pages so a day split over two pages gets one
     * header; null means the next record opens a new header.
     */
    private Date lastDate = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_smart_rule_record);
        // Pads the root view by the system bar insets so edge-to-edge content is not drawn under
        // the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        this.ruleId = getIntent().getStringExtra("ruleId");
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
        recordsList.setAdapter(alarmAdapter);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Load-more stays off while the list does not fill the screen, so a short first page does
        // not pull page 2 by itself.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentNumber = currentNumber + 1;
                getSmartRuleLogList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentNumber = 1;
                getSmartRuleLogList();
            }
        });

        getSmartRuleLogList();
    }

    /**
     * Requests page currentNumber of 20 log entries for ruleId; this page size must match the 20
     * checked in onSuccess.
     */
    private void getSmartRuleLogList() {
        Map<String, Object> map = new HashMap<>();
        map.put("ruleId",ruleId);
        map.put("pageSize",20);
        map.put("pageNumber",currentNumber);

        ApiManager.getSmartRuleLogList(map, new NetworkApi.NetworkCallback<ResponseModel<List<SmartRuleLogModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<SmartRuleLogModel>> res) {
                if (isCallSuccess(res)){
                    // Both spinners are closed because the same handler serves a refresh and a
                    // load-more.
                    smartRefreshLayout.finishRefresh(true);
                    smartRefreshLayout.finishLoadMore(true);
                    // A short page marks the end: 20 rows keep load-more on, 13 rows turn it off.
                    // If the total is a multiple of 20, the following page comes back empty and
                    // ends it then.
                    smartRefreshLayout.setNoMoreData(res.getData().size() != 20);
                    // Page 1 replaces everything, so the old records and the header state are
                    // dropped before the new rows go in.
                    if (currentNumber == 1) {
                        recordModelList.clear();
                        lastDate = null;
                    }
                    for (SmartRuleLogModel model : res.getData()) {
                        Date date = TimeUtils.string2Date(model.getRunTime());
                        if (date != null) {
                            // A header goes in before the first record and whenever the day
                            // changes; records at 23:50 and 00:10 on the next day get two headers.
                            if (lastDate == null || !YBTools.isSameDay(lastDate, date)) {
                                if (TimeUtils.isToday(date)) {
                                    recordModelList.add(new SectionEntityModel(YBTools.localized(R.string.today)));
                                } else if (YBTools.isYesterday(model.getRunTime())) {
                                    recordModelList.add(new SectionEntityModel(YBTools.localized(R.string.yesterday)));
                                } else if (TimeUtils.getValueByCalendarField(date, Calendar.YEAR) == TimeUtils.getValueByCalendarField(Calendar.YEAR)) {
                                    recordModelList.add(new SectionEntityModel(TimeUtils.date2String(date, "MM-dd")));
                                } else {
                                    recordModelList.add(new SectionEntityModel(TimeUtils.date2String(date, "yyyy-MM-dd")));
                                }
                            }
                            recordModelList.add(model);
                        }
                        // Set even when parsing failed, so a record whose run time does not parse
                        // is left out and the next parsed record opens a new header.
                        lastDate = date;
                    }
                    // A new list is handed over each time, so the adapter does not hold the same
                    // object that later pages keep changing.
                    alarmAdapter.submitList(new ArrayList<>(recordModelList));
                } else {
                    pageFailed(res.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.i(AppConfig.TAG, "onFailure: ");
                pageFailed(throwable.getMessage());
            }
        });
    }

    // A page that did not come ends the spinners and is asked for again by the next load-more.
    private void pageFailed(String message) {
        smartRefreshLayout.finishRefresh(false);
        smartRefreshLayout.finishLoadMore(false);
        // A failed page 3 load-more steps back to 2, so the next load-more asks for 3 again; a
        // refresh stays at 1.
        if (currentNumber > 1) currentNumber--;
        YBTools.showErrorMsg(message);
    }
}
