/*
 * Lets the user pick what goes into a smart rule: another scene, a device condition, or one or
 * more device actions, depending on the page type passed in the intent. onCreate reads that type
 * and loads one list from the network: active rules, device properties or device functions. For
 * switch devices it also fetches the device detail so item names can be replaced with the names
 * the user gave each switch key. Clicks either build a result directly or hand the item to
 * SmartUtil or a popup, whose callbacks come back into this activity. Results go back through
 * goBack, which posts an event bus message and pops to the rule creation screen.
 */
package org.evdeno.wei.vlife.activity.smart;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.jaaksi.pickerview.picker.TimePicker;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.TitleInputAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.models.SmartRuleActionModel;
import org.evdeno.wei.vlife.models.SmartRuleModel;
import org.evdeno.wei.vlife.models.SmartRuleTriggerModel;
import org.evdeno.wei.vlife.models.TypeModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.SmartUtil;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.ActivityManager;
import org.evdeno.wei.vlife.view.SmartFuncModelsPopupView;
import org.evdeno.wei.vlife.view.SmartRuleSliderPopupView;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class SmartRuleSelectedFuncActivity extends BaseActivity implements SmartUtil.SmartUtilListen, SmartFuncModelsPopupView.SmartFuncModelsPopupViewListener {

    /**
     * Parsed from the optional deviceInfo extra; the property and function loaders read its id and
     * device code, so those page types need it.
     */
    private DeviceListModel deviceListModel;
    /**
     * Function whose countdown time the time picker turns into an action.
     */
    private DeviceFunctionModel currentFunctionModel;

    private SmartRuleSliderPopupView sliderPopupView;

    private SmartFuncModelsPopupView modelPopupView;

    /**
     * Only the ACTIVE rules from the server, in the order shown, so a click position maps straight
     * to an entry here.
     */
    private final List<SmartRuleModel> smartList = new ArrayList<>();
    private TimePicker mTimePicker;


    /**
     * Functions shown on the action page; click positions index into this list, dataList and
     * funcValueList alike.
     */
    private List<DeviceFunctionModel> functionList;

    private RecyclerView funcListView;

    /**
     * Properties shown on the condition page, indexed by click position.
     */
    private List<DevicePropertyModel> propertyList;
    private TitleBar titleBar;
    private AppConfig.AppPageType pageType;
    private TextView noDataView;

    private TitleInputAdapter funcAdapter;

    /**
     * Position of the last clicked row; onReslutAction writes its result into this slot, so it
     * must be set before any SmartUtil or popup flow starts.
     */
    private int currentIndex = 0;

    /**
     * One slot per function, null until that function is configured; non-null slots are the
     * actions sent back when the title bar's right button is pressed.
     */
    private List<Object> dataList = new ArrayList<>();

    /**
     * Text shown beside each function row, kept the same length as dataList and pushed to the
     * adapter after every change.
     */
    private List<String> funcValueList = new ArrayList<>();

    private final SmartUtil smartUtil = new SmartUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_smart_rule_selected_func);
        // Pads the root view by the system bar insets, since edge-to-edge drawing would otherwise
        // put content under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Intent intent = getIntent();
        // The intent must carry pageType naming an AppPageType constant; a missing or unknown
        // value makes valueOf throw and the screen fails to open.
        pageType = AppConfig.AppPageType.valueOf(intent.getStringExtra("pageType"));
        String string = intent.getStringExtra("deviceInfo");
        if (string != null && !string.isEmpty()) {
            deviceListModel = JsonUtils.fromJson(string, DeviceListModel.class);
        }

        // 初始化头部工具栏
        titleBar = findViewById(R.id.titleBar);
        // Only the action page allows selecting several items, so only it keeps the right button
        // that confirms the selection.
        if (pageType != AppConfig.AppPageType.SmartAction) {
            titleBar.getRightView().setVisibility(View.GONE);
        }

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                OnTitleBarListener.super.onRightClick(titleBar);
                // Drops unconfigured slots so only chosen actions are sent; with three functions
                // and slots 0 and 2 set, a list of two actions goes back.
                dataList.removeIf(Objects::isNull);
                goBack(dataList);
                // goBack already pops to the rule creation screen; finish also closes this
                // activity in case it is not removed by that pop.
                finish();
            }
        });

        noDataView = findViewById(R.id.no_data_view);
        funcListView = findViewById(R.id.func_list_view);
        funcListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        funcAdapter = new TitleInputAdapter();
        funcAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<BaseModel>() {

            @Override
            public void onClick(@NonNull BaseQuickAdapter<BaseModel, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Recorded first because the SmartUtil and popup callbacks read it later to know
                // which row they belong to.
                currentIndex = i;
                if (pageType == AppConfig.AppPageType.SmartScene) {
                    // 子场景
                    SmartRuleModel smartRuleModel = smartList.get(currentIndex);
                    SmartRuleActionModel actionModel = new SmartRuleActionModel();
                    actionModel.setNodeId(smartRuleModel.getName());
                    actionModel.setActionType(new TypeModel("SUB_RULE"));
                    actionModel.setSubRuleId(smartRuleModel.getId());
                    goBack(actionModel);
                } else if (pageType == AppConfig.AppPageType.SmartCondition) {
                    DevicePropertyModel propertyModel = propertyList.get(i);
                    // Properties with no named option type are ignored; others go to SmartUtil,
                    // which reports the built trigger through onReslutTrigger.
                    if (propertyModel.getOptionType() != null && propertyModel.getOptionType().getName() != null) {
                        smartUtil.setOnItemClick(pageType, propertyModel, deviceListModel);
                    }
                } else {
                    DeviceFunctionModel functionModel = functionList.get(i);
                    if (functionModel.getModelMapping() != null && !functionModel.getModelMapping().isEmpty()) {
                        // If this row already holds an action, its first parameter value is copied
                        // into the remark so the next editor starts from the current value.
                        if (dataList.get(i) != null) {
                            functionModel.setRemark(String.valueOf(((SmartRuleActionModel) dataList.get(i)).getModelFunctionParamList().get(0).get("modelFunctionParamsValue")));
                        }

                        // Several model mappings need the choice popup; a single one is handled by
                        // SmartUtil, and both end in onReslutAction.
                        if (functionModel.getModelMapping().size() > 1) {
                            modelPopupView.setPopupData(functionModel, deviceListModel);
                            new XPopup.Builder(SmartRuleSelectedFuncActivity.this).asCustom(modelPopupView).show();
                        } else {
                            smartUtil.setOnItemClick(pageType, functionModel, deviceListModel);
                        }
                    } else {
                        // A function with no model mapping needs no input, so its action is built
                        // at once with empty key and value and the function name as display text.
                        SmartRuleActionModel actionModel = SmartUtil.convertRuleAction(deviceListModel, functionModel);

                        actionModel.setModelFunctionParamList(new ArrayList<Map<String, Object>>() {{
                            add(Map.of("modelFunctionParamsValue", "", "modelFunctionParamsKey", "", "modelFunctionParamsValueName", functionModel.getFunctionName()));
                        }});
                        // Marks the row with a fixed symbol in place of a value, since there is no
                        // value to show.
                        funcValueList.set(currentIndex, "\u2714\uFE0F");
                        dataList.set(currentIndex, actionModel);

                        funcAdapter.setFuncValueList(funcValueList);
                    }
                }

            }

        });
        funcListView.setAdapter(funcAdapter);

        // Built once and reused by every multi-mapping click; setPopupData refills it before each
        // show.
        modelPopupView = new SmartFuncModelsPopupView(this, this);
        smartUtil.setOnReslutListen(this);
        // Chooses the loader and title from the page type; any type other than scene or condition
        // is treated as the action page.
        if (pageType == AppConfig.AppPageType.SmartScene) {
            getSmartRuleList();
            titleBar.setTitle(YBTools.localized(R.string.select_scene));
        } else if (pageType == AppConfig.AppPageType.SmartCondition) {
            // 条件
            titleBar.setTitle(YBTools.localized(R.string.select_condition));
            getDeviceProperty();
        } else {
            titleBar.setTitle(YBTools.localized(R.string.select_function));
            getDeviceFunc();
        }

    }


    /**
     * Conditions are single picks: the first built trigger is returned immediately, with no list
     * kept.
     */
    @Override
    public void onReslutTrigger(SmartRuleTriggerModel triggerModel, String content) {
        goBack(triggerModel);
    }

    /**
     * Actions are collected, not returned: the result fills the slot of the last clicked row,
     * replacing any earlier choice for that row.
     */
    @Override
    public void onReslutAction(SmartRuleActionModel actionModel, String content) {
        funcValueList.set(currentIndex, content);
        dataList.set(currentIndex, actionModel);

        funcAdapter.setFuncValueList(funcValueList);
    }

    // 发送事件
    private void goBack(Object data) {
        // The payload carries the page type name so the receiver can tell a trigger, a sub-rule
        // action and an action list apart.
        EventBusHelper.post(new EventBusHelper.MessageEvent("SmartRuleSelectedItem", Map.of("data", data, "type", this.pageType.name())));
        YBTools.popToActivity(this, SmartRuleCreateNewActivity.class);
    }

    private void getDeviceFunc() {
        Map<String, Object> param = new HashMap<>();
        // Asks only for functions usable in rules for this device.
        param.put("id", deviceListModel.getId());
        param.put("isCanUseRule", true);

        ApiManager.getDeviceFunction(param, new NetworkApi.NetworkCallback<>() {
            @Override
            public void onSuccess(ResponseModel<List<DeviceFunctionModel>> result) {
                if (result.getStatus() == 200) {
                    functionList = result.getData();
                    // Switch devices wait for the detail call to rename items before anything is
                    // submitted to the adapter; other devices show the server names at once.
                    if (deviceListModel.getDeviceCode().equals("switch")) {
                        getDeviceInfo();
                    } else {
                        funcAdapter.submitList(functionList);
                    }
                    // Reset here, even for switches, so both lists get one empty slot per function
                    // before any click can occur; a list of four functions yields four nulls and
                    // four empty strings.
                    dataList = functionList.stream().map(_data -> null).collect(Collectors.toList());
                    funcValueList = functionList.stream().map(_data -> "").collect(Collectors.toList());
                    noDataView.setVisibility(functionList.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }


    private void getDeviceProperty() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", deviceListModel.getId());
        param.put("isCanUseRule", true);

        ApiManager.getDeviceProperty(param, new NetworkApi.NetworkCallback<>() {
            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyModel>> result) {
                // The loading dialog is dismissed as soon as any response arrives, before the
                // status is checked.
                YBLoadDialog.ybDismiss();
                if (result.getStatus() == 200) {
                    propertyList = result.getData();
                    // Same split as for functions: switch properties are renamed from the device
                    // detail before being shown.
                    if (deviceListModel.getDeviceCode().equals("switch")) {
                        getDeviceInfo();
                    } else {
                        funcAdapter.submitList(propertyList);
                    }

                    noDataView.setVisibility(propertyList.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * 获取设备详细信息
     */
    public void getDeviceInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", deviceListModel.getId());

        ApiManager.getDeviceDetail(param, new NetworkApi.NetworkCallback<>() {
            @Override
            public void onSuccess(ResponseModel<DeviceDetailModel> result) {
                // Only the condition and action pages rename items; the detail is requested only
                // after propertyList or functionList is filled.
                if (result.getStatus() == 200) {
                    DeviceDetailModel model = result.getData();
                    if (pageType == AppConfig.AppPageType.SmartCondition) {
                        if (model.getSmartSwitchMapping() != null) {
                            for (DevicePropertyModel propertyModel : propertyList
                            ) {
                                for (DeviceDetailModel.DeviceSwitchMappingModel mappingModel : model.getSmartSwitchMapping()
                                ) {
                                    // Each property is compared with every mapping, so a later
                                    // matching mapping overwrites an earlier name; a property
                                    // coded Time plus a key number, such as Time2 for key 2, gets
                                    // that key's name plus the countdown label.
                                    if (mappingModel.getPropertyCode().equals(propertyModel.getPropertyCode())) {
                                        propertyModel.setPropertyName(mappingModel.getName());
                                    } else {
                                        if (("Time" + mappingModel.getKeyNum()).equals(propertyModel.getPropertyCode())) {
                                            propertyModel.setPropertyName(mappingModel.getName() + YBTools.localized(R.string.countdown));
                                        }
                                    }
                                }

                            }
                        }
                        // Submitted even when the device has no mappings, so the list still
                        // appears with the server names.
                        funcAdapter.submitList(propertyList);
                    } else if (pageType == AppConfig.AppPageType.SmartAction) {
                        if (model.getSmartSwitchMapping() != null) {
                            for (DeviceFunctionModel functionModel : functionList
                            ) {
                                for (DeviceDetailModel.DeviceSwitchMappingModel mappingModel : model.getSmartSwitchMapping()
                                ) {
                                    // Functions follow the same rule as properties, with the
                                    // Cmd-OnWithTimeOff code plus key number marking a key's
                                    // countdown function.
                                    if (mappingModel.getFunctionCode().equals(functionModel.getFunctionCode())) {
                                        functionModel.setFunctionName(mappingModel.getName());
                                    } else {
                                        if (("Cmd-OnWithTimeOff" + mappingModel.getKeyNum()).equals(functionModel.getFunctionCode())) {
                                            functionModel.setFunctionName(mappingModel.getName() + YBTools.localized(R.string.countdown));
                                        }
                                    }
                                }

                            }
                        }
                        funcAdapter.submitList(functionList);
                    }

                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    public void getSmartRuleList() {
        Map<String, Object> param = new HashMap<>();
        // Lists rules of the currently selected home, asking for at most 100 in one page.
        param.put("homeId", AppConfig.selectedSmartId);
        param.put("pageSize", 100);

        ApiManager.getSmartRuleList(param, new NetworkApi.NetworkCallback<>() {
            @Override
            public void onSuccess(ResponseModel<List<SmartRuleModel>> result) {
                if (result.getStatus() == 200) {
                    // Cleared before refilling so repeated loads do not add duplicates or shift
                    // positions against the adapter.
                    smartList.clear();
                    for (SmartRuleModel item : result.getData()
                    ) {
                        // Only ACTIVE rules can be picked as sub-scenes; others are left out of
                        // both the list and the display.
                        if (item.getRuleType().getName().equals("ACTIVE")) {
                            smartList.add(item);
                        }
                    }
                    funcAdapter.submitList(smartList);
                    noDataView.setVisibility(smartList.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    private void showInputView(int i, BaseModel dataModel) {

    }

    private void showAlert(int i, BaseModel dataModel) {

    }


    private void initTimePickert() {
        // Built once and reused; later calls keep the first picker and its callback.
        if (mTimePicker == null) {
            mTimePicker = new TimePicker.Builder(ActivityManager.getCurrentActivity(), 24, new TimePicker.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(@NonNull TimePicker timePicker, @NonNull Date date) {
                    // Subtracts 57,600,000 ms from the picked time; at the lower bound of
                    // 57,660,000 ms this leaves 60,000 ms.
                    long timestamp = TimeUtils.date2Millis(date) - 16 * 3600 * 1000;
                    Log.d("TAG", "onTimeSelect: " + timestamp);

                    SmartRuleActionModel actionModel = SmartUtil.convertRuleAction(deviceListModel, currentFunctionModel);

                    actionModel.setModelFunctionParamList(new ArrayList<Map<String, Object>>() {{
                        // The value is stored in whole seconds under the key of the function's
                        // first model mapping, with a label such as name:60s for the 60,000 ms
                        // example.
                        add(Map.of("modelFunctionParamsValue", timestamp / 1000, "modelFunctionParamsKey", currentFunctionModel.getModelMapping().get(0).getKey(), "modelFunctionParamsValueName", currentFunctionModel.getFunctionName() + ":" + (timestamp / 1000) + "s"));
                    }});

                    goBack(actionModel);
                }
            })
                    .setRangDate(16 * 3600 * 1000 + 60000, 28 * 3600 * 1000)
                    .create();
        }
    }
}
