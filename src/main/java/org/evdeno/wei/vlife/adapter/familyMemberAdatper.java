/*
 * Binds UserInfoModel items held by the BaseQuickAdapter base class into rows built from
 * FamilyMemberItemLayoutBinding. The base class calls onCreateViewHolder, which inflates a new
 * binding through MemberHolder(parent), and then onBindViewHolder for each visible item.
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
import org.evdeno.wei.vlife.databinding.FamilyMemberItemLayoutBinding;
import org.evdeno.wei.vlife.models.TypeModel;
import org.evdeno.wei.vlife.models.UserInfoModel;
import org.evdeno.wei.vlife.util.YBTools;

/**
 * Members of a home: photo, name and role in the app's language.
 */
public class familyMemberAdatper extends BaseQuickAdapter<UserInfoModel, familyMemberAdatper.MemberHolder> {

    @Override
    protected void onBindViewHolder(@NonNull MemberHolder holder, int position, @Nullable UserInfoModel item) {
        // The member drawable is handed to setUriImage along with the photo URL as the default
        // picture.
        YBTools.setUriImage(holder.viewBinding.memberImg, item.getProfilePhotoUrl(), R.drawable.ic_member_defult);
        holder.viewBinding.memberName.setText(item.getName());
        TypeModel role = item.getRole();
        // The role text switches on YBTools.isChina(): getDesc when it is true, getDesc_EN
        // otherwise, so both fields of the TypeModel need filling for the two languages.
        holder.viewBinding.memberIdentity.setText(YBTools.isChina() ? role.getDesc() : role.getDesc_EN());
    }

    @NonNull
    @Override
    protected MemberHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new MemberHolder(parent);
    }

    /**
     * Keeps the whole binding rather than single views, so onBindViewHolder reaches every row view
     * through viewBinding.
     */
    public static class MemberHolder extends RecyclerView.ViewHolder {
        public FamilyMemberItemLayoutBinding viewBinding;
        public MemberHolder(@NonNull FamilyMemberItemLayoutBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }
        /**
         * Inflates with attachToParent false, since RecyclerView adds the row itself; the inflater
         * receives parent only for its layout parameters.
         */
        public MemberHolder(@NonNull ViewGroup parent) {
            this(FamilyMemberItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
}
