/*
 * Shows blood-pressure records, one row each, with the post time, systolic, diastolic and pulse
 * values, a level text and two status images chosen from the record's level. Each value string is
 * styled so that only its numeric part is enlarged and bold, leaving the unit plain. A null item
 * skips binding altogether.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.databinding.DeviceTurgoscopeRecordItemBinding;
import org.evdeno.wei.vlife.models.DeviceTurgoscopeModel;
import org.evdeno.wei.vlife.util.StringSpanBuilder;
import org.evdeno.wei.vlife.util.YBTools;

public class DeviceTurgoscopeRecordAdapter extends BaseQuickAdapter<DeviceTurgoscopeModel, DeviceTurgoscopeRecordAdapter.DeviceTurgoscopeRecordHolder> {

    public static class DeviceTurgoscopeRecordHolder extends RecyclerView.ViewHolder {

        public DeviceTurgoscopeRecordItemBinding viewBinding;

        public DeviceTurgoscopeRecordHolder(@NonNull DeviceTurgoscopeRecordItemBinding binding) {
            super(binding.getRoot());
            this.viewBinding = binding;
        }

        public DeviceTurgoscopeRecordHolder(@NonNull ViewGroup parent) {
            this(DeviceTurgoscopeRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull DeviceTurgoscopeRecordHolder holder, int position, @Nullable DeviceTurgoscopeModel item) {
         if(item != null){
             holder.viewBinding.timeText.setText(item.getPostTime());
             // The full text is the value plus its unit, and the highlighted part is the value
             // alone. For "120mmHg", only "120" gets size 22 and bold.
             setSpannableStr(holder.viewBinding.sbpValueText, item.getSystolic() + "mmHg", item.getSystolic());
             setSpannableStr(holder.viewBinding.dbpValueText, item.getDiastolic() + "mmHg", item.getDiastolic());
             setSpannableStr(holder.viewBinding.pulseValueText, item.getPulse_rate() + YBTools.localized(R.string.times_minute), item.getPulse_rate());
             holder.viewBinding.sbpStatusText.setText(item.getComLevel());
             // Level 1 gets the green bar image, and every other level gets the purple one.
             holder.viewBinding.dbpStatusImg.setImageResource(item.getLevel() == 1 ? R.drawable.ic_turgoscope_bar_green : R.drawable.ic_turgoscope_bar_purple);

             // Levels 0 to 4 map to the level_1 to level_5 images. Other values match no case and
             // set no image.
             switch (item.getLevel()){
                 case 0:
                     holder.viewBinding.sbpStatusImg.setImageResource(R.drawable.ic_turgoscope_level_1);
                     break;
                 case 1:
                     holder.viewBinding.sbpStatusImg.setImageResource(R.drawable.ic_turgoscope_level_2);
                     break;
                 case 2:
                     holder.viewBinding.sbpStatusImg.setImageResource(R.drawable.ic_turgoscope_level_3);
                     break;
                 case 3:
                     holder.viewBinding.sbpStatusImg.setImageResource(R.drawable.ic_turgoscope_level_4);
                     break;
                 case 4:
                     holder.viewBinding.sbpStatusImg.setImageResource(R.drawable.ic_turgoscope_level_5);
                     break;
             }
         }
    }

    @Override
    protected @NonNull
    DeviceTurgoscopeRecordHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new DeviceTurgoscopeRecordHolder(parent);
    }

    /**
     * Styles the part of src that matches text with an absolute size of 22 and bold, then sets the
     * built result on the view.
     */
    private void setSpannableStr(TextView textView, String src, String text){
        StringSpanBuilder builder = new StringSpanBuilder(src).setAbsoluteSize(text, 22).setBold(text);

        textView.setText(builder.build());
    }
}
