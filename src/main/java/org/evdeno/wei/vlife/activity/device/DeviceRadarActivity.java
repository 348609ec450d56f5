/*
 * Shows the live state of a radar sensor. For deviceCode "fallRadar" it shows a fall, resident or
 * presence view; for any other code it shows bed presence with breath and heart-rate readings.
 * Data comes from the base class's device info and property fetches. A handler loop repeats those
 * fetches every 3 seconds while the screen is visible, and MQTT notifications arrive over
 * EventBus; both routes end in deviceStatusChange, which redraws from the shared propertyList.
 * After device info loads, the alarm types are fetched so the one alarm switch can toggle a pair
 * of alarm codes together, and recent alarm records are grouped under date headers.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.adapter.DeviceAlarmAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DeviceAlarmRecordModel;
import org.evdeno.wei.vlife.models.DeviceAlarmTypeModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.models.SectionEntityModel;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.SharedPrefsHelper;
import org.evdeno.wei.vlife.util.StringSpanBuilder;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.centerPopupView;

public class DeviceRadarActivity extends DeviceBaseActivity implements View.OnClickListener {
    private TitleBar titleBar;

    private TextView title;
    private TextView subtitle;

    private ImageView radarStatusImg;
    private ImageView currentStatusImg;
    private ImageView activityStatusImg;

    private TextView radarStatusText;
    private TextView currentStatusText;
    private TextView activityStatusText;

    private Switch alarmView;
    private TextView alarmText;

    private RecyclerView recordList;
    private LinearLayout bhContainer;
    private TextView breathText, heartRateText;
    private TextView breathStatus, heartRateStatus;
    private ShadowLayout breathStatusView, heartRateStatusView;
    private ShadowLayout reportContainer;

    private String deviceCode;
    private String accountName;
    /**
     * True once a height has been submitted in this session or was saved earlier under the
     * per-account, per-device preference key read in onCreate; while true, no height prompt is
     * shown.
     */
    private boolean isSetInstallHeight = false;
    /**
     * True only while the height popup is open, so repeated polls do not stack a second popup on
     * top of it.
     */
    private boolean isShowInstallHeight = false;

    private DeviceAlarmAdapter alarmAdapter;
    /**
     * The single list backing the record adapter: each load clears it, refills it with header
     * entries followed by their records, then hands it to the adapter.
     */
    private List<BaseModel> alarmRecordList = new ArrayList<>();

    /**
     * Filled by getDeviceAlarmList from the server's alarm codes and read by onClick. The fall
     * radar uses the resident pair and other devices use the in-bed/out-of-bed pair.
     */
    private DeviceAlarmTypeModel residentAlarmModel;
    private DeviceAlarmTypeModel unResidentAlarmModel;
    private DeviceAlarmTypeModel inbedAlarmModel;
    private DeviceAlarmTypeModel outbedAlarmModel;

    /**
     * Created without a looper argument on the activity's main thread, so the polling runnable
     * runs there and may touch views directly.
     */
    private final Handler handler = new Handler();
    /**
     * Polling loop: each run refreshes properties and the alarm record list, then schedules itself
     * again 3000 ms later. The chain stops only when removeCallbacks is called in onStop,
     * onDestroy, on logout, or when settings are opened.
     */
    private final Runnable heartRadarRunnable = new Runnable() {
        @Override
        public void run() {
            getDeviceProperty();

            getDeviceAlarmRecordList();

            handler.postDelayed(this, 3000);
        }
    };


    /**
     * Fall-radar renderer. It first scans propertyList once, applying the motion and
     * install-height properties straight away and keeping the three status properties for the
     * priority choice below.
     */
    private void radarPropertyShow() {
        // 存在人体标志位，1-存在人体，0-未存在人体
        DevicePropertyModel someoneExists = null;
        // 跌倒状态，1-跌倒，0-正常
        DevicePropertyModel fallStatus = null;
        // 驻留状态,1-常驻，0-正常
        DevicePropertyModel resident = null;

        for (DevicePropertyModel property : propertyList) {
            switch (property.getPropertyCode()) {
                case "someoneExists":
                    someoneExists = property;
                    break;
                case "fallStatus":
                    fallStatus = property;
                    break;
                case "residentStatus":
                    resident = property;
                    break;
                case "motionStatus":
                    // Only the value "2" shows the moving icon; any other value, including null,
                    // shows the nobody icon, while the text always comes from the transformed
                    // value.
                    activityStatusImg.setImageResource("2".equals(property.getPropertyValue()) ? R.drawable.ic_device_radar_status_move : R.drawable.ic_device_radar_status_nobody);
                    activityStatusText.setText(property.getPropertyValueTransform());
                    break;
                case "installHeight":
                    // A missing value counts as "0", so a device that reports no height at all
                    // still falls under the 170 limit and triggers the prompt.
                    String heightVal = ObjectUtils.getOrDefault(property.getPropertyValue(), "0");
                    if (YBTools.toInt(heightVal) <= 170) {
                        setInstallHeight(property);
                    }
                    break;
            }
        }

        // Priority is fall, then resident, then presence: with fallStatus and residentStatus both
        // true only the fall state is drawn. If none of the three properties arrived, the top
        // status views keep whatever they showed before.
        if (fallStatus != null && YBTools.toBoolean(fallStatus.getPropertyValue())) {
            radarStatusImg.setImageResource(R.drawable.bp_device_radar_fallover);
            radarStatusText.setText(R.string.radar_device_fall);
            currentStatusImg.setImageResource(R.drawable.ic_device_radar_status_fall);
            currentStatusText.setText(fallStatus.getPropertyValueTransform());
        } else if (resident != null && YBTools.toBoolean(resident.getPropertyValue())) {
            radarStatusImg.setImageResource(R.drawable.bp_device_radar_reside);
            radarStatusText.setText(R.string.radar_device_resident);
            currentStatusImg.setImageResource(R.drawable.ic_device_radar_status_reside);
            currentStatusText.setText(resident.getPropertyValueTransform());
        } else if (someoneExists != null) {
            boolean isExists = YBTools.toBoolean(someoneExists.getPropertyValue());
            radarStatusImg.setImageResource(isExists ? R.drawable.bp_device_radar_body : R.drawable.bp_device_radar_normal);
            radarStatusText.setText(isExists ? R.string.senson_body_device_alarm : R.string.senson_body_device_normal);
            currentStatusImg.setImageResource(isExists ? R.drawable.ic_device_radar_status_someone : R.drawable.ic_device_radar_status_nobody);
            currentStatusText.setText(someoneExists.getPropertyValueTransform());
        }
    }

    private void setInstallHeight(DevicePropertyModel propertyModel) {
        // Shows the prompt at most once per session and never again after a successful save, since
        // the success path persists the flag that onCreate loads into isSetInstallHeight.
        if (isSetInstallHeight || isShowInstallHeight) return;

        isShowInstallHeight = true;

        String hintMessage = YBTools.formatLocalized(R.string.device_height_hint, propertyModel.getMin(), propertyModel.getMax());
        // The input box starts with the current height, or the property's minimum when the value
        // is null.
        centerPopupView popupView = new centerPopupView(this, YBTools.localized(R.string.device_height), ObjectUtils.getOrDefault(propertyModel.getPropertyValue(), propertyModel.getMin()), hintMessage, false, new centerPopupView.ConfirmClickListener() {
            @Override
            public void onClick(String inputStr) {
                // Cleared first so that, even when the input is rejected below, a later poll may
                // open the prompt again.
                isShowInstallHeight = false;
                // Non-numeric or null input leaves -1, which is below any minimum of -1 or more
                // and so is rejected by the range check with a toast. Example: min "30", max
                // "300", input "abc" gives -1, which is less than 30, so a toast is shown and
                // nothing is sent.
                double value = -1;
                if (inputStr != null && YBTools.isNumber(inputStr)) {
                    value = Double.parseDouble(inputStr);
                }
                float maxHeight = Float.parseFloat(propertyModel.getMax());
                float minHeight = Float.parseFloat(propertyModel.getMin());
                if (value < minHeight || value > maxHeight) {
                    ToastUtils.showShort(YBTools.localized(R.string.setting_height_tip));
                    return;
                }

                // This is set before the request returns. A failed request clears it again, so
                // the prompt can return on a later poll.
                isSetInstallHeight = true;

                executionFunction(detailModel.getSn(), SinglePairMap19.createMap(propertyModel.getPropertyCode(), inputStr));
            }
        });
        new XPopup.Builder(this).asCustom(popupView).show();
    }

    /**
     * Sends the height to the device as command "installHeight", wrapping the given property map
     * under "data" next to the serial number. The loading dialog is dismissed on both outcomes.
     */
    private void executionFunction(String sn, Map<String, Object> params) {
        Map<String, Object> requestParmas = new HashMap<>();
        requestParmas.put("deviceSn", sn);
        requestParmas.put("commandCode", "installHeight");
        requestParmas.put("data", params);

        YBLoadDialog.ybShow();
        ApiManager.deviceExecuteFunction(requestParmas, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> model) {
                YBLoadDialog.ybDismiss();
                // Only status 200 saves the preference, using the same key built in onCreate, so
                // the prompt stays suppressed across restarts. Any other status shows the message
                // but leaves isSetInstallHeight true for the rest of this session.
                if (model.getStatus() == 200) {
                    SharedPrefsHelper.getInstance().putBoolean("radarInstallHeight" + accountName + deviceId, true);
                } else {
                    YBTools.showErrorMsg(model.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                YBLoadDialog.ybDismiss();
                isSetInstallHeight = false;
                YBTools.showErrorMsg(t.getMessage());
            }
        });
    }

    /**
     * Renderer for the non-fall radar. It collects the four properties in one pass and then draws
     * presence and bed state, breath rate and heart rate independently, so a missing property only
     * skips its own section.
     */
    private void heartbeatRadarPropertyShow() {
        // 存在人体标志位，1-存在人体，0-未存在人体
        DevicePropertyModel someoneExists = null;
        // 是否上床状态
        DevicePropertyModel getIntoBed = null;
        // 呼吸值
        DevicePropertyModel breathValue = null;
        // 心率值
        DevicePropertyModel heartRateValue = null;

        for (DevicePropertyModel property : propertyList) {
            switch (property.getPropertyCode()) {
                case "someoneExists":
                    someoneExists = property;
                    break;
                case "getIntoBed":
                    getIntoBed = property;
                    break;
                case "breathValue":
                    breathValue = property;
                    break;
                case "heartRateValue":
                    heartRateValue = property;
                    break;
            }
        }

        // Stays false when no presence property arrived, and in that case breath and heart rate
        // are always shown as normal below.
        boolean isExists = false;
        if (someoneExists != null) {
            isExists = YBTools.toBoolean(someoneExists.getPropertyValue());
            // Bed state is shown only when someone is present and a getIntoBed property exists;
            // otherwise the normal image and the presence text fill the activity slot.
            if (isExists && getIntoBed != null) {
                boolean isBed = YBTools.toBoolean(getIntoBed.getPropertyValue());
                radarStatusImg.setImageResource(isBed ? R.drawable.bp_device_heartradar_inbed : R.drawable.bp_device_heartradar_outbed);
                radarStatusText.setText(R.string.senson_body_device_alarm);
                activityStatusImg.setImageResource(isBed ? R.drawable.ic_device_radar_status_inbed : R.drawable.ic_device_radar_status_getup);
                activityStatusText.setText(getIntoBed.getPropertyValueTransform());
            } else {
                radarStatusImg.setImageResource(R.drawable.bp_device_heartradar_normal);
                radarStatusText.setText(R.string.senson_body_device_normal);
                activityStatusImg.setImageResource(R.drawable.ic_device_radar_status_inbed);
                activityStatusText.setText(someoneExists.getPropertyValueTransform());
            }
            currentStatusImg.setImageResource(isExists ? R.drawable.ic_device_radar_status_someone : R.drawable.ic_device_radar_status_nobody);
            currentStatusText.setText(someoneExists.getPropertyValueTransform());
        }

        if (breathValue != null) {
            int value = YBTools.toInt(ObjectUtils.getOrDefault(breathValue.getPropertyValue(), "0"));
            // Despite its name, the flag is true when the rate is out of range while someone is
            // present, and its negation is passed on. Example: value 8 with someone present gives
            // 8 < 10, so the badge reads abnormal; the same value with nobody present reads
            // normal. Accepted range is 10 to 25 inclusive.
            boolean isBreathNorm = isExists && ((value < 10) || (value > 25));
            String breath = value + YBTools.localized(R.string.times_minute);
            // Styles only the number part of the text, making it black, 24 in size and bold; the
            // unit suffix keeps the view's default style.
            SpannableString breathSpanStr = new StringSpanBuilder(breath).setColor(String.valueOf(value), ColorUtils.getColor(R.color.black)).setAbsoluteSize(String.valueOf(value), 24).setBold(String.valueOf(value)).build();
            breathText.setText(breathSpanStr);
            propertyStatusSetting(breathStatusView, breathStatus, !isBreathNorm);
        }

        if (heartRateValue != null) {
            String value = ObjectUtils.getOrDefault(heartRateValue.getPropertyValue(), "0");
            // The same rule with an accepted range of 60 to 100 inclusive. The raw string, with
            // "0" as its default, is shown and styled, while its integer form is used for the
            // comparison.
            boolean isHeatRateNorm = isExists && ((YBTools.toInt(value) < 60) || (YBTools.toInt(value) > 100));
            String heartRate = value + YBTools.localized(R.string.times_minute);
            SpannableString heartRateSpanStr = new StringSpanBuilder(heartRate).setColor(value, ColorUtils.getColor(R.color.black)).setAbsoluteSize(value, 24).setBold(value).build();
            heartRateText.setText(heartRateSpanStr);
            propertyStatusSetting(heartRateStatusView, heartRateStatus, !isHeatRateNorm);
        }
    }

    /**
     * Sets the status badge text, its green or red color and the background of the container
     * together, so each of the three always matches the others.
     */
    private void propertyStatusSetting(ShadowLayout shadowLayout, TextView statusText, boolean isNorm) {
        statusText.setText(isNorm ? R.string.normal : R.string.abnormal);
        statusText.setTextColor(ColorUtils.getColor(isNorm ? R.color.appGreen : R.color.appRed));
        // The abnormal background is the given color constant at 0.33 alpha.
        shadowLayout.setLayoutBackground(isNorm ? ColorUtils.getColor(R.color.appBackgroundE7) : ColorUtils.setAlphaComponent(12995917, 0.33f));
    }

    /**
     * Called by the base class once device info has loaded. The alarm list request needs
     * detailModel's product id, so it is chained here rather than started in onCreate.
     */
    @Override
    public void getDeviceInfoSuccess() {
        title.setText(detailModel.getName());
        subtitle.setText(detailModel.getSn());

        getDeviceAlarmList();
    }

    @Override
    public void getDevicePropertySuccess() {
        deviceStatusChange();
    }

    /**
     * Common redraw entry for both the property fetch and MQTT updates; the deviceCode from the
     * launching intent picks the renderer.
     */
    private void deviceStatusChange() {
        if ("fallRadar".equals(deviceCode)) {
            radarPropertyShow();
        } else {
            heartbeatRadarPropertyShow();
        }
    }

    private void getDeviceAlarmList() {
        Map<String, Object> param = new HashMap<>();
        param.put("deviceId", deviceId);
        param.put("deviceProductId", detailModel.getDeviceProductId());

        ApiManager.getDeviceAlarmList(param, new NetworkApi.NetworkCallback<ResponseModel<List<DeviceAlarmTypeModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DeviceAlarmTypeModel>> model) {
                if (isCallSuccess(model)) {
                    List<DeviceAlarmTypeModel> list = model.getData();
                    // Each code found updates its field, and both "main" codes set the switch, so
                    // the switch shows whichever of resident_alarm or radar_inbed_alarm comes last
                    // in the list. Unknown codes are ignored, and codes missing from the response
                    // leave earlier models in place.
                    for (DeviceAlarmTypeModel alarmModel : list) {
                        switch (alarmModel.getCode()) {
                            case "resident_alarm":
                                residentAlarmModel = alarmModel;
                                alarmView.setChecked(alarmModel.isStatus());
                                break;
                            case "resident_alarm_lifted":
                                unResidentAlarmModel = alarmModel;
                                break;
                            case "radar_inbed_alarm":
                                inbedAlarmModel = alarmModel;
                                alarmView.setChecked(alarmModel.isStatus());
                                break;
                            case "radar_outbed_alarm":
                                outbedAlarmModel = alarmModel;
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Sends one code's on/off state. On success the whole alarm list is reloaded so the switch
     * reflects the server; on failure the switch is set back to the opposite of isOpen.
     */
    private void updateAlarmStatus(DeviceAlarmTypeModel model, boolean isOpen) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceProductId", model.getDeviceProductId());
        params.put("deviceId", deviceId);
        params.put("code", model.getCode());
        params.put("status", isOpen);

        YBLoadDialog.ybShow();
        ApiManager.updateDeviceAlarmStatus(params, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> model) {
                YBLoadDialog.ybDismiss();
                getDeviceAlarmList();
            }

            @Override
            public void onFailure(Throwable t) {
                YBLoadDialog.ybDismiss();
                alarmView.setChecked(!isOpen);
                YBTools.showErrorMsg(t.getMessage());
            }
        });
    }

    /**
     * Loads the first page of five alarm records and rebuilds the sectioned list. Records are
     * walked in response order, runs of records on the same calendar day form a group, and each
     * group gets one header at its start.
     */
    private void getDeviceAlarmRecordList() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", deviceId);
        params.put("pageSize", 5);
        params.put("pageNumber", 1);
        ApiManager.getDeviceAlarmRecordList(params, new NetworkApi.NetworkCallback<ResponseModel<List<DeviceAlarmRecordModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DeviceAlarmRecordModel>> model) {
                // Cleared before the status check, so a failed status leaves the list empty in
                // memory without submitting it to the adapter.
                alarmRecordList.clear();
                if (isCallSuccess(model)) {
                    Date currDate, lastDate = null;
                    List<List<BaseModel>> dataList = new ArrayList<>();
                    List<BaseModel> list = new ArrayList<>();
                    List<String> headerList = new ArrayList<>();
                    for (DeviceAlarmRecordModel recordModel : model.getData()) {
                        // A record whose timestamp cannot be parsed is skipped and sets lastDate
                        // to null, so the next record is not compared by date and, if the current
                        // group is not empty, joins it.
                        currDate = TimeUtils.string2Date(recordModel.getCreateDateTime());
                        if (currDate == null) {
                            lastDate = currDate;
                            continue;
                        }
                        // Closes the current group when the day, compared as yyyy-MM-dd text,
                        // differs from the previous record's day.
                        if (lastDate != null && !TimeUtils.date2String(lastDate, "yyyy-MM-dd").equals(TimeUtils.date2String(currDate, "yyyy-MM-dd")) && !list.isEmpty()) {
                            dataList.add(new ArrayList<>(list));
                            list.clear();
                        }
                        // A header is added only when the group is empty, that is, at the start of
                        // a group, so headerList and dataList grow in step. Labels are today,
                        // yesterday, MM-dd within the current year, and yyyy-MM-dd for other
                        // years.
                        if (TimeUtils.isToday(currDate)) {
                            if (list.isEmpty()) {
                                headerList.add(YBTools.localized(R.string.today));
                            }
                            list.add(recordModel);
                        } else if (YBTools.isYesterday(recordModel.getCreateDateTime())) {
                            if (list.isEmpty()) {
                                headerList.add(YBTools.localized(R.string.yesterday));
                            }
                            list.add(recordModel);
                        } else {
                            if (lastDate != null && TimeUtils.date2String(lastDate, "yyyy-MM-dd").equals(TimeUtils.date2String(currDate, "yyyy-MM-dd"))) {
                                // same day as the previous record: no new header
                            } else {
                                // Example for a date in an earlier year: a record from the
                                // previous year gets a full yyyy-MM-dd header, while one from
                                // earlier this year gets only MM-dd.
                                if (TimeUtils.getValueByCalendarField(currDate, Calendar.YEAR) == TimeUtils.getValueByCalendarField(Calendar.YEAR)) {
                                    if (list.isEmpty()) {
                                        headerList.add(TimeUtils.date2String(currDate, "MM-dd"));
                                    }
                                } else {
                                    if (list.isEmpty()) {
                                        headerList.add(TimeUtils.date2String(currDate, "yyyy-MM-dd"));
                                    }
                                }
                            }
                            list.add(recordModel);
                        }

                        lastDate = currDate;
                    }

                    // Flushes the last open group, which the loop itself never closes.
                    if (!list.isEmpty()) {
                        dataList.add(new ArrayList<>(list));
                        list.clear();
                    }

                    // Interleaves the lists, matching header i with group i. Example: today 10:00,
                    // today 09:00 and a date three days ago this year give [Today, r1, r2, MM-dd,
                    // r3].
                    int headerLen = dataList.size();
                    for (int index = 0; index < headerLen; index++) {
                        alarmRecordList.add(new SectionEntityModel(headerList.get(index)));
                        alarmRecordList.addAll(dataList.get(index));
                    }

                    alarmAdapter.submitList(alarmRecordList);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Builds the same sectioned list from property history records, reusing alarmRecordList and
     * alarmAdapter, with the day check based on elapsed time instead of calendar dates.
     */
    private void getDevicePropertyHistory() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", deviceId);
        params.put("pageSize", 5);
        params.put("pageNumber", 1);
        ApiManager.getDevicePropertyHistory(params, new NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyModel>> model) {
                alarmRecordList.clear();
                if (isCallSuccess(model)) {
                    Date currDate, lastDate = null;
                    List<List<BaseModel>> dataList = new ArrayList<>();
                    List<BaseModel> list = new ArrayList<>();
                    List<String> headerList = new ArrayList<>();
                    for (DevicePropertyModel recordModel : model.getData()) {
                        currDate = TimeUtils.string2Date(recordModel.getCreateDateTime());
                        if (currDate == null) {
                            lastDate = currDate;
                            continue;
                        }
                        // getTimeSpan in DAY units counts whole days of elapsed time, not calendar
                        // days. Example: 23:00 and 01:00 the next day are 2 hours apart, which
                        // gives 0, so those two records stay in one group.
                        if (lastDate != null && TimeUtils.getTimeSpan(lastDate, currDate, TimeConstants.DAY) != 0 && !list.isEmpty()) {
                            dataList.add(new ArrayList<>(list));
                            list.clear();
                        }
                        if (TimeUtils.isToday(currDate)) {
                            if (list.isEmpty()) {
                                headerList.add(YBTools.localized(R.string.today));
                            }
                            list.add(recordModel);
                        } else if (YBTools.isYesterday(recordModel.getCreateDateTime())) {
                            if (list.isEmpty()) {
                                headerList.add(YBTools.localized(R.string.yesterday));
                            }
                            list.add(recordModel);
                        } else {
                            if (lastDate != null && TimeUtils.getTimeSpan(currDate, lastDate, TimeConstants.DAY) == 0) {
                                // same day as the previous record: no new header
                            } else {
                                if (TimeUtils.getValueByCalendarField(currDate, Calendar.YEAR) == TimeUtils.getValueByCalendarField(Calendar.YEAR)) {
                                    if (list.isEmpty()) {
                                        headerList.add(TimeUtils.date2String(currDate, "MM-dd"));
                                    }
                                } else {
                                    if (list.isEmpty()) {
                                        headerList.add(TimeUtils.date2String(currDate, "yyyy-MM-dd"));
                                    }
                                }
                            }
                            list.add(recordModel);
                        }

                        lastDate = currDate;
                    }

                    if (!list.isEmpty()) {
                        dataList.add(new ArrayList<>(list));
                        list.clear();
                    }

                    int headerLen = dataList.size();
                    for (int index = 0; index < headerLen; index++) {
                        alarmRecordList.add(new SectionEntityModel(headerList.get(index)));
                        alarmRecordList.addAll(dataList.get(index));
                    }

                    alarmAdapter.submitList(alarmRecordList);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_radar);
        // With edge-to-edge drawing on, the root view is padded by the system bar insets so
        // content is not drawn under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        deviceCode = intent.getStringExtra("deviceCode");
        accountName = SharedPrefsHelper.getInstance().getString("account_name", "");
        // The key joins account name and device id, so the height-saved flag is kept separately
        // for each account and device.
        isSetInstallHeight = SharedPrefsHelper.getInstance().getBoolean("radarInstallHeight" + accountName + deviceId, false);

        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                // Polling is stopped before opening settings; onResume posts it again when this
                // screen comes back.
                handler.removeCallbacks(heartRadarRunnable);
                Intent intent = new Intent(DeviceRadarActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });

        title = findViewById(R.id.titleBar_title);
        subtitle = findViewById(R.id.titleBar_subtitle);

        radarStatusImg = findViewById(R.id.radar_status_img);
        currentStatusImg = findViewById(R.id.radar_current_status_img);
        activityStatusImg = findViewById(R.id.radar_motion_status_img);

        radarStatusText = findViewById(R.id.radar_status_text);
        currentStatusText = findViewById(R.id.radar_current_status_text);
        activityStatusText = findViewById(R.id.radar_motion_status_text);

        alarmView = findViewById(R.id.alarm_switch);
        alarmText = findViewById(R.id.alarm_text);
        recordList = findViewById(R.id.alarm_records_list);
        bhContainer = findViewById(R.id.breath_heartbeat_container);
        // The fall radar hides both the breath and heart-rate section and the sleep report entry,
        // and labels the switch as a resident alarm instead of an out-of-bed warning.
        bhContainer.setVisibility("fallRadar".equals(deviceCode) ? View.GONE : View.VISIBLE);
        alarmText.setText(YBTools.localized("fallRadar".equals(deviceCode) ? R.string.radar_device_resident_alarm : R.string.out_bed_warn));

        breathText = findViewById(R.id.breath_text);
        heartRateText = findViewById(R.id.heart_rate_text);
        breathStatus = findViewById(R.id.breath_status);
        heartRateStatus = findViewById(R.id.heart_rate_status);
        breathStatusView = findViewById(R.id.breath_status_view);
        heartRateStatusView = findViewById(R.id.heart_rate_status_view);

        findViewById(R.id.alarm_records_view).setOnClickListener(this);

        alarmView.setOnClickListener(this);

        reportContainer = findViewById(R.id.report_container);
        reportContainer.setOnClickListener(this);
        reportContainer.setVisibility("fallRadar".equals(deviceCode) ? View.GONE : View.VISIBLE);

        recordList.setLayoutManager(new LinearLayoutManager(this));
        alarmAdapter = new DeviceAlarmAdapter();
        recordList.setAdapter(alarmAdapter);

        // The first fetch happens here without delay; the repeating 3-second loop only starts in
        // onResume. Device info leads on to the alarm type list through getDeviceInfoSuccess.
        getDeviceInfo();

        getDeviceProperty();

        getDeviceAlarmRecordList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending run so the loop does not call back into a destroyed activity.
        handler.removeCallbacks(heartRadarRunnable);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        super.onMessageEvent(event);
        // A logout stops polling. An MQTT notification is passed to YBTools with the detail model,
        // the property list and deviceStatusChange as callback, so the same renderer redraws it.
        if (event.message.equals("NetworkLogout")) {
            handler.removeCallbacks(heartRadarRunnable);
        } else if (event.message.equals("MqttMsgNotification")) {
            YBTools.handleMqttNotification(event, detailModel, propertyList, this::deviceStatusChange);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts a new run 3000 ms later; onStop removes it so the loop runs only while
        // the screen is visible.
        handler.postDelayed(heartRadarRunnable, 3000);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers in onStart so that onMessageEvent receives events while the activity is
        // started.
        EventBusHelper.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(heartRadarRunnable);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.alarm_records_view) {
            Intent intent = new Intent(this, DeviceAlarmRecordActivity.class);
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("deviceCode", deviceCode);
            startActivity(intent);
        } else if (v.getId() == R.id.alarm_switch) {
            // A Switch toggles itself before the click listener runs, so isChecked is already the
            // new state and both codes of the pair are sent that value. If either model of the
            // pair has not loaded, no request is sent and the switch keeps its local toggle.
            if ("fallRadar".equals(deviceCode) && (residentAlarmModel != null && unResidentAlarmModel != null)) {
                updateAlarmStatus(residentAlarmModel, alarmView.isChecked());
                updateAlarmStatus(unResidentAlarmModel, alarmView.isChecked());
            } else if (inbedAlarmModel != null && outbedAlarmModel != null) {
                updateAlarmStatus(inbedAlarmModel, alarmView.isChecked());
                updateAlarmStatus(outbedAlarmModel, alarmView.isChecked());
            }
        } else if (v.getId() == R.id.report_container) {
            // Opens the sleep report; the entry is visible only for non-fall devices and passes
            // the serial number from detailModel.
            Intent intent = new Intent(this, DeviceRadarSleepReportActivity.class);
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("deviceSn", detailModel.getSn());
            startActivity(intent);
        }
    }
}
