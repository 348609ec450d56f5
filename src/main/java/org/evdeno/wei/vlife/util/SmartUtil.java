/*
 * Drives the popups that pick a device property value or a function parameter while a smart-rule
 * condition or action is being built, and turns the user's pick into a trigger model, an action
 * model or a bare parameter map for a single SmartUtilListen. Each entry point (setOnItemClick,
 * showAlert, showInputView, showSlide) first stores the page type, device and model in instance
 * fields, and the popup callbacks read those fields later, so a second entry call made before the
 * user answers changes what the first popup reports. The option name of the property, or of the
 * first function mapping, picks the popup: a bottom list, a text input form, a slider, a time
 * picker or a separate slider activity. The listener must be set through setOnReslutListen before
 * any callback fires.
 */
package org.evdeno.wei.vlife.util;

import android.content.Intent;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.common.primitives.Doubles;
import com.google.common.primitives.Longs;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jaaksi.pickerview.picker.TimePicker;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.smart.SmartRuleConditionSliderActivity;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.SmartRuleActionModel;
import org.evdeno.wei.vlife.models.SmartRuleTriggerModel;
import org.evdeno.wei.vlife.models.TypeModel;
import org.evdeno.wei.vlife.view.ActivityManager;
import org.evdeno.wei.vlife.view.SmartRuleSliderPopupView;
import org.evdeno.wei.vlife.view.YBAlertInputView;

public class SmartUtil {
    private DevicePropertyModel currentPropertyModel;
    /**
     * Device the rule targets; it is copied into every trigger or action model the callbacks
     * build, and in initSliderPopup its code controller turns off percentage display.
     */
    private DeviceListModel deviceListModel;
    /**
     * Decides in the list and input callbacks whether a pick becomes a trigger (SmartCondition) or
     * an action (any other page).
     */
    private AppConfig.AppPageType pageType;
    private SmartUtilListen listen;
    /**
     * Function being edited by the slider or time picker; when it is non-null, the slider save
     * builds an action from it instead of using mappingModel.
     */
    private DeviceFunctionModel currentFunctionModel;
    /**
     * Only showSlide and the mapping overloads set it and nothing here resets it, so once set it
     * decides the percentage flag in initSliderPopup for every later slider popup too.
     */
    private DeviceFunctionModel.DeviceFunctionMappingModel mappingModel;


    /**
     * Entry point for a device property row: it records the context, then dispatches on the option
     * type name; names other than the four listed do nothing.
     */
    public void setOnItemClick(AppConfig.AppPageType pageType, DevicePropertyModel propertyModel, DeviceListModel deviceListModel) {
        this.pageType = pageType;
        this.currentPropertyModel = propertyModel;
        this.deviceListModel = deviceListModel;
        switch (propertyModel.getOptionType().getName()) {
            case "SELECT":
            case "SWITCH":
                showAlert(propertyModel);
                break;
            case "INPUT":
                showInputView(propertyModel);
                break;
            case "SLIDE":
                // Property sliders open a separate activity instead of a popup, passing the page
                // type name and the device and property serialized to JSON under the extras
                // pageType, deviceInfo and propertyModel; this path makes no listener callback
                // here.
                Intent intent = new Intent(ActivityManager.getCurrentActivity(), SmartRuleConditionSliderActivity.class);
                intent.putExtra("pageType", pageType.name());
                intent.putExtra("deviceInfo", JsonUtils.toJson(deviceListModel));
                intent.putExtra("propertyModel", JsonUtils.toJson(propertyModel));
                ActivityManager.getCurrentActivity().startActivity(intent);
                break;
        }
    }


