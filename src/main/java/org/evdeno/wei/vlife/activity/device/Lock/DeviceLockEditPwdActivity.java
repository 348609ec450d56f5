/*
 * Lets the user set a lock password or card number and the time window it is valid for, then sends
 * it to the device as a command through the server. onCreate reads the lock identifiers, device
 * serial and an existing record from the intent extras. In edit mode it fills the fields from that
 * record. One shared time picker writes either the start or the end time, depending on which field
 * was tapped last. onClick checks the input and builds a command map, and executionFunction wraps
 * it with the device serial and command code. On success it posts a list-refresh event and closes
 * the screen.
 */
package org.evdeno.wei.vlife.activity.device.Lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jaaksi.pickerview.picker.TimePicker;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceLockPwdModel;
import org.evdeno.wei.vlife.models.DeviceM6LockModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.ActivityManager;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public class DeviceLockEditPwdActivity extends BaseActivity implements View.OnClickListener {
    private String lockId;
    private String lockData;
    private AppConfig.AppPageType pageType;
    private YBTitleInputView pwdView;
    private YBTitleInputView nameView;
    private YBTitleInputView startView;
    private YBTitleInputView endView;
    private TextView savePwdBtn;
    private DeviceLockPwdModel pwdModel;
    /**
     * The record being edited, parsed from the "pwdModel" extra; its password_pos is sent back as
     * the slot for both password and card saves.
     */
    private DeviceM6LockModel pwdM6Model;
    private String timeFormat = "yyyy-MM-dd HH:mm";
    /**
     * Tells the shared picker's callback which field to fill; onClick sets it just before showing
     * the picker.
     */
    private boolean isSelectStart = false;
    /**
     * Start and end of the validity window in milliseconds, where zero means not chosen; they are
     * used only for validation, while the request sends the fields' text.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * 1 (the default) means a keypad password and 2 means a card; this picks the labels, the
     * six-digit length rule and the command code.
     */
    private int m6LockListType;
    /**
     * Toast text shown after a successful save; onCreate sets it by mode, and card mode overrides
     * it.
     */
    private String warnStr;

    private String deviceSn;

    private TimePicker mTimePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_lock_edit_pwd);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Intent intent = getIntent();
        lockId = intent.getStringExtra("lockId");
        lockData = intent.getStringExtra("lockData");
        deviceSn = intent.getStringExtra("deviceSn");
        // The caller must pass a "pageType" that names an AppPageType constant, because valueOf
        // throws on a missing or unknown name.
        pageType = AppConfig.AppPageType.valueOf(intent.getStringExtra("pageType"));
        m6LockListType = intent.getIntExtra("m6LockListType", 1);
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        pwdView = findViewById(R.id.pwdView);
        pwdView.setInputNumber();
        nameView = findViewById(R.id.nameView);
        startView = findViewById(R.id.startView);
        endView = findViewById(R.id.endView);
        startView.setOnClickListener(this);
        endView.setOnClickListener(this);
        savePwdBtn = findViewById(R.id.savePwdBtn);
        savePwdBtn.setOnClickListener(this);
        // initTimePickert runs after this, so times chosen in the picker carry seconds, unlike the
        // minute pattern used to prefill from pwdModel.
        timeFormat = "yyyy-MM-dd HH:mm:ss";
        pwdM6Model = JsonUtils.fromJson(intent.getStringExtra("pwdModel"), DeviceM6LockModel.class);
        nameView.setVisibility(View.GONE);
        // Having either record means editing an existing entry; otherwise the screen adds a custom
        // password.
        if (pwdModel != null || pwdM6Model != null) {
            titleBar.setTitle(R.string.edit_pwd);
            warnStr = YBTools.localized(R.string.edit_pwd_succ);
            if (pwdModel != null) {
                startTime = pwdModel.getStartDate();
                endTime = pwdModel.getEndDate();
                pwdView.setText(pwdModel.getKeyboardPwd());
                nameView.setText(pwdModel.getKeyboardPwdName());
                if (pwdModel.getStartDate() > 0) {
                    startView.setText(TimeUtils.millis2String(pwdModel.getStartDate(), "yyyy-MM-dd HH:mm"));
                }
                if (pwdModel.getEndDate() > 0) {
                    endView.setText(TimeUtils.millis2String(pwdModel.getEndDate(), "yyyy-MM-dd HH:mm"));
                }

            }
            else if (pwdM6Model != null && pwdM6Model.getPassword() != null) {
                // Prefill only happens when the record has a password. If a stored time string
                // doesn't parse, the time is not positive, and saving asks for a start time until
                // one is picked.
                startTime = TimeUtils.string2Millis(pwdM6Model.getPassword_start_time());
                endTime = TimeUtils.string2Millis(pwdM6Model.getPassword_end_time());
                pwdView.setText(pwdM6Model.getPassword());
                startView.setText(pwdM6Model.getPassword_start_time());
                endView.setText(pwdM6Model.getPassword_end_time());
            }
        } else {
            titleBar.setTitle(R.string.custom_pwd);
            warnStr = YBTools.localized(R.string.custom_pwd_succ);
        }
        // Card mode relabels the screen after the edit/add branch, so its title and success text
        // win in both cases.
        if (m6LockListType == 2) {
            warnStr = YBTools.localized(R.string.edit_card_succ);
            titleBar.setTitle(YBTools.localized(R.string.door_lock_card));
            pwdView.setTitle(YBTools.localized(R.string.door_lock_card));
            pwdView.setHint(YBTools.localized(R.string.input_card));
            savePwdBtn.setText(YBTools.localized(R.string.save_card));
        }
        initTimePickert();
    }

    /**
     * Sends one device command: the device serial, the command code and the field map nested under
     * "data". A failed call gets no message, and a rejected one shows the server's message.
     */
    private void executionFunction(String functionIdentifier, Map<String, Object> param){
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("deviceSn", deviceSn);
        dataMap.put("commandCode", functionIdentifier);
        dataMap.put("data", param);
        ApiManager.deviceExecuteFunction(dataMap, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> result) {
                if (isCallSuccess(result)) {
                    //发送通知 推出此界面
                    EventBusHelper.post(new EventBusHelper.MessageEvent("DeviceLockPwdListUpdate"));
                    ToastUtils.showShort(warnStr);
                    finish();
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


    private void initTimePickert() {
        // Builds the picker once and reuses it for both fields; the callback reads isSelectStart
        // at selection time.
        if (mTimePicker == null) {
            mTimePicker = new TimePicker.Builder(ActivityManager.getCurrentActivity(),
                    31,
                    new TimePicker.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(@NonNull TimePicker picker, @NonNull Date date) {
                    // The selection updates both the millisecond value used for checks and the
                    // text that is later sent to the device.
                    String timeText = TimeUtils.date2String(date,timeFormat);
                    if (isSelectStart) {
                        startTime = TimeUtils.date2Millis(date);
                        startView.setText(timeText);
                    }
                    else {
                        endTime = TimeUtils.date2Millis(date);
                        endView.setText(timeText);
                    }
                }
            }).create();
            // The picker opens on the current time until the user picks something.
            mTimePicker.setSelectedDate(TimeUtils.getNowMills());
        }
    }

    @Override
    public void onClick(View view) {
        // Checks run in order and stop at the first failure: non-empty input, a start time, a
        // valid window, then six digits for passwords.
        if (view.getId() == R.id.savePwdBtn) {
            if (pwdView.getText().isEmpty()) {
                ToastUtils.showShort(m6LockListType == 2 ? R.string.input_card : R.string.input_password);
                return;
            }
            if (startTime <= 0) {
                ToastUtils.showShort(R.string.start_time_warn);
                return;
            }
            // An end time of zero passes, so an open-ended window is allowed; for example, start
            // 1000 with end 1000 is rejected because the end must be strictly later.
            if (startTime >= endTime && endTime > 0){
                ToastUtils.showShort(R.string.selected_time_warn);
                return;
            }
            if (m6LockListType == 1) {
                // Only passwords need exactly six characters; card numbers have no length check
                // here.
                if (pwdView.getText().length() != 6) {
                    ToastUtils.showShort(YBTools.localized(R.string.pwd_lenth_tip));
                    return;
                }
                // The keys are the field names for the password command; the times are sent as the
                // displayed strings, not as milliseconds.
                Map<String, Object> dic = OctoMapFactory.of(
                        "password",pwdView.getText(),
                        "password_pos", pwdM6Model.getPassword_pos(),
                        "password_start_time", startView.getText(),
                        "password_end_time", endView.getText()
                );
                executionFunction("Cmd-01010301", dic);
            }
            else if (m6LockListType == 2) {
                // The card save uses the same slot and window fields under card_* keys.
                Map<String, Object> dic = PairsMapFactory.of(
                        "card", pwdView.getText(),
                        "card_pos", pwdM6Model.getPassword_pos(),
                        "card_start_time", startView.getText(),
                        "card_end_time", endView.getText()
                );
                // 卡添加
                executionFunction("Cmd-01010303", dic);
            }
        }
        else if (view.getId() == R.id.startView) {
            // The flag must be set before show, so the picker's callback writes to the right
            // field.
            isSelectStart = true;
            mTimePicker.show();
        }
        else if (view.getId() == R.id.endView) {
            isSelectStart = false;
            mTimePicker.show();
        }


    }
}
