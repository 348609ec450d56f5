/*
 * Shows one kind of health record from the previous screen as a list grouped by day. onCreate
 * parses five JSON intent extras into bean lists, sets up the title bar and a RecyclerView
 * adapter, then calls initData. initData takes the first non-null list in this order: blood
 * pressure, heart rate, blood oxygen, steps, then a non-empty sleep list. It builds one flat list
 * of header and data items and submits it to the adapter. Each day's readings gather in the shared
 * subList buffer until addSortList sorts them newest first and appends them after that day's
 * header.
 */
package org.evdeno.wei.vlife.activity.device.bloodPressureWatch;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.brirolor.blelib.bean.BloodOxygenBean;
import com.brirolor.blelib.bean.BloodOxygenData;
import com.brirolor.blelib.bean.BloodPressureBean;
import com.brirolor.blelib.bean.BloodPressureData;
import com.brirolor.blelib.bean.BpwBaseBean;
import com.brirolor.blelib.bean.BpwBaseData;
import com.brirolor.blelib.bean.DayStepBean;
import com.brirolor.blelib.bean.HeartRateBean;
import com.brirolor.blelib.bean.HeartRateData;
import com.brirolor.blelib.bean.SleepCwmBean;
import com.brirolor.blelib.bean.SleepPartData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.DeviceBpwLogAdapter;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;

public class DeviceBpwLogActivity extends BaseActivity {

    /**
     * onCreate replaces each of these five lists with the result of parsing its intent extra, so
     * the empty starting value only lasts until then.
     */
    List<HeartRateBean> heartRateList = new ArrayList<>();
    List<BloodPressureBean> bloodPressureList = new ArrayList<>();
    List<BloodOxygenBean> bloodOxygenList =new ArrayList<>();
    List<DayStepBean> stepList =new ArrayList<>();
    List<SleepCwmBean> sleepList =new ArrayList<>();

    /**
     * Buffer for the current day's readings, filled by initData and emptied by addSortList. It is
     * shared between calls, so a day's data stays here until the next header or the end of the
     * loop flushes it.
     */
    List<BpwBaseData> subList =new ArrayList<>();
    private RecyclerView recordsList;
    private DeviceBpwLogAdapter alarmAdapter;


    /**
     * Sorts subList by timeSeconds with the largest first, appends all of it to list, then clears
     * the buffer. Example: readings timed 100, 300, 200 are appended as 300, 200, 100. It does
     * nothing on an empty buffer, which is the case at the first header of each loop.
     */
    private void addSortList(List<BpwBaseData> list){

        if(!subList.isEmpty()){
            // 2. 按时间戳从大到小排序（降序）
            subList.sort(new Comparator<BpwBaseData>() {
                @Override
                public int compare(BpwBaseData data1, BpwBaseData data2) {

                    return Long.compare(data2.getTimeSeconds(), data1.getTimeSeconds()); // 大的在前
                }
            });
            // 将排序后的数据加入要显示的数组
            list.addAll(subList);
            // 清空列表，为下一个日期组做准备
            subList.clear();
        }
    }

