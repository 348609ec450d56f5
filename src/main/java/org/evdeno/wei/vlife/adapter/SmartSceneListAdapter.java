/*
 * Lists smart rules as rows, each with the rule's name and an icon loaded from the rule's icon
 * URL. A bundled drawable is also passed to the image loader.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter4.BaseQuickAdapter;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.databinding.SmartSceneItemLayoutBinding;
import org.evdeno.wei.vlife.models.SmartRuleModel;
import org.evdeno.wei.vlife.util.YBTools;

public class SmartSceneListAdapter extends BaseQuickAdapter<SmartRuleModel, SmartSceneListAdapter.SmartListHolder> {

    @Override
    protected void onBindViewHolder(@NonNull SmartListHolder holder, int i, @Nullable SmartRuleModel item) {
        // A null name becomes empty text, so a reused row does not keep the previous rule's name.
        holder.viewBinding.linkageName.setText(ObjectUtils.getOrDefault(item.getName(),""));
        // The three-argument loader also receives ic_smart_scene_default along with the URL.
        YBTools.setUriImage(holder.viewBinding.sceneIcon,item.getIconUrl(),R.drawable.ic_smart_scene_default);
    }

    @NonNull
    @Override
    protected SmartListHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new SmartListHolder(parent);
    }

    public static class SmartListHolder extends RecyclerView.ViewHolder {
        public SmartSceneItemLayoutBinding viewBinding;
        public SmartListHolder(@NonNull SmartSceneItemLayoutBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }
        /**
         * Inflates from the parent's context with attachToRoot false, so RecyclerView can add the
         * row.
         */
        public SmartListHolder(@NonNull ViewGroup parent) { this(SmartSceneItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));}
    }
}
