/*
 * Shows one electricity or water meter: its name and serial, latest reading, on/off state, a
 * summed usage figure and a bar chart of daily values, plus buttons to switch power and to request
 * a reading. onCreate binds the views, then starts the inherited device info, property and
 * function loads and the daily-history request. The overridden success hooks fill views and keep
 * the matching function and property models in fields. Click handlers and executionFunction read
 * those fields and return early while they are still null. currentYear and currentMonth must be
 * set before the history request runs, and getCurrentYearMonth sets them first.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jaaksi.pickerview.picker.TimePicker;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.device.view.DeviceMeterHoursView;
import org.evdeno.wei.vlife.adapter.DeviceCommonAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.models.DevicePropertyHistoryModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.StringSpanBuilder;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.ActivityManager;
import org.evdeno.wei.vlife.view.YBButton;
import org.evdeno.wei.vlife.view.YBLoadDialog;

/**
 电能表: deviceCode == ammeter
 水表: deviceCode == waterMeter
 */
public class DeviceMeterActivity extends DeviceBaseActivity implements OnChartValueSelectedListener {

    private YBButton openBtn;
    private ImageView deviceStatusImg;
    private TextView monthKwh;
    private TextView nameView;
    private TextView snView;
    private TitleBar titleBar;

    /**
     * Read from the intent. "ammeter" gives a kW·h reading with a coloured number. "waterMeter"
     * gives tonnes, a fixed last-30-days range and a hidden month picker. Any other value follows
     * the non-water paths.
     */
    private String deviceCode;
    /**
     * Both are kept as strings and parsed with Integer.parseInt, so the unpadded month from
     * getCurrentYearMonth and the two-digit month from the picker both work.
     */
    private String currentYear;
    private String currentMonth;

    private DeviceCommonAdapter recordsAdapter;
    private RecyclerView recordsListView;

    private TextView meterValueText,readMeterText,timeText,meterState;
    private LinearLayout yearMonthLayout;
    private YBButton yearMonthBtn;
    private CardView readMeterContainer,recordsListContainer;


    /**
     * Set by getDeviceFuncSuccess from the "Switch2" and "Read" function codes. Both stay null
     * until functions load, and the click handlers do nothing until then.
     */
    private DeviceFunctionModel openFuncModel,readFuncModel;

    private BarChart barChart;

    /**
     * Holds one daily record per bar, in response order. Each successful history response replaces
     * it, and the axis formatter reads it by bar index.
     */
    private List<DevicePropertyHistoryModel> dateValueList;

    /**
     * Kept so a successful switch command can write the new power state into it and redisplay its
     * transformed text.
     */
    private DevicePropertyModel openPropertyModel;

    private DeviceMeterHoursView hoursView;

    private List<BaseModel> propertyHistoryList = new ArrayList<>();

    private TimePicker mTimePicker;
    private final String timeFormat = "yyyy-MM";

    @Override
    public void getDeviceInfoSuccess() {
        nameView.setText(detailModel.getName());
        snView.setText(detailModel.getSn());
    }

    @Override
    public void getDeviceFuncSuccess() {
        // If several functions share a code, the last one in functionList wins.
        for (DeviceFunctionModel object : functionList){
            if ("Read".equals(object.getFunctionCode())){
                readFuncModel = object;
            }else if ("Switch2".equals(object.getFunctionCode())){
                openFuncModel = object;
            }
        }
    }

    @Override
    public void getDevicePropertySuccess() {

        for (DevicePropertyModel object : propertyList){
            // Both "total" and "totalpower" drive the reading. If both are present, whichever
            // comes later overwrites the text.
            if ("total".equals(object.getPropertyCode()) || "totalpower".equals(object.getPropertyCode())){

                timeText.setText(YBTools.formatLocalized(R.string.meter_times,object.getCreateDateTime()));

                // A missing value falls back to "0.0", so the span builder always has text to
                // style.
                String totalPower = ObjectUtils.getOrDefault(object.getPropertyValue(), "0.0");
                StringSpanBuilder spanBuilder = new StringSpanBuilder(totalPower);
                if ("ammeter".equals(deviceCode)){
                    // Only the number is coloured, not the unit. For example, "12.5" becomes "12.5
                    // kW·h" with "12.5" in green; the water branch would give "12.5 t".
                    spanBuilder.append(" kW·h").setColor(totalPower, ColorUtils.string2Int("#09843A"));
                }else {
                    spanBuilder.append(" t");
                }
                //抄表值字体大小
                spanBuilder.setAbsoluteSize(totalPower, 80);
                meterValueText.setText(spanBuilder.build());
            }else if ("isopen2".equals(object.getPropertyCode())){
                openPropertyModel = object;
                // When the transformed text is empty, the localized "closed" string is shown in
                // its place.
                String state = object.getPropertyValueTransform().isEmpty() ? YBTools.localized(R.string.air_close) : object.getPropertyValueTransform();
                meterState.setText(state);
                // The button's selected state mirrors "onpower". The switch handler later reads it
                // to choose the opposite command.
                openBtn.setSelected("onpower".equals(object.getPropertyValue()));
            }
        }
    }

