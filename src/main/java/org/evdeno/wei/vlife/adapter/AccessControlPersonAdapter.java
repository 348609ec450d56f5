/*
 * Lists access-control people by name, with one view-binding holder per row. The public isEdit
 * flag switches every row between browse mode, which shows an arrow, and edit mode, which shows a
 * selection button whose selected state mirrors the model's isSelected value. The flag is read
 * only while binding, so a row changes mode only when it is rebound.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.evdeno.wei.vlife.databinding.AccessControlPersonItemBinding;
import org.evdeno.wei.vlife.models.DeviceAccessControlPersonModel;

public class AccessControlPersonAdapter extends BaseQuickAdapter<DeviceAccessControlPersonModel, AccessControlPersonAdapter.AccessControlPersonItemHolder> {
    @Override
    protected void onBindViewHolder(@NonNull AccessControlPersonItemHolder accessControlPersonItemHolder, int i, @Nullable DeviceAccessControlPersonModel deviceAccessControlFaceItem) {
        accessControlPersonItemHolder.viewBinding.nameText.setText(deviceAccessControlFaceItem.getName());
        // The arrow and the select button never show together: isEdit true hides the arrow and
        // shows the button, and false does the reverse.
        accessControlPersonItemHolder.viewBinding.arrowImg.setVisibility(isEdit?View.GONE:View.VISIBLE);
        accessControlPersonItemHolder.viewBinding.selectBtn.setVisibility(isEdit?View.VISIBLE:View.GONE);
        accessControlPersonItemHolder.viewBinding.selectBtn.setSelected(deviceAccessControlFaceItem.isSelected());
    }

    @NonNull
    @Override
    protected AccessControlPersonItemHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        AccessControlPersonItemHolder holder = new AccessControlPersonItemHolder(viewGroup);

        return holder;
    }

    /**
     * Read only in onBindViewHolder, so after changing it the caller must get the rows rebound,
     * for example through a data-set change notification.
     */
    public boolean isEdit = false;

    public static class AccessControlPersonItemHolder extends RecyclerView.ViewHolder {
        public AccessControlPersonItemBinding viewBinding;

        public AccessControlPersonItemHolder(@NonNull AccessControlPersonItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }

        public AccessControlPersonItemHolder(@NonNull ViewGroup parent) {
            this(AccessControlPersonItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
}
