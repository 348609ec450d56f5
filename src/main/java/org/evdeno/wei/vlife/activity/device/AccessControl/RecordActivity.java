/*
 * Shows one kind of access-control record in pages, chosen by the "pageType" intent extra:
 * passenger records read property "rec", stranger records "snap" and capture records "scene_snap".
 * loadData maps the page type to that code. getDeviceRecord fetches 20 history entries for
 * pageNumber, parses each entry's JSON value into a record and appends the records to dataList,
 * which the adapter receives as a copy. Pull-to-refresh resets to page 1 and clears dataList.
 * Load-more first increments pageNumber, and a failed request steps it back. Tapping a record's
 * capture image opens a full-screen viewer on its picture.
 */
package org.evdeno.wei.vlife.activity.device.AccessControl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.AccessControlRecordAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceCaptureRecodeModel;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;

public class RecordActivity extends BaseActivity {
    private DeviceDetailModel detailModel;
    private RecyclerView recordList;
    private AccessControlRecordAdapter mAdapter;
    private AppConfig.AppPageType pageType;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * 1-based number of the page currently requested; the listener updates it before each loadData
     * call.
     */
    private int pageNumber = 1;
    /**
     * Records from every page loaded since the last refresh, in load order.
     */
    private List<DeviceCaptureRecodeModel> dataList = new ArrayList<>();

    /**
     * 分页查询设备属性历史记录
    */
    private void getDeviceRecord(String code) {
        if (detailModel == null) return;
        var params = new HashMap<String, Object>();
        params.put("id", detailModel.getId());
        params.put("pageSize", 20);
        params.put("pageNumber", pageNumber);
        params.put("propertyCode", code);

        ApiManager.getDevicePropertyHistory(params, new NetworkApi.NetworkCallback<>() {
            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyModel>> result) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                if (!isCallSuccess(result)) return;
                // Only a full page of 20 suggests more exist; e.g. 13 entries marks the end. The
                // check uses the raw count, before any filtering below.
                smartRefreshLayout.setNoMoreData(result.getData().size() != 20);
                var list = result.getData().stream().map(m -> {
                    var record = JsonUtils.fromJson(m.getPropertyValue(), DeviceCaptureRecodeModel.class);
                    // Records without their own time fall back to the history entry's creation
                    // time.
                    if (record.getTime() == null || record.getTime().isEmpty()) {
                        record.setTime(m.getCreateDateTime());
                    }
                    return record;
                }).collect(Collectors.toList());
                if (pageType == AppConfig.AppPageType.AccerssControlPassengerRecord) {
                    // Passenger pages drop records with no person name, so a page can show fewer
                    // than 20 rows while more data still exists.
                    list = list.stream().filter(m -> m.getPersonName() != null).collect(Collectors.toList());
                }
                dataList.addAll(list);
                // A copy is submitted so later addAll calls on dataList do not change the list the
                // adapter holds.
                mAdapter.submitList(new ArrayList<>(dataList));
            }

            @Override
            public void onFailure(Throwable error) {
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                if (pageNumber > 1) pageNumber--; // the next load-more asks for this page again
                YBTools.showErrorMsg(error.getMessage());
            }
        });
    }

    /**
     * Any page type other than the three record types loads nothing and leaves the refresh
     * indicators running.
     */
    private void loadData() {
        if (pageType == AppConfig.AppPageType.AccerssControlPassengerRecord) {
            getDeviceRecord("rec");
        }
        else if (pageType == AppConfig.AppPageType.AccerssControlStrangerRecord) {
            getDeviceRecord("snap");
        }
        else if (pageType == AppConfig.AppPageType.AccerssControlCaptureRecord) {
            getDeviceRecord("scene_snap");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_access_control_record);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        var intent = getIntent();
        // valueOf throws if the extra is missing (NullPointerException) or is not an AppPageType
        // constant name (IllegalArgumentException), so callers must pass the enum name.
        pageType = AppConfig.AppPageType.valueOf(intent.getStringExtra("pageType"));
        detailModel = JsonUtils.fromJson(intent.getStringExtra("deviceModel"), DeviceDetailModel.class);

        var titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener(){
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        recordList = findViewById(R.id.recordView);
        recordList.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new AccessControlRecordAdapter();
        mAdapter.addOnItemChildClickListener(R.id.captureImg, new BaseQuickAdapter.OnItemChildClickListener<DeviceCaptureRecodeModel>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<DeviceCaptureRecodeModel, ?> adapter, @NonNull View view, int position) {
                var photoView = (ImageView) view;
                new XPopup.Builder(RecordActivity.this)
                        .asImageViewer(photoView, adapter.getItem(position).getPic(), new SmartGlideImageLoader())
                        .show();
            }
        });
        recordList.setAdapter(mAdapter);

        //UI设置
        mAdapter.setStateViewEnable(true);
        mAdapter.setStateViewLayout(this, R.layout.no_data_view);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Load-more is not triggered when the records do not fill the screen, so a short first
        // page asks for no second page.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number moves ahead before the request; onFailure moves it back so a
                // retry asks for the same page.
                pageNumber ++;
                loadData();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNumber = 1;
                // dataList is cleared before the request so the refreshed first page replaces the
                // old records instead of being added to them.
                dataList.clear();
                loadData();
            }
        });

        if (pageType == AppConfig.AppPageType.AccerssControlPassengerRecord) {
            titleBar.setTitle(YBTools.localized(R.string.visitor_record));
        }
        else if (pageType == AppConfig.AppPageType.AccerssControlStrangerRecord) {
            titleBar.setTitle(YBTools.localized(R.string.stranger_record));
        }
        else if (pageType == AppConfig.AppPageType.AccerssControlCaptureRecord) {
            titleBar.setTitle(YBTools.localized(R.string.capture_record));
        }
        // Loads page 1 for the chosen type without waiting for a pull gesture.
        loadData();
    }
}
