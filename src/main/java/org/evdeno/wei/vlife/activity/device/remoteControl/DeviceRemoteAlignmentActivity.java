/*
 * Builds on DeviceBaseActivity: getDeviceProperty fills propertyList and calls
 * getDevicePropertySuccess, which is overridden here to look for a match. The poll runs only while
 * the screen is resumed. The complete button adds an immediate fetch, and if that fetch finds no
 * match the user is told.
 */
package org.evdeno.wei.vlife.activity.device.remoteControl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.device.DeviceAirConditionerActivity;
import org.evdeno.wei.vlife.activity.device.DeviceBaseActivity;
import org.evdeno.wei.vlife.databinding.ActivityDeviceRemoteAlignmentBinding;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.util.YBTools;

/**
 * Pairs an IR controller with a remote: the user aims the remote at the controller and presses
 * a key; once the controller reports a matched code (matching_kfid) or brand (matching_brand)
 * the air-conditioner screen opens. The properties are polled every 3 s.
 */
public class DeviceRemoteAlignmentActivity extends DeviceBaseActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run reposts itself, so one post starts a loop that lasts until removeCallbacks.
     */
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            getDeviceProperty();
            handler.postDelayed(this, 3000);
        }
    };
    /**
     * Set by the button and cleared by the next successful property reply, whether that reply came
     * from the button or the poll. So a failed match is reported at most once per tap.
     */
    private boolean checkOnReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDeviceRemoteAlignmentBinding binding = ActivityDeviceRemoteAlignmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        binding.completeBtn.setOnClickListener(v -> {
            checkOnReply = true;
            getDeviceProperty();
        });
    }

    @Override
    public void getDevicePropertySuccess() {
        for (DevicePropertyModel property : propertyList) {
            String code = property.getPropertyCode();
            // A match needs a non-empty value on either code; "matching_brand" holding an empty
            // string does not count.
            if (("matching_kfid".equals(code) || "matching_brand".equals(code))
                    && property.getPropertyValue() != null && !property.getPropertyValue().isEmpty()) {
                // Polling stops before leaving, so no fetch is scheduled after finish.
                handler.removeCallbacks(poll);
                Intent intent = new Intent(this, DeviceAirConditionerActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                finish();
                return;
            }
        }
        if (checkOnReply) {
            ToastUtils.showShort(YBTools.localized(R.string.search_device_not_found));
        }
        checkOnReply = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause always removes the loop, so each resume starts exactly one.
        handler.post(poll);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(poll);
    }
}
