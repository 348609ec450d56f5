/*
 * Shows a smart lock's history, one row per record, with an action description and a timestamp.
 * The description comes from mapping the record's type code through LockAction.fromCode. The time
 * comes from formatting the record's millisecond value as a full date and time. There is no
 * constructor, so items reach it through the base adapter's list methods.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter4.BaseQuickAdapter;

import org.evdeno.wei.vlife.databinding.DeviceLockLogItemBinding;
import org.evdeno.wei.vlife.models.DeviceLockRecordModel;

public class DeviceLockLogAdapter extends BaseQuickAdapter<DeviceLockRecordModel, DeviceLockLogAdapter.DeviceLockLogHolder> {

    @Override
    protected void onBindViewHolder(@NonNull DeviceLockLogHolder holder, int position, @Nullable DeviceLockRecordModel item) {
        // The numeric record type is turned into a LockAction, whose description becomes the row
        // title.
        holder.viewBinding.titleView.setText(DeviceLockRecordModel.LockAction.fromCode(item.getRecordTypeFromLock()).getDescription());
        // getLockDate is treated as epoch milliseconds and formatted to second precision, for
        // example "2000-01-01 08:30:00".
        holder.viewBinding.timeView.setText(TimeUtils.millis2String( item.getLockDate(), "yyyy-MM-dd HH:mm:ss"));
    }

    @NonNull
    @Override
    protected DeviceLockLogHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new DeviceLockLogHolder(parent);
    }


    public static class DeviceLockLogHolder extends RecyclerView.ViewHolder {

        public DeviceLockLogItemBinding viewBinding;
        public DeviceLockLogHolder(@NonNull DeviceLockLogItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }

        /**
         * Inflates with attachToParent false because RecyclerView attaches item views itself.
         */
        public DeviceLockLogHolder(@NonNull ViewGroup parent) {
            this(DeviceLockLogItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
}