    /**
     * Shows exactly one source list, returning after it submits that list. Because the checks run
     * in a fixed order, non-null blood pressure data hides all the other sources. Each bean is
     * compared only with the one before it, so two beans from the same day that are not adjacent
     * get two headers.
     */
    private void initData() {
        if(bloodPressureList !=null){
            // 使用Date类跟踪日期变化
            Date lastDate = null;
            List<BpwBaseData> sortList = new ArrayList<>();
            // Beans are used in the order they arrive; nothing here sorts them by date.
            for (BloodPressureBean BloodPressureBean : bloodPressureList) { // 对象名称不是小写
                // A date string that does not parse as yyyy-MM-dd gives null. That bean then adds
                // no header and no data, and lastDate becomes null, so the next bean always starts
                // a new header.
                Date currentDate = TimeUtils.string2Date(BloodPressureBean.getDate(),"yyyy-MM-dd");
                // On a new day the previous day's buffer is flushed before the new header is
                // appended, so earlier readings stay under the earlier header.
                if (currentDate != null) {
                    // 判断日期是否变化
                    if (lastDate == null || !YBTools.isSameDay(lastDate, currentDate)) {
                        // 日期变化了，处理上一个日期的子列表
                        addSortList(sortList);

                        // 添加新的日期列表
                        if (TimeUtils.isToday(currentDate)) {
                            // The header text is picked in this order: today, yesterday, month-day
                            // when the year matches the current year, otherwise the full
                            // year-month-day.
                            sortList.add(new DeviceBpwHeaderData(YBTools.localized(R.string.today)));
                        } else {
                            // isYesterday receives the day formatted with a time part, which is
                            // midnight because the date was parsed from a day-only string.
                            String dateString = TimeUtils.date2String(currentDate, "yyyy-MM-dd HH:mm:ss");
                            if (YBTools.isYesterday(dateString)) {
                                sortList.add(new DeviceBpwHeaderData(YBTools.localized(R.string.yesterday)));
                            } else {
                                // Headers for a year other than the current one keep the year, so
                                // they cannot be mistaken for the same month-day this year.
                                int year = TimeUtils.getValueByCalendarField(currentDate, Calendar.YEAR);
                                int currentYear = TimeUtils.getValueByCalendarField(Calendar.YEAR);
                                if(year == currentYear){
                                    sortList.add(new DeviceBpwHeaderData(TimeUtils.date2String(currentDate,"MM-dd")));
                                }else {
                                    sortList.add(new DeviceBpwHeaderData(TimeUtils.date2String(currentDate,"yyyy-MM-dd")));
                                }
                            }
                        }
                    }
                    // All of this bean's readings go into the shared buffer; they are sorted only
                    // when the buffer is flushed.
                    List<BloodPressureData> bpDataList = BloodPressureBean.getBpDataList();
                    subList.addAll(bpDataList);
                }
                // 更新lastDate为当前日期
                lastDate = currentDate;
            }
            // Flushes the last day's readings, since no later header would trigger it.
            addSortList(sortList);

            // An empty but non-null blood pressure list still takes this branch and submits an
            // empty list.
            alarmAdapter.submitList(sortList);
            Log.d(AppConfig.TAG,"排序后的数据");
            return;
        }
        // Same grouping as the blood pressure branch, reached only when the blood pressure list is
        // null; it buffers each bean's heart rate readings.
        if(heartRateList !=null){
            // 使用Date类跟踪日期变化
            Date lastDate = null;
            List<BpwBaseData> sortList = new ArrayList<>();
            for (HeartRateBean heartRateBean : heartRateList) {
                Date currentDate = TimeUtils.string2Date(heartRateBean.getDate(),"yyyy-MM-dd");
                if (currentDate != null) {
                    // 判断日期是否变化
                    if (lastDate == null || !YBTools.isSameDay(lastDate, currentDate)) {
                        // 日期变化了，处理上一个日期的子列表
                        addSortList(sortList);

                        // 添加新的日期列表
                        if (TimeUtils.isToday(currentDate)) {
                            sortList.add(new DeviceBpwHeaderData(YBTools.localized(R.string.today)));
                        } else {
                            String dateString = TimeUtils.date2String(currentDate, "yyyy-MM-dd HH:mm:ss");
                            if (YBTools.isYesterday(dateString)) {
                                sortList.add(new DeviceBpwHeaderData(YBTools.localized(R.string.yesterday)));
                            } else {
                                int year = TimeUtils.getValueByCalendarField(currentDate, Calendar.YEAR);
                                int currentYear = TimeUtils.getValueByCalendarField(Calendar.YEAR);
                                if(year == currentYear){
                                    sortList.add(new DeviceBpwHeaderData(TimeUtils.date2String(currentDate,"MM-dd")));
                                }else {
                                    sortList.add(new DeviceBpwHeaderData(TimeUtils.date2String(currentDate,"yyyy-MM-dd")));
                                }
                            }
                        }
                    }
                    List<HeartRateData> hrDataList = heartRateBean.getHrDataList();
                    subList.addAll(hrDataList);
                }
                // 更新lastDate为当前日期
                lastDate = currentDate;
            }
            addSortList(sortList);

            alarmAdapter.submitList(sortList);
            Log.d(AppConfig.TAG,"排序后的数据");
            return;
        }
        // Same grouping again, reached only when both earlier lists are null; it buffers blood
        // oxygen readings.
        if(bloodOxygenList !=null){
            // 使用Date类跟踪日期变化
            Date lastDate = null;
            List<BpwBaseData> sortList = new ArrayList<>();
            for (BloodOxygenBean BloodOxygenBean : bloodOxygenList) { // 对象名称不是小写
                Date currentDate = TimeUtils.string2Date(BloodOxygenBean.getDate(),"yyyy-MM-dd");
                if (currentDate != null) {
                    // 判断日期是否变化
                    if (lastDate == null || !YBTools.isSameDay(lastDate, currentDate)) {
                        // 日期变化了，处理上一个日期的子列表
                        addSortList(sortList);

                        // 添加新的日期列表
                        if (TimeUtils.isToday(currentDate)) {
                            sortList.add(new DeviceBpwHeaderData(YBTools.localized(R.string.today)));
                        } else {
                            String dateString = TimeUtils.date2String(currentDate, "yyyy-MM-dd HH:mm:ss");
                            if (YBTools.isYesterday(dateString)) {
                                sortList.add(new DeviceBpwHeaderData(YBTools.localized(R.string.yesterday)));
                            } else {
                                int year = TimeUtils.getValueByCalendarField(currentDate, Calendar.YEAR);
                                int currentYear = TimeUtils.getValueByCalendarField(Calendar.YEAR);
                                if(year == currentYear){
                                    sortList.add(new DeviceBpwHeaderData(TimeUtils.date2String(currentDate,"MM-dd")));
                                }else {
                                    sortList.add(new DeviceBpwHeaderData(TimeUtils.date2String(currentDate,"yyyy-MM-dd")));
                                }
                            }
                        }
                    }
                    List<BloodOxygenData> boDataList = BloodOxygenBean.getBoDataList();
                    subList.addAll(boDataList);
                }
                // 更新lastDate为当前日期
                lastDate = currentDate;
            }
            addSortList(sortList);

            alarmAdapter.submitList(sortList);
            Log.d(AppConfig.TAG,"排序后的数据");
            return;
        }

        // Steps work differently: each day's hourly entries are filtered first, and a day gets a
        // header only if at least one hour has steps.
        if(stepList !=null){
            // 使用Date类跟踪日期变化
            Date lastDate = null;
            List<BpwBaseData> sortList = new ArrayList<>();
            for (DayStepBean dayStepBean : stepList) {
                List<BpwBaseData> list = new ArrayList<>();
                List<DayStepBean.HourDataBean> hourDataList = dayStepBean.getHourDataList();
                for (DayStepBean.HourDataBean hourDataBean : hourDataList) {
                    // Only hours with a positive step count are kept. Each kept hour's sort key
                    // comes from its time string, parsed by TimeUtils.string2Millis with the
                    // library's default pattern, so the value stored is in milliseconds;
                    // addSortList uses only its order.
                    if(hourDataBean.getSteps()>0){
                        long seconds = TimeUtils.string2Millis(hourDataBean.getTime());
                        hourDataBean.setTimeSeconds(seconds);
                        list.add(hourDataBean);
                    }
                }
                // A day with no active hours is skipped before its date is parsed. It gets no
                // header, and lastDate keeps the previous day.
                if(list.isEmpty()){
                    continue;
                }
                Date currentDate = TimeUtils.string2Date(dayStepBean.getDate(),"yyyy-MM-dd");
                if (currentDate != null) {
                    // 判断日期是否变化
                    if (lastDate == null || !YBTools.isSameDay(lastDate, currentDate)) {
                        // 日期变化了，处理上一个日期的子列表
                        addSortList(sortList);

                        // 添加新的日期列表
                        if (TimeUtils.isToday(currentDate)) {
                            sortList.add(new DeviceBpwHeaderData(YBTools.localized(R.string.today)));
                        } else {
                            String dateString = TimeUtils.date2String(currentDate, "yyyy-MM-dd HH:mm:ss");
                            if (YBTools.isYesterday(dateString)) {
                                sortList.add(new DeviceBpwHeaderData(YBTools.localized(R.string.yesterday)));
                            } else {
                                int year = TimeUtils.getValueByCalendarField(currentDate, Calendar.YEAR);
                                int currentYear = TimeUtils.getValueByCalendarField(Calendar.YEAR);
                                if(year == currentYear){
                                    sortList.add(new DeviceBpwHeaderData(TimeUtils.date2String(currentDate,"MM-dd")));
                                }else {
                                    sortList.add(new DeviceBpwHeaderData(TimeUtils.date2String(currentDate,"yyyy-MM-dd")));
                                }
                            }
                        }
                    }
                    // The buffer receives only the filtered hours, not the bean's full hourly
                    // list.
                    subList.addAll(list);
                }
                // 更新lastDate为当前日期
                lastDate = currentDate;
            }

            // Flushes the last day that had active hours.
            addSortList(sortList);

            alarmAdapter.submitList(sortList);
            Log.d(AppConfig.TAG,"排序后的数据");
            return;
        }
        // Sleep is checked last and, unlike the other sources, also needs a non-empty list. It
        // shows one summary row per bean with no date headers.
        if(sleepList != null && !sleepList.isEmpty()){
            List<BpwBaseData> sortList = new ArrayList<>();
            for (SleepCwmBean sleepCwmBean : sleepList) {
                int light_time = 0;
                int deep_time = 0;
                int other_time = 0;
                int total = 0;
                List<SleepPartData> partList = sleepCwmBean.getPartList();
                for (SleepPartData sleepPartData : partList) {
                    int time = sleepPartData.getTime();
                    // Part type 2 counts as deep sleep, type 1 as light, and every other type goes
                    // to the third bucket; total sums all parts. Example: parts of type 1 for 30,
                    // type 2 for 20 and type 0 for 10 give light 30, deep 20, other 10, total 60.
                    if(sleepPartData.getType()==2){
                        deep_time+=time;
                    } else if (sleepPartData.getType()==1) {
                        light_time+=time;
                    }else {
                        other_time+= time;
                    }
                    total+=time;
                }
                // other_time is passed in the constructor's awakeUp position.
                DeviceBpwSleepLogModel logModel = new DeviceBpwSleepLogModel(light_time, deep_time, other_time, total);
                // The sort key is the bean's date at midnight, in milliseconds.
                long timeSeconds = TimeUtils.string2Millis(sleepCwmBean.getDate(),"yyyy-MM-dd");
                logModel.setTimeSeconds(timeSeconds);
                sortList.add(logModel);
            }
            // subList is always empty here, because every branch that fills it flushes it before
            // returning. So this call adds nothing, and the rows keep the input order.
            addSortList(sortList);

            alarmAdapter.submitList(sortList);
            Log.d(AppConfig.TAG,"排序后的数据");
        }

    }

