/*
 * Lets the user pick what kind of condition or action to add to a smart rule, and for a timed
 * condition builds its cron expression. The pageType extra selects one of three layouts in
 * setPageType, and onClick routes the two rows either to other screens or to the pickers. Choosing
 * the timer row on the condition page switches this same screen into timer mode, creates the
 * pickers with default values and shows the confirm button. Confirm joins the time part and the
 * day part into one cron string, posts it as a trigger through the event bus and goes back to the
 * rule creation screen.
 */
package org.evdeno.wei.vlife.activity.smart;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.TimeUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;
import org.jaaksi.pickerview.picker.TimePicker;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.models.SmartRuleTriggerModel;
import org.evdeno.wei.vlife.models.TypeModel;
import org.evdeno.wei.vlife.smartScene.SelectDeviceActivity;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.ActivityManager;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public class SmartRuleSelectTypeActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    /**
     * Current mode; it can change from SmartCondition to SmartTimer while the screen is open, and
     * onClick reads it on each tap.
     */
    private AppConfig.AppPageType pageType;
    private YBTitleInputView topView;
    private YBTitleInputView bottomView;
    private ShadowLayout confirmView;
    private OptionPicker mOptionPicker;
    private TimePicker mTimePicker;
    /**
     * Seconds, minutes and hours part of the cron, ending in a space; set by the time picker.
     */
    private String timecron;
    /**
     * Day-of-month, month and day-of-week part of the cron; confirm appends it after timecron.
     */
    private String daycron;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_smart_rule_select_type);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        String type = getIntent().getStringExtra("pageType");
        titleBar = findViewById(R.id.titleBar);
        titleBar.getRightView().setVisibility(View.GONE);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        topView = findViewById(R.id.top_view);
        bottomView = findViewById(R.id.bottom_view);
        confirmView = findViewById(R.id.confirm_View);
        topView.setOnClickListener(this);
        bottomView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        // The extra must be the name of an AppPageType constant; valueOf throws otherwise.
        setPageType(AppConfig.AppPageType.valueOf(type));
    }

    /**
     * Any type other than SmartCondition and SmartAction gets the time and repeat rows, with every
     * day as the repeat hint.
     */
    public void setPageType(AppConfig.AppPageType type) {
        pageType = type;
        if (this.pageType == AppConfig.AppPageType.SmartCondition) {
            titleBar.setTitle(YBTools.localized(R.string.select_condition_type));
            topView.setTitle(YBTools.localized(R.string.device));
            bottomView.setTitle(YBTools.localized(R.string.timing));
        } else if (this.pageType == AppConfig.AppPageType.SmartAction) {
            titleBar.setTitle(YBTools.localized(R.string.select_action_type));
            topView.setTitle(YBTools.localized(R.string.device));
            bottomView.setTitle(YBTools.localized(R.string.scene));
        } else {
            titleBar.setTitle(YBTools.localized(R.string.select_condition_type));
            topView.setTitle(YBTools.localized(R.string.time));
            bottomView.setTitle(YBTools.localized(R.string.repeat));
            bottomView.setHint(YBTools.localized(R.string.everyday));
        }
    }

    /**
     * Creates each picker once and seeds defaults, so confirm works even if the user opens neither
     * picker. With the time now 07:30 the hint reads 07:30, timecron is "0 30 07 " and daycron is
     * "* * ?", giving "0 30 07 * * ?" on confirm.
     */
    private void initTimePickert() {
        if (mTimePicker == null) {
            mTimePicker = new TimePicker.Builder(ActivityManager.getCurrentActivity(), 24, new TimePicker.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(@NonNull TimePicker picker, @NonNull Date date) {
                    String data = TimeUtils.date2String(date, "HH:mm");
                    topView.setHint(data);
                    // The pattern puts minutes before hours with spaces around them, as cron
                    // expects after the seconds field; 18:05 gives "0 05 18 ".
                    timecron = "0" + TimeUtils.date2String(date, " mm HH ");
                }
            }).create();
            mTimePicker.setSelectedDate(TimeUtils.getNowMills());
            topView.setHint(TimeUtils.date2String(TimeUtils.getNowDate(), "HH:mm"));
            timecron = "0" + TimeUtils.date2String(TimeUtils.getNowDate(), " mm HH ");
        }
        if (mOptionPicker == null) {
          // Two linked columns: a start day, and an optional end day taken from that start's subs.
          mOptionPicker = new OptionPicker.Builder(this, 2, new OptionPicker.OnOptionSelectListener() {
                @Override
                public void onOptionSelect(@NonNull OptionPicker picker, @NonNull int[] selectedPositions, @NonNull OptionDataSet[] selectedDatas) {
                    WeekModel startData = (WeekModel) selectedDatas[0];
                    WeekModel endData = (WeekModel) selectedDatas[1];
                    String mTipsString = startData.title;
                    // The start day alone gives "* * " followed by its code.
                    daycron = "* * " + startData.code;
                    // The blank first entry of each subs list has no title, so picking it keeps a
                    // single day.
                    if (endData != null && endData.title != null) {
                        mTipsString += "-" + endData.title;
                        List<String> weeks = Arrays.asList(AppConfig.getWeeksCN());
                        // The end position is looked up in the full week array, since the second
                        // column lists only later days and its own positions do not match that
                        // array.
                        int endIndex = weeks.indexOf(endData.title);
                        // Appends codes from the start position up to the end position, each after
                        // a comma.
                        for (int i = selectedPositions[0]; i <= endIndex; i++) {
                            Log.d(AppConfig.TAG, "选中的周期: " + AppConfig.weeksEN[i]);
                            daycron += ("," + AppConfig.weeksEN[i]);
                        }
                    }
                    bottomView.setHint(mTipsString);
                }
            }).create();

            // No day picked yet means every day.
            daycron = "* * ?";

            mOptionPicker.setData(createOptionDatas());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.top_view) {
            if (this.pageType == AppConfig.AppPageType.SmartTimer) {
                mTimePicker.show();
            } else {
                Intent intent = new Intent(this, SelectDeviceActivity.class);
                intent.putExtra("homeId",AppConfig.selectedSmartId);
                intent.putExtra("isCondition",true);
                intent.putExtra("pageType", pageType.name());
                startActivity(intent);
            }
        } else if (view.getId() == R.id.bottom_view) {
            // Timer is not a new screen: this activity switches mode, so later row taps open the
            // pickers.
            if (this.pageType == AppConfig.AppPageType.SmartCondition) {
                setPageType(AppConfig.AppPageType.SmartTimer);
                initTimePickert();
                confirmView.setVisibility(View.VISIBLE);
            } else if (this.pageType == AppConfig.AppPageType.SmartAction) {
                Intent intent = new Intent(this, SmartRuleSelectedFuncActivity.class);
                intent.putExtra("pageType", AppConfig.AppPageType.SmartScene.name());
                startActivity(intent);
            } else {
                mOptionPicker.show();
            }
        } else if (view.getId() == R.id.confirm_View) {
            // Trigger for the timer condition: no devices, and the cron built from the two parts.
            SmartRuleTriggerModel model = new SmartRuleTriggerModel();
            model.setNodeId("Trigger");
            model.setTriggerType(new TypeModel("TIMING"));
            model.setTriggerScene(new TypeModel("PROPERTY"));
            model.setDeviceIdList(new ArrayList<>());
            model.setCron(timecron + daycron);
            EventBusHelper.post(new EventBusHelper.MessageEvent("SmartRuleSelectedItem", EmptyMapHelperX.createEmptyMap("data", model, "type", pageType.name())));
            // Goes back to the rule creation screen after posting.
            YBTools.popToActivity(this, SmartRuleCreateNewActivity.class);
        }
    }

    /**
     * Picker entry: title is shown and returned as the value, code is the cron day-of-week text,
     * and dataList feeds the second column.
     */
    static class WeekModel implements OptionDataSet {
        String title;
        String code;
        List<OptionDataSet> dataList;

        @Override
        @Nullable
        public String getValue() {
            return title;
        }

        @Override
        @Nullable
        public CharSequence getCharSequence() {
            return title;
        }

        @Override
        @Nullable
        public List<OptionDataSet> getSubs() {
            return dataList;
        }
    }

    /**
     * Builds the first column from the two week arrays, read by the same index. The first day has
     * no subs; each later day i gets a blank entry followed by the days after i, so with seven
     * days, index 3 offers blank and then indices 4, 5 and 6.
     */
    private List<OptionDataSet> createOptionDatas() {
        List<OptionDataSet> list = new ArrayList<>();
        String[] weeks = AppConfig.getWeeksCN();
        for (int i = 0; i < weeks.length; i++) {
            String data = weeks[i];
            String secondData = AppConfig.weeksEN[i];
            WeekModel optionData = new WeekModel();
            optionData.title = data;
            optionData.code = secondData;
            optionData.dataList = new ArrayList<>();
            if (i > 0) {
                // A blank entry with a null title stands for no end day.
                optionData.dataList.add(new WeekModel());
                for (int j = i + 1; j < weeks.length; j++) {
                    WeekModel optionData1 = new WeekModel();
                    optionData1.title = weeks[j];
                    optionData1.code = AppConfig.weeksEN[j];
                    optionData.dataList.add(optionData1);
                }
            }
            list.add(optionData);
        }
        return list;
    }
}
