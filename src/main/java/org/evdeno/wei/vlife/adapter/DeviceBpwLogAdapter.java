/*
 * Feeds a RecyclerView with a mixed log from a blood pressure watch: section headers,
 * single-reading rows (hourly steps, heart rate, blood pressure, blood oxygen) and sleep summary
 * rows. The constructor registers one bind/create pair per view type, and the view-type callback
 * sends each item to a pair by its runtime class. Reading rows are drawn as a timeline. They hide
 * the connector line above the first row and below the last row of each run. The public hasHeader
 * flag decides whether a run ends at a neighbouring header item or only at the ends of the whole
 * list.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.brirolor.blelib.bean.BloodOxygenData;
import com.brirolor.blelib.bean.BloodPressureData;
import com.brirolor.blelib.bean.BpwBaseData;
import com.brirolor.blelib.bean.DayStepBean;
import com.brirolor.blelib.bean.HeartRateData;

import java.util.List;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.device.bloodPressureWatch.DeviceBpwHeaderData;
import org.evdeno.wei.vlife.activity.device.bloodPressureWatch.DeviceBpwSleepLogModel;
import org.evdeno.wei.vlife.adapter.DeviceAlarmAdapter.DeviceAlarmRecordHolder;
import org.evdeno.wei.vlife.databinding.DeviceBpwSleepLogItemBinding;
import org.evdeno.wei.vlife.util.StringSpanBuilder;
import org.evdeno.wei.vlife.util.YBTools;

public class DeviceBpwLogAdapter extends BaseMultiItemAdapter<BpwBaseData> {
    /**
     * These three codes must match both the addItemType registrations and the values returned by
     * onItemViewType; a code returned there with no registered pair has no holder to create.
     */
    public final static int VIEW_TYPE_HEADER = 0;
    public final static int VIEW_TYPE_ITEM = 1;
    public final static int VIEW_TYPE_SLEEP = 2;
    //是否存在头布局
    public boolean hasHeader = true;
    public DeviceBpwLogAdapter() {
        // The registrations are chained and end with onItemViewType, so the class-to-type mapping
        // below is what guarantees each listener only receives the item class it casts to.
        addItemType(VIEW_TYPE_HEADER, new OnMultiItemAdapterListener<BpwBaseData, DeviceProductAdatper.HeaderHolder>() {
            @Override
            public void onBind(@NonNull DeviceProductAdatper.HeaderHolder holder, int position, @Nullable BpwBaseData item) {
                // The cast holds because only DeviceBpwHeaderData items are routed to this type; a
                // null item reaches getTitle and throws.
                DeviceBpwHeaderData model = (DeviceBpwHeaderData) item;
                holder.titleView.setText(model.getTitle());
            }

            @NonNull
            @Override
            public DeviceProductAdatper.HeaderHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.title_header_view, parent, false);
                DeviceProductAdatper.HeaderHolder headerHolder = new DeviceProductAdatper.HeaderHolder(view);
                // Colour and 20dp side margins are set once when the holder is created, so every
                // recycled header keeps them without redoing this in onBind.
                headerHolder.titleView.setTextColor(ColorUtils.getColor(R.color.appBlack));
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) headerHolder.titleView.getLayoutParams();
                int margin = ConvertUtils.dp2px(20);
                layoutParams.setMargins(margin, 0, margin, 0);
                return headerHolder;
            }
        }).addItemType(VIEW_TYPE_ITEM, new OnMultiItemAdapterListener<BpwBaseData, DeviceAlarmRecordHolder>() {
            @Override
            public void onBind(@NonNull DeviceAlarmRecordHolder holder, int position, @Nullable BpwBaseData item) {
                // isKing marks the first row of a run and isQueen the last. With list [H, A, B, H,
                // C]: A at 1 follows a header (king, not queen), B at 2 is followed by a header
                // (queen), and C at 4 is both, since position 5 is not below the count of 5.
                boolean isKing;
                boolean isQueen;
                if (hasHeader) {
                    isKing = position - 1 >= 0 && getItem(position - 1) instanceof DeviceBpwHeaderData;
                    isQueen = !(getItemCount() > (position + 1)) || getItem(position + 1) instanceof DeviceBpwHeaderData;
                } else {
                    isKing = position == 0;
                    isQueen = position == getItemCount() - 1;
                }
                holder.viewBinding.topLine.setVisibility(isKing ? View.INVISIBLE : View.VISIBLE);
                holder.viewBinding.bottomLine.setVisibility(isQueen ? View.INVISIBLE : View.VISIBLE);
                // Each branch below sets the description and time and stops. An item matching none
                // of the four classes leaves both texts as they were from the view's previous
                // binding.
                String writableDatabase = "";
                if (item instanceof DayStepBean.HourDataBean) {
                    DayStepBean.HourDataBean hourDataBean = (DayStepBean.HourDataBean) item;
                    writableDatabase = String.format("步数：%s\n距离：%s",
                            hourDataBean.getSteps(), hourDataBean.getDistance());
                    holder.viewBinding.tvDescription.setText(writableDatabase);
                    // Hourly step data carries its time as a string, so it is parsed with
                    // TimeUtils' default pattern and reformatted to HH:mm instead of going through
                    // setTimeDate.
                    holder.viewBinding.tvTime.setText(TimeUtils.date2String(TimeUtils.string2Date(hourDataBean.getTime()), "HH:mm"));
                    return;
                }
                if (item instanceof HeartRateData) {
                    HeartRateData data = (HeartRateData) item;
                    writableDatabase = "心率：" + (data.getHeartRate());
                    holder.viewBinding.tvDescription.setText(writableDatabase);
                    // The other three reading classes carry a seconds value, converted to hours
                    // and minutes by setTimeDate.
                    setTimeDate(data.getTimeSeconds(), holder);
                    return;
                }
                if (item instanceof BloodPressureData) {
                    BloodPressureData data = (BloodPressureData) item;
                    // The %d conversions need integral values from the three getters; any other
                    // type would make String.format throw IllegalFormatConversionException.
                    writableDatabase = String.format("收缩压：%d\n舒张压：%d\n脉搏：%d", data.getBpH(), data.getBpL(), data.getMode());
                    holder.viewBinding.tvDescription.setText(writableDatabase);
                    setTimeDate(data.getTimeSeconds(), holder);
                    return;
                }
                if (item instanceof BloodOxygenData) {
                    BloodOxygenData data = (BloodOxygenData) item;
                    writableDatabase = String.format("血氧：%d", data.getBloodOxygen());
                    holder.viewBinding.tvDescription.setText(writableDatabase);
                    setTimeDate(data.getTimeSeconds(), holder);
                }
            }

            @NonNull
            @Override
            public DeviceAlarmRecordHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                return new DeviceAlarmRecordHolder(parent);
            }
        }).addItemType(VIEW_TYPE_SLEEP, new OnMultiItemAdapterListener<BpwBaseData, DeviceBpwSleepLogItemHolder>() {
            @Override
            public void onBind(@NonNull DeviceBpwSleepLogItemHolder holder, int position, @Nullable BpwBaseData item) {
                // A null item returns early and leaves the recycled sleep row showing its old
                // values.
                DeviceBpwSleepLogModel model = (DeviceBpwSleepLogModel) item;
                if (model == null) return;
                // Total sleep is in minutes and is split into whole hours and leftover minutes.
                // For example, 135 becomes "2" and "15", each inserted into the localized hours
                // and minutes strings.
                StringSpanBuilder stringSpanBuilder = new StringSpanBuilder(
                        YBTools.formatLocalized(R.string.hours, String.valueOf(model.getTotal() / 60)) +
                                YBTools.formatLocalized(R.string.minutes, String.valueOf(model.getTotal() % 60))
                );
                // The same hour and minute strings are handed to the span builder to be drawn blue
                // at size 18, so that they stand out from the unit text.
                stringSpanBuilder
                        .setColor(String.valueOf(model.getTotal() / 60), ColorUtils.getColor(R.color.appBlue))
                        .setAbsoluteSize(String.valueOf(model.getTotal() / 60), 18)
                        .setColor(String.valueOf(model.getTotal() % 60), ColorUtils.getColor(R.color.appBlue))
                        .setAbsoluteSize(String.valueOf(model.getTotal() % 60), 18);
                holder.viewBinding.totalTime.setText(stringSpanBuilder.build());
                // Light, deep and awake durations use the same minutes-to-hours split as the
                // total, as plain unstyled text.
                holder.viewBinding.lightSleepTime.setText(String.format("%s%s",
                        YBTools.formatLocalized(R.string.hours, String.valueOf(model.getLightSleep() / 60)),
                        YBTools.formatLocalized(R.string.minutes, String.valueOf(model.getLightSleep() % 60))));
                holder.viewBinding.deepSleepTime.setText(String.format("%s%s",
                        YBTools.formatLocalized(R.string.hours, String.valueOf(model.getDeepSleep() / 60)),
                        YBTools.formatLocalized(R.string.minutes, String.valueOf(model.getDeepSleep() % 60))));
                holder.viewBinding.awakeUpTime.setText(String.format("%s%s",
                        YBTools.formatLocalized(R.string.hours, String.valueOf(model.getAwakeUp() / 60)),
                        YBTools.formatLocalized(R.string.minutes, String.valueOf(model.getAwakeUp() % 60))));
            }

            @NonNull
            @Override
            public DeviceBpwSleepLogItemHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                return new DeviceBpwSleepLogItemHolder(parent);
            }
        }).onItemViewType(new OnItemViewTypeListener<BpwBaseData>() {
            @Override
            public int onItemViewType(int position, @NonNull List<? extends BpwBaseData> list) {
                // Header is checked first, then sleep; every other class, including any
                // unrecognized one, falls through to the reading-row type.
                if (list.get(position) instanceof DeviceBpwHeaderData) {
                    return VIEW_TYPE_HEADER;
                } else if(list.get(position) instanceof DeviceBpwSleepLogModel) {
                    return VIEW_TYPE_SLEEP;
                } else
                    return VIEW_TYPE_ITEM;
            }
        });
    }

    /**
     * Splits a seconds count into hours and minutes without wrapping at 24 hours. For example,
     * 3725 gives 1 and 2, shown as "01:02", while 90000 gives "25:00".
     */
    private void setTimeDate(long secondTime, DeviceAlarmRecordHolder holder) {
        int hour = (int)(secondTime/3600);
        int minter = (int)((secondTime%3600)/60);
        TextView tvTime = holder.viewBinding.tvTime;
        tvTime.setText(String.format("%02d:%02d", hour, minter));
    }

    /**
     * Keeps the generated binding so onBind can reach the sleep row's text views directly.
     */
    public static class DeviceBpwSleepLogItemHolder extends RecyclerView.ViewHolder {

        public DeviceBpwSleepLogItemBinding viewBinding;
        public DeviceBpwSleepLogItemHolder(@NonNull DeviceBpwSleepLogItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }
        /**
         * Inflates with attachToParent false because RecyclerView attaches item views itself.
         */
        public DeviceBpwSleepLogItemHolder(@NonNull ViewGroup parent) {
            this(DeviceBpwSleepLogItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false));
        }
    }
}
