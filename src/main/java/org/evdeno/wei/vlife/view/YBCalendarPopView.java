/*
 * Shows a month calendar in a bottom popup, titles it with the month in view, and reports month
 * changes and date picks to the listener given at construction, closing after a pick. Marked dates
 * live in recordDateMap, which either setter may fill before or after inflation: the map is handed
 * to the CalendarView in onCreate and again by the setter once the view exists. selectedCurrentDay
 * works the same way, its date being kept and scrolled to on creation. When dates come from the
 * plain string list, days missing from it cannot be selected.
 */
package org.evdeno.wei.vlife.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.core.BottomPopupView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.models.RadarSleepReportDateModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.YBTools;

public class YBCalendarPopView extends BottomPopupView {

    private TextView yearView;
    private CalendarView calendarView;
    private LocalDate currentLocalDate;
    /**
     * A non-null model list turns blocking off entirely; otherwise the string list decides which
     * days are blocked.
     */
    private List<String> recordDateList;
    private List<RadarSleepReportDateModel> recordDateModelList;
    /**
     * Keyed by Calendar.toString(), so each day holds one mark and a repeated date replaces the
     * earlier entry.
     */
    private Map<String, Calendar> recordDateMap = new HashMap<>();
    private OnDateSelectedListener selectedListener;

    public YBCalendarPopView(@NonNull Context context, OnDateSelectedListener selectedListener) {
        super(context);
        this.selectedListener = selectedListener;
    }

    /**
     * onMonthChange has an empty default, so listeners need only handle selection.
     */
    public interface OnDateSelectedListener {
        default void onMonthChange(Calendar day) {
        }

        void onCalendarSelect(Calendar day, boolean isClick);
    }

    /**
     * Builds the marker for one day; callers pass the 1-based month from LocalDate.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, int textColor){
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setSchemeTextColor(textColor);//如果单独标记颜色、则会使用这个颜色
        return calendar;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.calendar_pop_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        yearView = findViewById(R.id.yearView);
        // The title first shows the current month, or the month chosen by selectedCurrentDay if it ran earlier.
        yearView.setText(TimeUtils.millis2String(TimeUtils.getNowMills(), YBTools.isChina()?"yyyy年MM月":"MMM yyyy"));

        calendarView = findViewById(R.id.calendarView);
        // The map may already hold dates if a setter ran before inflation.
        calendarView.setSchemeDate(recordDateMap);
        // A date given earlier through selectedCurrentDay can only be applied now that
        // calendarView exists; the title is then rebuilt from the first of that month.
        if(currentLocalDate != null) {
        calendarView.getMonthViewPager().scrollToCalendar(currentLocalDate.getYear(), currentLocalDate.getMonthValue(),
                currentLocalDate.getDayOfMonth(), true, false);
            Calendar presetMonth = new Calendar();
            presetMonth.setYear(currentLocalDate.getYear());
            presetMonth.setMonth(currentLocalDate.getMonthValue());
            presetMonth.setDay(1);
            yearView.setText(TimeUtils.millis2String(presetMonth.getTimeInMillis(), YBTools.isChina()?"yyyy年MM月":"MMM yyyy"));
        }

        //月份切换时更新标题
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                Calendar calendar = new Calendar();
                calendar.setYear(year);
                calendar.setMonth(month);
                calendar.setDay(1);
                yearView.setText(TimeUtils.millis2String(calendar.getTimeInMillis(), YBTools.isChina()?"yyyy年MM月":"MMM yyyy"));
                selectedListener.onMonthChange(calendar);
                Log.d(AppConfig.TAG, "onMonthChange: "+ month);
            }
        });

        //单击事件
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                Log.d(AppConfig.TAG, "onCalendarOutOfRange: "+ calendar.toString());
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                yearView.setText(TimeUtils.millis2String(calendar.getTimeInMillis(), YBTools.isChina()?"yyyy年MM月":"MMM yyyy"));
                selectedListener.onCalendarSelect(calendar, isClick);
                dismiss();
                Log.d(AppConfig.TAG, "onCalendarSelect: "+ calendar.toString());
            }
        });

        //设置日期拦截事件
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener(){

            // Returning true blocks a day. Only when no model list is set and a string list exists
            // are days missing from that list blocked, by comparing calendar.toString() with the
            // raw list strings; in all other cases nothing is blocked.
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                if (recordDateModelList != null){
                    return false;
                }else {
                    if(recordDateList != null)
                    return !recordDateList.contains(calendar.toString());
                }
                return false;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
                Log.d(AppConfig.TAG, "onCalendarSelect: "+ calendar.toString());
            }
        });

        findViewById(R.id.close_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * A value containing a hyphen is parsed as yyyy-MM-dd, anything else as yyyyMMdd, and an
     * unparsable value throws DateTimeParseException. It scrolls now only if the view exists;
     * otherwise onCreate does it.
     */
    public void selectedCurrentDay( String currentDay){
        currentLocalDate = LocalDate.parse(currentDay, currentDay.contains("-") ? DateTimeFormatter.ofPattern("yyyy-MM-dd"):DateTimeFormatter.ofPattern("yyyyMMdd"));
        if (calendarView != null)
            calendarView.getMonthViewPager().scrollToCalendar(currentLocalDate.getYear(), currentLocalDate.getMonthValue(), currentLocalDate.getDayOfMonth(), true, false);
    }

