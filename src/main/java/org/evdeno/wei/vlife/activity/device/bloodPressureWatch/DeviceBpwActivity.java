/*
 * Shows a blood-pressure watch's readings for today. It connects to the watch over Bluetooth LE
 * and stores the records that the library's data callbacks deliver in five in-memory lists, then
 * redraws the tiles from those lists. Connecting starts only after getDeviceInfoSuccess has the
 * device model. If the SN holds an address it connects directly; otherwise it scans for a
 * peripheral named BPW1. While a history sync runs, redrawing waits until onSyncEnd. Tapping a
 * tile opens DeviceBpwLogActivity with the matching list as JSON.
 */
package org.evdeno.wei.vlife.activity.device.bloodPressureWatch;

import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.brirolor.blelib.BleManager;
import com.brirolor.blelib.WriteCommandToBle;
import com.brirolor.blelib.bean.BloodOxygenBean;
import com.brirolor.blelib.bean.BloodOxygenData;
import com.brirolor.blelib.bean.BloodPressureBean;
import com.brirolor.blelib.bean.BloodPressureData;
import com.brirolor.blelib.bean.BpwBaseBean;
import com.brirolor.blelib.bean.DayStepBean;
import com.brirolor.blelib.bean.HeartRateBean;
import com.brirolor.blelib.bean.HeartRateData;
import com.brirolor.blelib.bean.SleepCwmBean;
import com.brirolor.blelib.bean.SleepPartData;
import com.brirolor.blelib.bledata.BleDataProcessing;
import com.brirolor.blelib.bluetooth.BleBluetooth;
import com.brirolor.blelib.listener.BleScanListener;
import com.brirolor.blelib.listener.ConnectStateListener;
import com.brirolor.blelib.listener.OnDataChangeListener;
import com.brirolor.blelib.listener.SyncStateListener;
import com.welie.blessed.BluetoothPeripheral;
import com.welie.blessed.ConnectionState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.evdeno.wei.vlife.MyApplication;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.device.DeviceBaseActivity;
import org.evdeno.wei.vlife.activity.device.DeviceSettingActivity;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.PermissionHelper;
import org.evdeno.wei.vlife.util.StringSpanBuilder;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.CircularProgressView;
import org.evdeno.wei.vlife.view.YBLoadDialog;

/**
 * 血压手表
 */
public class DeviceBpwActivity extends DeviceBaseActivity implements ConnectStateListener, View.OnClickListener, BleScanListener {
    private TextView stepsText;
    private TextView bpText;
    private TextView hrText;
    private TextView oxyText;
    private TextView title;
    private TextView subtitle;
    private CircularProgressView progressView;
    private TextView sleepText;
    /**
     * Localized label for yesterday's count, loaded in onCreate. refreshData writes the number
     * straight after it, so 1234 steps yesterday show as the label followed by 1234.
     */
    private String yesterdaySteps;
    private TextView yesterdayNum;
    /**
     * Set by onSyncStart and cleared by onSyncEnd. While it is true, the per-record callbacks only
     * store data, so a long history sync leads to one refreshData at its end rather than one per
     * record.
     */
    private boolean isSyncData = false;

    private void connectDevice() {
        // The loading dialog appears 100 ms later. It is dismissed 3 s after a connect request
        // here or in onLeScan, or by onScanFinished when no connection is in progress.
        new Handler().postDelayed(YBLoadDialog::ybShow, 100);
        // When a link already exists, no new connection is made. A full history sync is requested
        // instead, and its records arrive through the listeners set in initDeviceListener.
        if (detailModel.getSn().contains(":")) {
            // SN is a device address: connect directly
            if (BleManager.getInstance().isConnect())
                WriteCommandToBle.syncAllHistory();
            else
                BleManager.getInstance().connect(detailModel.getSn());
            new Handler().postDelayed(YBLoadDialog::ybDismiss, 3000);
        } else {
            // Otherwise scan for the watch by name
            BleBluetooth.getInstance().startScan(this);
        }
    }

