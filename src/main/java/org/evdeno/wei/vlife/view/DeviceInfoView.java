/*
 * Compound view showing a device's image, name, serial number and a small battery gauge. init
 * inflates the layout into this view, caches the child views and applies text colors from XML
 * attributes. setDeviceInfo fills the name, serial and image from a device model.
 * setBatteryPercent either hides the gauge or sizes and colors its bar from a property value.
 */
package org.evdeno.wei.vlife.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.util.YBTools;

public class DeviceInfoView extends ConstraintLayout {
    private TextView deviceName;
    private TextView deviceSN;
    private ImageView deviceImg;
    private ImageView energyImg;
    private TextView deviceEnergyText;
    private View deviceEnergyView;
    private LinearLayout deviceEnergy;

    private Context context;

    public DeviceInfoView(Context context) {
        super(context);
        init(context, null);
    }

    public DeviceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated children become children of this layout and
        // findViewById on the returned view finds them.
        View view = layoutInflater.inflate(R.layout.device_info_view, this, true);
        this.deviceName = view.findViewById(R.id.device_name);
        this.deviceSN = view.findViewById(R.id.device_sn);
        this.deviceImg = view.findViewById(R.id.device_img);
        this.energyImg = view.findViewById(R.id.energy_img);
        this.deviceEnergy = view.findViewById(R.id.device_energy);
        this.deviceEnergyText = view.findViewById(R.id.device_energy_text);
        this.deviceEnergyView = view.findViewById(R.id.device_energy_percentage);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeviceInfoView);
            // deviceName
            int deviceNameTextColor = typedArray.getInt(1, 0);
            deviceName.setTextColor(deviceNameTextColor);
            // deviceSN
            int deviceSNTextColor = typedArray.getInt(2, 0);
            deviceSN.setTextColor(deviceSNTextColor);
        }
    }

    public void setBatteryPercent(DevicePropertyModel model) {
        String value = model.getPropertyValueTransform();
        // Empty strings, zero, negatives and NaN all hide the gauge; a non-numeric string makes
        // parseFloat throw NumberFormatException.
        if (value.isEmpty() || !(Float.parseFloat(value) > 0)) {
            deviceEnergy.setVisibility(View.GONE);
            return;
        }
        float batteryPercent = Float.parseFloat(value);
        deviceEnergy.setVisibility(View.VISIBLE);
        // The integer cast drops the fraction, so 87.6 shows as "87%".
        deviceEnergyText.setText(String.format("%d%%", (int) batteryPercent));
        //更新显示长度
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) deviceEnergyView.getLayoutParams();
        // The bar is 18dp at 100% and scales linearly, so 50% gives 9dp.
        layoutParams.width = SizeUtils.dp2px((float) (batteryPercent / 100.0 * 18.0));
        deviceEnergyView.setLayoutParams(layoutParams);

        //更新显示颜色
        if (batteryPercent > 20) {
            deviceEnergyView.setBackgroundColor(ColorUtils.getColor(R.color.appGreen));
        } else {
            deviceEnergyView.setBackgroundColor(ColorUtils.getColor(R.color.appRed));
        }
    }

    public void setDeviceInfo(DeviceDetailModel deviceDetailModel) {
        // The device product is dereferenced, so a model without one throws here.
        YBTools.setUriImage(deviceImg, deviceDetailModel.getDeviceProduct().getImgUrl());
        deviceName.setText(deviceDetailModel.getName());
        deviceSN.setText(deviceDetailModel.getSn());
    }
}
