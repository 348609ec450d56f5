/*
 * Binds a mixed list of BaseModel items into one password row that shows a password and a validity
 * line. Each bind first resets the text size and the validity visibility, because a recycled
 * holder may still carry the settings from the null-item branch. It then picks a branch by the
 * item's runtime type. DeviceLockPwdModel dates are longs turned into Date objects, while
 * DeviceM6LockModel dates are strings parsed by TimeUtils.string2Date before both reach
 * YBTools.formatDateRange.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.Date;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.databinding.DeviceLockPwdItemBinding;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DeviceLockPwdModel;
import org.evdeno.wei.vlife.models.DeviceM6LockModel;
import org.evdeno.wei.vlife.util.YBTools;

public class DeviceLockPwdAdapter extends BaseQuickAdapter<BaseModel, DeviceLockPwdAdapter.DeviceLockPwdHolder> {

    /**
     * Resolved once in the constructor and shown in place of a password for null entries.
     */
    public String noSetStr;


    public DeviceLockPwdAdapter(){
        noSetStr = YBTools.localized(R.string.no_set_pwd);
    }

    public static class DeviceLockPwdHolder extends RecyclerView.ViewHolder {

        public DeviceLockPwdItemBinding viewBinding;

        public DeviceLockPwdHolder(@NonNull DeviceLockPwdItemBinding binding) {
            super(binding.getRoot());
            this.viewBinding = binding;
        }

        public DeviceLockPwdHolder(@NonNull ViewGroup parent) {
            this(DeviceLockPwdItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull DeviceLockPwdHolder holder, int position, @Nullable BaseModel item) {
        // Restores the defaults that the null branch below changes (size 12, validity GONE), so a
        // reused row bound to a real password does not stay shrunk or hidden.
        holder.viewBinding.pwdView.setTextSize(18);
        holder.viewBinding.validityView.setVisibility(View.VISIBLE);
        if (item instanceof DeviceLockPwdModel) {
            DeviceLockPwdModel pwdModel =  (DeviceLockPwdModel)  item;
            holder.viewBinding.pwdView.setText(pwdModel.getKeyboardPwd());
            // Type 1 is shown as one-time. Type 2 with an end date of zero or less is shown as
            // all-time. Any other type, or type 2 with a positive end, shows the start–end range.
            // For example, type 2 with end 0 gives all_time, and type 3 with end 0 gives a range
            // built from two Date(0)-style values.
            if(pwdModel.getKeyboardPwdType() == 1){
                holder.viewBinding.validityView.setText(YBTools.localized(R.string.one_time_pwd));
            }else {
                if(pwdModel.getKeyboardPwdType() == 2 && pwdModel.getEndDate() <= 0){
                    holder.viewBinding.validityView.setText(YBTools.localized(R.string.all_time));
                }else{
                    // new Date(long) reads the stored start and end values as epoch milliseconds.
                    holder.viewBinding.validityView.setText(YBTools.formatDateRange(new Date(pwdModel.getStartDate()), new Date(pwdModel.getEndDate()) ));
                }
            }
        }else if(item instanceof DeviceM6LockModel){
            DeviceM6LockModel pwdModel =  (DeviceM6LockModel)  item;
            holder.viewBinding.pwdView.setText(pwdModel.getPassword());
            // Start and end times arrive as strings and are parsed with TimeUtils' default pattern
            // before formatting.
            holder.viewBinding.validityView.setText(YBTools.formatDateRange(TimeUtils.string2Date(pwdModel.getPassword_start_time()), TimeUtils.string2Date(pwdModel.getPassword_end_time()) ));
        }else{
            // Only a null entry gets the placeholder. It uses a smaller font and hides the
            // validity line entirely.
            if(item == null) {
                holder.viewBinding.pwdView.setTextSize(12);
                holder.viewBinding.pwdView.setText(noSetStr);
                holder.viewBinding.validityView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected @NonNull
    DeviceLockPwdHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // Inflation is delegated to the holder's ViewGroup constructor, which inflates the binding
        // without attaching it so RecyclerView can attach the row itself.
        return new DeviceLockPwdHolder(parent);
    }
}
