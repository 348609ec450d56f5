/*
 * Shows a smart lock's picture, name and battery level, and opens its log, password and settings
 * screens. onCreate binds the views and starts getDeviceInfo and getDeviceProperty from
 * DeviceBaseActivity. The overridden getDeviceInfoSuccess and getDevicePropertySuccess read the
 * inherited detailModel and propertyList. The property callback keeps lockId and lockData, which
 * onClick passes, together with the device JSON, to the log or password list screen.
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

import com.blankj.utilcode.util.ObjectUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.device.Lock.DeviceLockLogListActivity;
import org.evdeno.wei.vlife.activity.device.Lock.DeviceLockPwdListActivity;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public class DeviceLockActivity extends DeviceBaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private String deviceId;

    private TextView switchStatus;
    // 反锁状态
    private TextView backLockingStatus;
    // 电量
    private TextView electricStatus;

    private ImageView deviceImg;

    private YBTitleInputView logView;

    private YBTitleInputView pwdView;
    private String lockId;
    private String lockData;

    @Override
    public void getDeviceInfoSuccess() {
        YBTools.setUriImage(deviceImg, detailModel.getDeviceProduct().getImgUrl());
        titleBar.setTitle(detailModel.getName());
    }

    @Override
    public void getDevicePropertySuccess() {
        for (DevicePropertyModel model : propertyList) {
            if ("lockData".equals(model.getPropertyCode())) {
                lockData = ObjectUtils.getOrDefault(model.getPropertyValue(), "");
            } else if ("lockId".equals(model.getPropertyCode())) {
                lockId = ObjectUtils.getOrDefault(model.getPropertyValue(), "");
            } else if ("electricQuantity".equals(model.getPropertyCode())) { // 电量
                // Parsed as a float and then truncated: "87.6" gives 87 and shows "87%". A
                // non-numeric value makes parseFloat throw.
                int rate = (int) Float.parseFloat(ObjectUtils.getOrDefault(model.getPropertyValue(), "0"));
                electricStatus.setText(String.format("%d%%", rate));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both list screens get the same extras. Until the properties have loaded, lockId and
        // lockData are still null.
        if (v.getId() == R.id.firstLogView || v.getId() == R.id.pwdManagerView) {
            Intent intent = new Intent(this, v.getId() == R.id.firstLogView ? DeviceLockLogListActivity.class : DeviceLockPwdListActivity.class);
            intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
            intent.putExtra("lockId", lockId);
            intent.putExtra("lockData", lockData);
            // The page type is passed as the enum constant's name.
            intent.putExtra("pageType", AppConfig.AppPageType.NONE.name());
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_lock);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Passed on to the settings screen opened from the title bar's right button.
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
                Intent intent = new Intent(DeviceLockActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });
        deviceImg = findViewById(R.id.device_img);
        switchStatus = findViewById(R.id.switchStatus);
        backLockingStatus = findViewById(R.id.backLockingStatus);
        electricStatus = findViewById(R.id.electricStatus);
        logView = findViewById(R.id.firstLogView);
        pwdView = findViewById(R.id.pwdManagerView);
        logView.setTitle(YBTools.localized(R.string.lock_log));
        findViewById(R.id.openLock).setOnClickListener(this);
        findViewById(R.id.closeLock).setOnClickListener(this);
        logView.setOnClickListener(this);
        pwdView.setOnClickListener(this);
        // Both loads start here, after every view they fill has been bound.
        getDeviceInfo();
        getDeviceProperty();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
