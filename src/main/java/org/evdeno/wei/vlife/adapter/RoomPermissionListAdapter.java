/*
 * Lists rooms with a switch showing each room's selected flag. Binding only reads the flag;
 * nothing here writes switch changes back into the models.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.evdeno.wei.vlife.databinding.PermissionRoomItemLayoutBinding;
import org.evdeno.wei.vlife.models.HomeModel;

public class RoomPermissionListAdapter extends BaseQuickAdapter<HomeModel, RoomPermissionListAdapter.RoomItemHolder> {

    @Override
    protected void onBindViewHolder(@NonNull RoomItemHolder holder, int position, @Nullable HomeModel item) {
        holder.viewBinding.roomName.setText(item.getName());
        // Set on every bind, so a recycled row doesn't keep the previous room's switch state.
        holder.viewBinding.roomRoleSwitch.setChecked(item.isSelected());
    }

    @NonNull
    @Override
    protected RoomItemHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new RoomItemHolder(parent);
    }

    public static class RoomItemHolder extends RecyclerView.ViewHolder {
        public PermissionRoomItemLayoutBinding viewBinding;

        public RoomItemHolder(@NonNull PermissionRoomItemLayoutBinding binding) {
            super(binding.getRoot());
            this.viewBinding = binding;
        }

        public RoomItemHolder(@NonNull ViewGroup parent) {
            this(PermissionRoomItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
}
