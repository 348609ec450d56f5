/*
 * Puts a gateway into joining mode and polls it for newly joined sub-devices for a fixed time,
 * showing a spinning search icon meanwhile. onCreate parses the gateway model and sends the
 * OpenJoining command. Once that call returns, with success or failure, a handler-driven runnable
 * polls the joining list every three seconds and counts down. A non-empty list stops polling and
 * opens the third binding page with the found devices and the remaining seconds. Reaching zero
 * shows a timeout dialog that closes the page, and back and cancel send CloseJoining and stop
 * polling.
 */
package org.evdeno.wei.vlife.activity.device.bindSubDevice;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.DeviceGatewayBindModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBAlertInputView;

public class BindDeviceSecondActivity extends BaseActivity {
    private ImageView ivBindSearch;
    private TitleBar titleBar;
    private DeviceDetailModel detailModel;
    private List<DeviceGatewayBindModel> bindModelList;
    /**
     * Created while the activity is constructed on the main thread, so the poll runnable and any
     * dialog it shows run there.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left in the search. Each poll takes off 3, matching the three-second delay between
     * polls.
     */
    private int downCount = 180;
    private Runnable deviceListRunnable = new Runnable() {
        @Override
        public void run() {
            // The poll is sent before the count drops, so the last tick still queries once.
            // Starting at 180, the sixtieth run sends a request, brings the count to 0 and shows
            // the timeout dialog, giving sixty polls over about 180 seconds.
            getGatewayJoiningList();
            downCount = downCount - 3;
            if (downCount <= 0) {
                // No new post follows in this branch, so polling ends here. A response to this
                // last request can still open the third page.
                handler.removeCallbacks(deviceListRunnable);
                XPopup.Builder xPopup = new XPopup.Builder(BindDeviceSecondActivity.this);
                YBAlertInputView alertInputView = new YBAlertInputView(BindDeviceSecondActivity.this, YBTools.localized(R.string.warm_reminder),
                        YBTools.localized(R.string.gateway_search_timeout), null, YBTools.localized(R.string.confirm), new YBAlertInputView.AlertInputViewResult() {
                    @Override
                    public void clickConfirmAction() {
                        // Confirming only finishes the page; CloseJoining is not sent on this
                        // path.
                        finish();
                    }
                });
                xPopup.asCustom(alertInputView).show();
            } else {
                handler.postDelayed(deviceListRunnable, 3 * 1000);
            }
        }
    };

    private void executionFunction(String commandCode) {
        // Without a model no command is sent, and for OpenJoining no polling starts. This keeps
        // getGatewayJoiningList from ever running with a null model.
        if(detailModel == null){
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("deviceSn", detailModel.getSn());
        params.put("commandCode", commandCode);
        // The commands take an empty data map; the gateway is chosen by its serial number.
        params.put("data", new HashMap<>());

        ApiManager.deviceExecuteFunction(params, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> response) {
                // Only OpenJoining starts polling; the CloseJoining response is ignored on either
                // outcome.
                if("OpenJoining".equals(commandCode)) {
                    handler.postDelayed(deviceListRunnable, 3 * 1000);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Opening still starts the countdown so the search always ends with the timeout dialog.
                if("OpenJoining".equals(commandCode)) {
                    handler.postDelayed(deviceListRunnable, 3 * 1000);
                }
            }
        });
    }

    private void getGatewayJoiningList() {
        Map<String, Object> params = new HashMap<>();
        // The joining list is keyed by the gateway's id, while commands use its serial.
        params.put("gatewayDeviceId", detailModel.getId());
        ApiManager.getGatewayJoiningList(params, new NetworkApi.NetworkCallback<ResponseModel<List<DeviceGatewayBindModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DeviceGatewayBindModel>> response) {
                // Overwritten on every poll response. A null or empty list means nothing has
                // joined yet, and polling goes on.
                bindModelList = response.getData();
                if (bindModelList != null && !bindModelList.isEmpty()) {
                    handler.removeCallbacks(deviceListRunnable);
                    Intent intent = new Intent(BindDeviceSecondActivity.this, BindDeviceThirdActivity.class);
                    intent.putExtra("deviceModel",JsonUtils.toJson(detailModel) );
                    intent.putExtra("bindModelList",JsonUtils.toJsonFromList(bindModelList) );
                    // Carries the count as it stands when the response arrives. The runnable takes
                    // off 3 right after sending each request, so a hit on the first poll carries
                    // 177 if the response comes back after that step.
                    intent.putExtra("downCount",downCount );
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
    private void stopTask(){
        // CloseJoining is sent without waiting for its response, so callers finish the page
        // straight after.
        executionFunction("CloseJoining");
        handler.removeCallbacks(deviceListRunnable);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_bind_device_second);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Intent intent = getIntent();
        String jsonString = (String) intent.getSerializableExtra("deviceModel");
        detailModel = JsonUtils.fromJson(jsonString, DeviceDetailModel.class);

        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(getString(R.string.bindSubDevice));
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                stopTask();
                finish();
            }
        });
        ivBindSearch = findViewById(R.id.iv_bind_search);
        // Animates from 360 down to 0 degrees, so the icon turns backwards at a constant speed.
        ObjectAnimator rotateAnimation = ObjectAnimator.ofFloat(ivBindSearch, "rotation",360, 0);
        rotateAnimation.setDuration(3 * 1000); // 设置动画持续时间为3秒
        rotateAnimation.setRepeatCount(ObjectAnimator.INFINITE); // 设置动画循环次数为无限次
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.start();
        findViewById(R.id.sl_bind_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTask();
                finish();
            }
        });
        // Sent last, after the views are ready; polling begins only from its callback.
        executionFunction("OpenJoining");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further polls but sends no CloseJoining. Leaving by system back or through the
        // timeout dialog does not close joining on the gateway.
        handler.removeCallbacks(deviceListRunnable);
    }
}
