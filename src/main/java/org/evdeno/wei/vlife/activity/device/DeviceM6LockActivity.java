/*
 * Screen for one lock device: it shows the device's image, name and battery level, sends an unlock
 * command, and opens the password list, card list or settings screens. The inherited fields
 * detailModel, propertyList and deviceId carry state between the parent class and this screen.
 * onCreate binds every view and then starts the two fetches. Their success callbacks fill in the
 * views from that shared state. The unlock request goes through executionFunction, which keeps a
 * loading dialog open until the response or the failure arrives.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.device.Lock.DeviceLockPwdListActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.YBTitleInputView;

//M6锁
public class DeviceM6LockActivity extends DeviceBaseActivity implements View.OnClickListener {
    /**
     * View references are assigned in onCreate before any fetch starts, so the success callbacks
     * can write to them.
     */
    private TitleBar titleBar;
    private ImageView deviceImg;
    private TextView electricStatus;
    private YBTitleInputView pwdView, cardView;

    @Override
    public void getDeviceInfoSuccess() {
        // The image and title both come from detailModel, the device detail loaded by the
        // inherited getDeviceInfo flow.
        YBTools.setUriImage(deviceImg, detailModel.getDeviceProduct().getImgUrl());
        titleBar.setTitle(detailModel.getName());
    }

    @Override
    public void getDevicePropertySuccess() {
        //电量
        for (DevicePropertyModel model : propertyList) {
            // Every entry is scanned, so if several carry the code battery the last one wins; a
            // value of 85 is shown as 85%, since %% in the format prints a literal percent sign.
            if (model.getPropertyCode().equals("battery")) {
                electricStatus.setText(String.format("%s%%", model.getPropertyValue()));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.openLock) {/* 打开锁 */
            // Unlocking sends a fixed command code with an empty data map.
            executionFunction("Cmd-01010300", Collections.emptyMap());
        } else if (view.getId() == R.id.pwdManagerView || view.getId() == R.id.cardManagerView) {/* 密码、卡片管理 */
            Intent intent = new Intent(this, DeviceLockPwdListActivity.class);
            // The device detail travels to the list screen as a JSON string, because an Intent
            // extra cannot hold the model object itself.
            intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
            intent.putExtra("pageType", AppConfig.AppPageType.DeviceM6LockPage.name());
            // One list screen serves both buttons: the card view passes 2 and the password view
            // passes 1.
            intent.putExtra("m6LockListType", view.getId() == R.id.cardManagerView ? 2 : 1);
            startActivity(intent);
        }
    }

    /* 执行功能 */
    private void executionFunction(String commandCode, Map<String, Object> data) {
        // If the device detail has not loaded yet, nothing is sent and no dialog appears.
        if (detailModel == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("deviceSn", detailModel.getSn());
        params.put("commandCode", commandCode);
        params.put("data", data);
        // The dialog is dismissed in both onSuccess and onFailure, so each request closes it
        // exactly once.
        YBLoadDialog.ybShow();
        ApiManager.deviceExecuteFunction(params, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> result) {
                YBLoadDialog.ybDismiss();
                if (isCallSuccess(result)) {
                    // Only the unlock command shows a success toast; any other command code
                    // succeeds silently.
                    if (commandCode.equals("Cmd-01010300"))
                        ToastUtils.showShort(YBTools.localized(R.string.unlock_succ));
                } else {
                    YBTools.showErrorMsg(result.getMessage());
                }
            }

            // On a network failure the loading dialog is closed and the error is shown.
            @Override
            public void onFailure(Throwable error) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(error.getMessage());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_m6_lock);
        // Pads the root view by the system bar insets, so edge-to-edge content is not drawn under
        // the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // deviceId is set before the fetches at the end of onCreate and is also forwarded to the
        // settings screen.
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
                Intent intent = new Intent(DeviceM6LockActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });
        deviceImg = findViewById(R.id.device_img);
        electricStatus = findViewById(R.id.electricStatus);
        pwdView = findViewById(R.id.pwdManagerView);
        cardView = findViewById(R.id.cardManagerView);

        findViewById(R.id.openLock).setOnClickListener(this);
        pwdView.setOnClickListener(this);
        cardView.setOnClickListener(this);

        // The fetches run last, after all listeners and views are in place.
        getDeviceInfo();
        getDeviceProperty();
    }
}