    /**
     * Sorts the given list in place by its yyyy-MM-dd dates, earliest first, then reverses it to
     * get latest first and returns the same list. If a date fails to parse, that comparison counts
     * as equal. Since the reversal follows a stable sort, beans with the same date end up in the
     * reverse of their input order.
     */
    private List<BpwBaseBean> sortStepBeans(List<BpwBaseBean> stepBeans) {
        // 定义日期格式化对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        // 使用Comparator进行排序
        stepBeans.sort((bean1, bean2) -> {
            try {
                Date date1 = sdf.parse(bean1.getDate());
                Date date2 = sdf.parse(bean2.getDate());
                return date1.compareTo(date2);
            } catch (ParseException e) {
                // 处理日期解析异常
                e.printStackTrace();
                return 0;
            }
        });

        Collections.reverse(stepBeans); // 从大到小排序（降序）

        return stepBeans;
    }

    /**
     * The order matters: the lists must be parsed and the adapter attached before initData, which
     * reads both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_bpw_log);
        // Pads the root view by the system bar insets so content drawn edge to edge is not hidden
        // under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Intent intent = getIntent();

        // Each extra is read as a JSON list string, so the caller must put the lists under exactly
        // these keys.
        String heartRateListString = intent.getStringExtra("heartRateList");

        String bloodPressureListString = intent.getStringExtra("bloodPressureList");

        String bloodOxygenListString = intent.getStringExtra("bloodOxygenList");

        String dayStepListString = intent.getStringExtra("dayStepList");

        String sleepListString = intent.getStringExtra("sleepList");

        // These parse results decide which branch initData takes, since it tests these fields for
        // null.
        heartRateList = JsonUtils.fromJsonToList(heartRateListString,HeartRateBean.class);

        bloodPressureList = JsonUtils.fromJsonToList(bloodPressureListString,BloodPressureBean.class);

        bloodOxygenList =JsonUtils.fromJsonToList(bloodOxygenListString,BloodOxygenBean.class);

        stepList =JsonUtils.fromJsonToList(dayStepListString,DayStepBean.class);

        sleepList =JsonUtils.fromJsonToList(sleepListString,SleepCwmBean.class);


        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        // Only the sleep list changes the title, and the check here is just that the list is
        // non-null.
        if(sleepList != null){
            titleBar.setTitle(YBTools.localized(R.string.surrent_sleep_report));
        }


        recordsList = findViewById(R.id.records_list);
        recordsList.setLayoutManager(new LinearLayoutManager(this));

        // The adapter's state view is given the no_data_view layout before the adapter is attached
        // and before any list is submitted.
        alarmAdapter =new DeviceBpwLogAdapter();
        alarmAdapter.setStateViewEnable(true);
        alarmAdapter.setStateViewLayout(this,R.layout.no_data_view);


        recordsList.setAdapter(alarmAdapter);

        // Runs last, once alarmAdapter exists, because every branch of initData submits to it.
        initData();
    }
}
