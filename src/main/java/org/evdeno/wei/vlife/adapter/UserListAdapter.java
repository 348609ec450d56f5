/*
 * Shows users as rows with a profile photo, display name, an id line and a selection indicator.
 * The indicator reflects each model's selected flag.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.databinding.UserInfoItemBinding;
import org.evdeno.wei.vlife.models.UserInfoModel;
import org.evdeno.wei.vlife.util.YBTools;

public class UserListAdapter extends BaseQuickAdapter<UserInfoModel, UserListAdapter.UserInfoItemHolder>  {

    @Override
    protected void onBindViewHolder(@NonNull UserInfoItemHolder holder, int pos, @Nullable UserInfoModel item) {
        // The photo URL goes to the loader together with the ic_member_defult drawable.
        YBTools.setUriImage(holder.viewBinding.userImg,item.getProfilePhotoUrl(),R.drawable.ic_member_defult);
        holder.viewBinding.userNameView.setText(item.getName());
        holder.viewBinding.userIdView.setText(String.format("",item.getUsername()));
        // The view's selected state mirrors the model, so a selector drawable on selectImg can
        // switch its look. Toggling the model alone does not redraw the row until it is rebound.
        holder.viewBinding.selectImg.setSelected(item.isSelected());
    }

    @NonNull
    @Override
    protected UserInfoItemHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new UserListAdapter.UserInfoItemHolder(parent);
    }


    public static class UserInfoItemHolder extends RecyclerView.ViewHolder {
        public UserInfoItemBinding viewBinding;
        public UserInfoItemHolder(@NonNull UserInfoItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }
        /**
         * Inflates without attaching, because RecyclerView adds the row to the list itself.
         */
        public UserInfoItemHolder(@NonNull ViewGroup parent) { this(UserInfoItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));}
    }
}
