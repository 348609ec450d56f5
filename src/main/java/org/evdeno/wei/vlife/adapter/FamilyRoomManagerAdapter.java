/*
 * Shows a family's rooms, each with its name and device count, and has an edit mode toggled by
 * setEditStatus. In edit mode the delete and move icons are shown and the arrow is hidden. As a
 * DragAndSwipeDataCallback, it gets drag results reported back so the adapter's own list is
 * reordered.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.databinding.FamilyRoomManagerItemBinding;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.util.YBTools;

public class FamilyRoomManagerAdapter extends BaseQuickAdapter<HomeModel, FamilyRoomManagerAdapter.RoomItemHolder> implements DragAndSwipeDataCallback {

    /**
     * Read on every bind, so changing it through setEditStatus affects every row once they are
     * rebound.
     */
    private boolean isEdit = false;

    public static class RoomItemHolder extends RecyclerView.ViewHolder {

        public FamilyRoomManagerItemBinding viewBinding;

        public RoomItemHolder(@NonNull FamilyRoomManagerItemBinding binding) {
            super(binding.getRoot());
            this.viewBinding = binding;
        }

        public RoomItemHolder(@NonNull ViewGroup parent) {
            this(FamilyRoomManagerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }



    @Override
    protected void onBindViewHolder(@NonNull RoomItemHolder holder, int position, @Nullable HomeModel item) {
       holder.viewBinding.deleteImg.setVisibility(isEdit? View.VISIBLE : View.GONE);
       holder.viewBinding.moveImg.setVisibility(isEdit? View.VISIBLE : View.GONE);
       // INVISIBLE rather than GONE keeps the arrow's space, so the room name stays in place when
       // edit mode is toggled.
       holder.viewBinding.arrowImg.setVisibility(isEdit? View.INVISIBLE : View.VISIBLE);
       holder.viewBinding.roomName.setText(item.getName());
       // Count is turned into a string before it is passed to the device_count format resource.
       holder.viewBinding.deviceCount.setText(YBTools.formatLocalized(R.string.device_count, String.valueOf(item.getDeviceCount())));
    }

    @Override
    protected @NonNull
    RoomItemHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new RoomItemHolder(parent);
    }

    @Override
    public void dataMove(int fromPosition, int toPosition) {
        // Reorders the adapter's items from fromPosition to toPosition as the drag helper reports
        // each step, so the data order matches the on-screen order.
        move(fromPosition, toPosition);
    }

    @Override
    public void dataRemoveAt(int position) {

    }

    /**
     * Stores the flag and then hands the current list back to submitList so the rows are bound
     * again with the new icon visibility.
     */
    public void setEditStatus(boolean isEdit){
        this.isEdit = isEdit;
        submitList(getItems());
    }
}
