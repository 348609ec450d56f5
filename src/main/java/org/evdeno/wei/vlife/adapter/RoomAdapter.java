/*
 * Lists rooms as names, drawing the selected room bold and dark and the rest grey and normal.
 * Selection lives in each HomeModel's selected flag, which onItemClick rewrites before handing the
 * list back to the adapter.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.List;

import org.evdeno.wei.vlife.databinding.RoomItemLayoutBinding;
import org.evdeno.wei.vlife.models.HomeModel;

public class RoomAdapter extends BaseQuickAdapter<HomeModel, RoomAdapter.RoomHolder> {
   @Override
   protected void onBindViewHolder(@NonNull RoomHolder holder, int position, @Nullable HomeModel item) {
      holder.viewBinding.roomName.setText(item.getName());
      if(item.isSelected()) {
         holder.viewBinding.roomName.setTextColor(Color.parseColor("#333333"));
         holder.viewBinding.roomName.setTypeface(null, Typeface.BOLD);
      } else {
         holder.viewBinding.roomName.setTextColor(Color.parseColor("#8a8a8e"));
         holder.viewBinding.roomName.setTypeface(null, Typeface.NORMAL);
      }
   }


   @NonNull
   @Override
   protected RoomHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
      return new RoomHolder(parent);
   }

   public void onItemClick(int position) {
      List<HomeModel> models = this.getItems();
      // A position at or past the end is ignored, so a click that arrives after the list has
      // shrunk changes nothing.
      if(models.size() <= position) return;
      // 选择
      for(HomeModel item: models) {
         item.setSelected(false);
      }
      HomeModel currentObj = models.get(position);
      currentObj.setSelected(true);
      this.submitList(models);
   }

   public static class RoomHolder extends RecyclerView.ViewHolder {
      public RoomItemLayoutBinding viewBinding;
      public RoomHolder(@NonNull RoomItemLayoutBinding itemBinding) {
         super(itemBinding.getRoot());
         this.viewBinding = itemBinding;
      }

      public RoomHolder(@NonNull ViewGroup parent) {
         this(RoomItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
      }
   }
}
