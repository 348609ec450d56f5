/*
 * Lets the user define a device-property trigger by choosing a comparison (less than, equal to or
 * greater than) and a threshold on a slider, then sends the result back to the rule editor.
 * onCreate reads the page type, device and property JSON from the launching Intent. It sets the
 * slider range from the property's min and max, and keeps the operator code and its localized text
 * in two fields that the segmented control updates. The title bar's right button builds a
 * SmartRuleTriggerModel from those fields and the value text, posts it on the event bus as
 * "SmartRuleSelectedItem", then pops back to SmartRuleCreateNewActivity.
 */
package org.evdeno.wei.vlife.activity.smart;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.slider.Slider;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.SmartRuleTriggerModel;
import org.evdeno.wei.vlife.models.TypeModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;

public class SmartRuleConditionSliderActivity extends BaseActivity {
    private AppConfig.AppPageType pageType;
    private DeviceListModel deviceListModel;
    private DevicePropertyModel propertyModel;
    private String triggerOperator;
    private String triggerOperatorText;
    private TitleBar titleBar;
    private SegmentedButtonGroup segmentedView;
    private EditText valueView;
    private TextView minValueView, maxValueView;
    private Slider slider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_smart_rule_condition_slider);
        // Edge-to-edge drawing lets content run under the system bars, so the root view is padded
        // by their insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // These defaults match segment position 0, so saving without touching the control yields
        // LESS_THAN with its matching text.
        this.triggerOperatorText = YBTools.localized(R.string.less_than);
        this.triggerOperator = "LESS_THAN";


        Intent intent = getIntent();
        // The pageType extra must be present and name an AppPageType constant, since valueOf
        // throws otherwise.
        pageType = AppConfig.AppPageType.valueOf(intent.getStringExtra("pageType"));
        String infoJson = intent.getStringExtra("deviceInfo");
        // The device is parsed only when the extra is non-empty; otherwise the field stays null.
        if (infoJson != null && !infoJson.isEmpty()) {
            deviceListModel = JsonUtils.fromJson(infoJson, DeviceListModel.class);
        }
        String propertyJson = intent.getStringExtra("propertyModel");
        if (propertyJson != null && !propertyJson.isEmpty()) {
            propertyModel = JsonUtils.fromJson(propertyJson, DevicePropertyModel.class);
        }

        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                OnTitleBarListener.super.onRightClick(titleBar);
                // The trigger is assembled at save time, so it reflects the operator and value
                // current at the moment of the click.
                SmartRuleTriggerModel triggerModel = new SmartRuleTriggerModel();
                triggerModel.setNodeId("Trigger");
                triggerModel.setTriggerType(new TypeModel("DEVICE"));
                triggerModel.setTriggerScene(new TypeModel("PROPERTY"));
                triggerModel.setTriggerOperator(new TypeModel(triggerOperator));

                // This is a single-element list holding only this device's id, matching the
                // one-device list set below.
                triggerModel.setDeviceIdList(new ArrayList<String>() {{
                    add(deviceListModel.getId());
                }});

                ArrayList<DeviceListModel> deviceList = new ArrayList<DeviceListModel>() {
                    {
                        add(deviceListModel);
                    }
                };
                triggerModel.setDeviceList(deviceList);

                triggerModel.setModelPropertyId(propertyModel.getId());
                triggerModel.setModelPropertyKey(propertyModel.getPropertyCode());
                triggerModel.setModelPropertyName(propertyModel.getPropertyName());
                // The stored value is the text in valueView, which the slider listener keeps as a
                // whole-number string.
                triggerModel.setModelPropertyValue(valueView.getText().toString());
                // The display name joins the property name, operator text and value. For example,
                // "Temperature", "less than" and "30" give "Temperature less than 30".
                triggerModel.setModelPropertyValueName(propertyModel.getPropertyName() + " " + triggerOperatorText + " " + valueView.getText().toString());

                // The payload map carries the trigger under "data" and the page type's constant
                // name under "type" for the receiver.
                EventBusHelper.post(new EventBusHelper.MessageEvent("SmartRuleSelectedItem", MapHelper.mapOf("data", triggerModel, "type", pageType.name())));
                YBTools.popToActivity(SmartRuleConditionSliderActivity.this, SmartRuleCreateNewActivity.class);
            }
        });

        segmentedView = findViewById(R.id.segmented_view);
        valueView = findViewById(R.id.value_text);
        minValueView = findViewById(R.id.min_value_view);
        maxValueView = findViewById(R.id.max_value_view);
        slider = findViewById(R.id.condition_slider);

        // Missing bounds default to 0 and 100. Any bound given must parse as a float below.
        String min = "0";
        if (propertyModel.getMin() != null) {
            min = propertyModel.getMin();
        }
        String max = "100";
        if (propertyModel.getMax() != null) {
            max = propertyModel.getMax();
        }

        minValueView.setText(min);
        maxValueView.setText(max);

        valueView.setText(min);
        // The slider starts at the minimum, matching the text set just above. For example, min
        // "10" and max "50" show 10 both on the slider and in the text.
        slider.setValue(Float.parseFloat(min));
        slider.setValueFrom(Float.parseFloat(min));
        slider.setValueTo(Float.parseFloat(max));

        this.triggerOperator = "LESS_THAN";

        // Positions 0 and 1 are mapped explicitly, and any other position falls to GREATER_THAN.
        segmentedView.setOnPositionChangedListener(position -> {
            switch (position) {
                case 0:
                    this.triggerOperator = "LESS_THAN";
                    this.triggerOperatorText = YBTools.localized(R.string.less_than);
                    break;
                case 1:
                    this.triggerOperator = "EQUALS";
                    this.triggerOperatorText = YBTools.localized(R.string.equal_to);
                    break;
                default:
                    this.triggerOperator = "GREATER_THAN";
                    this.triggerOperatorText = YBTools.localized(R.string.greater_than);
                    break;
            }
        });

        // The int cast truncates, so 37.8 becomes "37". Updates flow only from the slider to the
        // text.
        slider.addOnChangeListener((slider, value, fromUser) -> {
            valueView.setText(String.valueOf((int) value));
        });
    }
}
