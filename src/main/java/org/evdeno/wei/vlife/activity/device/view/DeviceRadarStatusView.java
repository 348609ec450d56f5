/*
 * Compound layout that inflates the radar status layout into itself and offers two update methods,
 * each fed by a device property model: one for whether a person is present and one for motion.
 * Each method builds a label from a localized prefix plus the property's transformed value, styles
 * that value bold and in the app's black, and picks a matching icon. Only the presence update
 * refreshes the time text.
 */
package org.evdeno.wei.vlife.activity.device.view;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.util.StringSpanBuilder;
import org.evdeno.wei.vlife.util.YBTools;

public class DeviceRadarStatusView extends ConstraintLayout {

    private TextView timeText;
    private TextView personStatusText;
    private TextView activityStatusText;
    private ImageView personStatusImg;
    private ImageView activityStatusImg;

    public DeviceRadarStatusView(Context context) {
        super(context);
        init(context);
    }

    public DeviceRadarStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated children become children of this view and the
        // lookups below search within it.
        View view = LayoutInflater.from(context).inflate(R.layout.device_radar_status, this, true);
        timeText = view.findViewById(R.id.timeText);
        personStatusText = view.findViewById(R.id.personStatusText);
        activityStatusText = view.findViewById(R.id.activityStatusText);
        personStatusImg = view.findViewById(R.id.personStatusImg);
        activityStatusImg = view.findViewById(R.id.activityStatusImg);
    }

    public void settingRadarBodyStatus(DevicePropertyModel pt) {
        // The raw value only decides the icon, through YBTools.toBoolean, while the transformed
        // value is the text shown; the two are read separately from the model.
        boolean hasBody = YBTools.toBoolean(pt.getPropertyValue());
        String body = pt.getPropertyValueTransform();
        // The value string is passed to setColor and setBold to choose which part of the combined
        // prefix-plus-value text gets the styling.
        SpannableString span = new StringSpanBuilder(YBTools.localized(R.string.current_state) + body).setColor(body, ColorUtils.getColor(R.color.appBlack)).setBold(body).build();
        personStatusText.setText(span);
        personStatusImg.setImageResource(hasBody ? R.drawable.ic_device_radar_status_has_body : R.drawable.ic_device_radar_status_no_body);
        // Stamps the current time on each presence update; motion updates leave the time text
        // unchanged.
        timeText.setText(TimeUtils.getNowString());
    }

    public void settingRadarMotionStatus(DevicePropertyModel pt) {
        String motion = pt.getPropertyValueTransform();
        // Starts as the no-body icon, so a null value or any code other than "1" or "2" shows no
        // body. "1" reuses the presence icon and "2" shows the moving icon.
        int imgId = R.drawable.ic_device_radar_status_no_body;
        if (pt.getPropertyValue() != null) {
            switch (pt.getPropertyValue()) {
                case "1":
                    imgId = R.drawable.ic_device_radar_status_has_body;
                    break;
                case "2":
                    imgId = R.drawable.ic_device_radar_status_move;
                    break;
             }
        }
        activityStatusImg.setImageResource(imgId);
        SpannableString spanMotion = new StringSpanBuilder(YBTools.localized(R.string.motion_state) + motion).setColor(motion, ColorUtils.getColor(R.color.appBlack)).setBold(motion).build();
        activityStatusText.setText(spanMotion);
    }

}