    /**
     * Shows a bottom list for one function mapping and reports the pick only as a parameter map
     * through onReslutMapping, never as a trigger or action.
     */
    public void showAlert(AppConfig.AppPageType pageType, DeviceFunctionModel.DeviceFunctionMappingModel mappingModel) {
        this.pageType = pageType;
        this.mappingModel = mappingModel;
        List<String> kes = new ArrayList<>();
        List<Object> vals = new ArrayList<>();
        // The mapping string is parsed as a JSON list of maps; each map may hold several entries,
        // and every entry becomes a list item.
        List<Map<String, Object>> mappingData = JsonUtils.jsonToListMap(mappingModel.getMapping());
        String valType = mappingModel.getDataType();
        // With a null or empty mapping or an empty data type, kes stays empty and the list shows
        // no items. E.g. mapping [{"On":1},{"Off":0}] gives kes [On, Off] and vals [1, 0], so
        // picking Off (position 1) reports 0; this pairing relies on keySet and values of each map
        // iterating in the same order.
        if (mappingData != null && !valType.isEmpty() && !mappingData.isEmpty()
        ) {
            for (Map<String, Object> item : mappingData) {
                kes.addAll(item.keySet());
                vals.addAll(item.values());
            }
        }
        // The current activity must be a ComponentActivity, because it is cast so that its
        // lifecycle can be handed to the popup as the host lifecycle.
        new XPopup.Builder(ActivityManager.getCurrentActivity())
                .hasShadowBg(false)
                .customHostLifecycle(((ComponentActivity) ActivityManager.getCurrentActivity()).getLifecycle())
                .isDestroyOnDismiss(false)
                .borderRadius(XPopupUtils.dp2px(ActivityManager.getCurrentActivity(), 15))
                .isDestroyOnDismiss(true)
                .asBottomList(YBTools.localized(R.string.Selected), kes.toArray(new String[0]), new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {

                        // The stored value is the mapped raw value, while the display name joins
                        // the mapping name and the chosen label, e.g. Mode:Off.
                        Map<String, Object> reslut =
                                SixKeyEmptyMap.createMap("modelFunctionParamsValue", vals.get(position),
                                        "modelFunctionParamsKey", mappingModel.getKey(),
                                        "modelFunctionParamsValueName", mappingModel.getName() + ":" + text);
                        // listen is not null-checked, so setOnReslutListen must have been called
                        // before the user picks.
                        listen.onReslutMapping(reslut, text);
                    }
                })
                .show();
    }

    /**
     * Shows a one-field input form for one function mapping and reports the typed text as a
     * parameter map through onReslutMapping.
     */
    public void showInputView(AppConfig.AppPageType pageType, DeviceFunctionModel.DeviceFunctionMappingModel mappingModel) {
        this.pageType = pageType;
        this.mappingModel = mappingModel;
        List<String> names = new ArrayList<>();
        String dataType = mappingModel.getDataType();
        String title = mappingModel.getName();
        List<Object> vals = new ArrayList<>();
        // The range suffix appears only when both bounds are zero or more: min 0 and max 100 on a
        // mapping named Level label the field Level(0-100), while a negative min leaves just
        // Level.
        if (mappingModel.getMin() >= 0 && mappingModel.getMax() >= 0) {
            names.add(mappingModel.getName() + "(" + mappingModel.getMin() + "-" + mappingModel.getMax() + ")");
        } else {
            names.add(mappingModel.getName());
        }
        new XPopup.Builder(ActivityManager.getCurrentActivity())
                .asCustom(new YBAlertInputView(ActivityManager.getCurrentActivity(), title, names, new YBAlertInputView.AlertInputViewResult() {
                    @Override
                    public void inputTextResult(List<String> list) {

                        List<Integer> reslutList = new ArrayList<>();
                        // Only the first field is read, matching the single label added above.
                        String val = list.get(0);
                        Object objValue = val;
                        // LONG and DOUBLE text is parsed with Guava's tryParse, which returns null
                        // for text it cannot parse, such as 12a; the map then falls back to the
                        // raw string, and any other data type keeps the string as typed.
                        if (dataType.equals("LONG")) {
                            objValue = Longs.tryParse(val);
                        } else if (dataType.equals("DOUBLE")) {
                            objValue = Doubles.tryParse(val);
                        }
                        Map<String, Object> reslut =
                                SixKeyMapBuilder.createMap("modelFunctionParamsValue", objValue == null ? val : objValue,
                                        "modelFunctionParamsKey", mappingModel.getKey(),
                                        "modelFunctionParamsValueName", mappingModel.getName() + ":" + val);
                        listen.onReslutMapping(reslut, val);
                    }
                })).show();
    }

    /**
     * Entry point for a device function row; the first entry of its model mapping picks the popup,
     * so that list must not be empty.
     */
    public void setOnItemClick(AppConfig.AppPageType pageType, DeviceFunctionModel functionModel, DeviceListModel deviceListModel) {

        this.pageType = pageType;
        this.currentFunctionModel = functionModel;
        this.deviceListModel = deviceListModel;
        switch (functionModel.getModelMapping().get(0).getOption()) {
            case "SELECT":
            case "SWITCH":
                showAlert(functionModel);
                break;
            case "INPUT":
                showInputView(functionModel);
                break;
            case "SLIDE":
                // A switch device's slider option opens the time picker instead, preset to the
                // lower bound of its range; the break sits inside the if so that the slider code
                // below is skipped.
                if (this.deviceListModel.getDeviceCode().equals("switch")) {
                    this.currentFunctionModel = functionModel;
                    initTimePickert();
                    mTimePicker.setSelectedDate(57660000L);
                    mTimePicker.show();
                    break;
                }
                initSliderPopup();
                if (functionModel.getRemark() != null) {
                    // The slider starts from the remark parsed as an int, falling back to the
                    // first mapping's min when there is no remark or the parse gives null.
                    sliderPopupView.setValueNum(ObjectUtils.getOrDefault(YBTools.toInt(functionModel.getRemark()), functionModel.getModelMapping().get(0).getMin()));
                } else {
                    sliderPopupView.setValueNum(functionModel.getModelMapping().get(0).getMin());
                }
                sliderPopupView.setFuncData(functionModel);
                new XPopup.Builder(ActivityManager.getCurrentActivity()).asCustom(sliderPopupView).show();
                break;
        }
    }

    /**
     * Shows an input form for a property (one field) or a function (one field per mapping) and, on
     * submit, builds a trigger or an action depending on pageType.
     */
    public void showInputView(BaseModel baseModel) {
        List<String> names = new ArrayList<>();
        List<String> dataType = new ArrayList<>();
        String title = "";
        List<String> inputValueList = new ArrayList<>();
        try {
            if (baseModel instanceof DevicePropertyModel) {
                DevicePropertyModel propertyModel = (DevicePropertyModel) baseModel;
                dataType.add(propertyModel.getDataType().getName());
                title = propertyModel.getPropertyName();
                names.add(propertyModel.getPropertyName());
                // The field label gets a range suffix only when both bounds are set; names keeps
                // the bare names that the function branch of the callback uses in value names.
                if (propertyModel.getMin() != null && propertyModel.getMax() != null) {
                    inputValueList.add(propertyModel.getPropertyName() + "(" + YBTools.formatNumber(propertyModel.getMin()) + "-" + YBTools.formatNumber(propertyModel.getMax()) + ")");
                } else {
                    inputValueList.add(propertyModel.getPropertyName());
                }
            } else {
                DeviceFunctionModel function = (DeviceFunctionModel) baseModel;
                title = function.getFunctionName();
                for (DeviceFunctionModel.DeviceFunctionMappingModel mappingModel : function.getModelMapping()) {
                    dataType.add(mappingModel.getDataType());
                    names.add(mappingModel.getName());
                    // The range comes from the function, not the mapping, so every field of a
                    // multi-mapping function shows the same bounds.
                    if (function.getMin() != null && function.getMax() != null) {
                        inputValueList.add(mappingModel.getName() + "(" + YBTools.formatNumber(function.getMin()) + "-" + YBTools.formatNumber(function.getMax()) + ")");
                    } else {
                        inputValueList.add(mappingModel.getName());
                    }
                }

            }
        } catch (Error t) {

        }
        List<String> finalDataTypes = dataType;
        new XPopup.Builder(ActivityManager.getCurrentActivity())
                .asCustom(new YBAlertInputView(ActivityManager.getCurrentActivity(), title, inputValueList, new YBAlertInputView.AlertInputViewResult() {
                    @Override
                    public void inputTextResult(List<String> list) {

                        // Condition pages handle only property models and other pages only
                        // function models; any other pairing closes the form without a callback.
                        if (pageType == AppConfig.AppPageType.SmartCondition) {

                            if (baseModel instanceof DevicePropertyModel) {
                                DevicePropertyModel propertyModel = (DevicePropertyModel) baseModel;
                                SmartRuleTriggerModel triggerModel = convertRuleTrigger(deviceListModel, propertyModel);
                                Object objValue = list.get(0);
                                String type = finalDataTypes.get(0);
                                if (type.equals("LONG")) {
                                    objValue = Longs.tryParse(list.get(0));
                                } else if (type.equals("DOUBLE")) {
                                    objValue = Doubles.tryParse(list.get(0));
                                }
                                // A parsed number wins; an unparsable entry or a non-numeric type
                                // keeps the raw text, which then also goes into the value name and
                                // into the text passed to onReslutTrigger.
                                objValue = objValue == null ? list.get(0) : objValue;
                                triggerModel.setModelPropertyValue(objValue);
                                triggerModel.setModelPropertyValueName(triggerModel.getModelPropertyName() + ":" + objValue);
                                listen.onReslutTrigger(triggerModel, String.valueOf(objValue));
                            }
                        } else {
                            if (baseModel instanceof DeviceFunctionModel) {
                                DeviceFunctionModel functionModel = (DeviceFunctionModel) baseModel;
                                SmartRuleActionModel actionModel = convertRuleAction(deviceListModel, functionModel);
                                List<Map<String, Object>> inputs = new ArrayList<>();
                                String value ="";
                                // Builds one parameter map per field, in field order, so a
                                // two-mapping function yields a two-entry parameter list.
                                for (int i = 0; i < list.size(); i++) {
                                    // Field i relies on list order matching finalDataTypes and
                                    // names. Entry i uses the key of mapping i.
                                    String type = finalDataTypes.get(i);
                                    value = list.get(i);
                                    Object objValue = value;
                                    if (type.equals("LONG")) {
                                        objValue = Longs.tryParse(value);
                                    } else if (type.equals("DOUBLE")) {
                                        objValue = Doubles.tryParse(value);
                                    }
                                    Map<String, Object> map = SixKeyMapProvider.createMap(
                                            "modelFunctionParamsValue", objValue == null ? value : objValue,
                                            "modelFunctionParamsKey", functionModel.getModelMapping().get(i).getKey(),
                                            "modelFunctionParamsValueName", names.get(i) + ":" + value
                                    );
                                    inputs.add(map);
                                }

                                actionModel.setModelFunctionParamList(inputs);
                                // Only the last field's raw text goes to the listener as the
                                // display value; with no fields it is the empty string.
                                listen.onReslutAction(actionModel, value);
                            }
                        }

                    }
                })).show();
    }

    /**
     * Bottom-list picker for a property or a function; a function always uses only its first
     * mapping for data type, options and parameter key.
     */
    public void showAlert(BaseModel baseModel) {
        List<String> kes = new ArrayList<>();
        List<Object> vals = new ArrayList<>();
        String valType = "";
        List<Map<String, Object>> mappingData = new ArrayList<>();
        try {
            if (baseModel instanceof DevicePropertyModel) {
                DevicePropertyModel propertyModel = (DevicePropertyModel) baseModel;
                valType = propertyModel.getDataType().getName();
                mappingData = JsonUtils.jsonToListMap(propertyModel.getMapping());
            } else {
                DeviceFunctionModel functionModel = (DeviceFunctionModel) baseModel;
                valType = functionModel.getModelMapping().get(0).getDataType();
                mappingData = JsonUtils.jsonToListMap(functionModel.getModelMapping().get(0).getMapping());
            }
        } catch (Error t) {

        }


        if (mappingData != null && !valType.isEmpty() && !mappingData.isEmpty()
        ) {
            for (Map<String, Object> item : mappingData) {
                kes.addAll(item.keySet());
                vals.addAll(item.values());
            }
        }
        new XPopup.Builder(ActivityManager.getCurrentActivity())
                .hasShadowBg(false)
                .customHostLifecycle(((ComponentActivity) ActivityManager.getCurrentActivity()).getLifecycle())
                .isDestroyOnDismiss(false)
                .borderRadius(XPopupUtils.dp2px(ActivityManager.getCurrentActivity(), 15))
                .isDestroyOnDismiss(true)
                .asBottomList(YBTools.localized(R.string.Selected), kes.toArray(new String[0]), new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {


                        // The pick's index selects from vals, which lines up with kes because both
                        // are filled map by map in the same loop.
                        Object chooseValue = vals.get(position);
                        if (pageType == AppConfig.AppPageType.SmartCondition) {
                            if (baseModel instanceof DevicePropertyModel) {
                                DevicePropertyModel propertyModel = (DevicePropertyModel) baseModel;
                                SmartRuleTriggerModel triggerModel = convertRuleTrigger(deviceListModel, propertyModel);
                                triggerModel.setModelPropertyValue(chooseValue);
                                // The trigger's value name joins the property name and the chosen
                                // label, while the stored value is the mapped raw value.
                                triggerModel.setModelPropertyValueName(triggerModel.getModelPropertyName() + ":" + text);
                                listen.onReslutTrigger(triggerModel, text);
                            }

                        } else {
                            if (baseModel instanceof DeviceFunctionModel) {
                                DeviceFunctionModel functionModel = (DeviceFunctionModel) baseModel;
                                SmartRuleActionModel actionModel = convertRuleAction(deviceListModel, functionModel);
                                // An action from a list pick carries exactly one parameter map,
                                // and its value name uses the function name rather than the
                                // mapping name.
                                actionModel.setModelFunctionParamList(new ArrayList<Map<String, Object>>() {{
                                    add(
                                            SixKeyMapSupplier.createMap("modelFunctionParamsValue", chooseValue,
                                                    "modelFunctionParamsKey", functionModel.getModelMapping().get(0).getKey(),
                                                    "modelFunctionParamsValueName", functionModel.getFunctionName() + ":" + text)
                                    );
                                }});
                                listen.onReslutAction(actionModel, text);
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * Builds a fresh action for one device and one function with a fixed node id, DEVICE type,
     * FUNCTION scene and no delay; the caller sets the parameters. It is static and uses no
     * instance state.
     */
    public static SmartRuleActionModel convertRuleAction(DeviceListModel deviceListModel, DeviceFunctionModel functionModel) {
        SmartRuleActionModel actionModel = new SmartRuleActionModel();
        actionModel.setNodeId("ActionCommand");
        actionModel.setActionType(new TypeModel("DEVICE"));
        actionModel.setActionScene(new TypeModel("FUNCTION"));
        actionModel.setActionDelay(0);
        actionModel.setDeviceIdList(new ArrayList<String>() {{
            add(deviceListModel.getId());
        }});
        actionModel.setDeviceList(new ArrayList<DeviceListModel>() {{
            add(deviceListModel);
        }});
        actionModel.setModelFunctionId(functionModel.getId());
        actionModel.setModelFunctionKey(functionModel.getFunctionCode());
        actionModel.setModelFunctionName(functionModel.getFunctionName());
        return actionModel;
    }

    /**
     * Builds a fresh trigger for one device property, always with DEVICE type, PROPERTY scene and
     * EQUALS operator; the caller sets the compared value and its display name.
     */
    public static SmartRuleTriggerModel convertRuleTrigger(DeviceListModel deviceListModel, DevicePropertyModel propertyModel) {
        SmartRuleTriggerModel triggerModel = new SmartRuleTriggerModel();
        triggerModel.setNodeId("Trigger");
        triggerModel.setTriggerType(new TypeModel("DEVICE"));
        triggerModel.setTriggerScene(new TypeModel("PROPERTY"));
        triggerModel.setTriggerOperator(new TypeModel("EQUALS"));
        triggerModel.setDeviceIdList(new ArrayList<String>() {{
            add(deviceListModel.getId());
        }});
        triggerModel.setDeviceList(new ArrayList<DeviceListModel>() {{
            add(deviceListModel);
        }});
        triggerModel.setModelPropertyId(propertyModel.getId());
        triggerModel.setModelPropertyKey(propertyModel.getPropertyCode());
        triggerModel.setModelPropertyName(propertyModel.getPropertyName());
        return triggerModel;
    }

    /**
     * Created lazily on the first slider request and reused for all later ones, so its save
     * listener is the one built on that first call.
     */
    private SmartRuleSliderPopupView sliderPopupView;
    /**
     * Created lazily by initTimePickert and reused afterwards.
     */
    private TimePicker mTimePicker;


    /**
     * Works out whether the slider shows percent or raw numbers, creates the shared slider popup
     * on first use, then pushes the flag to it; callers still set the value or mapping and show
     * the popup.
     */
    private void initSliderPopup() {
        // 判断是否百分比
        boolean ispercent = false;
        if (deviceListModel != null) {
            ispercent = !deviceListModel.getDeviceCode().equals("controller");
        }
        // 外面调用 map 会进这
        if (mappingModel != null) {
            // A set mappingModel overrides the device rule: a key containing temp in any case,
            // e.g. targetTemp, gives raw numbers, while a key such as brightness gives percent.
            ispercent = !mappingModel.getKey().toLowerCase().contains("temp");
        }
        boolean finalIsPercentage = ispercent;
        if (sliderPopupView == null) {
            sliderPopupView = new SmartRuleSliderPopupView(ActivityManager.getCurrentActivity(), new SmartRuleSliderPopupView.SmartRuleSliderInterface() {
                @Override
                public void clickSaveAction(int value, int percent) {
                    // 百分比 vs 数值
                    String valueString = !finalIsPercentage ? String.valueOf(value) : percent + "%";

                    // The stored parameter value is always the raw slider value; only the display
                    // string switches, e.g. between 22 and 40%. The function branch wins when both
                    // a function and a mapping are set.
                    if (currentFunctionModel != null) {
                        //Function内部数据
                        SmartRuleActionModel actionModel = convertRuleAction(deviceListModel, currentFunctionModel);
                        actionModel.setModelFunctionParamList(new ArrayList<Map<String, Object>>() {{
                            add(
                                    SixKeyMapMaker.createMap("modelFunctionParamsValue", value,
                                            "modelFunctionParamsKey", currentFunctionModel.getModelMapping().get(0).getKey(),
                                            "modelFunctionParamsValueName", currentFunctionModel.getFunctionName() + ":" + valueString)
                            );
                        }});
                        listen.onReslutAction(actionModel, valueString);
                    } else if (mappingModel != null) {
                        Map<String, Object> reslut = SixKeyMapHelper.createMap("modelFunctionParamsValue",
                                value,
                                "modelFunctionParamsKey", mappingModel.getKey(),
                                "modelFunctionParamsValueName", mappingModel.getName() + ":" + valueString);
                        listen.onReslutMapping(reslut, valueString);
                    }

                }
            });
        }
        sliderPopupView.setIsPercentage(finalIsPercentage);
    }

    /**
     * Builds the shared time picker once, limited to the range given by the two millisecond
     * constants; a confirmed selection becomes whole seconds for the current function's first
     * mapping.
     */
    private void initTimePickert() {
        if (mTimePicker == null) {
            mTimePicker = new TimePicker.Builder(ActivityManager.getCurrentActivity(), 24, new TimePicker.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(@NonNull TimePicker picker, @NonNull Date date) {
                    // The selected time in milliseconds is shifted back by 16 hours (57,600,000
                    // ms), then cut to whole seconds by integer division: a date 90,000 ms past
                    // that shift gives displayValue 90000, value 90 and a value name ending in
                    // :90s.
                    long displayValue = TimeUtils.date2Millis(date) - 16 * 60 * 60 * 1000;
                    long value = displayValue / 1000;
                    Log.d("TAG", "onTimeSelect: " + displayValue);

                    // currentFunctionModel and deviceListModel are read when the user confirms, so
                    // they must still hold the switch function and device stored by
                    // setOnItemClick.
                    SmartRuleActionModel actionModel = convertRuleAction(deviceListModel, currentFunctionModel);
                    actionModel.setModelFunctionParamList(new ArrayList<Map<String, Object>>() {{
                        add(
                                SixKeyMapFactory.createMap("modelFunctionParamsValue", value,
                                        "modelFunctionParamsKey", currentFunctionModel.getModelMapping().get(0).getKey(),
                                        "modelFunctionParamsValueName", currentFunctionModel.getFunctionName() + ":" + displayValue / 1000 + "s")
                        );
                    }});
                    listen.onReslutAction(actionModel, String.valueOf(value));
                }
            }).setRangDate(57660000L, 100800000L).create();
        }
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one for every pending popup.
     */
    public void setOnReslutListen(final SmartUtilListen listen) {
        this.listen = listen;
    }

    /**
     * Entry point for a slider over a bare function mapping; its result comes back through
     * onReslutMapping.
     */
    public void showSlide(AppConfig.AppPageType pageType, DeviceFunctionModel.DeviceFunctionMappingModel mappingModel) {
        this.pageType = pageType;
        this.mappingModel = mappingModel;
        // Clearing the function makes the slider's save callback take the mapping branch instead
        // of building an action.
        this.currentFunctionModel = null;
        initSliderPopup();
        sliderPopupView.setMappingModel(mappingModel);
        new XPopup.Builder(ActivityManager.getCurrentActivity()).asCustom(sliderPopupView).show();
    }

    /**
     * Every callback has an empty default body, so a listener overrides only the result kinds its
     * page produces: triggers, actions or raw parameter maps.
     */
    public interface SmartUtilListen {
        default public void onReslutTrigger(SmartRuleTriggerModel triggerModel, String value) {

        }

        ;

        default public void onReslutAction(SmartRuleActionModel actionModel, String value) {

        }

        ;

        default public void onReslutMapping(Map<String, Object> mappingValue, String text) {

        }
    }

}
