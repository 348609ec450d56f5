/*
 * Shows sub-device rows, each with an image loaded from the model's URL and the device name. There
 * is no constructor, so items reach it through the base adapter's list methods.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.evdeno.wei.vlife.databinding.DeviceGatewayItemBinding;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.util.YBTools;

public class DeviceGatewayAdapter extends BaseQuickAdapter<DeviceListModel, DeviceGatewayAdapter.DeviceGatewayHolder> {


    @Override
    protected void onBindViewHolder(@NonNull DeviceGatewayHolder holder, int position, @Nullable DeviceListModel item) {
        // The item is dereferenced directly, so the list must not hold nulls.
        YBTools.setUriImage(holder.viewBinding.ivSubDevice, item.getImgUrl());
        holder.viewBinding.tvSubDeviceName.setText(item.getName());
    }

    @NonNull
    @Override
    protected DeviceGatewayHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // Each holder inflates a fresh row binding against the parent.
        return new DeviceGatewayHolder(parent);
    }


    /**
     * Keeps the generated binding so binding code can reach the image and name views directly.
     */
    public static class DeviceGatewayHolder extends RecyclerView.ViewHolder {

        public DeviceGatewayItemBinding viewBinding;
        public DeviceGatewayHolder(@NonNull DeviceGatewayItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }

        public DeviceGatewayHolder(@NonNull ViewGroup parent) {
            // Inflates with attachToParent false because RecyclerView attaches item views itself.
            this(DeviceGatewayItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
}
