/*
 * Shows smart rules as rows with a name and a switch that reflects whether the rule is on. The
 * switch appears only for rules whose type name is PASSIVE. SmartListAdapter also reuses this
 * holder for its linkage rows.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter4.BaseQuickAdapter;

import org.evdeno.wei.vlife.databinding.LinkageItemLayoutBinding;
import org.evdeno.wei.vlife.models.SmartRuleModel;

public class SmartLinkageListAdapter
        extends BaseQuickAdapter<SmartRuleModel, SmartLinkageListAdapter.SmartListHolder> {
    @Override
    protected void onBindViewHolder(@NonNull SmartListHolder holder,
                                    int position, @Nullable SmartRuleModel item) {
        try {
            // A null name is shown as empty text.
            holder.viewBinding.linkageName.setText(ObjectUtils.getOrDefault(item.getName(), ""));
            holder.viewBinding.linkageSwitch.setChecked(item.isState());
            // For example, a rule typed PASSIVE shows its switch, while any other type name hides
            // it and leaves only the name visible.
            holder.viewBinding.linkageSwitch.setVisibility(
                    item.getRuleType().getName().equals("PASSIVE")? View.VISIBLE : View.GONE);
        } catch (Error e) {}
    }

    @NonNull
    @Override
    protected SmartListHolder onCreateViewHolder(@NonNull Context context,
                                                 @NonNull ViewGroup parent,
                                                 int viewType) {
        return new SmartListHolder(parent);
    }

    public static class SmartListHolder extends RecyclerView.ViewHolder {
        public LinkageItemLayoutBinding viewBinding;

        public SmartListHolder(@NonNull LinkageItemLayoutBinding itemBinding) {
            super(itemBinding.getRoot());
            this.viewBinding = itemBinding;
        }

        public SmartListHolder(@NonNull ViewGroup parent) {
            this(LinkageItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false));
        }
    }
}
