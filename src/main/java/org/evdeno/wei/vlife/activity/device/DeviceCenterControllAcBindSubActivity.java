/*
 * Lets the user attach a sub-device to a gateway whose details arrive as JSON in the "deviceModel"
 * intent extra. Tapping the bind button checks that a serial was typed, builds an add-device
 * request from the gateway's id and serial, the typed serial and the selected room, and sends it
 * behind a loading dialog. On success it posts a "DeviceListChange" event so subscribed screens
 * reload, then closes. On failure it shows the error message.
 */
package org.evdeno.wei.vlife.activity.device;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import java.util.HashMap;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.SharedPrefsHelper;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public class DeviceCenterControllAcBindSubActivity extends BaseActivity {

    /**
     * Parsed from the intent extra in onCreate; bindSubDevice reads its id and sn, so the extra is
     * expected to hold a gateway model.
     */
    private DeviceDetailModel detailModel;
    private YBTitleInputView snView;
    private ShadowLayout bindBtn;

    private void bindSubDevice() {
        // An empty entry stops here with a toast, and no request is sent.
        if (snView.getText().isEmpty()) {
            ToastUtils.showShort("请输入设备串号");
            return;
        }
        Map<String,Object> map = new HashMap<>();
        // The stored environment defaults to 1. Value 1 selects "139", value 2 selects "175", and
        // any other value leaves deviceProductId out of the request.
        int environment = SharedPrefsHelper.getInstance().getInt("select_environment", 1);
        if (environment == 1) {
            map.put("deviceProductId", "139");
        } else if (environment == 2) {
            map.put("deviceProductId", "175");
        }
        map.put("gatewayDeviceId", detailModel.getId());
        // The sub-device serial is namespaced under the gateway's serial, e.g. gateway "GW01" and
        // typed "A2" give "GW01:A2".
        map.put("sn", detailModel.getSn() + ":" + snView.getText());
        // The room is read when the button is tapped, so the device lands in whichever room is
        // selected at that moment.
        map.put("areaId", AppConfig.selectedRoomId);

        // Both callbacks below dismiss the dialog, so it closes whether the call succeeds, is
        // rejected or fails.
        YBLoadDialog.ybShow();
        ApiManager.addDevice(map, new NetworkApi.NetworkCallback<ResponseModel<DeviceListModel>>() {

            @Override
            public void onSuccess(ResponseModel<DeviceListModel> result) {
                YBLoadDialog.ybDismiss();
                if (isCallSuccess(result)) {
                    // DeviceCenterControllAcSubListActivity subscribes to this exact message and
                    // reloads its sub-device list.
                    EventBusHelper.post(new EventBusHelper.MessageEvent("DeviceListChange"));
                    finish();
                } else {
                    YBTools.showErrorMsg(result.getMessage());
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_center_controll_ac_bind_sub);
        // Pads the root view by the system-bar insets so edge-to-edge content is not drawn under
        // the status or navigation bar.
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
        snView = findViewById(R.id.snView);
        bindBtn = findViewById(R.id.bindBtn);
        bindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindSubDevice();
            }
        });
    }
}
