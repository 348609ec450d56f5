/*
 * Binds several model types to one title-and-value row. It picks the title getter by runtime type
 * and fills the value text from a countdown or from a parallel list of strings. The type checks
 * run in order, and the first match wins. Function rows read their value from funcList at the same
 * adapter position, so funcList must stay aligned with the item list. setFuncValueList replaces
 * that list and resubmits the items so rows rebind. Each holder caps its title at 60% of the row
 * width once the row is first laid out.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.databinding.TitleInputItemBinding;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.SmartRuleModel;
import org.evdeno.wei.vlife.util.YBTools;

public class TitleInputAdapter extends BaseQuickAdapter<BaseModel, TitleInputAdapter.TitleInputHolder> {
    /**
     * Value texts indexed by adapter position. Null until setFuncValueList is called.
     */
    private List<String> funcList;

    @Override
    protected void onBindViewHolder(@NonNull TitleInputHolder holder, int i, @Nullable BaseModel item) {
        if(item instanceof DeviceDetailModel.DeviceSwitchMappingModel){
            DeviceDetailModel.DeviceSwitchMappingModel model = (DeviceDetailModel.DeviceSwitchMappingModel)item;
            holder.viewBinding.titleView.setText(model.getName());
            // A null, zero, negative or NaN countdown clears the text, because !(x > 0) is true
            // for all of them.
            if( (model.getCountDownValue() == null )|| !(Float.parseFloat(model.getCountDownValue())>0)){
                holder.viewBinding.textView.setText("");
            }else{
                // The fraction is dropped by the cast, so "90.5" becomes 90 before formatting.
                long time = (long) Float.parseFloat(model.getCountDownValue());
                // The suffix depends on the switch state: back_off when open, back_on otherwise.
                String text = YBTools.getSwitchDownTimeFormat(time) + YBTools.localized(model.isOpen()?R.string.back_off:R.string.back_on);
                holder.viewBinding.textView.setText(text);
            }

        }else if(item instanceof SmartRuleModel){
            SmartRuleModel model = (SmartRuleModel)item;
            holder.viewBinding.titleView.setText(model.getName());
        }else if(item instanceof DevicePropertyModel){
            DevicePropertyModel model = (DevicePropertyModel)item;
            holder.viewBinding.titleView.setText(model.getPropertyName());
        }else if(item instanceof DeviceFunctionModel.DeviceFunctionMappingModel){
            DeviceFunctionModel.DeviceFunctionMappingModel model = (DeviceFunctionModel.DeviceFunctionMappingModel) item;
            holder.viewBinding.titleView.setText(model.getName());
            // Blank when there is no list, the list is shorter than this position, or the entry is
            // empty. For example, with ["5", ""], row 0 shows "5", row 1 is blank, and row 2 is
            // blank.
            if( funcList == null || funcList.size() <= i || funcList.get(i).isEmpty()){
                holder.viewBinding.textView.setText("");
            }else
                holder.viewBinding.textView.setText(funcList.get(i));
        }else if(item instanceof DeviceFunctionModel){
            DeviceFunctionModel model = (DeviceFunctionModel)item;
            holder.viewBinding.titleView.setText(model.getFunctionName());
            if( funcList == null || funcList.size() <= i || funcList.get(i).isEmpty()){
                holder.viewBinding.textView.setText("");
            }else
                holder.viewBinding.textView.setText(funcList.get(i));
        }

    }

    @NonNull
    @Override
    protected TitleInputHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new TitleInputAdapter.TitleInputHolder(parent);
    }

    /**
     * Call this after the items are set. The values are matched to rows by index.
     */
    public void setFuncValueList(List<String> funcList){
        this.funcList = funcList;
        // Submits a fresh copy, so the adapter receives a different list object from the one it
        // holds, prompting the rows to rebind with the new values.
        submitList(new ArrayList<BaseModel>(getItems()));
    }

    public static class TitleInputHolder extends RecyclerView.ViewHolder {
        public TitleInputItemBinding viewBinding;
        public TitleInputHolder(@NonNull TitleInputItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
            // The width is only known after layout, so the cap is applied from a global-layout
            // callback.
            viewBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Unregisters first, so the cap is computed once per holder and not on every
                    // later layout pass.
                    viewBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int itemWidth = viewBinding.getRoot().getWidth();
                    // The title gets 60% of the row. For example, a 1000 px row caps the title at
                    // 600 px.
                    int descName = (int)(itemWidth*0.6);
                    viewBinding.titleView.setMaxWidth(descName);
                }
            });
        }
        public TitleInputHolder(@NonNull ViewGroup parent) { this(TitleInputItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));}
    }
}
