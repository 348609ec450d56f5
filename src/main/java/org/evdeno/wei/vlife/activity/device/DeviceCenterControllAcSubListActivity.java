/*
 * Shows the sub-devices attached to a gateway in a two-column grid, with a localized count above
 * it. The gateway model arrives as JSON in the "deviceModel" extra, and getGatewaySubList queries
 * the list by the gateway's id, then fills the adapter and the count. The bind button forwards the
 * same JSON to DeviceCenterControllAcBindSubActivity. A "DeviceListChange" EventBus message, which
 * that screen posts after a successful bind, triggers a reload here. Tapping a tile opens
 * DeviceCenterControllAcActivity with that item's id.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.OldDeviceListAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class DeviceCenterControllAcSubListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Deserialized once in onCreate and reused for every reload and for the bind screen.
     */
    private DeviceDetailModel detailModel;
    private RecyclerView subDeviceList;
    private OldDeviceListAdapter deviceAdapter;
    private TextView countText;
    private ShadowLayout bindSubDeviceBtn;

    private void getGatewaySubList() {
        // With no model there is no gateway id to query, so the list and count stay as they are.
        if (detailModel == null) {
            return;
        }
        YBLoadDialog.ybShow();
        // The gateway's id is passed under the key gatewayDeviceId.
        ApiManager.getGatewaySubList(SinglePairMap16.createMap("gatewayDeviceId", detailModel.getId()), new NetworkApi.NetworkCallback<ResponseModel<List<DeviceListModel>>>() {

            @Override
            public void onSuccess(ResponseModel<List<DeviceListModel>> result) {
                YBLoadDialog.ybDismiss();
                // A response that is not a success leaves the previous list and count untouched
                // and shows nothing.
                if (isCallSuccess(result)) {
                    // The count comes from the returned list's size, e.g. 3 items put "3" into the
                    // subdevice_count string.
                    countText.setText(YBTools.formatLocalized(R.string.subdevice_count, String.valueOf(result.getData().size())));
                    // Replaces the adapter's contents with the new list rather than appending to
                    // it.
                    deviceAdapter.submitList(result.getData());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the bind button is registered to this listener. It passes the gateway model on as
        // JSON under the same "deviceModel" key that this screen reads.
        if (v.getId() == R.id.bindSubDeviceBtn) {
            Intent intent = new Intent(this, DeviceCenterControllAcBindSubActivity.class);
            intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_center_controll_ac_sub_list);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        detailModel = JsonUtils.fromJson(getIntent().getStringExtra("deviceModel"), DeviceDetailModel.class);

        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        countText = findViewById(R.id.countText);
        subDeviceList = findViewById(R.id.subDeviceList);
        // Two tiles per row.
        subDeviceList.setLayoutManager(new GridLayoutManager(this, 2));
        deviceAdapter = new OldDeviceListAdapter();
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<DeviceListModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<DeviceListModel, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(DeviceCenterControllAcSubListActivity.this, DeviceCenterControllAcActivity.class);
                // The tapped item's id is passed as "deviceId" to the control screen.
                intent.putExtra("deviceId", adapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        subDeviceList.setAdapter(deviceAdapter);

        bindSubDeviceBtn = findViewById(R.id.bindSubDeviceBtn);
        bindSubDeviceBtn.setOnClickListener(this);

        // Registered before the first load, so a bind completed on the next screen reaches this
        // instance.
        EventBusHelper.register(this);

        // First load. Later loads come only from "DeviceListChange" events.
        getGatewaySubList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        // Every other message on the bus is ignored.
        if (event.message.equals("DeviceListChange")) {
            getGatewaySubList();
        }
    }
}