    /**
     * onCreate calls this before getDeviceInfo. That puts the connection, data and sync-state
     * listeners in place before getDeviceInfoSuccess can start a connection.
     */
    private void initDeviceListener() {
        BleManager.getInstance().addConnectStateListener(this);
        BleDataProcessing.getInstance().setOnDataChangeListener(new OnDataChangeListener() {
            @Override
            public void onBOChange(BloodOxygenBean bloodOxygenBean) {
                putByDate(bloodOxygenList, bloodOxygenBean);
                Log.d(AppConfig.TAG, "血氧数据: " + bloodOxygenBean.getDate());
                // Outside a sync, each new record redraws the tiles at once. During a sync the
                // redraw is deferred to onSyncEnd.
                if (!isSyncData) refreshData();
            }

            @Override
            public void onBPChange(BloodPressureBean bloodPressureBean) {
                putByDate(bloodPressureList, bloodPressureBean);
                Log.d(AppConfig.TAG, "血压数据: " + bloodPressureBean.getDate());
                if (!isSyncData) refreshData();
            }

            @Override
            public void onHRChange(HeartRateBean heartRateBean) {
                putByDate(heartRateList, heartRateBean);
                Log.d(AppConfig.TAG, "心率数据: " + heartRateBean.getDate());
                if (!isSyncData) refreshData();
            }

            @Override
            public void onStepsChange(DayStepBean dayStepBean) {
                // Like the other kinds, a day sent twice is counted once in refreshData.
                putByDate(dayStepList, dayStepBean);
                Log.d(AppConfig.TAG, "步数: " + dayStepBean.getDate());
                if (!isSyncData) refreshData();
            }

            @Override
            public void sleepCwmDataResult(SleepCwmBean sleepModel) {
                // Sleep skips both isSyncData and putByDate. The text is set from each record
                // alone as it arrives, and any record with parts is appended without a date check.
                int currentTotalTime = 0;
                for (SleepPartData part : sleepModel.getPartList()) {
                    currentTotalTime += part.getTime();
                }
                if (!sleepModel.getPartList().isEmpty()) sleepList.add(sleepModel);
                Log.d(AppConfig.TAG, "睡眠总时长: " + currentTotalTime + "分钟");
                // Minutes are split into hours and minutes. Parts summing to 452 give 7 and 32, so
                // the text is 07:32. With no parts the total stays 0 and 00:00 is shown.
                String sleepTime = String.format("%02d:%02d", currentTotalTime / 60, currentTotalTime % 60);
                StringSpanBuilder changeSize = new StringSpanBuilder(String.format("%s", sleepTime))
                        .setColor(sleepTime, ColorUtils.getColor(R.color.black)).setAbsoluteSize(sleepTime, 26);
                sleepText.setText(changeSize.build());
            }
        });
        BleDataProcessing.getInstance().setSyncStateListener(new SyncStateListener() {
            @Override
            public void onSyncEnd() {
                isSyncData = false;
                Log.d(AppConfig.TAG, "数据同步结束");
                // One redraw after the whole sync covers every record that was stored while
                // isSyncData was true.
                refreshData();
            }

            @Override
            public void onSyncStart() {
                isSyncData = true;
                Log.d(AppConfig.TAG, "数据同步开始");
            }
        });
    }

