/*
 * Multi-type adapter over BaseModel that registers a single row type, a title with a selection
 * icon, and maps every position to it. A row accepts a YBItemModel, shown by its value, or a
 * HomeModel, shown by its name. In both cases the icon's selected state mirrors the model's
 * selected flag.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

import org.evdeno.wei.vlife.databinding.SelectedTitleItemBinding;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.models.YBItemModel;

public class SelectedItemAdapter extends BaseMultiItemAdapter<BaseModel> {
   public static final int VIEW_TYPE_DEFAULT = 0;
   public static final int VIEW_TYPE_TITLE_SELECTED = 1;

   public SelectedItemAdapter() {
      super();
      OnMultiItemAdapterListener<BaseModel, SelectedItemViewHolder> titleViewHolder
              = new OnMultiItemAdapterListener<BaseModel, SelectedItemViewHolder>() {
         @Override
         public void onBind(@NonNull SelectedItemViewHolder holder, int position, @Nullable BaseModel item) {
            // Other subtypes leave the recycled row's text and icon as they were.
            if (item instanceof YBItemModel) {
               YBItemModel ybItem = (YBItemModel)item;
               holder.viewBinding.titleView.setText(ybItem.getValue());
               holder.viewBinding.selectIcon.setSelected(ybItem.isSelected());
            } else if (item instanceof HomeModel){
               HomeModel homeModel = (HomeModel)item;
               holder.viewBinding.titleView.setText(homeModel.getName());
               holder.viewBinding.selectIcon.setSelected(homeModel.isSelected());
            }
         }

         @NonNull
         @Override
         public SelectedItemViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
            return new SelectedItemViewHolder(parent);
         }
      };
      // Every item resolves to VIEW_TYPE_TITLE_SELECTED whatever its position or the list
      // contents, so this one binder handles all rows.
      this.addItemType(VIEW_TYPE_TITLE_SELECTED, titleViewHolder)
              .onItemViewType(new OnItemViewTypeListener<BaseModel>() {
         @Override
         public int onItemViewType(int i, @NonNull List<? extends BaseModel> list) {
            return VIEW_TYPE_TITLE_SELECTED;
         }
      });
   }

   public static class SelectedItemViewHolder extends RecyclerView.ViewHolder {

      public SelectedTitleItemBinding viewBinding;

      public SelectedItemViewHolder(@NonNull SelectedTitleItemBinding itemBinding) {
         super(itemBinding.getRoot());
         this.viewBinding = itemBinding;
      }

      public SelectedItemViewHolder(@NonNull ViewGroup parent) {
         this(SelectedTitleItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                 parent, false));
      }
   }
}
