/*
 * Screen that picks the trigger condition for a smart scene: a device condition or a timer. The
 * timer path builds a cron expression from the current hour and minute plus daycron, wraps it in a
 * JSON trigger item, passes it to AddSmartSceneActivity.passDataBack and closes. Choosing a device
 * opens the device picker in condition mode. finish2 closes the last instance created, as recorded
 * in onCreate.
 */
package org.evdeno.wei.vlife.smartScene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;

public class SelectConditionTypeActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout back_btn,device_type_click,timing_type_click,select_day_click,select_time_click;
    Context context;
    String homeId;
    CardView timing_view,type_view;
    TextView time_title_text,day_title_text;
    /**
     * Seconds, minutes and hours fields of the cron string, each followed by a space; filled in
     * initView.
     */
    String timecron = "";
    /**
     * Day-of-month, month and day-of-week fields: every day of every month, with "?" leaving the
     * day of week unspecified.
     */
    String daycron = "* * ?";
    String cron;
    /**
     * Day choices shown to the user; entries 1 to 7 line up with daykeylist.
     */
    List<String> daylist1 = new ArrayList<>(Arrays.asList(new String[]{"每天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"}));   //时间选项
    List<String> list = new ArrayList();    //daylist2中的分项列表
    /**
     * Entry i holds the days that follow daylist1[i], after a leading empty string; entries 0 and
     * 7 hold only the empty string.
     */
    List<List<String>> daylist2 = new ArrayList<>();
    /**
     * Cron day-of-week keys in the same order as entries 1 to 7 of daylist1.
     */
    List<String> daykeylist = new ArrayList<>(Arrays.asList(new String[]{"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"}));   //时间选项
    Button confirm_btn;
    /**
     * Only the most recently created instance is kept here.
     */
    private static SelectConditionTypeActivity instance;
    public static void finish2() {
        instance.finish();
    }
    public void initView() {
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);

        device_type_click = findViewById(R.id.device_type_click);
        device_type_click.setOnClickListener(this);

        timing_type_click = findViewById(R.id.timing_type_click);
        timing_type_click.setOnClickListener(this);
        timing_view = findViewById(R.id.timing_view);
        type_view = findViewById(R.id.type_view);
        // The timer panel and confirm button stay hidden until the timing option is tapped.
        timing_view.setVisibility(View.GONE);

        select_day_click = findViewById(R.id.select_day_click);
        select_day_click.setOnClickListener(this);
        select_time_click = findViewById(R.id.select_time_click);
        select_time_click.setOnClickListener(this);

        time_title_text = findViewById(R.id.time_title_text);
        day_title_text = findViewById(R.id.day_title_text);

        confirm_btn = findViewById(R.id.confirm_btn);
        confirm_btn.setOnClickListener(this);
        confirm_btn.setVisibility(View.GONE);

        //初始化当前时间
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        //把显示时间参数更换为定时任务参数
        timecron = "0 " + minute + " " + hour + " ";
        String hourStr;
        String minuteStr;
        // Pads to two digits for display, so hour 9 shows as "09".
        if (hour < 10) {
            hourStr = "0" + hour;
        } else {
            hourStr = hour + "";
        }
        if (minute < 10) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = minute + "";
        }
        time_title_text.setText(hourStr + ":" + minuteStr);
        // Matches the every-day default in daycron.
        day_title_text.setText("每天");
        for (int i = 0; i < daylist1.size(); i++) {
            if (i == 0) {
                // list is replaced on each pass; Arrays.asList gives a fixed-size list, so these
                // entries cannot grow.
                list = Arrays.asList(new String[]{""});
                daylist2.add(list);
            }
            if (i == 1) {
                list = Arrays.asList(new String[]{"", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"});
                daylist2.add(list);
            }
            if (i == 2) {
                list = Arrays.asList(new String[]{"", "星期三", "星期四", "星期五", "星期六", "星期天"});
                daylist2.add(list);
            }
            if (i == 3) {
                list = Arrays.asList(new String[]{"", "星期四", "星期五", "星期六", "星期天"});
                daylist2.add(list);
            }
            if (i == 4) {
                list = Arrays.asList(new String[]{"", "星期五", "星期六", "星期天"});
                daylist2.add(list);
            }
            if (i == 5) {
                list = Arrays.asList(new String[]{"", "星期六", "星期天"});
                daylist2.add(list);
            }
            if (i == 6) {
                list = Arrays.asList(new String[]{"", "星期天"});
                daylist2.add(list);
            }
            if (i == 7) {
                list = Arrays.asList(new String[]{""});
                daylist2.add(list);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.back_btn){
            finish();
        }
        // Replaces the type choices with the timer panel and shows the confirm button.
        if(v.getId() == R.id.timing_type_click){
            type_view.setVisibility(View.GONE);
            timing_view.setVisibility(View.VISIBLE);

            confirm_btn.setVisibility(View.VISIBLE);
        }
        if(v.getId() == R.id.confirm_btn){
            // For example, at 8:05 the result is "0 5 8 * * ?", which fires daily at 08:05:00.
            cron = timecron + daycron;
            JSONObject item = new JSONObject();
            try {
                item.put("img","");
                // Display name such as "每天 08:05", taken from the two labels.
                item.put("name",day_title_text.getText().toString()+" "+time_title_text.getText().toString());
                item.put("content1","定时");
                item.put("content2","");
                item.put("type","timing");
                JSONObject trigger_json = new JSONObject();
                trigger_json.put("nodeId","Trigger");
                trigger_json.put("triggerType","TIMING");
                trigger_json.put("triggerScene","PROPERTY");
                // A timer trigger refers to no devices, so the list is empty.
                trigger_json.put("deviceIdList",new JSONArray());
                trigger_json.put("cron",cron);
                item.put("trigger",trigger_json);
                // The item is handed back before finish, so the scene screen has it when this one
                // closes.
                AddSmartSceneActivity.passDataBack(item);
                finish();
            } catch ( Exception e) {
                e.printStackTrace();
            }
        }
        if(v.getId() == R.id.device_type_click){
            Intent intent = new Intent(context, SelectDeviceActivity.class);
            intent.putExtra("homeId",homeId);
            // true tells the device picker to choose a trigger condition, unlike the action
            // screen.
            intent.putExtra("isCondition",true);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_condition_type);
        Intent intent = getIntent();
        homeId = intent.getStringExtra("homeId");
        context = this;
        // finish2 relies on this assignment; before any onCreate the field is null.
        instance = this;
        initView();
    }
}
