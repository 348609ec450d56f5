/*
 * Lays out device switch buttons whose height, padding, icon side and alignment are derived from
 * the RecyclerView height the host passes in. With more than three switches, the first half of the
 * positions gets the TOP type and the rest the BOTTOM type, each at half height with the icon on
 * opposite sides. With three or fewer, every position is CENTER at full height. Until
 * setRecyclerViewHeight supplies a positive value, changeItemHeight leaves the layout untouched
 * and the center icon spacing is 0. Setting the height rebinds every row so the new sizes are
 * applied.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

import org.evdeno.wei.vlife.databinding.DeviceSwitchItemBinding;
import org.evdeno.wei.vlife.models.DeviceDetailModel;

public class DeviceSwitchAdapter extends BaseMultiItemAdapter<DeviceDetailModel.DeviceSwitchMappingModel> {

    public static final int VIEW_TYPE_TOP = 0;
    public static final int VIEW_TYPE_BOTTOM = 1;
    public static final int VIEW_TYPE_CENTER = 2;

    /**
     * Height passed in by the host and shared by all three bind paths. A value of 0 means it is
     * not known yet, so no sizing is done.
     */
    private int recyclerViewHeight = 0;

    public static class DeviceSwitchHolder extends RecyclerView.ViewHolder {

        public DeviceSwitchItemBinding viewBinding;

        public DeviceSwitchHolder(@NonNull DeviceSwitchItemBinding binding) {
            super(binding.getRoot());
            this.viewBinding = binding;
        }

        public DeviceSwitchHolder(@NonNull ViewGroup parent) {
            this(DeviceSwitchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    public DeviceSwitchAdapter() {

        // All three listeners bind the same name and on/off state into the same holder class. They
        // differ only in the type passed to changeItemHeight and in the icon-to-text spacing.
        addItemType(VIEW_TYPE_TOP, new OnMultiItemAdapterListener<DeviceDetailModel.DeviceSwitchMappingModel, RecyclerView.ViewHolder>() {
            @Override
            public void onBind(@NonNull RecyclerView.ViewHolder viewHolder, int position, @Nullable DeviceDetailModel.DeviceSwitchMappingModel item) {
                // The cast holds because every onCreate in this adapter returns a
                // DeviceSwitchHolder.
                DeviceSwitchHolder holder = (DeviceSwitchHolder) viewHolder;
                changeItemHeight(holder, VIEW_TYPE_TOP);
                holder.viewBinding.switchItemBtn.setText(item.getName());
                // The button's selected state mirrors whether the switch is open, so the selected
                // drawable shows the on state.
                holder.viewBinding.switchItemBtn.setSelected(item.isOpen());

                holder.viewBinding.switchItemBtn.setIconTextSpacing(8);
            }

            @Override
            public @NonNull
            RecyclerView.ViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                return new DeviceSwitchHolder(parent);
            }
        }).addItemType(VIEW_TYPE_CENTER, new OnMultiItemAdapterListener<DeviceDetailModel.DeviceSwitchMappingModel, RecyclerView.ViewHolder>() {
            @Override
            public void onBind(@NonNull RecyclerView.ViewHolder viewHolder, int position, @Nullable DeviceDetailModel.DeviceSwitchMappingModel item) {
                DeviceSwitchHolder holder = (DeviceSwitchHolder) viewHolder;
                changeItemHeight(holder, VIEW_TYPE_CENTER);
                holder.viewBinding.switchItemBtn.setText(item.getName());
                holder.viewBinding.switchItemBtn.setSelected(item.isOpen());
                // Center rows are full height, so the spacing scales with it. For example, a
                // height of 400 gives a spacing of 260, while the other types use a fixed 8.
                holder.viewBinding.switchItemBtn.setIconTextSpacing((int) (recyclerViewHeight * 0.65));
            }

            @Override
            public @NonNull
            RecyclerView.ViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                return new DeviceSwitchHolder(parent);
            }
        }).addItemType(VIEW_TYPE_BOTTOM, new OnMultiItemAdapterListener<DeviceDetailModel.DeviceSwitchMappingModel, RecyclerView.ViewHolder>() {
            @Override
            public void onBind(@NonNull RecyclerView.ViewHolder viewHolder, int position, @Nullable DeviceDetailModel.DeviceSwitchMappingModel item) {
                DeviceSwitchHolder holder = (DeviceSwitchHolder) viewHolder;
                changeItemHeight(holder, VIEW_TYPE_BOTTOM);
                holder.viewBinding.switchItemBtn.setText(item.getName());
                holder.viewBinding.switchItemBtn.setSelected(item.isOpen());
                holder.viewBinding.switchItemBtn.setIconTextSpacing(8);
            }

            @Override
            public @NonNull
            RecyclerView.ViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                return new DeviceSwitchHolder(parent);
            }
        }).onItemViewType(new OnItemViewTypeListener<DeviceDetailModel.DeviceSwitchMappingModel>() {
            @Override
            public int onItemViewType(int position, @NonNull List<? extends DeviceDetailModel.DeviceSwitchMappingModel> list) {

                // The split point is (size - 1) / 2. With 6 items it is 2, so positions 0–2 are
                // TOP and 3–5 are BOTTOM. With 5 items it is also 2, giving 0–2 TOP and 3–4
                // BOTTOM. With 4 items it is 1, giving 0–1 TOP and 2–3 BOTTOM.
                if(list.size() > 3){
                  if(position > (list.size() -1) / 2){
                      return VIEW_TYPE_BOTTOM;
                  }
                  return VIEW_TYPE_TOP;
                }else{
                    return VIEW_TYPE_CENTER;
                }
            }
        });
    }


    /**
     * Sizes and aligns one row from recyclerViewHeight. CENTER rows take the full height and the
     * other types take half. The sizing runs during every bind and is skipped while the height is
     * still 0.
     */
    private void changeItemHeight(DeviceSwitchHolder holder, int viewType) {
        if (this.recyclerViewHeight > 0) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if(viewType == VIEW_TYPE_CENTER){
                layoutParams.height = this.recyclerViewHeight;
            }else{
                layoutParams.height = this.recyclerViewHeight / 2;
            }
            if(viewType == VIEW_TYPE_BOTTOM){
                // icon below the text
                holder.viewBinding.switchItemBtn.setIconPosition(3);
                updateLayout(holder, RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Pushes the button down by 70% of the row. For a height of 400, a bottom row is
                // 200 tall and gets 140 of top padding.
                int viewPadding = (int) (layoutParams.height * 0.7);
                holder.viewBinding.switchItemBtn.setPadding(0, viewPadding,0, 0);
            }else {
                if(viewType == VIEW_TYPE_TOP){
                    // Top rows reserve half the row below the button. A 200-tall row gets 100 of
                    // bottom padding.
                    holder.viewBinding.switchItemBtn.setPadding(0,0,0,(int) (layoutParams.height * 0.5));
                }else{
                    holder.viewBinding.switchItemBtn.setPadding(0,0,0,0);
                }
                // icon above the text
                holder.viewBinding.switchItemBtn.setIconPosition(1);
                // Center rows are centered in the full-height cell, while top rows stick to the
                // top edge, mirroring the bottom rows above.
                updateLayout(holder, viewType == VIEW_TYPE_CENTER ? RelativeLayout.CENTER_IN_PARENT :RelativeLayout.ALIGN_PARENT_TOP);
            }

            // Reassigning the modified params makes the item view request a layout with the new
            // height.
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sets a single vertical alignment on the button. RelativeLayout keeps rules cumulative, so
     * all three alignments are cleared first, or a rule left from an earlier bind would combine
     * with the new one. The button's parent must be a RelativeLayout, since its params are cast to
     * RelativeLayout.LayoutParams.
     */
    private void updateLayout( DeviceSwitchHolder holder, int rule){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.viewBinding.switchItemBtn.getLayoutParams();
        //Remove layout rule
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
        //Add layout rule
        layoutParams.addRule(rule, RelativeLayout.TRUE);
        holder.viewBinding.switchItemBtn.setLayoutParams(layoutParams);
    }


    /**
     * notifyDataSetChanged rebinds every visible row, so changeItemHeight runs again with the new
     * height.
     */
    public void setRecyclerViewHeight(int recyclerViewHeight){
         this.recyclerViewHeight = recyclerViewHeight;
         notifyDataSetChanged();
    }
}
