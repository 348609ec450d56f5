/*
 * Shows device history entries (alarms, property changes, smart-rule runs and event logs) as
 * timeline rows, optionally grouped under section headers. The view-type listener makes each
 * SectionEntityModel a header and everything else a record row. The record binder picks its texts
 * by the entry's runtime class and hides the top or bottom connector line at the ends of each
 * group. The hasHeader flag tells the binder whether group ends are found from neighbouring
 * headers or from the ends of the whole list.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.Date;
import java.util.List;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.databinding.DeviceAlarmRecordItemBinding;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DeviceAlarmRecordModel;
import org.evdeno.wei.vlife.models.DeviceEventLogModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.SectionEntityModel;
import org.evdeno.wei.vlife.models.SmartRuleLogModel;
import org.evdeno.wei.vlife.util.YBTools;

public class DeviceAlarmAdapter extends BaseMultiItemAdapter<BaseModel> {
    /**
     * View-type keys matched by onItemViewType; only the header type expects a SectionEntityModel.
     */
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    public static class DeviceAlarmRecordHolder extends RecyclerView.ViewHolder {

        public DeviceAlarmRecordItemBinding viewBinding;
        public DeviceAlarmRecordHolder(@NonNull DeviceAlarmRecordItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }

        public DeviceAlarmRecordHolder(@NonNull ViewGroup parent) {
            this(DeviceAlarmRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    /**
     * Set this to false for lists without section headers; then the first and last positions of
     * the whole list bound the timeline.
     */
    public boolean hasHeader = true;
    public DeviceAlarmAdapter(){


        // Header rows reuse DeviceProductAdatper's holder and the title_header_view layout,
        // restyled here with black text and 20dp side margins.
        addItemType(VIEW_TYPE_HEADER, new OnMultiItemAdapterListener<BaseModel, DeviceProductAdatper.HeaderHolder>() {
            @Override
            public void onBind(@NonNull DeviceProductAdatper.HeaderHolder headerHolder, int i,  @Nullable BaseModel entity) {
                SectionEntityModel sectionEntity = (SectionEntityModel) entity;
                headerHolder.titleView.setText(sectionEntity.getTitle());

            }

            @NonNull
            @Override
            public DeviceProductAdatper.HeaderHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup,
                                                              int viewType) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.title_header_view, viewGroup,false); // 找到对应的layout文件
                DeviceProductAdatper.HeaderHolder headerHolder = new DeviceProductAdatper.HeaderHolder(view);
                headerHolder.titleView.setTextColor(ColorUtils.getColor(R.color.appBlack));
                ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) headerHolder.titleView.getLayoutParams();
                // dp2px converts 20dp into pixels for the current screen density, because
                // setMargins expects pixels.
                int px20 = ConvertUtils.dp2px(20f);
                layoutParam.setMargins(px20, 0, px20, 0);
                return headerHolder;
            }
        }
        ).addItemType(VIEW_TYPE_ITEM, new OnMultiItemAdapterListener<BaseModel, DeviceAlarmRecordHolder>() {
            @Override
            public void onBind(@NonNull DeviceAlarmRecordHolder holder, int i, @Nullable BaseModel entity) {
                boolean isFirst = false, isLast = false;
                // An example with headers, using the list [H, A, B, H, C]: A at 1 is first because
                // item 0 is a header, and B at 2 is last because item 3 is a header. C at 4 is
                // both first and last, since the count of 5 is not greater than 4 + 1.
                if(hasHeader){
                      // The i - 1 >= 0 test short-circuits, so getItem is never called with -1 for
                      // the top row.
                      isFirst = i - 1 >= 0 && getItem(i - 1) instanceof SectionEntityModel;
                      // the last item of the list also counts as the last of its section
                      isLast =  getItemCount() <= i + 1 || getItem(i + 1) instanceof SectionEntityModel;
                }
                else{
                    // Without headers the whole list is one group: in a 3-item list, only position
                    // 0 is first and only position 2 is last.
                    isFirst = i==0?true:false;
                    isLast = i==getItemCount()-1?true:false;
                }
                // INVISIBLE rather than GONE keeps the space the line takes up, so the row content
                // sits at the same offset whether or not the connector is drawn.
                holder.viewBinding.topLine.setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
                holder.viewBinding.bottomLine.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
                // The branches below test the entry's class in turn; an entry that matches none of
                // them only gets its line visibility updated.
                if(entity instanceof DeviceAlarmRecordModel){
                    DeviceAlarmRecordModel alarmRecordModel = (DeviceAlarmRecordModel) entity;
                    String content = ObjectUtils.getOrDefault(alarmRecordModel.getAlarmName(),
                            "");
                    holder.viewBinding.tvDescription.setText(content);
                    // string2Date parses with TimeUtils' default pattern. Alarms and property
                    // changes show hours and minutes, while the rule and event logs below also
                    // show seconds.
                    Date date = TimeUtils.string2Date(alarmRecordModel .getCreateDateTime());
                    String timeString = TimeUtils.date2String(date, "HH:mm");
                    holder.viewBinding.tvTime.setText(timeString);
                }
                else if(entity instanceof DevicePropertyModel){
                    DevicePropertyModel record = (DevicePropertyModel) entity;
                    // For example, property Temperature with transformed value 25 becomes
                    // Temperature(25); a null name leaves just (25).
                    String content = ObjectUtils.getOrDefault(record.getPropertyName() ,
                            "") + "(" + record.getPropertyValueTransform() + ")";
                    holder.viewBinding.tvDescription.setText(content);
                    Date date = TimeUtils.string2Date(record.getCreateDateTime());
                    String timeString = TimeUtils.date2String(date, "HH:mm");
                    holder.viewBinding.tvTime.setText(timeString);

                }
                else if(entity instanceof SmartRuleLogModel){
                    SmartRuleLogModel ruleLog = (SmartRuleLogModel) entity;
                    // The run result picks the localized success or failure text, which follows
                    // the rule name and a colon.
                    String content = ObjectUtils.getOrDefault(ruleLog.getRuleName(),"")
                            + ": " + (ruleLog.isResult()? YBTools.localized(R.string.success):
                            YBTools.localized(R.string.failure) );
                    holder.viewBinding.tvDescription.setText(content);
                    Date date = TimeUtils.string2Date(ruleLog.getRunTime());
                    String timeString = TimeUtils.date2String(date, "HH:mm:ss");
                    holder.viewBinding.tvTime.setText(timeString);
                }
                else if(entity instanceof DeviceEventLogModel){
                    DeviceEventLogModel eventLog = (DeviceEventLogModel) entity;
                    // Event rows show the event name, a colon and the raw event code.
                    String content =  ObjectUtils.getOrDefault(eventLog.getEventName(),"")
                            + ": " + eventLog.getEventCode();
                    holder.viewBinding.tvDescription.setText(content);
                    Date date = TimeUtils.string2Date(eventLog.getCreateDateTime());
                    String timeString = TimeUtils.date2String(date, "HH:mm:ss");
                    holder.viewBinding.tvTime.setText(timeString);

                }
            }

            @NonNull
            @Override
            public DeviceAlarmRecordHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup,
                                                    int viewType) {
                return new DeviceAlarmRecordHolder(viewGroup);
            }
        }
        ).onItemViewType(new OnItemViewTypeListener<BaseModel>() {
            @Override
            public int onItemViewType(int position, @NonNull List<? extends BaseModel> list) {
                // 根据不同位置返回不同的viewType
                if(list.get(position) instanceof SectionEntityModel){
                    return VIEW_TYPE_HEADER;
                }
                else{
                    return VIEW_TYPE_ITEM;
                }
            }
        }
        );

    }

}
