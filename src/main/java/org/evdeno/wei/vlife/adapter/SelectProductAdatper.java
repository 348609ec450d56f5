/*
 * Generic list of BaseModel items that shows one name per row: a DeviceFunctionModel's function
 * name or a DevicePropertyModel's property name. Both kinds share the same row layout, so one
 * adapter can list either functions or properties.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.evdeno.wei.vlife.databinding.DeviceFunctionItemLayoutBinding;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;

public class SelectProductAdatper<T extends BaseModel>  extends BaseQuickAdapter<T, SelectProductAdatper.DeviceFuncHolder> {
    @Override
    protected void onBindViewHolder(@NonNull DeviceFuncHolder holder, int position, @Nullable T item) {
        // Any other BaseModel subtype leaves the text untouched, so a recycled row would keep the
        // name it showed before.
        if(item instanceof DeviceFunctionModel) {
            holder.viewBinding.functionName.setText(((DeviceFunctionModel)item).getFunctionName());
        } else if (item instanceof DevicePropertyModel) {
            holder.viewBinding.functionName.setText(((DevicePropertyModel)item).getPropertyName());
        }
    }

    @NonNull
    @Override
    protected DeviceFuncHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new DeviceFuncHolder(parent);
    }

    public static class DeviceFuncHolder extends RecyclerView.ViewHolder {
        public DeviceFunctionItemLayoutBinding viewBinding;

        public DeviceFuncHolder(@NonNull DeviceFunctionItemLayoutBinding binding) {
            super(binding.getRoot());
            this.viewBinding = binding;
        }

        public DeviceFuncHolder(@NonNull ViewGroup parent) {
            this(DeviceFunctionItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
}
