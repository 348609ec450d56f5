/*
 * Shows a lock's unlock records. On open it asks the device to upload its records, and once the
 * server accepts that command it reads the device's properties. The "lockRecordList" property is
 * parsed from JSON into record models and given to the list adapter. Both network steps need the
 * device model from the "deviceModel" intent extra; without it neither request is sent and the
 * list stays empty. The lock id and lock data from the intent travel only as the command's
 * payload.
 */
package org.evdeno.wei.vlife.activity.device.Lock;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.DeviceLockLogAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.DeviceLockRecordModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.viewLibs.WrapContentLinearLayoutManager;

public class DeviceLockLogListActivity extends BaseActivity {
    private String lockId;
    private String lockData;
    private DeviceLockLogAdapter logAdapter;
    /**
     * Parsed from the "deviceModel" extra; its serial addresses the upload command and its id
     * addresses the property read.
     */
    private DeviceDetailModel detailModel;
    private RecyclerView logListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_lock_log_list);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Intent intent = getIntent();
        lockId = intent.getStringExtra("lockId");
        lockData = intent.getStringExtra("lockData");
        detailModel = JsonUtils.fromJson(intent.getStringExtra("deviceModel"), DeviceDetailModel.class);
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        logListView = findViewById(R.id.logListView);
        // The list uses a WrapContentLinearLayoutManager and gets an empty adapter first; records
        // arrive later through submitList.
        logListView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        logAdapter = new DeviceLockLogAdapter();
        logListView.setAdapter(logAdapter);
        getLockLog();
    }

    /**
     * Asks the lock to upload its records; the answer reloads the properties that hold them.
     */
    private void getLockLog() {
        Map<String, Object> param = new HashMap<>();
        param.put("lockId", lockId);
        param.put("lockData", lockData);
        executionFunction(param);
    }

    /**
     * Only a successful command leads on to the property read, so records are never fetched before
     * the upload request is accepted. A rejected command shows the server's message.
     */
    private void executionFunction(Map<String , Object> param){
        if (detailModel == null) {
            return;
        }
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("deviceSn", detailModel.getSn());
        dataMap.put("commandCode", "lock_record_upload");
        dataMap.put("data", param);
        ApiManager.deviceExecuteFunction(dataMap, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> result) {
                if (isCallSuccess(result)) {
                    getDeviceProperty();
                }
                else {
                    YBTools.showErrorMsg(result.getMessage());
                }
            }
            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Reads every property of the device by its id and picks out the record list; properties with
     * any other code are ignored.
     */
    private void getDeviceProperty() {
        if (detailModel == null) {
            return;
        }
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("id", detailModel.getId());
        ApiManager.getDeviceProperty(dataMap, new NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>>(){
            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyModel>> result) {
                // The loading dialog is dismissed as soon as any reply arrives, before the status
                // is checked, so it also closes when the status is not 200.
                YBLoadDialog.ybDismiss();
                if (result.getStatus() == 200) {
                    // Each matching property replaces the adapter's list, so if several carry
                    // "lockRecordList", the last one is what is shown.
                    for (DevicePropertyModel property : result.getData()) {
                        if ("lockRecordList".equals(property.getPropertyCode())) {
                            //开锁记录
                            List<DeviceLockRecordModel> recordList = JsonUtils.fromJsonToList(property.getPropertyValue(), DeviceLockRecordModel.class);
                            logAdapter.submitList(recordList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }
}
