/*
 * Lets the user set either a daily execution time with weekdays or a delay in hours, minutes and
 * seconds; the pageType extra chooses which. The time pickers keep timecron and timeDelay current
 * through their change listener, and the weekday popup rewrites daycron. The two cron halves are
 * joined only when the title bar's right button is pressed. onCreate must bind the pickers, then
 * restore any passed timerModel into these fields, and only then build the weekday popup, which
 * reads daycron to preselect days. The result is either posted as an EventBus message or carried
 * into a newly started SmartRuleCreateNewActivity.
 */
package org.evdeno.wei.vlife.activity.smart;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.SmartRuleTriggerModel;
import org.evdeno.wei.vlife.models.TypeModel;
import org.evdeno.wei.vlife.models.YBItemModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.SelectedListPopupView;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public class SmartRuleTimingActivity extends BaseActivity implements View.OnClickListener {
    private AppConfig.AppPageType pageType;
    private TitleBar titleBar;
    private NumberPicker hourPicker, minutePicker, secondPicker;
    private TimePicker timePicker;
    private YBTitleInputView weekView;
    private BasePopupView weekPopupView;
    /**
     * Trigger passed in as JSON; when present, its cron seeds the pickers and the same object is
     * reused on save, so its other fields are kept.
     */
    private SmartRuleTriggerModel timerModel;
    private TextView tipMsg;
    /**
     * Cron fields after the hour field; "* * ?" means every day, otherwise the last field holds
     * the chosen weekday keys separated by commas.
     */
    private String daycron = "* * ?";
    // take seconds as units
    private int timeDelay = 0;
    /**
     * Seconds, minutes and hours fields with a trailing space, so timecron + daycron forms the
     * full expression; for example, 8:30 every day gives "0 30 8 * * ?".
     */
    private String timecron = "0 0 0 ";

    /**
     * Builds one selectable item per weekday, taking the label from the localized names and the
     * key from weeksEN at the same index. The loop starts at index 1, so entry 0 of both arrays is
     * skipped. While daycron is still "* * ?", every day starts selected; otherwise a day is
     * selected only if its key appears in the comma list in daycron's last space-separated field.
     */
    @NonNull
    private List<BaseModel> getPopupWeekDatas() {
        List<BaseModel> list = new ArrayList<>();
        String[] weeks = AppConfig.getWeeksCN();
        String[] en_weeks = AppConfig.weeksEN;
        for (int i = 1; i < weeks.length; i++) {
            YBItemModel model = new YBItemModel();
            model.setValue(weeks[i]);
            model.setKey(en_weeks[i]);
            if (!daycron.contains("* * ?")) {

                model.setSelected(false);
                String[] daycrons = daycron.split(" ");
                if (daycrons.length > 1){
                    String[] weekArr = daycrons[daycrons.length-1].split(",");
                    for (String s : weekArr) {
                        if (s.equals(en_weeks[i])){
                            model.setSelected(true);

                        }
                    }
                }
            } else {
                model.setSelected(true);
            }
            list.add(model);
        }
        return list;
    }


    /**
     * Creates the popup once from the current selections, so it must run after setTimerData has
     * restored daycron; the listener passes only YBItemModel entries on to selectedWeeks.
     */
    private void initPopupWeek() {
        List<BaseModel> list = getPopupWeekDatas();
        weekPopupView = new XPopup.Builder(this).
                asCustom(new SelectedListPopupView(this, list, new SelectedListPopupView.OnItemSelectedListener() {
                    @Override
                    public void selectedListener(List<BaseModel> selectedItems) {
                        List<YBItemModel> selectedList = new ArrayList<>();
                        for (BaseModel selectedItem : selectedItems) {
                            if (selectedItem instanceof YBItemModel)
                                selectedList.add((YBItemModel) selectedItem);
                        }
                        selectedWeeks(selectedList);
                    }
                }));

    }

    /**
     * Turns the popup items into a label and a cron part: selected items are joined with commas,
     * and any unselected item marks the choice as partial. Only a partial choice with at least one
     * day sets a weekday list; for example, keys A and C give daycron "* * A,C" and a label of
     * their names. Choosing all days or no days falls back to the everyday label and "* * ?".
     */
    private void selectedWeeks(List<YBItemModel> selectedList) {
        String everyday = YBTools.localized(R.string.everyday);
        StringBuilder weeks = new StringBuilder();
        StringBuilder en_weeks = new StringBuilder();
        boolean isSuccess = true;
        for (YBItemModel selectedItem : selectedList) {
            if (selectedItem.isSelected()) {
                weeks.append(selectedItem.getValue()).append(",");
                en_weeks.append(selectedItem.getKey()).append(",");
            } else {
                isSuccess = false;
            }
        }
        // Drops the trailing comma left by the loop.
        if (weeks.length() > 0) {
            weeks.setLength(weeks.length() - 1);
        }
        if (en_weeks.length() > 0) {
            en_weeks.setLength(en_weeks.length() - 1);
        }
        if (isSuccess == false && weeks.length() != 0) {
            everyday = weeks.toString();
        }
        weekView.setText(everyday);
        if (isSuccess == false && weeks.length() != 0) {
            daycron = "* * " + en_weeks.toString();
        } else {
            daycron = "* * ?";

        }
    }

    /**
     * Sets a picker to 0..max with two-digit display. Its listener recomputes both timecron and
     * timeDelay from all three pickers, whichever one changed, so all three picker fields must be
     * assigned before any user change.
     */
    private void setPickerRange(NumberPicker picker, int max) {

        // don't allow wrapping
        picker.setWrapSelectorWheel(false);
        // range
        picker.setMinValue(0);
        picker.setMaxValue(max);

        // formatting
        picker.setFormatter(value -> String.format("%02d", value));

        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.d(AppConfig.TAG, "onValueChange: " + newVal + "------" + oldVal);
                // The cron seconds field is fixed at 0; the second picker feeds only the delay.
                timecron = String.format("0 %d %d ", minutePicker.getValue(), hourPicker.getValue());

                // Delay in seconds; for example, 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723.
                timeDelay = hourPicker.getValue() * 60 * 60
                        + minutePicker.getValue() * 60
                        + secondPicker.getValue();
            }
        });
    }


    /**
     * Restores a saved cron, read as space-separated fields with minutes at index 1 and hours at
     * index 2. NumberPicker.setValue does not fire the change listener, so timecron is rebuilt
     * here directly. Integer.parseInt throws on a non-numeric field.
     */
    private void setTimerData() {
        if (timerModel != null && timerModel.getCron() != null) {
            weekView.setText(YBTools.getWeekStr(timerModel));
            minutePicker.setValue(Integer.parseInt(timerModel.getCron().split(" ")[1]));
            hourPicker.setValue(Integer.parseInt(timerModel.getCron().split(" ")[2]));
            // Keeps the original field text through %s so that the replace below matches it
            // exactly; for example, "0 30 8 * * ?" leaves daycron as "* * ?".
            timecron = String.format("0 %s %s ", timerModel.getCron().split(" ")[1], timerModel.getCron().split(" ")[2]);
            daycron = timerModel.getCron().replace(timecron, "");
        }
    }

    @Override
    public void onClick(View view) {
        // weekPopupView is assigned only at the end of onCreate, which completes before any click
        // is delivered.
        if (view.getId() == R.id.weekView)
            weekPopupView.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_smart_rule_timing);

        // Edge-to-edge drawing puts content under the system bars, so the root view is padded by
        // their insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // get AppPageType
        Intent intent = getIntent();
        // Decides how the timer result is delivered in onRightClick: posted as an event when true,
        // or passed to a newly started SmartRuleCreateNewActivity when false.
        boolean isReslut = intent.getBooleanExtra("isReslut", false);
        // Enum.valueOf throws if the extra is missing or names no constant.
        pageType = AppConfig.AppPageType.valueOf(intent.getStringExtra("pageType"));
        timerModel = JsonUtils.fromJson(intent.getStringExtra("timerModel"), SmartRuleTriggerModel.class);
        // title
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                SmartRuleTimingActivity.this.finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                OnTitleBarListener.super.onRightClick(titleBar);

                // Timer mode reuses the passed model or builds a new TIMING trigger, then stores
                // the joined cron, for example "0 30 8 " + "* * ?".
                if (pageType == AppConfig.AppPageType.SmartTimer) {
                    SmartRuleTriggerModel model;
                    if (timerModel != null) {
                        model = timerModel;
                    } else {
                        model = new SmartRuleTriggerModel();
                        model.setNodeId("Trigger");
                        model.setTriggerType(new TypeModel("TIMING"));
                        model.setTriggerScene(new TypeModel("PROPERTY"));
                        model.setDeviceIdList(new ArrayList<>());
                    }
                    model.setCron(timecron + daycron);

                    // Sends the model and the page type name under SmartRuleSelectedItem, then
                    // pops back to the existing SmartRuleCreateNewActivity.
                    if (isReslut) {
                        EventBusHelper.post(new EventBusHelper.
                                MessageEvent("SmartRuleSelectedItem",
                                        TwoPairEmptyMapFactory.createEmptyMap("data", model,
                                                "type", pageType.name())));
                        YBTools.popToActivity(SmartRuleTimingActivity.this, SmartRuleCreateNewActivity.class);
                    } else {
                        // Otherwise opens a new rule editor with the model serialized under the
                        // timing extra.
                        Intent intent = new Intent(SmartRuleTimingActivity.this, SmartRuleCreateNewActivity.class);
                        intent.putExtra("ruleType", "PASSIVE");
                        // timing
                        intent.putExtra("timing", JsonUtils.toJson(model));
                        startActivity(intent);
                    }

                } else {
                    // Any other page type sends only the seconds total, not a cron.
                    EventBusHelper.post(new EventBusHelper.
                            MessageEvent("SmartRuleSelectedItem",
                                    TwoPairEmptyMapCreator.createEmptyMap("timeDelay", timeDelay,
                                            "type", pageType.name())));
                    YBTools.popToActivity(SmartRuleTimingActivity.this, SmartRuleCreateNewActivity.class);
                }
            }
        });

        tipMsg = findViewById(R.id.tipMsg);
        weekView = findViewById(R.id.weekView);
        weekView.setOnClickListener(this);

        // 时间选择器
        hourPicker = (NumberPicker) findViewById(R.id.hourPicker);
        minutePicker = (NumberPicker) findViewById(R.id.minutePicker);
        secondPicker = (NumberPicker) findViewById(R.id.secondPicker);
        setPickerRange(hourPicker, 23); // Hours: min 0, max 23
        setPickerRange(minutePicker, 59); // Minutes: min 0, max 59
        setPickerRange(secondPicker, 59); // Seconds: min 0, max 59

        // Delay mode hides the weekday row; timer mode hides the seconds picker, since its cron
        // always uses 0 seconds.
        if (pageType == AppConfig.AppPageType.SmartTimerDelay) {
            weekView.setVisibility(View.GONE);
            titleBar.setTitle(YBTools.localized(R.string.delay));
            tipMsg.setText(YBTools.localized(R.string.set_delay_time));
        } else {
            secondPicker.setVisibility(View.GONE);
            titleBar.setTitle(YBTools.localized(R.string.timing));
            tipMsg.setText(YBTools.localized(R.string.set_execution_time));
        }

        // 设置 定时 数据
        setTimerData();
        // Built after setTimerData so that the popup preselects the restored weekdays.
        initPopupWeek();
    }

}