    private void getDevicePropertyHistory(){
        Map<String, Object> params = new HashMap<>();
        params.put("id", deviceId);
        params.put("pageSize", 30);
        params.put("pageNumber", 1);
        ApiManager.getDevicePropertyHistory(params, new NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyModel>> response) {
                swipeRefreshLayout.finishRefresh();
                if (!isCallSuccess(response)) return;

                if (response.isFirst()){
                    propertyHistoryList.clear();
                }
                propertyHistoryList.addAll(response.getData());

            }

            @Override
            public void onFailure(Throwable error) {
                swipeRefreshLayout.finishRefresh();
            }
        });
    }

    private void getDevicePropertyHistoryDate(){
        String startDate,endDate;

        // Water meters ignore the picked month and always query from 30 days ago up to today, both
        // formatted as yyyy-MM-dd.
        if ("waterMeter".equals(deviceCode)){
            SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
            endDate = TimeUtils.getNowString(simpleFormat);
            startDate = TimeUtils.getStringByNow(-30, simpleFormat, TimeConstants.DAY);
        }else {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, Integer.parseInt(currentYear));
            calendar.set(Calendar.MONTH, Integer.parseInt(currentMonth) - 1);
            // Moving to day 1 before reading the maximum stops today's day of month from spilling
            // into the next month. For example, the 31st would overflow when a 30-day month is
            // picked.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // getActualMaximum accounts for month length and leap years, so month "2" in a leap
            // year gives 29 and the range runs from day 1 to day 29.
            int maxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // %tF formats the calendar as yyyy-MM-dd, the same shape the water branch produces.
            startDate = String.format("%tF",calendar);
            calendar.set(Calendar.DAY_OF_MONTH, maxDate);
            endDate = String.format("%tF",calendar);
        }


        Map<String,Object> params = new HashMap<>();
        params.put("id", deviceId);
        // The property code is "totalpower" for both meter kinds.
        params.put("propertyCode","totalpower");
        params.put("startTime",startDate);
        params.put("endTime",endDate);
        ApiManager.getDevicePropertyHistoryDate(params, new NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyHistoryModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyHistoryModel>> response) {
                // The loading dialog is closed here on success, and by onFailure on failure.
                YBLoadDialog.ybDismiss();
                if (!isCallSuccess(response)) return;

                // Replaces the previous list entirely; no paging or merging happens here.
                dateValueList = response.getData();

                // Records with a null value are skipped. A non-numeric value would make
                // Double.parseDouble throw.
                double mKwh = 0;
                for (int i=0;i<dateValueList.size();i++) {
                    DevicePropertyHistoryModel m = dateValueList.get(i);
                    String value = m.getValue();
                    if (value != null) mKwh += Double.parseDouble(value);
                }
                // "#.##" keeps up to two decimals and drops trailing zeros. For example, values
                // "1.2", "3.456" and null sum to 4.656, which shows as "4.66kW·h", and a sum of
                // 5.0 shows as "5kW·h".
                DecimalFormat formatter = new DecimalFormat("#.##");
                String mkwhStr = formatter.format(mKwh);

                String textStr = mkwhStr + "kW·h";
                monthKwh.setText(textStr);

                // The chart redraws from the same dateValueList that was just summed, so the total
                // and the bars always come from one response.
                showBarChart();
            }

            @Override
            public void onFailure(Throwable error) {
                YBLoadDialog.ybDismiss();
                swipeRefreshLayout.finishRefresh();
                YBTools.showErrorMsg(error.getMessage());
            }
        });
    }

    /**
     * Called once from onCreate. It sets only static style and gestures; data and per-data scaling
     * are applied later in showBarChart.
     */
    private void initBarChart(BarChart chart){
        // The activity is its own selection listener, though tap highlighting is turned off
        // further down.
        chart.setOnChartValueSelectedListener(this);
        chart.setNoDataText(YBTools.localized(R.string.device_not_data));
        //是否显示表格颜色
        chart.setDrawGridBackground(false);
        //是否在点击柱状图 显示阴影区域
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        // 显示边框
        chart.setDrawBorders(true);
        //数值显示在柱子上方
        chart.setDrawValueAboveBar(true);

        //y轴缩放;宽轴缩放设置
        chart.setScaleYEnabled(false);
        // Scaling on both axes is off here, but setScaleEnabled(true) at the end of this method
        // turns it back on. Horizontal zoom is then bounded by the viewport limits set in
        // showBarChart.
        chart.setScaleXEnabled(false);
        //取消双击缩放
        chart.setDoubleTapToZoomEnabled(false);
        //点击后是否高亮
        chart.setHighlightPerTapEnabled(false);
        //最大高亮距离
        chart.setMaxHighlightDistance(20f);
        //设置是否滑动
        chart.setDragEnabled(true);
        chart.setHighlightPerDragEnabled(false);
        // 关闭拖拽减速, 摩擦系数为0时拖动立即停止
        chart.setDragDecelerationEnabled(false);
        // A friction of zero together with deceleration off means a drag stops as soon as the
        // finger lifts.
        chart.setDragDecelerationFrictionCoef(0f);

        chart.setDrawBorders(false);
        // 图表的说明，此处禁用掉说明
        chart.getDescription().setEnabled(false);
        //整个表偏移量（padding）
        chart.setExtraOffsets(10f, 30f, 10f, 10f);

        // 设置动画效果
        chart.animateY(1000, Easing.Linear);
        // Both animations run at setup. showBarChart runs its own shorter Y animation each time
        // data arrives.
        chart.animateX(1000, Easing.Linear);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(10f);
        //修改X轴标签位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Bars are centred on integer x values starting at 0, so starting the axis at -0.5 keeps
        // the first bar fully visible.
        xAxis.setAxisMinimum(-0.5f);

        // A granularity of 1 gives at most one label per whole index, which matches the (int) cast
        // in the label formatter.
        xAxis.setGranularity(1f);
        //设置轴线宽度
        xAxis.setAxisLineWidth(1f);
        xAxis.setCenterAxisLabels(false);

        //是否显示网格垂直线
        xAxis.setDrawGridLines(false);

        //Y轴
        YAxis yAxisLeft = chart.getAxisLeft();
        //最小值设置
        yAxisLeft.setAxisMinimum(0);
        //设置网格线为虚线
        yAxisLeft.setDrawZeroLine(true);
        // Dashes of 3 px drawn and 3 px skipped, with no phase offset.
        yAxisLeft.setGridDashedLine(new DashPathEffect(new float[] {3, 3}, 0));
        //修改Y轴标签位置
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        YAxis yAxisRight = chart.getAxisRight();
        // Only the left axis carries labels; its minimum of 0 keeps every bar starting from the
        // baseline.
        yAxisRight.setEnabled(false);
        //图例形状为圆形
        chart.getLegend().setForm(Legend.LegendForm.CIRCLE);
        //没有数据时的提示样式
        chart.setNoDataTextColor(Color.GRAY);
        chart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);

        // enable touch gestures
        chart.setTouchEnabled(true);
        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
    }

    public void showBarChart(){
        // Clearing highlights first keeps a stale selection from pointing at an index the new data
        // may not have.
        barChart.highlightValues(null);
        // A null or empty list clears the chart, so the no-data text set in initBarChart shows in
        // place of old bars.
        if (dateValueList == null || dateValueList.isEmpty()){
            barChart.clear();
            barChart.setData(null);
            barChart.invalidate();
            return;
        }

        List<BarEntry> values = new ArrayList<BarEntry>();
        for (int i=0;i<dateValueList.size();i++){
            String rawValue = dateValueList.get(i).getValue();
            // A null value becomes a zero-height bar, but its date label still shows.
            float val = rawValue != null ? Float.parseFloat(rawValue) : 0f;
            values.add(new BarEntry(i,val));
        }

        //x轴标签格式
        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The cast truncates the axis position. Positions outside the list, such as -0.5
                // at the axis start, get an empty label.
                int index = (int)value;
                if (dateValueList.size() <= index || index < 0){
                    return "";
                }else {
                    // Record times are parsed as yyyy-MM-dd and shown as MM/dd.
                    String dateStr = dateValueList.get(index).getTime();
                    Date date = TimeUtils.string2Date(dateStr, "yyyy-MM-dd");
                    return TimeUtils.date2String(date, new SimpleDateFormat("MM/dd",Locale.CHINESE));
                }
            }
        });

        BarDataSet set = new BarDataSet(values, YBTools.localized(R.string.kW_day));
        set.setColor(ColorUtils.getColor(R.color.appOrange));
        set.setDrawValues(true);
        BarData data = new BarData(set);

        data.setValueTextSize(14f);
        data.setValueTextColor(ColorUtils.getColor(R.color.appBlack));

        // This is the number of entries per seven visible bars. For example, 30 records give 4.29:
        // bars are 0.6 wide and the minimum zoom is 4.29, so about seven bars fit on screen and
        // the rest are reached by dragging, with zoom allowed up to 12.86.
        float barWidth = dateValueList.size() / 7f ;

        ViewPortHandler viewPortHandler = barChart.getViewPortHandler();
        if (barWidth > 1) {
            data.setBarWidth(0.6f);
            viewPortHandler.setMinimumScaleX(barWidth);
            viewPortHandler.setMaximumScaleX(barWidth * 3);
        }else {
            // With seven or fewer records the chart stays at scale 1 and bars shrink with the
            // count. Five records give 0.714, so bars are 0.357 wide, and exactly seven give width
            // 0.5.
            data.setBarWidth(barWidth / 2);
            viewPortHandler.setMinimumScaleX( 1f );
            viewPortHandler.setMaximumScaleX( 1f );
        }

        // setData and notifyDataSetChanged must come before invalidate, so the redraw uses the new
        // entries and axis range.
        barChart.setData(data);
        barChart.notifyDataSetChanged();
        barChart.invalidate();
        barChart.animateY(500);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Only logs; with tap highlighting disabled, selections come only from programmatic
        // highlights.
        Log.d("meter", "onValueSelected: ");
    }

    @Override
    public void onNothingSelected() {

    }

    private void initTimePickert(){
        // Built once and reused, so repeated opens keep the last selection.
        if (mTimePicker == null) {
            mTimePicker = new TimePicker.Builder(ActivityManager.getCurrentActivity(), 3, new TimePicker.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(@NonNull TimePicker timePicker, @NonNull Date date) {

                    // The picked date is reduced to "yyyy-MM" and then split at "-", giving the
                    // year and the two-digit month that getDevicePropertyHistoryDate parses.
                    String dateSTr = TimeUtils.date2String(date, "yyyy-MM");
                    yearMonthBtn.setText(dateSTr);

                    String[] str = dateSTr.split("-");
                    currentYear = str[0];
                    currentMonth = str[1];
                    // Every selection starts a new history request for that month.
                    getDevicePropertyHistoryDate();
                }
            })
                    .create();
            // The picker opens on the current month, matching the button text set in onCreate.
            mTimePicker.setSelectedDate(TimeUtils.getNowMills());

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_meter);
        // With edge-to-edge drawing on, the root view is padded by the system bar insets so
        // content is not drawn under them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Intent deviceIntent = getIntent();
        // deviceId is declared outside this class; the inherited load methods and the settings
        // screen use it.
        deviceId = deviceIntent.getStringExtra("deviceId");
        deviceCode = deviceIntent.getStringExtra("deviceCode");

        yearMonthLayout = findViewById(R.id.yearMonthLayout);

        yearMonthBtn = findViewById(R.id.yearMonthBtn);
        // Besides returning the label, getCurrentYearMonth sets currentYear and currentMonth. The
        // first history request at the end of onCreate depends on that.
        yearMonthBtn.setText(getCurrentYearMonth());
        yearMonthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mTimePicker is created by initTimePickert later in onCreate, before any click
                // can arrive.
                mTimePicker.show();
            }
        });

        monthKwh = findViewById(R.id.monthKwh);

        deviceStatusImg = findViewById(R.id.deviceStatusImg);
        meterValueText = findViewById(R.id.meterValueText);
        timeText = findViewById(R.id.timeText);
        readMeterText = findViewById(R.id.readMeter);
        readMeterContainer = findViewById(R.id.readMeterContainer);
        meterState = findViewById(R.id.meter_state);

        openBtn = findViewById(R.id.openBtn);
        openBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openFuncModel == null) return;
                // The selected button means power is on, so the command asks for the opposite
                // state. The first mapping key of the function carries the value.
                String state = openBtn.isSelected() ? "offpower" : "onpower";
                executionFunction(openFuncModel.getFunctionCode(), SinglePairMap.map(openFuncModel.getModelMapping().get(0).getKey(), state));
                // The button is disabled for one second to absorb repeated taps. The selected
                // state itself only flips when the command succeeds.
                openBtn.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openBtn.setEnabled(true);
                    }
                }, 1000);
            }
        });

        barChart = findViewById(R.id.bar_chart_view);
        initBarChart(barChart);

        readMeterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the meter is allowed only for devices that accept control, once the
                // details and the read function have loaded.
                if (detailModel == null || readFuncModel == null || !detailModel.getIfCtrlDevice()){
                    return;
                }
                HashMap<String, Object> param = new HashMap<>();
                executionFunction(readFuncModel.getFunctionCode(), param);
            }
        });

        titleBar = findViewById(R.id.titleBar);
        nameView = findViewById(R.id.nameView);
        snView = findViewById(R.id.snView);

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                Intent intent = new Intent(DeviceMeterActivity.this, DeviceSettingActivity.class);
                // The settings screen receives the details as JSON, which is null until the device
                // info has loaded.
                intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Pull-to-load-more is disabled, so only pull-to-refresh applies.
        swipeRefreshLayout.setNoMoreData(true);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads info, properties and the daily history, but not the function
                // list.
                getDeviceInfo();
                getDeviceProperty();
                getDevicePropertyHistoryDate();
            }
        });

        if ("waterMeter".equals(deviceCode)){
            // The water branch only hides the month selector; its history range is fixed in
            // getDevicePropertyHistoryDate.
            yearMonthLayout.setVisibility(View.GONE);
            deviceStatusImg.setImageResource(R.drawable.bg_device_water);
        }else {
            deviceStatusImg.setImageResource(R.drawable.bg_device_electricity);
        }

        hoursView = new DeviceMeterHoursView(this, deviceId);

        // The history callbacks dismiss this dialog whether the request succeeds or fails.
        YBLoadDialog.ybShow();
        initTimePickert();
        getDeviceInfo();
        getDeviceProperty();
        getDeviceFunc();
        getDevicePropertyHistoryDate();
    }

    /**
     * The label is zero-padded through %tm, but currentMonth is stored unpadded, for example "3"
     * rather than "03".
     */
    private String getCurrentYearMonth(){
        Calendar calendar = Calendar.getInstance();
        currentYear = String.valueOf(calendar.get(Calendar.YEAR));
        currentMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        return String.format("%tY-%tm", calendar, calendar);
    }

    private void executionFunction(String commandCode, Map<String,Object> params) {
        // Commands need the device serial, so nothing is sent until the details have loaded.
        if (detailModel == null)  return;

        // The body holds the serial, the command code and the caller's parameters under "data".
        Map<String, Object> body = new HashMap<>();
        body.put("deviceSn", detailModel.getSn());
        body.put("commandCode", commandCode);
        body.put("data", params);

        YBLoadDialog.ybShow();

        ApiManager.deviceExecuteFunction(body, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> response) {
                YBLoadDialog.ybDismiss();
                // Any status other than 200 is reported with the server's message and leaves the
                // switch state unchanged.
                if (response.getStatus() != 200) {
                    YBTools.showErrorMsg(response.getMessage());
                    return;
                }
                //开关状态
                if (openFuncModel != null && commandCode.equals(openFuncModel.getFunctionCode())) {
                    // The state is computed before the flip, so it names the new state. For
                    // example, if the button was selected (on), the state is "offpower" and the
                    // button becomes unselected.
                    String state = openBtn.isSelected() ? "offpower" : "onpower";
                    openBtn.setSelected(!openBtn.isSelected());
                    // openPropertyModel is set only when an "isopen2" property has arrived.
                    if (openPropertyModel != null) {
                        openPropertyModel.setPropertyValue(state);
                        meterState.setText(openPropertyModel.getPropertyValueTransform());
                    }
                }

            }

            @Override
            public void onFailure(Throwable error) {
                YBLoadDialog.ybDismiss();
                // A network failure leaves the switch state as it was.
                YBTools.showErrorMsg(error.getMessage());
            }
        });
    }
}
