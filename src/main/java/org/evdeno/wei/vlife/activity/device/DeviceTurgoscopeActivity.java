/*
 * Shows the latest reading for one blood pressure device: a summary level, systolic, diastolic and
 * pulse values, the post time and a level image. onCreate reads the device id, wires the title bar
 * and the record row, then starts two independent requests. One is getDeviceInfo, whose success
 * hook sets the title. The other is getBloodDeviceData, whose callbacks both end in
 * setTurgoscopeData. turgoscopeModel is the state that the request callbacks and the renderer
 * share.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceTurgoscopeModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.StringSpanBuilder;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public class DeviceTurgoscopeActivity extends DeviceBaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private String deviceId;
    private TextView tiemText;
    private TextView resultValue;
    private ImageView turgoscopeCurrentLevel;
    private YBTitleInputView sbpView;
    private YBTitleInputView dbpView;
    private YBTitleInputView pulseView;
    private YBTitleInputView recordView;
    /**
     * Last reading received; stays null until a successful response with a non-empty list, and
     * setTurgoscopeData shows the no-data placeholders while it is null.
     */
    private DeviceTurgoscopeModel turgoscopeModel;

    private void getBloodDeviceData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", deviceId);

        YBLoadDialog.ybShow();
        ApiManager.getBloodDeviceData(params, new NetworkApi.NetworkCallback<ResponseModel<List<DeviceTurgoscopeModel>>>() {

            @Override
            public void onSuccess(ResponseModel<List<DeviceTurgoscopeModel>> response) {
                YBLoadDialog.ybDismiss();
                if (isCallSuccess(response) && ObjectUtils.isNotEmpty(response.getData())) {
                    // Only the first element is used; an empty data list keeps the current model.
                    turgoscopeModel = response.getData().get(0);
                }
                // Rendering runs even when isCallSuccess rejects the response, so the screen shows
                // either the new first record or whatever turgoscopeModel held before.
                setTurgoscopeData(turgoscopeModel);
            }

            @Override
            public void onFailure(Throwable throwable) {
                YBLoadDialog.ybDismiss();
                // A network failure re-renders the previous model; on the first load that is null,
                // which gives the no-data placeholders.
                setTurgoscopeData(turgoscopeModel);
            }
        });

    }

    /**
     * Puts the localized label and the level on separate lines with a blank line between them, and
     * styles only the comLevel text as black, bold and absolute size 26.
     */
    private void setComLevelData(String comLevel) {
        String commonLevel = YBTools.localized(R.string.comprehensive_level);
        SpannableString spannableString = new StringSpanBuilder(commonLevel + "\n\n" + comLevel)
                .setColor(comLevel, Color.BLACK)
                .setAbsoluteSize(comLevel, 26)
                .setBold(comLevel)
                .build();
        resultValue.setText(spannableString);
    }

    /**
     * Renders the full text, for example "120mmHg", with only boldText, here "120", in black bold
     * at absolute size 36, so the unit keeps the view's default style.
     */
    private void setSpannableStr(YBTitleInputView view, String text, String boldText) {
        view.setText(new StringSpanBuilder(text)
                .setColor(boldText, Color.BLACK)
                .setAbsoluteSize(boldText, 36)
                .setBold(boldText)
                .build()
        );
    }

    private void setTurgoscopeData(DeviceTurgoscopeModel model) {
        // The null branch resets the level text and the three values but leaves tiemText and the
        // level image as they were.
        if (model == null) {
            String noDataStr = YBTools.localized(R.string.noData);
            setComLevelData(noDataStr);
            setSpannableStr(sbpView, "0mmHg", "0");
            setSpannableStr(dbpView, "0mmHg", "0");
            String perMin = YBTools.localized(R.string.times_minute);
            setSpannableStr(pulseView, "0" + perMin, "0");
        } else {
            // Each field falls back on its own, so a reading with only a systolic value shows that
            // value and zeros for the rest.
            String comLevel = ObjectUtils.getOrDefault(model.getComLevel(), YBTools.localized(R.string.noData));
            String sbp = ObjectUtils.getOrDefault(model.getSystolic(), "0");
            String dbp = ObjectUtils.getOrDefault(model.getDiastolic(), "0");
            String pulse = ObjectUtils.getOrDefault(model.getPulse_rate(), "0");
            setComLevelData(comLevel);
            setSpannableStr(sbpView, sbp + "mmHg", sbp);
            setSpannableStr(dbpView, dbp + "mmHg", dbp);
            String perMin = YBTools.localized(R.string.times_minute);
            setSpannableStr(pulseView, pulse + perMin, pulse);
            tiemText.setText(ObjectUtils.getOrDefault(model.getPostTime(), ""));

            // Levels 0 to 4 select images level_1 to level_5; any other value leaves the image
            // from the previous render.
            switch (model.getLevel()) {
                case 0:
                    turgoscopeCurrentLevel.setImageResource(R.drawable.bg_turgoscope_level_1);
                    break;
                case 1:
                    turgoscopeCurrentLevel.setImageResource(R.drawable.bg_turgoscope_level_2);
                    break;
                case 2:
                    turgoscopeCurrentLevel.setImageResource(R.drawable.bg_turgoscope_level_3);
                    break;
                case 3:
                    turgoscopeCurrentLevel.setImageResource(R.drawable.bg_turgoscope_level_4);
                    break;
                case 4:
                    turgoscopeCurrentLevel.setImageResource(R.drawable.bg_turgoscope_level_5);
                    break;
            }
        }
    }

    /**
     * Reads detailModel, so it relies on the base class having filled it before this hook runs.
     */
    @Override
    public void getDeviceInfoSuccess() {
        titleBar.setTitle(detailModel.getName());
    }


    @Override
    public void onClick(View v) {
        // Only recordView is registered with this listener. The intent carries deviceId but no
        // "uicode" extra, so the record screen's uicode is null and it uses the history endpoint.
        Intent intent = new Intent(this, DeviceTurgoscopeRecordActivity.class);
        intent.putExtra("deviceId", deviceId);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_turgoscope);
        // Pads the root view by the system bar insets, since edge-to-edge drawing otherwise puts
        // content under the status and navigation bars.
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
                Intent intent = new Intent(DeviceTurgoscopeActivity.this, DeviceSettingActivity.class);
                // The settings screen receives detailModel as JSON, so it sees whatever
                // getDeviceInfo has loaded by the time the button is pressed.
                intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });

        tiemText = findViewById(R.id.updateTime);
        resultValue = findViewById(R.id.resultValue);
        turgoscopeCurrentLevel = findViewById(R.id.turgoscopeCurrentLevel);
        sbpView = findViewById(R.id.sbpView);
        dbpView = findViewById(R.id.dbpView);
        pulseView = findViewById(R.id.pulseView);
        recordView = findViewById(R.id.recordView);
        recordView.setOnClickListener(this);

        // Both requests start only after every view is looked up, because their callbacks write
        // into those views.
        getDeviceInfo();
        getBloodDeviceData();
    }
}
