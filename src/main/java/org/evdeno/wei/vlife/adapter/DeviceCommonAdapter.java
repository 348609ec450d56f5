/*
 * Feeds a RecyclerView with device detail rows of three kinds: alarm types with a name and a
 * switch, recorded property values, and device functions shown as titled rows. A row's kind comes
 * only from its model's class. DevicePropertyModel becomes a record row, DeviceFunctionModel an
 * action row, and anything else an alarm row. Both constructors hand the list to the base adapter
 * first and then register the types through setItems. The isUIDT flag is fixed at construction and
 * changes how record rows are laid out.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.databinding.DeviceRecordItemBinding;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DeviceAlarmTypeModel;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;

public class DeviceCommonAdapter extends BaseMultiItemAdapter<BaseModel> {
    /**
     * These codes must stay in step with the values onItemViewType returns.
     */
    public final static int VIEW_TYPE_ALARM = 0;
    public final static int VIEW_TYPE_RECORD = 1;
    public final static int VIEW_TYPE_ACTION = 2;

    /**
     * Only the two-argument constructor sets this; the one-argument constructor leaves it false.
     */
    private boolean isUIDT = false;

    public DeviceCommonAdapter(List<BaseModel> list, boolean isUIDT) {
        super(list);
        this.isUIDT = isUIDT;
        // Type registration must happen on every construction path, which is why both constructors
        // end with this call.
        setItems();
    }
    public DeviceCommonAdapter(List<BaseModel> list) {
        super(list);
        setItems();
    }

    /**
     * Registers the three bind/create pairs and the class-based type selector in one chain.
     */
    private void setItems(){
        addItemType(VIEW_TYPE_ALARM, new OnMultiItemAdapterListener<BaseModel, DeviceAlarmHolder>() {
            @Override
            public void onBind(@NonNull DeviceAlarmHolder holder, int position, @Nullable BaseModel item) {
                // Any item that is neither a property nor a function model lands here, so it must
                // be a DeviceAlarmTypeModel or the cast throws ClassCastException.
                DeviceAlarmTypeModel alarmTypeModel = (DeviceAlarmTypeModel) item;
                holder.alarmName.setText(alarmTypeModel.getName());
                // The switch state is re-applied on every bind, so a recycled view always shows
                // the bound model's status; no change listener is attached here.
                holder.alarmSwitch.setChecked(alarmTypeModel.isStatus());
            }

            @NonNull
            @Override
            public DeviceAlarmHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_alarm_item, parent, false);
                return new DeviceAlarmHolder(view);
            }
        }).addItemType(VIEW_TYPE_RECORD, new OnMultiItemAdapterListener<BaseModel, DeviceRecordHolder>() {
            @Override
            public void onBind(@NonNull DeviceRecordHolder holder, int position, @Nullable BaseModel item) {
                DevicePropertyModel dpModel = (DevicePropertyModel) item;
                // In UIDT mode the transformed value goes into the name field and recordValue is
                // not written. Otherwise name, time and value each get their own field.
                if(isUIDT){
                    holder.viewBinding.recordName.setText(dpModel.getPropertyValueTransform());
                    holder.viewBinding.recordTime.setText(dpModel.getCreateDateTime());
                }else{
                    holder.viewBinding.recordName.setText(dpModel.getPropertyName());
                    holder.viewBinding.recordTime.setText(dpModel.getCreateDateTime());
                    holder.viewBinding.recordValue.setText(dpModel.getPropertyValueTransform());
                }
            }

            @NonNull
            @Override
            public DeviceRecordHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                return new DeviceRecordHolder(parent);
            }
        }).addItemType(VIEW_TYPE_ACTION, new OnMultiItemAdapterListener<BaseModel, TitleInputAdapter.TitleInputHolder>() {
            @Override
            public void onBind(@NonNull TitleInputAdapter.TitleInputHolder holder, int position, @Nullable BaseModel item) {
                DeviceFunctionModel dfModel = (DeviceFunctionModel) item;
                holder.viewBinding.titleView.setText(dfModel.getFunctionName());
            }

            @NonNull
            @Override
            public TitleInputAdapter.TitleInputHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                return new TitleInputAdapter.TitleInputHolder(parent);
            }
        }).onItemViewType(new OnItemViewTypeListener<BaseModel>() {
            @Override
            public int onItemViewType(int position, @NonNull List<? extends BaseModel> list) {
                // Property is tested before function, and alarm is the fallback for every other
                // class.
                if(list.get(position) instanceof DevicePropertyModel) {
                    return VIEW_TYPE_RECORD;
                }
                else if(list.get(position) instanceof DeviceFunctionModel){
                    return VIEW_TYPE_ACTION;
                }
                else
                    return VIEW_TYPE_ALARM;
            }
        });
    }

    /**
     * Looks up its two views once at creation so binding does no further view searches.
     */
    private static class DeviceAlarmHolder extends RecyclerView.ViewHolder {

        private final TextView alarmName;
        private final Switch alarmSwitch;
        public DeviceAlarmHolder(@NonNull View view) {
            super(view);
            alarmName = view.findViewById(R.id.alarmName);
            alarmSwitch = view.findViewById(R.id.alarmSwitch);
        }

    }

    public static class DeviceRecordHolder extends RecyclerView.ViewHolder {

        public DeviceRecordItemBinding viewBinding;
        public DeviceRecordHolder(@NonNull DeviceRecordItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }
        /**
         * Inflates with attachToParent false because RecyclerView attaches item views itself.
         */
        public DeviceRecordHolder(@NonNull ViewGroup parent) {
            this(DeviceRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false));
        }
    }
}
