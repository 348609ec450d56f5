/*
 * Shows device categories as rows whose text style marks the selected one. The list height can be
 * split evenly among the rows. setRecyclerViewHeight stores that height and resubmits the items.
 * Each bind then sizes its row to height divided by the item count.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.models.DeviceCategoryModel;

public class deviceCategoryAdatper extends BaseQuickAdapter<DeviceCategoryModel, deviceCategoryAdatper.ViewHolder> {

    /**
     * List height in pixels. Zero means unknown, and rows then keep the height their layout gives
     * them.
     */
    private int recyclerViewHeight = 0;
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView category_name;

        public ViewHolder(View view) {
            super(view);
            category_name = (TextView) view.findViewById(R.id.category_name);


        }
    }

    @NonNull
    @Override
    protected deviceCategoryAdatper.ViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_category_item_layout, parent, false);
        return new deviceCategoryAdatper.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull deviceCategoryAdatper.ViewHolder holder, int i, @Nullable DeviceCategoryModel item) {
        // A null show name leaves the text as it was.
        if( item.getShowName() != null ){
            holder.category_name.setText(item.getShowName());
        }
        // The selected category is dark and bold, and the others are grey and normal. Both
        // branches set color and typeface, so recycled rows are fully reset.
        if (item.getSelected()){
            holder.category_name.setTextColor(Color.parseColor("#333333"));
            holder.category_name.setTypeface(null,Typeface.BOLD);
        }else{
            holder.category_name.setTextColor(Color.parseColor("#8a8a8e"));
            holder.category_name.setTypeface(null,Typeface.NORMAL);
        }

        //动态设置高度
        int itemCount = getItemCount();

        //设置高度
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Layout params can be null before the row is attached, so sizing is skipped then.
        if( layoutParams != null ){
            if( recyclerViewHeight > 0 && itemCount > 0 ){
                // Integer division. For example, a height of 600 with 4 items gives 150 px per
                // row, and 7 items give 85 px each, leaving 5 px unused.
                layoutParams.height = recyclerViewHeight/itemCount;
                holder.itemView.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * Stores the measured height and hands the current items back to submitList so rows can be
     * sized with it.
     */
    public void setRecyclerViewHeight(int recyclerViewHeight){
        this.recyclerViewHeight = recyclerViewHeight;
        submitList(getItems());
    }
}
