/*
 * Centered popup that shows a device's product image from the given detail model. Its close button
 * is tinted white and dismisses the popup.
 */
package org.evdeno.wei.vlife.activity.device.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.lxj.xpopup.core.CenterPopupView;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.util.YBTools;

public class DeviceOfflineView extends CenterPopupView {

    private DeviceDetailModel detailModel;

    /**
     * The model may be null, since onCreate checks for that before reading it.
     */
    public DeviceOfflineView(@NonNull Context context, DeviceDetailModel detailModel) {
        super(context);
        this.detailModel = detailModel;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.device_offline_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView iv = findViewById(R.id.device_img);
        ImageView close_btn = findViewById(R.id.close_btn);
        close_btn.setColorFilter(ColorUtils.getColor(R.color.white));
        // Both the model and its product are checked, so a missing product skips loading the image
        // and leaves the layout's own image in place.
        if (detailModel != null && detailModel.getDeviceProduct() != null) {
            YBTools.setUriImage(iv, detailModel.getDeviceProduct().getImgUrl());
        }
        close_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
