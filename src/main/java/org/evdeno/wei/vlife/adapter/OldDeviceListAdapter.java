/*
 * Binds devices into the shared DeviceAdapter row layout as a display-only list with the switch
 * and status icon hidden. The second text line shows either the device's basic properties or the
 * room the device belongs to.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter4.BaseQuickAdapter;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.util.YBTools;

public class OldDeviceListAdapter extends BaseQuickAdapter<DeviceListModel, DeviceAdapter.DeviceViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull DeviceAdapter.DeviceViewHolder holder, int position, @Nullable DeviceListModel item) {
        holder.viewBinding.deviceName.setText(item.getName());
        YBTools.setUriImage(holder.viewBinding.deviceImg, item.getImgUrl());
        holder.viewBinding.deviceSwitch.setVisibility(View.GONE);
        HomeModel converHomeArea = item.getConverHomeArea();
        // Properties win over the room. Each entry is written as name:value followed by a space,
        // so properties brightness 50 and mode eco give "brightness:50 mode:eco ".
        if (item.getBasisProperty() != null) {
            StringBuilder propertyDesc = new StringBuilder();
            for (DevicePropertyModel iterator : item.getBasisProperty()) {
                propertyDesc.append(String.format("%s:%s ", iterator.getPropertyName(), iterator.getPropertyValueTransform()));
            }
            holder.viewBinding.deviceArea.setText(propertyDesc);
        } else if(item.getArea() == null || converHomeArea.getType() == null  || (!"ROOM".equals(converHomeArea.getType().getName()))) {
            holder.viewBinding.deviceArea.setText(YBTools.localized(R.string.no_allot_room));
        } else {
            // A ROOM-typed area with a null name still falls back to the not-allotted text.
            holder.viewBinding.deviceArea.setText(ObjectUtils.getOrDefault(converHomeArea.getName(), YBTools.localized(R.string.no_allot_room)));
        }
        holder.viewBinding.deviceStatusImg.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    protected DeviceAdapter.DeviceViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new DeviceAdapter.DeviceViewHolder(parent);
    }
}
