/*
 * Lists devices offered for binding to a gateway. Each row shows a selection marker, product
 * image, serial number and product name. The selection state is read from the model on every bind.
 * To change what a row shows, update the model's selected flag and notify the adapter. The list
 * given to the constructor is passed straight to the base adapter.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.List;

import org.evdeno.wei.vlife.databinding.DeviceGatewayBindItemBinding;
import org.evdeno.wei.vlife.models.DeviceGatewayBindModel;
import org.evdeno.wei.vlife.util.YBTools;

/**
 * 未绑定从物品Adapter
 */
public class DeviceGatewayBindAdapter extends BaseQuickAdapter<DeviceGatewayBindModel, DeviceGatewayBindAdapter.DeviceGatewayBindHolder> {


    public DeviceGatewayBindAdapter(List<DeviceGatewayBindModel> models) {
        super(models);
    }


    @Override
    protected void onBindViewHolder(@NonNull DeviceGatewayBindHolder holder, int position, @Nullable DeviceGatewayBindModel item) {
        // The view's selected state mirrors the model each time the row is bound, so recycled rows
        // never carry another item's selection.
        holder.viewBinding.selectImg.setSelected(item.isSelected());
        // The image is loaded from the product image URL on each bind, alongside the serial number
        // and product name text.
        YBTools.setUriImage(holder.viewBinding.deviceImg, item.getDeviceProductImgUrl());
        holder.viewBinding.deviceSn.setText(item.getDeviceSn());
        holder.viewBinding.deviceName.setText(item.getDeviceProductName());
    }

    @NonNull
    @Override
    protected DeviceGatewayBindHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // Each holder inflates a fresh row binding against the parent.
        return new DeviceGatewayBindHolder(parent);
    }


    public static class DeviceGatewayBindHolder extends RecyclerView.ViewHolder {

        public DeviceGatewayBindItemBinding viewBinding;
        public DeviceGatewayBindHolder(@NonNull DeviceGatewayBindItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }

        /**
         * Inflates with attachToParent false because RecyclerView attaches item views itself.
         */
        public DeviceGatewayBindHolder(@NonNull ViewGroup parent) {
            this(DeviceGatewayBindItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
}
