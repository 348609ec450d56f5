/*
 * Shows a grid or list of icons, loading each row's image from its IconModel URL into one
 * ImageView.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.evdeno.wei.vlife.databinding.SmartRuleIconItemBinding;
import org.evdeno.wei.vlife.models.IconModel;
import org.evdeno.wei.vlife.util.YBTools;

public class SmartRuleIconAdapter extends BaseQuickAdapter<IconModel, SmartRuleIconAdapter.SmartRuleIconHolder>  {
    @Override
    protected void onBindViewHolder(@NonNull SmartRuleIconHolder holder, int i, @Nullable IconModel item) {
        // Only the image is bound. The row has no text to reset on reuse.
        YBTools.setUriImage(holder.viewBinding.iconImg,item.getImgUrl());
    }

    @NonNull
    @Override
    protected SmartRuleIconHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new SmartRuleIconAdapter.SmartRuleIconHolder(parent);
    }


    public static class SmartRuleIconHolder extends RecyclerView.ViewHolder {
        public SmartRuleIconItemBinding viewBinding;
        public SmartRuleIconHolder(@NonNull SmartRuleIconItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }
        /**
         * Inflates from the parent's context without attaching, because RecyclerView adds the row
         * itself.
         */
        public SmartRuleIconHolder(@NonNull ViewGroup parent) { this(SmartRuleIconItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));}
    }
}
