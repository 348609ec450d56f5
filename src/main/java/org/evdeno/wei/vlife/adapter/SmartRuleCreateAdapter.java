/*
 * Fills the rows of a rule-editing list that mixes three kinds of item: trigger models, action
 * models and plain Integer values. Each bind checks the item's runtime type and writes the same
 * four views (name, description, status and icon). Trigger or action models without devices get a
 * fixed icon and a localized label. Models with devices show their first device. An Integer is
 * shown as a delay row. Every row type uses one layout and one holder.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.List;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.databinding.SmartRuleCreateItemBinding;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.SmartRuleActionModel;
import org.evdeno.wei.vlife.models.SmartRuleTriggerModel;
import org.evdeno.wei.vlife.util.YBTools;

public class SmartRuleCreateAdapter extends BaseQuickAdapter<Object, SmartRuleCreateAdapter.SmartRuleCreateHolder>  {

    @Override
    protected void onBindViewHolder(@NonNull SmartRuleCreateHolder holder, int i, @Nullable Object item) {
        if(item instanceof SmartRuleTriggerModel){
            SmartRuleTriggerModel trigger = (SmartRuleTriggerModel)item;
            // A null or empty device list marks a timed trigger, so its weekday and time strings
            // stand in for a device name.
            if(trigger.getDeviceList() == null || trigger.getDeviceList().isEmpty()){
                //定时
                String weeks = YBTools.getWeekStr(trigger);
                String times = YBTools.getTimeStr(trigger);
                // The two strings are joined with a single space.
                holder.viewBinding.nameText.setText(String.format("%s %s",weeks,times));
                holder.viewBinding.descText.setText(YBTools.localized(R.string.timing));
                // Holders are reused, so the status is cleared explicitly. Otherwise a device
                // row's status could stay visible on a timed row.
                holder.viewBinding.statusText.setText("");
                holder.viewBinding.iconImg.setImageResource(R.drawable.ic_smart_countdown);
            }else{
                // Only the first device is shown, even when the trigger lists several.
                DeviceListModel deviceListModel = trigger.getDeviceList().get(0);
                YBTools.setUriImage(holder.viewBinding.iconImg,deviceListModel.getImgUrl());
                holder.viewBinding.nameText.setText(deviceListModel.getName());
                // The area field may hold a String or some other object. A String goes through
                // getConverAreaString, and anything else is shown by its home-area name, only when
                // that is non-null.
                if(deviceListModel.getArea() instanceof String){
                    holder.viewBinding.descText.setText(deviceListModel.getConverAreaString());
                }else{
                    if( deviceListModel.getConverHomeArea() != null )
                        holder.viewBinding.descText.setText(deviceListModel.getConverHomeArea().getName());
                }
                holder.viewBinding.statusText.setText(trigger.getModelPropertyValueName());
            }
        }
        else if(item instanceof SmartRuleActionModel){
            SmartRuleActionModel action = (SmartRuleActionModel) item;
            // An action with no devices is a scene row, and its node id is shown as the name.
            if(action.getDeviceList()==null|| action.getDeviceList().isEmpty()){
                //场景
                holder.viewBinding.nameText.setText(action.getNodeId());
                holder.viewBinding.descText.setText(YBTools.localized(R.string.scene));
                holder.viewBinding.statusText.setText("");
                holder.viewBinding.iconImg.setImageResource(R.drawable.ic_smart_scene);
            }else{
                DeviceListModel deviceListModel = action.getDeviceList().get(0);
                YBTools.setUriImage(holder.viewBinding.iconImg,deviceListModel.getImgUrl());
                holder.viewBinding.nameText.setText(deviceListModel.getName());
                if(deviceListModel.getArea() instanceof String){
                    holder.viewBinding.descText.setText(deviceListModel.getConverAreaString());
                }else{
                    if( deviceListModel.getConverHomeArea() != null )
                        holder.viewBinding.descText.setText(deviceListModel.getConverHomeArea().getName());
                }
                // The status joins each function parameter's value name, one per line.
                if(action.getModelFunctionParamList() != null){
                    StringBuilder sb= new StringBuilder();
                    List<Map<String,Object>> actions = action.getModelFunctionParamList();
                    for(Map<String,Object> act : actions){
                        String text = String.valueOf(act.get("modelFunctionParamsValueName")) ;
                        // Empty value names are skipped, so they leave no blank lines.
                        if(!text.isEmpty()){
                            sb.append(text).append("\n");
                        }
                    }
                    // Drops the trailing newline. For example, "Open" and "50%" build
                    // "Open\n50%\n" (9 chars), which trims to "Open\n50%". Any non-empty builder
                    // holds at least one character plus a newline, so the check never cuts a real
                    // character.
                    if(sb.length()>1){
                        sb.setLength(sb.length()-1);
                    }
                    holder.viewBinding.statusText.setText(sb);
                }
            }

        }else if(item instanceof Integer){
            // An Integer item is a delay step. Its number is shown as text, so 30 becomes "30".
            holder.viewBinding.nameText.setText(item+"");
            holder.viewBinding.descText.setText(YBTools.localized(R.string.delay));
            holder.viewBinding.statusText.setText("");
            holder.viewBinding.iconImg.setImageResource(R.drawable.ic_smart_scene);
        }


    }

    @NonNull
    @Override
    protected SmartRuleCreateHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same holder and layout, because the binder tells the items
        // apart by type.
        return new SmartRuleCreateAdapter.SmartRuleCreateHolder(parent);
    }


    public static class SmartRuleCreateHolder extends RecyclerView.ViewHolder {
        public SmartRuleCreateItemBinding viewBinding;
        public SmartRuleCreateHolder(@NonNull SmartRuleCreateItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }
        /**
         * Inflates with the parent for layout params but leaves attaching to RecyclerView, hence
         * false.
         */
        public SmartRuleCreateHolder(@NonNull ViewGroup parent) { this(SmartRuleCreateItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));}
    }
}