    /**
     * Clears earlier marks, including those from setOnClickReportDate, and marks each yyyyMMdd
     * string with one fixed color pair; the list is also kept for the intercept check.
     */
    public void setOnClickCalendar(List<String> recordDateList) {
        this.recordDateList = recordDateList;
        recordDateMap.clear();
        for (String dateStr : recordDateList) {
            LocalDate localDate = LocalDate.parse(dateStr, DateTimeFormatter.ofPattern("yyyyMMdd"));
            Calendar calendar = getSchemeCalendar(localDate.getYear(), localDate.getMonthValue(), localDate.getDayOfMonth(), 0xFF93ADE6, 0xFF000000);
            recordDateMap.put(calendar.toString(), calendar);
        }
        if (calendarView != null)
            calendarView.setSchemeDate(recordDateMap);
    }

    /**
     * Dates here use yyyy-MM-dd, and each day's color pair follows its score key: "0" and "1" each
     * get their own pair, while any other key gets the third.
     */
    public void setOnClickReportDate(List<RadarSleepReportDateModel> recordDateModelList) {
        this.recordDateModelList = recordDateModelList;
        recordDateMap.clear();
        for (RadarSleepReportDateModel reportDateModel : recordDateModelList) {
            Calendar calendar;
            // The empty default keeps the switch off null, which would throw, and sends days
            // without a score to the third color pair.
            String sleepScoresE = "";
            if (reportDateModel.getSleepScoresE() != null){
                sleepScoresE =  reportDateModel.getSleepScoresE().getKey();
            }
            LocalDate localDate = LocalDate.parse(reportDateModel.getDate(), DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            switch (sleepScoresE){
                case "0":
                    calendar = getSchemeCalendar(localDate.getYear(), localDate.getMonthValue(), localDate.getDayOfMonth(), 0xFF57DC6B, 0xFF5E7B46);
                    break;
                case "1":
                    calendar = getSchemeCalendar(localDate.getYear(), localDate.getMonthValue(), localDate.getDayOfMonth(), 0xFFFFCC00, 0xFF787E08);
                    break;
                default:
                    calendar = getSchemeCalendar(localDate.getYear(), localDate.getMonthValue(), localDate.getDayOfMonth(), 0xFFFF0000, 0xFF75312C);
                    break;
            }

            recordDateMap.put(calendar.toString(), calendar);
        }
        if (calendarView != null)
            calendarView.setSchemeDate(recordDateMap);
    }

}
