/*
 * Shows a bottom sheet for choosing one integer within a range, taken either from a device
 * function's first mapping entry or from a single mapping model. The slider, the minus and plus
 * buttons and the setters all change valueNum and then call setSliderData, which recomputes the
 * slider fraction, the 0–100 progress, the label and the button states from it. The setters may
 * run before the layout exists; setSliderData then returns early, and initView redraws once
 * onCreate runs. Save hands valueNum and progress to the listener and closes the popup, while
 * cancel only closes it.
 */
package org.evdeno.wei.vlife.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;

public class SmartRuleSliderPopupView extends BottomPopupView implements View.OnClickListener {
    private TextView titleView;
    private TextView valueView;
    private BrightnessSliderView sliderView;
    private TextView coolColorText;
    private TextView warmColorText;
    private YBButton previousBtn;
    private YBButton nextBtn;
    private DeviceFunctionModel functionModel;
    /**
     * Currently chosen value; the step buttons stop at minValue and maxValue, and zero or less
     * counts as unset when a model is applied.
     */
    private int valueNum;
    private int maxValue;
    private int minValue;
    /**
     * Truncated integer percentage of valueNum within the range, as last computed by
     * setSliderData, and passed to the save callback.
     */
    private int progress;
    private boolean isPercentage;
    private Context context;
    private SmartRuleSliderInterface listener;
    private DeviceFunctionModel.DeviceFunctionMappingModel mappingModel;

    public SmartRuleSliderPopupView(@NonNull Context context,SmartRuleSliderInterface listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    private void initView(){
        titleView = findViewById(R.id.title_view);
        valueView = findViewById(R.id.value_view);
        sliderView = findViewById(R.id.slider_view);
        coolColorText = findViewById(R.id.coolColorText);
        warmColorText = findViewById(R.id.warmColorText);
        nextBtn= findViewById(R.id.right_btn);
        previousBtn= findViewById(R.id.left_btn);
        nextBtn.setOnClickListener(this);
        previousBtn.setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
        sliderView.setSliderChangeListener(new BrightnessSliderView.OnSliderChangeListener() {
            @Override
            public void onSliderMoveChanged(float progress) {
                BrightnessSliderView.OnSliderChangeListener.super.onSliderMoveChanged(progress);
                // Maps the slider fraction back to a value and truncates it: with min 0, max 10
                // and a fraction of 0.37 this gives 3.
                valueNum = (int) ((maxValue-minValue) * progress) + minValue;
                setSliderData();
            }
        });
        // The cool and warm colour labels show only for the function code "Cmd-3"; setFuncData
        // repeats this check for a model set after the views exist.
        if(coolColorText!=null && functionModel!=null){
            boolean isColorText = functionModel.getFunctionCode().equals("Cmd-3");
            coolColorText.setVisibility(isColorText?View.VISIBLE:View.GONE);
            warmColorText.setVisibility(isColorText?View.VISIBLE:View.GONE);
        }
        setSliderData();
    }

    private void setSliderData(){
        // There is nothing to draw until a function or mapping model has been set.
        if(functionModel == null && mappingModel == null){
            return;
        }
        // titleView stays null until initView runs in onCreate, so calls made before that only
        // store state.
        if(titleView == null){
            return;
        }
        // When both models are set, the function model's name is used instead of the mapping
        // model's.
        if(functionModel != null){
            titleView.setText(functionModel.getFunctionName());
        }else {
            titleView.setText(mappingModel.getName());
        }

        // Example: with min 2, max 6 and valueNum 3 this gives 0.25, so progress becomes 25.
        float progress2 = (float) (valueNum - minValue) / (float) (maxValue - minValue);
        progress = (int) (progress2*100);
        if (isPercentage){
            // Only the displayed percentage is clamped; the stored progress stays as computed
            int percent;
            if (progress <= 100) {
                percent = Math.max(progress, 0);
            } else {
                percent = 100;
            }
            valueView.setText(String.format("%s%%",percent));
        }else {
            valueView.setText(String.valueOf(valueNum));
        }
        sliderView.setProgress(progress2);
        // Each step button is disabled once the value reaches the end of the range it moves
        // toward.
        previousBtn.setEnabled(valueNum > minValue);
        nextBtn.setEnabled(valueNum < maxValue);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.smart_rule_slider_popup_view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.right_btn:
                if (valueNum >= maxValue) {
                    return;
                }
                // Steps by one; setSliderData then moves the slider to match the new value.
                valueNum+=1;
                setSliderData();
                break;
            case R.id.left_btn:
                if (valueNum <= minValue) {
                    return;
                }
                valueNum-=1;
                setSliderData();
                break;
            // There is no break here, so after the save callback control falls through to the
            // cancel case and the popup is dismissed either way.
            case R.id.save_btn:
                if(listener != null){
                    listener.clickSaveAction(valueNum,progress);
                }
            case R.id.cancel_btn:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    public void setFuncData(DeviceFunctionModel functionModel){
        this.functionModel = functionModel;
        // Only the first mapping entry supplies the range.
        minValue = functionModel.getModelMapping().get(0).getMin();
        maxValue = functionModel.getModelMapping().get(0).getMax();
        // A value of zero or less is treated as unset and replaced by minValue, so a preset from
        // setValueNum survives only if positive; with min 10, a preset of 0 becomes 10.
        valueNum = valueNum<=0?minValue:valueNum;
        if(coolColorText!=null && functionModel!=null){
            boolean isColorText = functionModel.getFunctionCode().equals("Cmd-3");
            coolColorText.setVisibility(isColorText?View.VISIBLE:View.GONE);
            warmColorText.setVisibility(isColorText?View.VISIBLE:View.GONE);
        }
        setSliderData();
    }

    public void setIsPercentage(boolean isPercentage){
        this.isPercentage = isPercentage;
        // Before the views exist only the flag is stored, and initView applies it later.
        if (titleView == null) { return;}
        setSliderData();
    }

    public void setMappingModel(DeviceFunctionModel.DeviceFunctionMappingModel mappingModel) {
        this.mappingModel = mappingModel;
        minValue = mappingModel.getMin();
        maxValue = mappingModel.getMax();
        valueNum = valueNum<=0?minValue:valueNum;
        setSliderData();
    }

    /**
     * Only stores the value without redrawing, so the display catches up on the next setSliderData
     * call, for example from a model setter or onCreate.
     */
    public void setValueNum(int valueNum) {
        this.valueNum = valueNum;
    }

    /**
     * Receives the chosen value and its 0–100 progress when Save is tapped.
     */
    public interface SmartRuleSliderInterface{
       void clickSaveAction(int valueNum,int progress);
    }
}