    /**
     * Keeps one bean per date string. A bean whose getDate equals that of an existing entry
     * replaces the entry in its place; otherwise the bean is appended. The match is an exact
     * string comparison, so differently formatted strings for the same day count as different
     * dates.
     */
    private static void putByDate(List<BpwBaseBean> list, BpwBaseBean bean) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            BpwBaseBean data = list.get(i);
            if (bean.getDate().equals(data.getDate())) {
                index = i;
            }
        }
        if (index < 0) {
            list.add(bean);
        } else {
            list.set(index, bean);
        }
    }

    /**
     * Redraws the step, oxygen, heart-rate and blood-pressure tiles from the stored lists. A block
     * is skipped when its list is empty. A tile keeps its previous text when no bean is dated
     * today or today's bean has no samples. Each list is first sorted newest first, in place.
     */
    private void refreshData() {
        if (!bloodOxygenList.isEmpty()) {
            sortStepBeans(bloodOxygenList);
            BloodOxygenBean currentData = null;
            for (BpwBaseBean data : bloodOxygenList) {
                String watchTime = data.getDate();
                // Dates are read as yyyy-MM-dd and compared with today. If several beans match,
                // the last one in sorted order wins.
                if (TimeUtils.isToday(watchTime, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))) {
                    currentData = (BloodOxygenBean) data;
                }
            }
            if (currentData != null && currentData.getBoDataList() != null && !currentData.getBoDataList().isEmpty()) {
                // The last element of today's sample list is shown, so 98 becomes 98% with only
                // the number enlarged and black.
                BloodOxygenData eleData = currentData.getBoDataList().get(currentData.getBoDataList().size() - 1);
                String bo = String.valueOf(eleData.getBloodOxygen());
                StringSpanBuilder changeSize = new StringSpanBuilder(String.format("%s%%", bo))
                        .setColor(bo, ColorUtils.getColor(R.color.black)).setAbsoluteSize(bo, 26);
                oxyText.setText(changeSize.build());
            }
        }
        if (!dayStepList.isEmpty()) {
            sortStepBeans(dayStepList);
            // Each total is the sum of the hourly entries of the bean dated that day. A bean dated
            // neither today nor yesterday adds nothing.
            int currentTotalSteps = 0;
            int yesterdayTotalSteps = 0;
            for (BpwBaseBean data : dayStepList) {
                String watchTime = data.getDate();
                if (TimeUtils.isToday(watchTime, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))) {
                    DayStepBean dayStepBean = (DayStepBean) data;
                    for (DayStepBean.HourDataBean eleItem : dayStepBean.getHourDataList()) {
                        currentTotalSteps += (int) eleItem.getSteps();
                    }
                } else if (YBTools.isYesterday(watchTime)) {
                    DayStepBean dayStepBean = (DayStepBean) data;
                    for (DayStepBean.HourDataBean eleItem : dayStepBean.getHourDataList()) {
                        yesterdayTotalSteps += (int) eleItem.getSteps();
                    }
                }
            }
            Log.d(AppConfig.TAG, "运动总步数: " + currentTotalSteps);
            stepsText.setText(String.valueOf(currentTotalSteps));
            // Yesterday shows 0 when no bean is dated yesterday, because its sum then stays at its
            // starting value.
            yesterdayNum.setText(String.format("%s%s", yesterdaySteps, yesterdayTotalSteps));
            // The progress value is today's steps divided by 5000 as a float. For example, 2500
            // steps give 0.5.
            progressView.setProgress(currentTotalSteps / 5000f);
        }
        if (!heartRateList.isEmpty()) {
            sortStepBeans(heartRateList);
            HeartRateBean currentData = null;
            for (BpwBaseBean data : heartRateList) {
                String watchTime = data.getDate();
                if (TimeUtils.isToday(watchTime, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))) {
                    currentData = (HeartRateBean) data;
                }
            }
            if (currentData != null && currentData.getHrDataList() != null && !currentData.getHrDataList().isEmpty()) {
                HeartRateData eleData = currentData.getHrDataList().get(currentData.getHrDataList().size() - 1);
                String hearRateStr = String.valueOf(eleData.getHeartRate());
                // The number and the BPM unit are joined with no space, and only the number is
                // enlarged and coloured.
                String str = String.format("%sBPM", hearRateStr);
                StringSpanBuilder changeSize = new StringSpanBuilder(str)
                        .setColor(hearRateStr, ColorUtils.getColor(R.color.black)).setAbsoluteSize(hearRateStr, 26);
                hrText.setText(changeSize.build());
            }
        }
        if (!bloodPressureList.isEmpty()) {
            sortStepBeans(bloodPressureList);
            BloodPressureBean currentData = null;
            for (BpwBaseBean data : bloodPressureList) {
                String watchTime = data.getDate();
                if (TimeUtils.isToday(watchTime, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))) {
                    currentData = (BloodPressureBean) data;
                }
            }
            if (currentData != null && currentData.getBpDataList() != null && !currentData.getBpDataList().isEmpty()) {
                BloodPressureData eleItem = currentData.getBpDataList().get(currentData.getBpDataList().size() - 1);
                // Shown as systolic/diastolic (getBpH()/getBpL()) followed by "mmHg". Only the numeric part gets the
                // black colour and size 26.
                String str = String.format("%s/%s", eleItem.getBpH(), eleItem.getBpL());
                StringSpanBuilder changeSize = new StringSpanBuilder(String.format("%smmHg", str))
                        .setColor(str, ColorUtils.getColor(R.color.black)).setAbsoluteSize(str, 26);
                bpText.setText(changeSize.build());
            }
        }
    }

    /**
     * Sorts in place, newest first: ascending by the parsed yyyy-MM-dd date, then reversed. A pair
     * in which either date fails to parse compares as equal.
     */
    private void sortStepBeans(List<BpwBaseBean> stepBeans) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        stepBeans.sort((e1, e2) -> {
            try {
                return inputFormat.parse(e1.getDate()).compareTo(inputFormat.parse(e2.getDate()));
            } catch (ParseException err) {
                return 0;
            }
        });
        Collections.reverse(stepBeans);
    }

    @Override
    public void getDeviceInfoSuccess() {
        title.setText(detailModel.getName());
        subtitle.setText(detailModel.getSn());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionHelper.requestBluetoothPermission(YBTools.localized(R.string.common_permission_Bluetooth_tip2), new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionsGranted() {
                    connectDevice();
                }
            });
        } else {
            connectDevice();
        }
    }

    @Override
    public void onClick(View v) {
        // Every tile opens the same log screen with one list serialized to JSON under its own key.
        // Tapping the yesterday count sends the step list.
        if (v.getId() == R.id.bpLayout) {
            Intent intent = new Intent(this, DeviceBpwLogActivity.class);
            intent.putExtra("bloodPressureList", JsonUtils.toJson(bloodPressureList));
            startActivity(intent);
        } else if (v.getId() == R.id.oxyLayout) {
            Intent intent = new Intent(this, DeviceBpwLogActivity.class);
            intent.putExtra("bloodOxygenList", JsonUtils.toJson(bloodOxygenList));
            startActivity(intent);
        } else if (v.getId() == R.id.yesterdayNum) {
            Intent intent = new Intent(this, DeviceBpwLogActivity.class);
            intent.putExtra("dayStepList", JsonUtils.toJson(dayStepList));
            startActivity(intent);
        } else if (v.getId() == R.id.hrLayout) {
            Intent intent = new Intent(this, DeviceBpwLogActivity.class);
            intent.putExtra("heartRateList", JsonUtils.toJson(heartRateList));
            startActivity(intent);
        } else if (v.getId() == R.id.sleepLayout) {
            Intent intent = new Intent(this, DeviceBpwLogActivity.class);
            intent.putExtra("sleepList", JsonUtils.toJson(sleepList));
            startActivity(intent);
        }
    }

    @Override
    public void onConnectFail() {
        // Failure is only logged. The loading dialog is still dismissed by the timer posted
        // earlier.
        Log.d(AppConfig.TAG, "onConnectFail");
    }

    @Override
    public void onConnectSuccess() {
        // Each successful connection, including automatic reconnects, requests the whole history
        // again. Dates that are already stored are replaced.
        WriteCommandToBle.syncAllHistory();
        Log.d(AppConfig.TAG, "onConnectSuccess");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_bpw);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // The library is set up only while BleBluetooth reports it is not yet initialised, with
        // automatic reconnection and library logging turned on.
        if (!BleBluetooth.getInstance().isInit) {
            BleManager.init(MyApplication.getApplication());
            BleManager.getInstance().setAutoReconnect(true);
            BleManager.setLog(true);
        }
        // deviceId is later passed to DeviceSettingActivity together with detailModel as JSON.
        deviceId = getIntent().getStringExtra("deviceId");
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                Intent intent = new Intent(DeviceBpwActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });
        title = findViewById(R.id.titleBar_title);
        subtitle = findViewById(R.id.titleBar_subtitle);
        stepsText = findViewById(R.id.stepsText);
        bpText = findViewById(R.id.bpText);
        hrText = findViewById(R.id.hrText);
        sleepText = findViewById(R.id.sleepText);
        oxyText = findViewById(R.id.oxyText);
        yesterdayNum = findViewById(R.id.yesterdayNum);
        progressView = findViewById(R.id.progressView);
        findViewById(R.id.yesterdayNum).setOnClickListener(this);
        findViewById(R.id.bpLayout).setOnClickListener(this);
        findViewById(R.id.oxyLayout).setOnClickListener(this);
        findViewById(R.id.hrLayout).setOnClickListener(this);
        findViewById(R.id.sleepLayout).setOnClickListener(this);
        // Placeholders until data arrives. Each reading starts at 0, and sleep starts at 00:00.
        stepsText.setText("0");
        initDeviceListener();
        getDeviceInfo();
        yesterdaySteps = YBTools.localized(R.string.yesterday_steps);
        yesterdayNum.setText(String.format("%s0", yesterdaySteps));
        // The zero is styled like later readings, with only the number black and at size 26, so
        // the tiles do not change style on the first update.
        StringSpanBuilder changeSize = new StringSpanBuilder("0mmHg")
                .setColor("0", ColorUtils.getColor(R.color.black)).setAbsoluteSize("0", 26);
        bpText.setText(changeSize.build());
        changeSize = new StringSpanBuilder("0BPM")
                .setColor("0", ColorUtils.getColor(R.color.black)).setAbsoluteSize("0", 26);
        hrText.setText(changeSize.build());
        changeSize = new StringSpanBuilder("0%")
                .setColor("0", ColorUtils.getColor(R.color.black)).setAbsoluteSize("0", 26);
        oxyText.setText(changeSize.build());
        changeSize = new StringSpanBuilder("00:00")
                .setColor("00:00", ColorUtils.getColor(R.color.black)).setAbsoluteSize("00:00", 26);
        sleepText.setText(changeSize.build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops connection callbacks from reaching this finished activity and drops any live link
        // to the watch.
        BleManager.getInstance().removeConnectStateListener(this);
        if (BleManager.getInstance().isConnect())
            BleManager.getInstance().disconnectDevice();
    }

    @Override
    public void onDisConnected() {
        Log.d(AppConfig.TAG, "onDisConnected");
    }

    @Override
    public void onLeScan(BluetoothPeripheral peripheral, ScanResult scanResult) {
        // Only a peripheral whose name is exactly BPW1 is accepted. Any other device leaves the
        // scan running.
        if (TextUtils.equals("BPW1", peripheral.getName())) {
            BleBluetooth.getInstance().stopScan();
            BleManager.getInstance().connect(peripheral);
            // Stopping the scan first keeps onLeScan from connecting to a second match.
            new Handler().postDelayed(YBLoadDialog::ybDismiss, 3000);
        }
    }

    @Override
    public void onScanFinished() {
        Log.d(AppConfig.TAG, "onScanFinished");
        // While a connection is underway, the dialog is left to the 3 s dismissal posted in
        // onLeScan.
        if (BleBluetooth.getInstance().getConnectState() != ConnectionState.CONNECTING) {
            YBLoadDialog.ybDismiss();
        }
    }

    @Override
    public void onScanStarted(boolean success) {
        Log.d(AppConfig.TAG, "onScanStarted");
    }

    @Override
    public void onStartConnect() {
        Log.d(AppConfig.TAG, "onStartConnect");
    }

    /**
     * Record stores shared by the data callbacks, refreshData and onClick. The first four hold one
     * bean per date through putByDate, while sleepList only grows.
     */
    List<BpwBaseBean> heartRateList = new ArrayList<>();
    List<BpwBaseBean> bloodPressureList = new ArrayList<>();
    List<BpwBaseBean> bloodOxygenList = new ArrayList<>();
    List<BpwBaseBean> dayStepList = new ArrayList<>();
    List<BpwBaseBean> sleepList = new ArrayList<>();
}
