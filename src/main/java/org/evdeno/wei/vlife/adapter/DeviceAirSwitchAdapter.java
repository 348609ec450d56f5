/*
 * Lists an air switch's properties as name and value rows, using DeviceCommonAdapter's record
 * holder with its time and divider views hidden. The rows come from the list passed to the
 * constructor. A property whose transformed value is an empty string shows the localized unknown
 * text instead.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.List;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.util.YBTools;

public class DeviceAirSwitchAdapter extends BaseQuickAdapter<DevicePropertyModel, DeviceCommonAdapter.DeviceRecordHolder> {

    @Override
    protected void onBindViewHolder(@NonNull DeviceCommonAdapter.DeviceRecordHolder holder,
                                    int position, @Nullable DevicePropertyModel item) {
        holder.viewBinding.recordName.setText(item.getPropertyName());
        String propertyValueTransform = item.getPropertyValueTransform().isEmpty()?
                YBTools.localized(R.string.unknown):item.getPropertyValueTransform();
        holder.viewBinding.recordValue.setText(propertyValueTransform);
    }

    @NonNull
    @Override
    protected DeviceCommonAdapter.DeviceRecordHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int viewType) {
        DeviceCommonAdapter.DeviceRecordHolder holder = new DeviceCommonAdapter.DeviceRecordHolder(viewGroup);
        // These views are hidden once, at creation, so every holder this adapter makes lacks the
        // time and line views for its whole life.
        holder.viewBinding.recordTime.setVisibility(View.GONE);
        holder.viewBinding.lineView.setVisibility(View.GONE);
        return holder;
    }

    public DeviceAirSwitchAdapter(List<DevicePropertyModel> data) {
        super(data);
    }
}
