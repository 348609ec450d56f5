/*
 * Controls a curtain. A bar's height and a percentage label follow the position the device reports
 * as dp_8. The screen sends open, close and pause commands (Cmd-dp_1), a reversal toggle
 * (Cmd-dp_11) and slider positions (Cmd-dp_9). executionFunction wraps each command's data with
 * the device serial and command code. A successful Cmd-dp_1 starts a 3-second loop of
 * getDeviceProperty. Property results, whether from that loop or from MQTT notifications, go
 * through deviceStatusChange, which updates the reversal label, the trip setting and the position.
 * It also hides the loading layer, stops polling and unlocks the slider once the position moves or
 * reaches targetProgress. detailModel, propertyList, deviceId, getDeviceInfo and getDeviceProperty
 * are inherited from DeviceBaseActivity.
 */
package org.evdeno.wei.vlife.activity.device;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.StringSpanBuilder;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.BrightnessSliderView;
import org.evdeno.wei.vlife.view.DeviceInfoView;
import org.evdeno.wei.vlife.view.YBButton;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class DeviceCurtainActivity extends DeviceBaseActivity implements View.OnClickListener {

    private DeviceInfoView deviceInfoView;
    private ImageView curtainBackImg, curtainLeftImg, curtainRightImg, curtainShaftImg;
    private TextView percentText;
    private YBButton pauseBtn;
    private YBButton openBtn;
    private YBButton closeBtn, reversalBtn;
    private ShadowLayout loadingLayout;
    /**
     * reversalState stays null until a dp_11 property arrives; until then the reversal button does
     * nothing. tripSettingsPropertyModel holds the dp_101 property so it can be handed to the
     * settings screen.
     */
    private DevicePropertyModel reversalState, tripSettingsPropertyModel;
    private LinearLayout curtainMainLayout;  // 帘布布头
    private ValueAnimator animator;
    private boolean isPaused = false;  // 动画状态
    private BrightnessSliderView progressView;
    private TitleBar titleBar;
    private boolean isLoading = false;
    private float targetProgress = -1; // where the last open, close or pause leaves the curtain
    private final Handler handler = new Handler();
    // 每 3 秒轮询一次设备属性
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            getDeviceProperty();
            // Reschedules itself, so polling runs every 3 s until removeCallbacks is called in
            // deviceStatusChange or on back.
            handler.postDelayed(pollRunnable, 3000);
        }
    };

    private final static int MIN_HEIGHT_DP = 30;  // 最小高度（dp）
    /**
     * The bar height ranges over 280 dp, from 30 dp to 310 dp; updatePercentage maps slider
     * progress onto this range.
     */
    private final static int MAX_HEIGHT_DP = 310;  // 最大高度（dp）

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.allOpenBtn) {
            // The slider stays locked and the loading layer shown until a dp_8 report differs from
            // the slider position or is already where the command leaves the curtain.
            targetProgress = 0;
            loadingLayout.setVisibility(View.VISIBLE);
            setAnimationEnable(false);
            executionFunction("Cmd-dp_1", EmptyMapPairFactory10.createMap(
                    "dp_1", "0"
            ));
        } else if(v.getId() == R.id.allCloseBtn) {
            // Closing targets progress 1, the shortest bar at 30 dp.
            targetProgress = 1;
            loadingLayout.setVisibility(View.VISIBLE);
            setAnimationEnable(false);
            executionFunction("Cmd-dp_1", EmptyMapPairFactory13.createMap(
                    "dp_1", "2"
            ));
        } else if(v.getId() == R.id.pauseBtn) {
            // A pause targets wherever the slider is now, so the next dp_8 report that matches it
            // ends polling. Unlike open and close, it does not show the loading layer.
            targetProgress = progressView.getProgress();
            togglePauseAnimation();
            executionFunction("Cmd-dp_1", EmptyMapPairFactory16.createMap(
                    "dp_1", "1"
            ));
        } else if(v.getId() == R.id.reversalBtn) {
            if (reversalState == null) {
                return;
            }
            togglePauseAnimation();
            String value;
            // Toggles the property value: "0" becomes "1", and any other value, including null,
            // becomes "0".
            if ("0".equals(reversalState.getPropertyValue())) {
                value = "1";
            } else {
                value = "0";
            }
            executionFunction("Cmd-dp_11", EmptyMapPairFactory19.createMap(
                    "dp_11", value
            ));
            // The local state and label change at once, without waiting for the command's
            // response.
            reversalState.setPropertyValue(value);
            reversalBtn.setText(reversalState.getPropertyValueTransform());
        }
    }

    private void deviceStatusChange() {
        // Walks every reported property; the codes handled are dp_11, dp_8 and dp_101, and the
        // rest are skipped.
        for (DevicePropertyModel deviceModel : propertyList) {
            if ("dp_11".equals(deviceModel.getPropertyCode())) {
                reversalState =  deviceModel;
                // An empty transformed value falls back to the localized reversal label.
                reversalBtn.setText(deviceModel.getPropertyValueTransform().isEmpty() ? YBTools.localized(R.string.reversal) : reversalState.getPropertyValueTransform());
            } else if ("dp_8".equals(deviceModel.getPropertyCode())) {
                if (deviceModel.getPropertyValue() != null) {
                    float voltage = Float.parseFloat(deviceModel.getPropertyValue());
                    // The reported value is a percentage, e.g. "75" gives 0.75 progress.
                    float start = voltage / 100f;
                    updatePercentage(start);
                    // Comparing before setProgress is what spots movement; once the value changes,
                    // or is already the command's end, polling stops and the slider is unlocked.
                    if (start != progressView.getProgress() || start == targetProgress) {
                        loadingLayout.setVisibility(View.GONE);
                        handler.removeCallbacks(pollRunnable);
                        setAnimationEnable(true);
                    }
                    // Set after the comparison above, so the next report is compared with this
                    // one.
                    progressView.setProgress(start);
                }
            } else if ("dp_101".equals(deviceModel.getPropertyCode())) {
                tripSettingsPropertyModel = deviceModel;
                // The trip setting is only stored and logged here; the settings screen receives it
                // through the right title-bar button.
                Log.d(AppConfig.TAG, "行程设置：" + (YBTools.toBoolean(deviceModel.getPropertyValue()) ? "开启" : "关闭"));
            }
        }
    }

    private void animateHeight(int targetHeight) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        int startHeight = curtainMainLayout.getHeight();
        animator = createWidthAnimator(startHeight, ConvertUtils.dp2px(targetHeight));  // 转换 dp 到像素
        animator.start();
    }

    // 创建高度动画
    private ValueAnimator createWidthAnimator(int startHeight, int endHeight) {
        ValueAnimator widthAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        widthAnimator.addUpdateListener(animation -> {
            int height = (int) animation.getAnimatedValue();
            updateViewWidths(height);
            // 计算完成百分比
            float percentage = calculatePercentage(height, ConvertUtils.dp2px(MIN_HEIGHT_DP), ConvertUtils.dp2px(MAX_HEIGHT_DP));
            percentChange(percentage);
        });
        widthAnimator.setDuration(1000);
        return widthAnimator;
    }

    // 更新视图高度
    private void updateViewWidths(int height) {
        // 设置帘布的高度
        setViewHeight(curtainMainLayout, height);
    }

    private void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }


    private float calculatePercentage(int height, int minHeight, int maxHeight) {
        // 计算百分比，范围从 0 到 1
        float sliderPercentage = (float) (height - minHeight) / (maxHeight - minHeight);
        progressView.setProgress(sliderPercentage);
        // 转换为百分比形式
        return sliderPercentage * 100;
    }

    // 暂停动画
    private void togglePauseAnimation() {
        // animator is created only in animateHeight, so until then this does nothing. Once
        // created, it pauses the animator and clears the open and close selection.
        if (animator != null) {
            animator.pause();
            closeBtn.setSelected(false);
            openBtn.setSelected(false);
        }
    }

    private void setAnimationEnable(boolean enable) {
        // Locks or unlocks dragging on the slider, which is how open and close block input while
        // the curtain moves.
        progressView.setUserInteractionEnabled(enable);
    }

    private void percentChange(float percentage) {
        // Rounded to whole percent, and only the number part is bolded and resized, e.g. 42.6
        // gives "43%" with "43" emphasized.
        String sss = NumberUtils.format(percentage, 0);
        StringSpanBuilder builder = (new StringSpanBuilder(sss + "%"))
                .setBold(sss)
                .setAbsoluteSize(sss, 20);
        percentText.setText(builder.build());
        // Exact comparisons: only a value of exactly 0 clears the open button, and only exactly
        // 100 clears the close button.
        if (percentage == 0) {
            openBtn.setSelected(false);
        } else if (percentage == 100) {
            closeBtn.setSelected(false);
        }
    }

    private void updatePercentage(float sliderPercentage) {
        // 更新帘布布布头高度
        int height = ConvertUtils.dp2px(MIN_HEIGHT_DP + (int)((1 - sliderPercentage) * (MAX_HEIGHT_DP - MIN_HEIGHT_DP)));
        updateViewWidths(height);
        percentChange(sliderPercentage * 100);
    }

    private void executionFunction(String commandCode, Map<String, Object> maps) {
        // Without a device model there is no serial to address, so the command is dropped
        // silently.
        if (detailModel == null) {
            return;
        }
        // Copies the command data into a new HashMap, which becomes the nested "data" entry next
        // to deviceSn and commandCode.
        HashMap<String,Object> map = new HashMap<>(maps);
        Map<String,Object> submitMap = new HashMap<>();
        submitMap.put("deviceSn", detailModel.getSn());
        submitMap.put("commandCode", commandCode);
        submitMap.put("data", map);
        YBLoadDialog.ybShow();
        ApiManager.deviceExecuteFunction(submitMap, new NetworkApi.NetworkCallback<ResponseModel<Map<String,Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String,Object>> result) {
                YBLoadDialog.ybDismiss();
                if (result.getStatus() == 200) {
                    if (commandCode.equals("Cmd-dp_1")) {
                        // Only open, close and pause commands start polling; slider and reversal
                        // commands do not.
                        handler.postDelayed(pollRunnable, 3000);
                    }
                } else {
                    YBTools.showErrorMsg(result.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                YBLoadDialog.ybDismiss();
                // A transport failure undoes the lock from open and close: the loading layer is
                // hidden and the slider re-enabled.
                loadingLayout.setVisibility(View.GONE);
                setAnimationEnable(true);
                YBTools.showErrorMsg(t.getMessage());
            }
        });
    }

    @Override
    public void getDeviceInfoSuccess() {
        titleBar.setTitle(detailModel.getName());
        deviceInfoView.setDeviceInfo(detailModel);
    }

    @Override
    public void getDevicePropertySuccess() {
        deviceStatusChange();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_curtain);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        deviceInfoView = findViewById(R.id.deviceInfoView);

        curtainBackImg = findViewById(R.id.curtain_back);
        percentText = findViewById(R.id.percent_text);
        pauseBtn = findViewById(R.id.pauseBtn);
        openBtn = findViewById(R.id.allOpenBtn);
        closeBtn = findViewById(R.id.allCloseBtn);
        reversalBtn = findViewById(R.id.reversalBtn);
        loadingLayout = findViewById(R.id.loadingLayout);
        curtainMainLayout = findViewById(R.id.curtainMainLayout);
        progressView = findViewById(R.id.progressView);
        // The slider starts unlocked; open and close lock it until the position updates.
        progressView.setUserInteractionEnabled(true);
        progressView.setSliderChangeListener(new BrightnessSliderView.OnSliderChangeListener() {
            @Override
            public void onSliderMoveChanged(float progress) {
                // While dragging, only the bar and label follow the finger; no command is sent
                // until release.
                updatePercentage(progress);
            }

            @Override
            public void onSliderEndChanged(float progress) {
                BrightnessSliderView.OnSliderChangeListener.super.onSliderEndChanged(progress);
                // Progress is sent as a whole percent under dp_8, e.g. 0.42 is sent as "42".
                String progr = NumberUtils.format(progress * 100, 0);
                executionFunction("Cmd-dp_9", KeyValueMapFactory11.createMap("dp_8", progr));
            }
        });

        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                // Cancels the pending poll before closing so the 3 s loop stops with the screen.
                handler.removeCallbacks(pollRunnable);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                Intent intent = new Intent(DeviceCurtainActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                // Passes the last dp_101 property so the settings screen can show the trip
                // setting.
                intent.putExtra("tripSettingsPropertyModel", JsonUtils.toJson(tripSettingsPropertyModel));
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });

        openBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        pauseBtn.setOnClickListener(this);
        reversalBtn.setOnClickListener(this);
        // Draws the bar at 0% (full 310 dp height) before any device data arrives.
        updatePercentage(0);
        getDeviceInfo();
        getDeviceProperty();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        super.onMessageEvent(event);
        // Passes deviceStatusChange as the callback, so notifications update the curtain through
        // the same path as polled properties.
        YBTools.handleMqttNotification(event, detailModel, propertyList, this::deviceStatusChange);
    }
}
