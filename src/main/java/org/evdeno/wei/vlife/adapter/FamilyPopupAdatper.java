/*
 * Lists homes in a popup, highlighting the selected one with a different text color and a visible
 * check icon. Selection lives in each HomeModel's selected flag, which binding reads.
 * setmSelectedPosition rewrites that flag on every item so only one can be set.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter4.BaseQuickAdapter;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.models.HomeModel;

public class FamilyPopupAdatper extends BaseQuickAdapter<HomeModel, FamilyPopupAdatper.FamilyPopupHolder> {

    /**
     * Keeps the last index given to setmSelectedPosition. Binding reads the model flag, not this
     * field.
     */
    private int mSelectedPosition = 0;

    public static class FamilyPopupHolder extends RecyclerView.ViewHolder {

        TextView family_name;
        ImageView check_icon;

        public FamilyPopupHolder(View view) {
            super(view);
            family_name = view.findViewById(R.id.family_name);
            check_icon = view.findViewById(R.id.check_icon);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull FamilyPopupHolder holder, int position, @Nullable HomeModel item) {
        // A null name is shown as an empty string.
        holder.family_name.setText(ObjectUtils.getOrDefault(item.getName(), ""));
        // Both branches set the color and the icon visibility, so a reused row never keeps the
        // previous home's highlight.
        if(item.isSelected()){
            holder.family_name.setTextColor(Color.parseColor("#ff9100"));
            holder.check_icon.setVisibility(View.VISIBLE);
        }else{
            holder.family_name.setTextColor(Color.parseColor("#333333"));
            holder.check_icon.setVisibility(View.GONE);
        }
    }

    @Override
    protected @NonNull
    FamilyPopupHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_family_item_layout, parent, false);
        return new FamilyPopupHolder(view);
    }

    /**
     * Marks only the item at the given index as selected and clears the flag on all others. An
     * index outside the list leaves nothing selected. The updated list is then handed back to
     * submitList.
     */
    public void setmSelectedPosition(int mSelectedPosition){
        this.mSelectedPosition = mSelectedPosition;
        for (int i=0; i< this.getItems().size(); ++i){
            this.getItems().get(i).setSelected(this.mSelectedPosition == i);
        }
        this.submitList(this.getItems());
    }
}
