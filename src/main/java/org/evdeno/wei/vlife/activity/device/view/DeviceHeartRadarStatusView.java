/*
 * The caller passes properties one by one to settingHeartRadarStatusData, which switches on the
 * property code and updates a single row of the bound layout. The presence, bed and motion rows
 * take an icon and the display text, and the two rate rows go through rateSetting. isExists links
 * the calls: the presence reading sets it and the rate rows read it, so a rate is judged by the
 * most recent presence value.
 */
package org.evdeno.wei.vlife.activity.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.databinding.DeviceHeartRadarStatusViewBinding;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.util.StringSpanBuilder;
import org.evdeno.wei.vlife.util.YBTools;

/**
 * Status panel of the breathing and heart-rate radar, fed one property at a time. Rates are marked
 * abnormal only while someone is present: breath outside 10 to 25, heart rate outside 60 to 100.
 */
public class DeviceHeartRadarStatusView extends LinearLayout {

    private DeviceHeartRadarStatusViewBinding binding;
    /**
     * Starts false, so rates that arrive before any presence reading are shown as normal.
     */
    private boolean isExists;

    public DeviceHeartRadarStatusView(Context context) {
        super(context);
        init(context);
    }

    public DeviceHeartRadarStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        binding = DeviceHeartRadarStatusViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void settingHeartRadarStatusData(DevicePropertyModel pt) {
        String value = pt.getPropertyValue();
        String text = pt.getPropertyValueTransform();
        // Codes other than these five are ignored. The code must not be null, since a switch on a
        // null String throws NullPointerException.
        switch (pt.getPropertyCode()) {
            case "someoneExists":
                isExists = YBTools.toBoolean(value);
                binding.personStatusImg.setImageResource(isExists ? R.drawable.ic_device_heart_radar_has_body : R.drawable.ic_device_heart_radar_no_body);
                binding.personStatusText.setText(stateSpan(R.string.current_state, text));
                // The time shown is the phone's clock at the moment the presence reading was
                // applied.
                binding.timeText.setText(TimeUtils.getNowString());
                break;
            case "getIntoBed":
                binding.bedStatusImg.setImageResource(YBTools.toBoolean(value) ? R.drawable.ic_device_heart_radar_in_bed : R.drawable.ic_device_heart_radar_out_bed);
                binding.bedStatusText.setText(text);
                break;
            case "motionStatus":
                // Motion value "2" picks the move icon; any other value, null included, picks the
                // motion icon.
                binding.motionStatusImg.setImageResource("2".equals(value) ? R.drawable.ic_device_heart_radar_move : R.drawable.ic_device_heart_radar_motion);
                binding.motionStatusText.setText(stateSpan(R.string.motion_state, text));
                break;
            case "breathValue":
                rateSetting(binding.breathText, binding.breathStatusView, binding.breathStatus, value, 10, 25);
                break;
            case "heartRateValue":
                rateSetting(binding.heartRateText, binding.heartRateStatusView, binding.heartRateStatus, value, 60, 100);
                break;
        }
    }

    /**
     * Joins the localized prefix with the state and styles the state part bold in appBlack.
     */
    private CharSequence stateSpan(int prefix, String state) {
        return new StringSpanBuilder(YBTools.localized(prefix) + state).setColor(state, ColorUtils.getColor(R.color.appBlack)).setBold(state).build();
    }

    private void rateSetting(TextView rateText, ShadowLayout statusView, TextView statusText, String value, int min, int max) {
        int rate = YBTools.toInt(value);
        // The number shown is rebuilt from the parsed int, so the text always matches the value
        // judged below.
        String num = String.valueOf(rate);
        rateText.setText(new StringSpanBuilder(num + YBTools.localized(R.string.times_minute)).setColor(num, ColorUtils.getColor(R.color.black)).setAbsoluteSize(num, 24).setBold(num).build());
        // Bounds are inclusive. With someone present, a heart rate of 100 is normal and 101
        // abnormal, and a breath rate of 9 is abnormal and 10 normal.
        boolean isNorm = !isExists || (rate >= min && rate <= max);
        statusText.setText(isNorm ? R.string.normal : R.string.abnormal);
        statusText.setTextColor(ColorUtils.getColor(isNorm ? R.color.appGreen : R.color.appRed));
        // Normal rows use the plain background; abnormal rows use a fixed color at 0.33 alpha.
        statusView.setLayoutBackground(isNorm ? ColorUtils.getColor(R.color.appBackgroundE7) : ColorUtils.setAlphaComponent(12995917, 0.33f));
    }
}
