/*
 * Shows one device's radar sleep report for a single day and lets the user step or pick the day
 * through a calendar popup. Each day change runs through setDayTime, which rebuilds the day's time
 * bounds and label and then starts two requests: the day's report and, at most once per month, the
 * list of dates that have reports. A successful report call fills the status texts, the eight
 * metric fields and the breathing and heart-rate line chart through setCurrentReport. Dates that
 * have reports build up in reportDateList and go to the calendar popup so it can mark them. Fields
 * such as currentDay and startTime are shared state between the click handlers, the calendar
 * callbacks and the request methods.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.haibin.calendarview.Calendar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.activity.device.view.ChartMarkerView;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.models.RadarSleepReportDateModel;
import org.evdeno.wei.vlife.models.RadarSleepReportModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.models.YBItemModel;
import org.evdeno.wei.vlife.util.StringSpanBuilder;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.FamilyPopupView;
import org.evdeno.wei.vlife.view.YBButton;
import org.evdeno.wei.vlife.view.YBCalendarPopView;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public class DeviceRadarSleepReportActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Device identifiers read from the launching Intent in onCreate; deviceSn goes into both
     * requests and deviceId only into the report request.
     */
    private String deviceId;
    private String deviceSn;
    /**
     * Both bounds are rebuilt from currentDay in setDayTime; startTime is also the base that the
     * previous and next buttons shift by one day.
     */
    private String startTime;
    private String endTime;

    private TitleBar titleBar;
    private LineChart lineChart;
    private PieChart pieChart;
    private TextView dateView;
    /**
     * Selected day as a zero-padded yyyy-MM-dd string, the format every request and the date label
     * expect.
     */
    private String currentDay;
    private TextView sleepTimeStatusText;
    private TextView sleepQualityStatusText;
    private ShadowLayout sleepTimeStatusView;
    private ShadowLayout sleepQualityStatusView;
    private TextView sleepTimeText;
    private TextView sleepQualityTtext;

    private YBButton currentTimeBtn;

    /** 此次请求日历的年月，避免重复请求 */
    private List<String> requestDateList = new ArrayList<>();

    private YBTitleInputView maxRrView;
    private YBTitleInputView minRrView;
    private YBTitleInputView avgRrView;
    private YBTitleInputView maxHrView;
    private YBTitleInputView minHrView;
    private YBTitleInputView avgHrView;
    private YBTitleInputView bedEntriesView;
    private YBTitleInputView bedExitsView;

    private FamilyPopupView menuPopupView;
    private BasePopupView menubuild;

    private BasePopupView databuild;
    private YBCalendarPopView calendarPopView;


    /**
     * Last report passed to setCurrentReport; it is replaced on each successful load and kept when
     * a later load fails.
     */
    private RadarSleepReportModel currentReportModel;


    /**
     * Pattern used by requestReportDateJump to parse a day and format that month's first day.
     */
    private static final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /**
     * Exactly one of these two is visible after a report request ends: contentView on success with
     * data, noDataView otherwise.
     */
    private LinearLayout contentView;
    private TextView noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_radar_sleep_report);
        // With edge-to-edge drawing on, the root view takes the system bar insets as padding so
        // the content stays clear of the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        deviceSn = intent.getStringExtra("deviceSn");
        
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        contentView = findViewById(R.id.contentView);
        lineChart = findViewById(R.id.pie_chart_view);
        dateView = findViewById(R.id.dateView);
        sleepTimeStatusText = findViewById(R.id.sleep_time_status);
        sleepQualityStatusText = findViewById(R.id.sleep_quality_status);
        sleepTimeStatusView = findViewById(R.id.sleep_time_status_view);
        sleepQualityStatusView = findViewById(R.id.sleep_quality_status_view);
        sleepTimeText = findViewById(R.id.sleep_time_text);
        sleepQualityTtext = findViewById(R.id.sleep_quality_text);
        currentTimeBtn = findViewById(R.id.current_time_btn);

        maxRrView = findViewById(R.id.max_respiratory_rate);
        minRrView = findViewById(R.id.min_respiratory_rate);
        avgRrView = findViewById(R.id.avg_respiratory_rate);

        maxHrView =  findViewById(R.id.max_heart_rate);
        minHrView =  findViewById(R.id.min_heart_rate);
        avgHrView =  findViewById(R.id.avg_heart_rate);

        bedEntriesView =  findViewById(R.id.bed_entries);
        bedExitsView =  findViewById(R.id.bed_exits);
        noDataView =  findViewById(R.id.no_data_view);

        dateView.setOnClickListener(this);
        currentTimeBtn.setOnClickListener(this);
        findViewById(R.id.previousDate).setOnClickListener(this);
        findViewById(R.id.nextDate).setOnClickListener(this);

        menuPopupView = new FamilyPopupView(this, new FamilyPopupView.OnItemClickHomeNameChange() {
            @Override
            public void onItemClickHomeNameChange(HomeModel homeModel) {

            }
        });
        // Popup is built once and anchored above currentTimeBtn; onClick only shows it.
        menubuild = new XPopup.Builder(this)
                .offsetY(-20)
                .atView(currentTimeBtn)
                .asCustom(menuPopupView);

        /* 选择日期的日历控件 */
        calendarPopView = new YBCalendarPopView(this, new YBCalendarPopView.OnDateSelectedListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {

                // Month and day are zero-padded to two digits, so month 3 and day 7 give "-03-07",
                // matching the yyyy-MM-dd form that the requests and requestReportDateJump parse.
                currentDay = calendar.getYear()+"-"+(calendar.getMonth()<10?("0"+calendar.getMonth()):calendar.getMonth())+"-"+(calendar.getDay()<10?("0"+calendar.getDay()):calendar.getDay());
                setDayTime();
            }

            @Override
            public void onMonthChange(Calendar calendar) {
                // The calendar's string is read as yyyyMMdd and rewritten as yyyy-MM-dd, so
                // requestReportDateJump can parse it and fetch that month's report dates.
                String day = TimeUtils.date2String(TimeUtils.string2Date(calendar.toString(), "yyyyMMdd"), "yyyy-MM-dd");

                requestReportDateJump(day);
            }
        });
        databuild = new XPopup.Builder(this)
                .asCustom(calendarPopView);

        // The chart is set up and the calendar popup exists before setDayTime starts the first
        // requests, because their callbacks write to both.
        initLineChart();

        // Starts on the current day; setDayTime then shows the "today" label and loads that day's
        // data.
        currentDay = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE));
        setDayTime();

    }

    private void initLineChart(){

        // X values are list positions, not times, so the axis labels are hidden further down and
        // the marker view shows the details of a tapped point.
        lineChart.getDescription().setEnabled(false);
        lineChart.setNoDataText(YBTools.localized(R.string.noData));

        lineChart.setDragDecelerationFrictionCoef(0.95f);

        lineChart.animateY(1400, Easing.EaseInOutQuad);


        // Only horizontal zoom is allowed, so the vertical range stays fixed while the user zooms
        // into part of the night.
        lineChart.setScaleYEnabled(false);
        lineChart.setScaleXEnabled(true);

        Legend l = lineChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setTextColor(ColorUtils.getColor(R.color.appSubBlack));

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawLabels(false);


        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The data object is the map attached to each Entry in setLineData; here it is
                // only logged.
                Object data = e.getData();  // 获取数据对象

                Log.d("Chart", "点击了："  + e.getX() + ", " + e.getY() + ", Data: " + data);
            }

            @Override
            public void onNothingSelected() {
                Log.d("Chart", "未选中");
            }
        });

        // While a finger is down or moving, the parent may not take the gesture, so horizontal
        // drags and zooms reach the chart inside a scrolling parent. Returning false lets the
        // chart handle the event as usual.
        lineChart.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                view.getParent().requestDisallowInterceptTouchEvent(true); // 禁止父容器拦截事件
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                view.getParent().requestDisallowInterceptTouchEvent(false); // 恢复父容器事件
            }
            return false;
        });

        ChartMarkerView mv = new ChartMarkerView(this, R.layout.chart_marker_view);
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);

    }

    /**
     * Configures a donut chart that shows percentages with entry labels hidden, a vertical legend
     * on the right and a centered title; setPieData later supplies its data.
     */
    private void initPieChart(){

        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 50, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);


        pieChart.setCenterText(YBTools.localized(R.string.sleep_scale));

        pieChart.setDrawEntryLabels(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        // The translucent ring sits between the 58 percent hole and a 61 percent circle, so it
        // shows as a thin band around the hole.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);


        pieChart.animateY(1400, Easing.EaseInOutQuad);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        l.setTextSize(14);
        l.setTextColor(ColorUtils.getColor(R.color.appSubBlack));

        // entry label styling
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);



    }

    /**
     * Same text as the two-argument form with no number styling.
     */
    private SpannableString computeDuration(int minute){
        return computeDuration(minute, 0);
    }


    /**
     * Splits a minute count into hours and the remainder: 125 gives 2 and 5 ("2 h" plus " 5 min"
     * in the localized formats), 60 gives only the hours part, and 0 leaves both parts empty so
     * the fallback shows "0" minutes. A value above zero for overbold styles the hour and minute
     * digits at that absolute size.
     */
    private SpannableString computeDuration(int minute, int overbold){
        int hours = minute / 60;
        int mins = minute % 60;

        String hoursStr = String.valueOf(hours);
        String minStr = String.valueOf(mins);

        String text = hours > 0? YBTools.formatLocalized(R.string.hours, hoursStr):"";
        if (mins > 0) {

            text += " " + YBTools.formatLocalized(R.string.minutes, minStr);
        }
        // Reached only when neither part was added, meaning hours is 0 and mins is 0 or less, so
        // the text is never empty.
        if (text.isEmpty()) {
            text = YBTools.formatLocalized(R.string.minutes, minStr);
        }


        StringSpanBuilder stringSpanBuilder = new StringSpanBuilder(text);
        if (overbold > 0) {
            setOverbold(stringSpanBuilder, hoursStr, overbold);
            setOverbold(stringSpanBuilder, minStr, overbold);
        }


        return stringSpanBuilder.build();
    }

    /**
     * Sets the status text and picks the text color and a background at 0.33 alpha from status: 1
     * gives red tones, 2 yellow, 3 green, and any other value plain red.
     */
    private void propertyStatusSetting(ShadowLayout shadowLayout, TextView textView, int status, String codeText){
        textView.setText(codeText);
        if (status == 1){
            textView.setTextColor(ColorUtils.getColor(R.color.appRed));
            shadowLayout.setLayoutBackground(ColorUtils.setAlphaComponent(ColorUtils.string2Int("#FF6464"), 0.33f));
        } else if (status == 2){
            textView.setTextColor(Color.YELLOW);
            shadowLayout.setLayoutBackground(ColorUtils.setAlphaComponent(ColorUtils.string2Int("#FFFF00"), 0.33f));
        } else if (status == 3) {
            textView.setTextColor(ColorUtils.getColor(R.color.appGreen));
            shadowLayout.setLayoutBackground(ColorUtils.setAlphaComponent(ColorUtils.string2Int("#52D3A3"), 0.33f));
        } else {
            textView.setTextColor(Color.RED);
            shadowLayout.setLayoutBackground(ColorUtils.setAlphaComponent(ColorUtils.string2Int("#ff0000"), 0.33f));
        }



    }


    /**
     * 查询雷达上报的数据的日期
     * @param yearMonth
     */
    private void getRadarHeartbeatReportDate(String yearMonth){
        // Sends yearMonth and the serial number; requestReportDateJump always passes the first day
        // of a month in yyyy-MM-dd form.
        Map map = new HashMap();
        map.put("yearMonth", yearMonth);
        map.put("sn", deviceSn);

        ApiManager.getRadarHeartbeatReportDate(map, new NetworkApi.NetworkCallback<ResponseModel<List<RadarSleepReportDateModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<RadarSleepReportDateModel>> result) {
                if (isCallSuccess(result)) {
                    // Keeps only the entries marked as having a report.
                    List<RadarSleepReportDateModel> dataList = result.getData().stream().filter(new Predicate<RadarSleepReportDateModel>() {
                        @Override
                        public boolean test(RadarSleepReportDateModel radarSleepReportDateModel) {
                            return radarSleepReportDateModel.isHaveReport();
                        }
                    }).collect(Collectors.toList());

                    if (!dataList.isEmpty()) {
                        // Results build up across months, so the calendar gets every marked date
                        // fetched so far. A failed or empty response leaves the list as it was,
                        // and the month is still listed in requestDateList, so it is not requested
                        // again.
                        reportDateList.addAll(dataList);
                        calendarPopView.setOnClickReportDate(reportDateList);
                    }
                }

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }


    private List<RadarSleepReportModel> reportList = new ArrayList<>();
    /**
     * Dates with reports from every month requested so far; filled only by
     * getRadarHeartbeatReportDate.
     */
    private List<RadarSleepReportDateModel> reportDateList = new ArrayList<>();

    /**
     * Loads the report for currentDay behind a loading dialog; every response path closes the
     * dialog.
     */
    private void getRadarSleepReport(){
        Map map = new HashMap();
        map.put("deviceId", deviceId);
        map.put("sn", deviceSn);
        map.put("date", currentDay);

        YBLoadDialog.ybShow();
        ApiManager.getRadarHeartbeatReport(map, new NetworkApi.NetworkCallback<ResponseModel<RadarSleepReportModel>>() {
            @Override
            public void onSuccess(ResponseModel<RadarSleepReportModel> result) {
                YBLoadDialog.ybDismiss();
                // A successful call with null data is shown as "no data", the same as a failed
                // status. A network failure also closes the dialog and shows "no data" in place of
                // the previous view.
                if (isCallSuccess(result) && result.getData() != null) {
                    contentView.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                    setCurrentReport(result.getData());
                } else {
                    contentView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                YBLoadDialog.ybDismiss();
                contentView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Fills every report view from the model: the score text, the duration with its numbers at
     * size 32, six rate fields with a "times per minute" unit, and two bed counts with a "times"
     * unit. In each field only the number is styled, at size 20. Ends by redrawing the line chart.
     */
    private void setCurrentReport(RadarSleepReportModel radarSleepReportModel){

        currentReportModel = radarSleepReportModel;

        // Each unit starts with a space, so "72" becomes "72 <unit>" and setOverbold can style
        // just the number part.
        String unit = " " + YBTools.localized(R.string.times_minute);
        String bedUnit = " " + YBTools.localized(R.string.times);


        sleepQualityTtext.setText(radarSleepReportModel.getSleepScores());
        sleepTimeText.setText(computeDuration(radarSleepReportModel.getSleepDurationI(), 32));

        String maxRrStr = YBTools.formatNumber(radarSleepReportModel.getHighestBreathing());
        StringSpanBuilder stringSpanBuilder = new StringSpanBuilder(maxRrStr + unit);
        setOverbold(stringSpanBuilder, maxRrStr, 20);
        maxRrView.setText(stringSpanBuilder.build());

        String minRrStr = YBTools.formatNumber(radarSleepReportModel.getLowBreathing());
        StringSpanBuilder stringSpanBuilder1 = new StringSpanBuilder(minRrStr + unit);
        setOverbold(stringSpanBuilder1, minRrStr, 20);
        minRrView.setText(stringSpanBuilder1.build());

        String avgRrStr = YBTools.formatNumber(radarSleepReportModel.getAverageBreathing());
        StringSpanBuilder stringSpanBuilder2 = new StringSpanBuilder(avgRrStr + unit);
        setOverbold(stringSpanBuilder2, avgRrStr, 20);
        avgRrView.setText(stringSpanBuilder2.build());

        String maxHrStr = YBTools.formatNumber(radarSleepReportModel.getHighestHeartRate());
        StringSpanBuilder stringSpanBuilder3 = new StringSpanBuilder(maxHrStr + unit);
        setOverbold(stringSpanBuilder3, maxHrStr, 20);
        maxHrView.setText(stringSpanBuilder3.build());

        String minHrStr = YBTools.formatNumber(radarSleepReportModel.getLowHeartRate());
        StringSpanBuilder stringSpanBuilder4 = new StringSpanBuilder(minHrStr + unit);
        setOverbold(stringSpanBuilder4, minHrStr, 20);
        minHrView.setText(stringSpanBuilder4.build());

        String avgHrStr = YBTools.formatNumber(radarSleepReportModel.getAverageHeartRate());
        StringSpanBuilder stringSpanBuilder5 = new StringSpanBuilder(avgHrStr + unit);
        setOverbold(stringSpanBuilder5, avgHrStr, 20);
        avgHrView.setText(stringSpanBuilder5.build());

        String bedEntriesStr = YBTools.formatNumber(radarSleepReportModel.getNumberOfBedAdmissions());
        StringSpanBuilder stringSpanBuilder6 = new StringSpanBuilder(bedEntriesStr + bedUnit);
        setOverbold(stringSpanBuilder6, bedEntriesStr, 20);
        bedEntriesView.setText(stringSpanBuilder6.build());

        String bedExitsStr = YBTools.formatNumber(radarSleepReportModel.getNumberOfBedExits());
        StringSpanBuilder stringSpanBuilder7 = new StringSpanBuilder(bedExitsStr + bedUnit);
        setOverbold(stringSpanBuilder7, bedExitsStr, 20);
        bedExitsView.setText(stringSpanBuilder7.build());


        setLineData(radarSleepReportModel.getBreaths(), radarSleepReportModel.getHeartRates());

    }


    /**
     * 折线图的数据
     * @param breaths
     * @param heartRates
     */
    private void setLineData(List<YBItemModel> breaths, List<YBItemModel> heartRates){
        // If either series is missing or empty, both lines are cleared and the chart shows its
        // no-data text.
        if (breaths == null || heartRates == null || breaths.isEmpty() || heartRates.isEmpty()) {

            lineChart.setData(null);
            lineChart.invalidate();

            return;
        }
        ArrayList<Entry> dataList = new ArrayList<>();

        // The X value is the item's position in its list, so the two series line up by index, not
        // by time, and may differ in length. Each value must parse as a float, or Float.parseFloat
        // throws. Map.of also rejects a null time.
        for (int i = 0; i < breaths.size(); i++) {
            // The time and type tags travel with each Entry as its data object, where the
            // selection listener and the marker view can read them.
            dataList.add(new Entry(i, Float.parseFloat(breaths.get(i).getValue()), Map.of("time", breaths.get(i).getCreateDateTime(), "type", "hr")));
        }

        ArrayList<Entry> dataList2 = new ArrayList<>();

        for (int i = 0; i < heartRates.size(); i++) {
            dataList2.add(new Entry(i, Float.parseFloat(heartRates.get(i).getValue()), Map.of("time", heartRates.get(i).getCreateDateTime(), "type", "rr")));
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        LineDataSet lineDataSet1 = new LineDataSet(dataList, YBTools.localized(R.string.device_radar_rr));
        LineDataSet lineDataSet2 = new LineDataSet(dataList2, YBTools.localized(R.string.heart_rate));

        lineDataSet1.setLineWidth(2f);
        lineDataSet2.setLineWidth(2f);
        lineDataSet1.setDrawCircles(false);
        lineDataSet2.setDrawCircles(false);

        // ARGB literals with a full alpha byte, so both lines are drawn opaque.
        int rr = 0xFF2ECC71;
        int hr = 0xFFF1C40F;

        lineDataSet1.setColor(rr);
        lineDataSet2.setColor(hr);

        dataSets.add(lineDataSet1);
        dataSets.add(lineDataSet2);



        LineData data = new LineData(dataSets);

        lineChart.setData(data);
        lineChart.invalidate();

    }


    /**
     * Central day-change step: every path that changes currentDay ends here. The day's report is
     * always requested, while the month's report dates are requested only when that month is not
     * yet cached.
     */
    private void setDayTime(){
        startTime = currentDay + " 00:00:00";
        endTime = currentDay + " 23:59:59";
        // The "today" label replaces the date only when currentDay matches the device's current
        // date.
        boolean today = TimeUtils.isToday(currentDay, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE));
        if (today){
            dateView.setText(YBTools.localized(R.string.today));
        } else {
            dateView.setText(currentDay);
        }

        getRadarSleepReport();
        requestReportDateJump(currentDay);
    }




    /**
     * Shows the given report at once, then fills the anchored menu popup with one new, unfilled
     * HomeModel per report, so the menu has as many rows as dataList has items.
     */
    private void setMenuData(List<RadarSleepReportModel> dataList, RadarSleepReportModel radarSleepReportModel){
        setCurrentReport(radarSleepReportModel);


        List<HomeModel> homeModelList = new ArrayList<>();

        for (RadarSleepReportModel report : dataList) {
            HomeModel homeModel = new HomeModel();

            homeModelList.add(homeModel);
        }
        menuPopupView.setDataList(homeModelList, false, 0);
    }






    /**
     * Applies the app's black color, bold and an absolute text size to the span that matches text
     * inside the builder's string.
     */
    private void setOverbold(StringSpanBuilder stringSpanBuilder, String text, int as){
        stringSpanBuilder.setColor(text, ColorUtils.getColor(R.color.appBlack))
                .setBold(text)
                .setAbsoluteSize(text, as);
    }



    /**
     * Builds one slice per value in datas, labeled by the item at the same index in labelList, so
     * labelList must have at least as many items. The three colors are given in slice order, and
     * the chart library reuses them from the start when there are more than three slices.
     */
    private void setPieData(List<Integer> datas,List<String> labelList) {

        ArrayList<PieEntry> values = new ArrayList<PieEntry>();

        for (int i = 0; i < datas.size(); i++) {
            values.add(new PieEntry((float) (datas.get(i)), labelList.get(i)));
        }

        PieDataSet dataSet = new PieDataSet(values, YBTools.localized(R.string.sleep_time));
        dataSet.setDrawIcons(false);
        dataSet.setDrawValues(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        colors.add(ColorUtils.string2Int("#514DF2"));
        colors.add(ColorUtils.string2Int("#51B0F0"));

        colors.add(ColorUtils.string2Int("#FAC470"));

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // Values are formatted as percentages, but setDrawValues(false) above keeps them from
        // being drawn on the slices.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);

        pieChart.invalidate();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dateView) {
            databuild.show();
        } else if (v.getId() == R.id.previousDate) {
            // Parses the day part of startTime and moves it back by one day, with 86400000
            // milliseconds as the unit. The calendar selection is synced before setDayTime
            // reloads.
            currentDay = TimeUtils.getString(startTime, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE), -1L, 86400000);

            calendarPopView.selectedCurrentDay(currentDay);
            setDayTime();
        } else if (v.getId() == R.id.nextDate) {
            // Same as the previous-day branch but one day forward; nothing limits it to today or
            // earlier.
            currentDay = TimeUtils.getString(startTime, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE), 1L, 86400000);
            calendarPopView.selectedCurrentDay(currentDay);
            setDayTime();
        } else if (v.getId() == R.id.current_time_btn) {
            menubuild.show();
        }
    }

    /**
     * Reduces any day to its month's first day, so every day in a month maps to the same key. The
     * request is sent only the first time a month is seen, and days in a month already seen return
     * at once.
     */
    private void requestReportDateJump(String day){

        String firstDayString = LocalDate.parse(day, formatter).withDayOfMonth(1).format(formatter);
        if (requestDateList.contains(firstDayString)) {

            return;
        }
        // The month is marked before the request starts, so a second call while the first is still
        // loading will not send it again.
        requestDateList.add(firstDayString);

        getRadarHeartbeatReportDate(firstDayString);
    }

    private int indexCalendar = -1;
}
