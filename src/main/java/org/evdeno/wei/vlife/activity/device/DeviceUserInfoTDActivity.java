/*
 * Shows a device's paged "sysType" property history in a pull-to-refresh list. pageNumber is
 * shared by the refresh and load-more listeners and the request callbacks: refresh resets it to 1,
 * load-more increments it and a failed load-more steps it back. propertyList is the adapter's
 * backing list; page 1 replaces its contents and later pages are appended. The request runs once
 * from onCreate and again from getDeviceInfoSuccess, after the title is set.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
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

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.adapter.DeviceCommonAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.viewLibs.WrapContentLinearLayoutManager;

public class DeviceUserInfoTDActivity extends DeviceBaseActivity {
    private RecyclerView recordsListView;
    private DeviceCommonAdapter recordsAdapter;
    private List<BaseModel> propertyList = new ArrayList<>();
    /**
     * 1-based page index sent with each request; its value when the response arrives decides
     * whether the list is cleared.
     */
    private int pageNumber = 1;

    private void getDevicePropertyHistory() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", deviceId);
        params.put("propertyCode", "sysType");
        // 20 rows per page, so page 3 covers rows 41 to 60.
        params.put("pageSize", 20);
        params.put("pageNumber", pageNumber);

        ApiManager.getDevicePropertyHistory(params, new NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>>() {

            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyModel>> response) {
                // Both the load-more and the pull-to-refresh states are closed here.
                swipeRefreshLayout.finishLoadMore(true);
                swipeRefreshLayout.finishRefresh(true);
                if (isCallSuccess(response)) {
                    // The server's isLast flag stops further load-more once the final page has
                    // arrived.
                    swipeRefreshLayout.setNoMoreData(response.isLast());
                    // 只有第一页时清空，加载更多时追加
                    if (pageNumber == 1) {
                        propertyList.clear();
                    }
                    propertyList.addAll(response.getData());
                    // This is the same list instance given to the adapter's constructor, so the
                    // adapter and this activity share one list.
                    recordsAdapter.submitList(propertyList);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // pageNumber is rolled back after a failed load-more, so the next load-more asks
                // for the page that failed again.
                if (pageNumber > 1) {
                    pageNumber = pageNumber - 1;
                }
                swipeRefreshLayout.finishLoadMore(false);
                swipeRefreshLayout.finishRefresh(false);
            }
        });
    }

    @Override
    public void getDeviceInfoSuccess() {
        titleBar.setTitle(detailModel.getName());

        // This second page-1 request follows the one from onCreate. A page-1 response clears
        // propertyList before adding, so the repeat replaces rows rather than duplicating them, as
        // long as pageNumber is still 1 when it returns.
        getDevicePropertyHistory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_user_info_tdactivity);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        deviceId = getIntent().getStringExtra("deviceId");

        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                Intent intent = new Intent(DeviceUserInfoTDActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });

        recordsListView = findViewById(R.id.recordsList);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        recordsListView.setLayoutManager(linearLayoutManager);
        recordsAdapter = new DeviceCommonAdapter(propertyList, true);
        recordsListView.setAdapter(recordsAdapter);

        // Assigned before any request below starts, since every callback finishes the refresh and
        // load-more states on it.
        swipeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNumber = pageNumber + 1;
                getDevicePropertyHistory();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNumber = 1;
                getDevicePropertyHistory();
            }
        });

        // getDeviceInfo and the first page request run independently; the title is set only
        // through getDeviceInfoSuccess.
        getDeviceInfo();
        getDevicePropertyHistory();
    }
}
