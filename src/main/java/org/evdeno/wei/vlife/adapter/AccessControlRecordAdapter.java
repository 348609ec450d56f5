/*
 * Shows door access records in two row layouts, chosen per item. The view-type listener sends
 * records with a non-null direction to the member layout, which shows the person's name, the time
 * and the captured picture. Records without a direction go to the capture layout, which shows only
 * the time and the picture. Each layout is registered with addItemType under its constant, and
 * each holder inflates its own binding from the parent's context.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.luck.picture.lib.R;

import java.util.List;

import org.evdeno.wei.vlife.databinding.AccerssControlCaptureRecordItemBinding;
import org.evdeno.wei.vlife.databinding.AccerssControlMemberRecordItemBinding;
import org.evdeno.wei.vlife.models.DeviceCaptureRecodeModel;
import org.evdeno.wei.vlife.util.YBTools;

public class AccessControlRecordAdapter extends BaseMultiItemAdapter<DeviceCaptureRecodeModel> {
    /**
     * View-type keys: onItemViewType returns one of these, and the constructor registers a factory
     * and binder for each through addItemType.
     */
    public static final int VIEW_TYPE_MEMBER = 0;
    public static final int VIEW_TYPE_CAPTURE =1;
    public AccessControlRecordAdapter(){

        // The registrations are chained, so both layouts and the type listener are installed
        // inside the constructor, before any row can be bound.
        addItemType(VIEW_TYPE_MEMBER,
                new OnMultiItem<DeviceCaptureRecodeModel, AccerssControlMemberRecordHolder>() {
                    @Override
                    public void onBind(@NonNull AccerssControlMemberRecordHolder holder,
                                       int position, @Nullable DeviceCaptureRecodeModel deviceCaptureRecodeModel) {
                        // ObjectUtils.getOrDefault falls back to the localized stranger string
                        // when the person name is null, so an unrecognised person still gets a
                        // label.
                        holder.viewBinding.nameText.setText(ObjectUtils.getOrDefault(deviceCaptureRecodeModel.getPersonName(),
                                YBTools.localized(org.evdeno.wei.vlife.R.string.stranger)));
                        holder.viewBinding.timeText.setText(deviceCaptureRecodeModel.getTime());
                        // Passes the app's default member drawable as the third argument, while
                        // capture rows pass the picture library's placeholder drawable instead.
                        YBTools.setUriImage(holder.viewBinding.captureImg,
                                deviceCaptureRecodeModel.getPic(),org.evdeno.wei.vlife.R.drawable.ic_member_defult);
                    }

                    @NonNull
                    @Override
                    public AccerssControlMemberRecordHolder onCreate(@NonNull Context context,
                                                                     @NonNull ViewGroup parent, int viewType) {
                        return new AccerssControlMemberRecordHolder(parent);
                    }
                }
        ).addItemType(VIEW_TYPE_CAPTURE,

                new OnMultiItem<DeviceCaptureRecodeModel, AccerssControlCaptureRecordHolder>() {
                    @Override
                    public void onBind(@NonNull AccerssControlCaptureRecordHolder holder,
                                       int position, @Nullable DeviceCaptureRecodeModel deviceCaptureRecodeModel) {
                        holder.viewBinding.timeText.setText(deviceCaptureRecodeModel.getTime());
                        // R here is the picture library's resource class imported at the top,
                        // which is why the member branch writes out the app's own R in full.
                        YBTools.setUriImage(holder.viewBinding.captureImg,
                                deviceCaptureRecodeModel.getPic(),R.drawable.ps_image_placeholder);
                    }

                    @NonNull
                    @Override
                    public AccerssControlCaptureRecordHolder onCreate(@NonNull Context context,
                                                                      @NonNull ViewGroup parent, int viewType) {
                        return new AccerssControlCaptureRecordHolder(parent);
                    }
                }
        ).onItemViewType(new OnItemViewTypeListener<DeviceCaptureRecodeModel>() {
            @Override
            public int onItemViewType(int position, @NonNull List<? extends DeviceCaptureRecodeModel> list) {
                // Direction is the only field tested. For example, a record with a direction set
                // and no person name still becomes a member row, labelled as a stranger.
                if(list.get(position).getDirection()!=null){
                    return VIEW_TYPE_MEMBER;
                }
                else {
                    return VIEW_TYPE_CAPTURE;
                }
            }
        });
    }


    /**
     * Holder for member rows. The ViewGroup constructor inflates the binding without attaching it
     * to the parent and leaves attachment to the RecyclerView.
     */
    public static class AccerssControlMemberRecordHolder extends RecyclerView.ViewHolder {
        public AccerssControlMemberRecordItemBinding viewBinding;

        public AccerssControlMemberRecordHolder(@NonNull AccerssControlMemberRecordItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }

        public AccerssControlMemberRecordHolder(@NonNull ViewGroup parent) {
            this(AccerssControlMemberRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
    /**
     * Same shape as the member holder, but inflated from the capture-record layout.
     */
    public static class AccerssControlCaptureRecordHolder extends RecyclerView.ViewHolder {
        public AccerssControlCaptureRecordItemBinding viewBinding;

        public AccerssControlCaptureRecordHolder(@NonNull AccerssControlCaptureRecordItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }

        public AccerssControlCaptureRecordHolder(@NonNull ViewGroup parent) {
            this(AccerssControlCaptureRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
}
