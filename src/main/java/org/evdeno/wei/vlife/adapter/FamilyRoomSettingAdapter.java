/*
 * Renders the device rows of a room-settings list in one of two modes chosen by setAddStatus. Add
 * mode shows a green add icon, hides the move handle and shows each device's room. The default
 * mode shows a red delete icon and the drag handle. Drag callbacks feed reorders into the
 * adapter's move, so a dragged row changes the list order, while the removal callback leaves the
 * data untouched.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.databinding.FamilyRoomSettingItemBinding;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.util.YBTools;

public class FamilyRoomSettingAdapter extends BaseQuickAdapter<DeviceListModel, FamilyRoomSettingAdapter.DeviceItemHolder>
        implements DragAndSwipeDataCallback {
    /**
     * Read on every bind, so only rows bound after setAddStatus pick up the new mode; rows already
     * on screen keep their old icons until the list is refreshed.
     */
    private boolean isAdd = false;
   @Override
   protected void onBindViewHolder(@NonNull DeviceItemHolder holder, int position, @Nullable DeviceListModel item) {
       holder.viewBinding.deleteImg.setImageResource(this.isAdd ? R.drawable.ic_add_green : R.drawable.ic_delete_red);
       holder.viewBinding.moveImg.setVisibility(this.isAdd ? View.GONE : View.VISIBLE);
       YBTools.setUriImage(holder.viewBinding.deviceImg, item.getImgUrl());
       holder.viewBinding.deviceName.setText(item.getName());
       // Visibility and colour are reset before the branches because holders are recycled;
       // otherwise a row last bound as a moved-in device would keep its red text, or a hidden
       // description would stay hidden.
       holder.viewBinding.roomDesc.setVisibility(View.VISIBLE);
       holder.viewBinding.roomDesc.setTextColor(ColorUtils.getColor(R.color.appD9Gray));
       // A device flagged as moving in takes priority over add mode: the localized move message
       // names the room from getConverHomeArea and is drawn in red.
       if(item.isMoveIn()) {
          holder.viewBinding.roomDesc.setText(YBTools.formatLocalized(R.string.device_move, item.getConverHomeArea().getName()));
          holder.viewBinding.roomDesc.setTextColor(ColorUtils.getColor(R.color.appRed));
       } else if (this.isAdd) {
          holder.viewBinding.roomDesc.setText(item.getConverHomeArea().getName());
       } else {
          holder.viewBinding.roomDesc.setText("");
          holder.viewBinding.roomDesc.setVisibility(View.GONE);
       }
   }

   @NonNull
   @Override
   protected DeviceItemHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
       return new DeviceItemHolder(parent);
   }

   @Override
   public void dataMove(int fromPosition, int toPosition) {
       // Hands the drag result to the base adapter's move, which reorders the backing item list so
       // the new order stays in the data.
       move(fromPosition, toPosition);
   }

   @Override
   public void dataRemoveAt(int i) {
   }

   public void setAddStatus( boolean add) {
      this.isAdd = add;
   }

   public static class DeviceItemHolder extends RecyclerView.ViewHolder {
       public FamilyRoomSettingItemBinding viewBinding;

       public DeviceItemHolder(@NonNull FamilyRoomSettingItemBinding itemBinding) {
         super(itemBinding.getRoot());
         this.viewBinding = itemBinding;
      }

      public DeviceItemHolder(@NonNull ViewGroup parent) {
         this(FamilyRoomSettingItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                 parent, false));
      }
   }
}
