/*
 * Lets the user build a new smart rule or edit an existing one: a name, an icon, a show-on-home
 * flag, a list of trigger conditions, and a list of actions with an optional shared delay.
 * onCreate reads the rule id, the rule type and an optional timing trigger from the launching
 * intent, wires the views, and in edit mode loads the rule from the server. Conditions and actions
 * are picked on other screens, started from the type popup or from list taps. They come back
 * through EventBus "SmartRuleSelectedItem" events or SmartUtil result callbacks, which change
 * triggerList, actionList and timeDelay and resubmit the adapters. Confirm validates the input,
 * empties device lists, flattens type fields through convertMapData and calls either the add or
 * the update API.
 */
package org.evdeno.wei.vlife.activity.smart;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evdeno.wei.vlife.MainActivity;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.SmartRuleCreateAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.IconModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.models.SmartRuleActionModel;
import org.evdeno.wei.vlife.models.SmartRuleModel;
import org.evdeno.wei.vlife.models.SmartRuleTriggerModel;
import org.evdeno.wei.vlife.models.TypeModel;
import org.evdeno.wei.vlife.smartScene.SelectDeviceActivity;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.SmartUtil;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.SmartRuleIconPopupView;
import org.evdeno.wei.vlife.view.SmartTypePopView;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class SmartRuleCreateNewActivity extends BaseActivity implements View.OnClickListener, SmartUtil.SmartUtilListen {

    private TitleBar titleBar;
    private TextView createTitle;
    private SwipeRecyclerView conditionListView, actionListView;
    private SmartRuleCreateAdapter conditionListAdapter, actionListAdapter;
    /**
     * Conditions in display order. A timing trigger from the intent is added in onCreate, and in
     * edit mode the whole list is replaced by the server's list.
     */
    private List<SmartRuleTriggerModel> triggerList = new ArrayList<>();
    /**
     * Holds only real actions. getActionDataList puts timeDelay in front for display, so adapter
     * positions are one higher than actionList indexes whenever timeDelay > 0.
     */
    private List<SmartRuleActionModel> actionList = new ArrayList<>();
    private ShadowLayout addTaskView, addConditionView;
    private ImageView addTaskImg, addConditionImg;
    private SmartTypePopView selectTypePopView;
    private BasePopupView basePopupView;
    private EditText nameView;
    /**
     * Show-on-home flag as loaded from the server, compared after an update to tell listeners
     * whether it changed.
     */
    private boolean isChangeInHome = false;
    // 规则类型 被动：PASSIVE， 主动：ACTIVE
    private String ruleType = "ACTIVE";
    /**
     * Rule loaded in edit mode. updateRule edits this same object, and the title bar's right
     * button sends it as JSON to the settings screen.
     */
    private SmartRuleModel ruleModel;
    /**
     * Null or empty means create mode. It decides add versus update and whether the right title
     * button is shown.
     */
    private String ruleId;

    private ShadowLayout iconContainerView, conditionView, actionView;
    private ImageView iconView;
    private TextView confirmBtn;
    private Switch inhomeSwitch;
    /**
     * Set only by the icon popup or the loaded rule; while null, no icon id is put on the saved
     * model.
     */
    private String selectedIconId;
    private IconModel selectedIconModel;
    /**
     * Filled asynchronously by getSmartRuleIconList and null until that request succeeds.
     */
    private List<IconModel> iconList;
    private final SmartUtil smartUtil = new SmartUtil();
    /**
     * Adapter position of the action being edited through smartUtil, including the delay-row
     * offset; read back in onReslutAction.
     */
    private int position = 0;
    /**
     * Delay copied onto every action when saving; 0 means no delay row is shown.
     */
    private int timeDelay;
    /**
     * Timing trigger passed in through the "timing" extra; being non-null tells initListAdapter to
     * show the preloaded triggerList.
     */
    private SmartRuleTriggerModel timeingModel;

    private void addConditionOrAction(AppConfig.AppPageType type) {
        // The popup treats 1 as conditions and 2 as actions; the user's pick is handled by the
        // callback built in initTypePop.
        selectTypePopView.setType(type == AppConfig.AppPageType.SmartCondition ? 1 : 2);
        basePopupView.show();
    }

    /**
     * Builds a fresh model with fixed source "APP", trigger combination "OR", action mode "THEN"
     * and the current rule type, then sends it to the add API. On status 200 it posts a
     * list-change event carrying the current show-on-home state and a page-change event with index
     * 1, then calls YBTools.popToActivity with MainActivity; any other status only shows the
     * message.
     */
    private void addSmartRule(String name) {
        SmartRuleModel smartRuleModel = new SmartRuleModel();
        smartRuleModel.setName(name);
        smartRuleModel.setState(true);
        smartRuleModel.setHomeId(AppConfig.selectedSmartId);
        smartRuleModel.setRuleSource(new TypeModel("APP"));
        smartRuleModel.setTriggerCond(new TypeModel("OR"));
        smartRuleModel.setActionMode(new TypeModel("THEN"));
        smartRuleModel.setRuleType(new TypeModel(ruleType));
        if (selectedIconId != null) {
            smartRuleModel.setIconId(selectedIconId);
        }
        smartRuleModel.setShowHome(inhomeSwitch.isChecked());
        smartRuleModel.setTriggerList(triggerList);
        smartRuleModel.setActionList(actionList);
        // Changes the same action objects that actionList holds, so the delay stays on them after
        // the call.
        for (SmartRuleActionModel model : actionList) {
            model.setActionDelay(timeDelay);
        }
        smartRuleModel.setActionDelay(timeDelay);
        // The loading dialog is dismissed in both the success and the failure callback.
        YBLoadDialog.ybShow();
        convertMapData(smartRuleModel);
        ApiManager.addSmartRule(convertMapData(smartRuleModel), new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> response) {
                YBLoadDialog.ybDismiss();
                if (response.getStatus() == 200) {
                    EventBusHelper.post(new EventBusHelper.MessageEvent("SmartRuleListChange", Map.of("isInHome", inhomeSwitch.isChecked())));
                    EventBusHelper.post(new EventBusHelper.MessageEvent("MainActivityPageChange", Map.of("index", 1)));
                    YBTools.popToActivity(SmartRuleCreateNewActivity.this, MainActivity.class);
                } else {
                    YBTools.showErrorMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(t.getMessage());
            }
        });
    }

    /**
     * Starts from the model's toMap and replaces each TypeModel field with its getName string, so
     * that for example triggerCond goes out as "OR" instead of a nested object. The i-th nested
     * action or trigger map is paired with the i-th model entry by index, so the map lists must
     * line up with the model lists. A null toMap gives an empty map.
     */
    private Map<String, Object> convertMapData(SmartRuleModel data) {
        Map<String, Object> dataMap = data.toMap();
        if (dataMap == null) return new HashMap<>();
        // These four getters are used without a null check; addSmartRule sets all four before
        // calling.
        dataMap.put("ruleSource", data.getRuleSource().getName());
        dataMap.put("triggerCond", data.getTriggerCond().getName());
        dataMap.put("actionMode", data.getActionMode().getName());
        dataMap.put("ruleType", data.getRuleType().getName());
        if (data.getActionList() != null && !data.getActionList().isEmpty()) {
            // If the model has actions but the map has no "actionList", requireNonNull below
            // throws a NullPointerException.
            List<Map<String, Object>> actionList = (List<Map<String, Object>>) dataMap.get("actionList");
            for (int i = 0; i < Objects.requireNonNull(actionList).size(); i++) {
                Map<String, Object> action = actionList.get(i);
                SmartRuleActionModel actionModel = data.getActionList().get(i);
                // Only non-null type fields are overwritten; the rest stay as toMap produced them.
                if (actionModel.getActionType() != null) {
                    action.put("actionType", actionModel.getActionType().getName());
                }
                if (actionModel.getActionScene() != null) {
                    action.put("actionScene", actionModel.getActionScene().getName());
                }
            }
        }
        if (data.getTriggerList() != null && !data.getTriggerList().isEmpty()) {
            List<Map<String, Object>> triggerList = (List<Map<String, Object>>) dataMap.get("triggerList");
            for (int i = 0; i < Objects.requireNonNull(triggerList).size(); i++) {
                Map<String, Object> trigger = triggerList.get(i);
                SmartRuleTriggerModel triggerModel = data.getTriggerList().get(i);

                if (triggerModel.getTriggerType() != null) {
                    trigger.put("triggerType", triggerModel.getTriggerType().getName());
                }
                if (triggerModel.getTriggerScene() != null) {
                    trigger.put("triggerScene", triggerModel.getTriggerScene().getName());
                }
                if (triggerModel.getTriggerOperator() != null) {
                    trigger.put("triggerOperator", triggerModel.getTriggerOperator().getName());
                }
            }
        }

        return dataMap;
    }

    /**
     * Builds the list shown in the action section. For example, timeDelay 30 with actions [A, B]
     * gives [30, A, B], so adapter index 2 is actionList index 1. The Integer entry is how the
     * click handler recognises the delay row.
     */
    private List<Object> getActionDataList() {
        List<Object> list = new ArrayList<>();
        if (timeDelay > 0) {
            list.add(timeDelay);
        }
        list.addAll(actionList);
        return list;
    }

    /**
     * Loads the rule by ruleId. On status 200 it replaces triggerList and actionList with the
     * server's lists, so later edits change those lists. It also fills the name, icon, switch and
     * delay, and switches the layout by rule type. A failure closes the screen, while a non-200
     * status only shows the message.
     */
    private void getSmartDetail() {
        YBLoadDialog.ybShow();
        ApiManager.getSmartRuledetail(Map.of("id", ruleId), new NetworkApi.NetworkCallback<ResponseModel<SmartRuleModel>>() {
            @Override
            public void onSuccess(ResponseModel<SmartRuleModel> response) {
                YBLoadDialog.ybDismiss();
                if (response.getStatus() == 200) {
                    ruleModel = response.getData();
                    triggerList = ruleModel.getTriggerList();
                    actionList = ruleModel.getActionList();
                    nameView.setText(ruleModel.getName());
                    // Taken from the server so that the confirm validation and the name hint
                    // follow the loaded rule.
                    ruleType = ruleModel.getRuleType().getName();
                    if (ruleModel.getIconUrl() != null && !ruleModel.getIconUrl().isEmpty()) {
                        YBTools.setUriImage(iconView, ruleModel.getIconUrl());
                    }
                    inhomeSwitch.setChecked(ruleModel.isShowHome());
                    // Snapshot that updateRule compares against to report whether the flag
                    // changed.
                    isChangeInHome = ruleModel.isShowHome();
                    selectedIconId = ruleModel.getIconId();
                    timeDelay = ruleModel.getActionDelay();
                    // "ACTIVE" selects the scene layout (1); any other type selects the linkage
                    // layout (2).
                    smartTypeChange(ruleType.equals("ACTIVE") ? 1 : 2);
                    for (SmartRuleTriggerModel model : triggerList) {
                        if (model.getTriggerType().getName().equals("TIMING")) {
                            break;
                        }
                    }
                    conditionListAdapter.submitList(triggerList);
                    actionListAdapter.submitList(getActionDataList());
                } else {
                    YBTools.showErrorMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e(AppConfig.TAG, "onFailure: 报错了？");
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(t.getMessage());
                finish();
            }
        });
    }

    /**
     * Fetched once at creation. A failure is ignored and leaves iconList as it was, and that value
     * is later passed as-is to the icon popup.
     */
    private void getSmartRuleIconList() {
        ApiManager.getSmartRuleIconList(new NetworkApi.NetworkCallback<ResponseModel<List<IconModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<IconModel>> response) {
                if (response.getStatus() == 200) {
                    iconList = response.getData();
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * One red Delete item on the right, 150 wide and full height. Both lists use the same creator,
     * so the menu click reports the adapter position.
     */
    private SwipeMenuCreator getSwipeMenu() {
        return (leftMenu, rightMenu, viewType) -> {
            int width = 150;
            SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                    .setText(YBTools.localized(R.string.delete))
                    .setBackground(R.color.delete_bg)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        };
    }

    private void initListAdapter() {
        conditionListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        actionListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        conditionListAdapter = new SmartRuleCreateAdapter();
        actionListAdapter = new SmartRuleCreateAdapter();
        conditionListView.setSwipeMenuCreator(getSwipeMenu());
        // The condition list shows triggerList directly, so the swiped position is also the
        // triggerList index.
        conditionListView.setOnItemMenuClickListener((menuBridge, position) -> {
            menuBridge.closeMenu();
            triggerList.remove(position);
            conditionListAdapter.submitList(triggerList);
        });
        // A trigger with no device ids is treated as a timing trigger and reopens the timing
        // screen prefilled with it as JSON. Tapping a device trigger does nothing.
        conditionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<Object>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<Object, ?> adapter, @NonNull View view, int position) {
                Object data = adapter.getItem(position);
                if (data instanceof SmartRuleTriggerModel) {
                    SmartRuleTriggerModel trigger = ((SmartRuleTriggerModel) data);
                    if (trigger.getDeviceIdList() == null || trigger.getDeviceIdList().isEmpty()) {
                        Intent intent = new Intent(SmartRuleCreateNewActivity.this, SmartRuleTimingActivity.class);
                        intent.putExtra("isReslut", true);
                        intent.putExtra("timerModel", JsonUtils.toJson(trigger));
                        intent.putExtra("pageType", AppConfig.AppPageType.SmartTimer.name());
                        startActivity(intent);
                    }
                }
            }
        });
        actionListView.setSwipeMenuCreator(getSwipeMenu());
        actionListView.setOnItemMenuClickListener((menuBridge, position) -> {
            menuBridge.closeMenu();
            // When timeDelay > 0, row 0 is the delay row, and deleting it only zeroes the delay.
            // Otherwise the offset is removed first: with a delay of 10, swiping row 2 removes
            // actionList[1].
            if (position == 0 && timeDelay > 0) {
                timeDelay = 0;
            } else {
                actionList.remove(this.timeDelay > 0 ? position - 1 : position);
            }
            actionListAdapter.submitList(getActionDataList());
        });
        // An Integer item is the delay row and opens the timing screen in delay mode. A model item
        // is edited through smartUtil only when both a first function and a first device can be
        // found; otherwise the tap is ignored.
        actionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<Object>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<Object, ?> adapter, @NonNull View view, int position) {
                Object data = adapter.getItem(position);
                if (data instanceof SmartRuleActionModel) {
                    SmartRuleActionModel action = ((SmartRuleActionModel) data);
                    DeviceFunctionModel functionModel = null;
                    DeviceListModel deviceModel = null;
                    if (action.getModelFunctionParamList() != null && !action.getModelFunctionParamList().isEmpty()) {
                        // The "modelFunction" entry is accepted as a DeviceFunctionModel, a JSON
                        // string or a map, and each shape is converted to a DeviceFunctionModel.
                        Object o = action.getModelFunctionParamList().get(0).get("modelFunction");
                        if (o instanceof DeviceFunctionModel) {
                            functionModel = (DeviceFunctionModel) action.getModelFunctionParamList().get(0).get("modelFunction");
                        } else if (o instanceof String) {
                            functionModel = JsonUtils.fromJson(String.valueOf(o), DeviceFunctionModel.class);
                        } else if (o instanceof Map) {
                            functionModel = JsonUtils.mapToObject((Map<String, Object>) o, DeviceFunctionModel.class);
                        }
                    }
                    if (action.getDeviceList() != null && !action.getDeviceList().isEmpty()) {
                        deviceModel = (action.getDeviceList().get(0));
                    }
                    if (functionModel != null && deviceModel != null) {
                        // Passes the stored "modelFunctionParamsValue" of the first parameter into
                        // smartUtil as the function's remark.
                        functionModel.setRemark(String.valueOf(action.getModelFunctionParamList().get(0).get("modelFunctionParamsValue")));
                        // Saves the adapter position, including any delay-row offset, for
                        // onReslutAction.
                        SmartRuleCreateNewActivity.this.position = position;
                        smartUtil.setOnItemClick(AppConfig.AppPageType.SmartAction, functionModel, deviceModel);
                    }
                } else if (data instanceof Integer) {
                    Intent intent = new Intent(SmartRuleCreateNewActivity.this, SmartRuleTimingActivity.class);
                    intent.putExtra("isReslut", true);
                    intent.putExtra("pageType", AppConfig.AppPageType.SmartTimerDelay.name());
                    startActivity(intent);
                }
            }
        });
        conditionListView.setAdapter(conditionListAdapter);
        actionListView.setAdapter(actionListAdapter);
        // Only a timing trigger from the intent needs showing here; edit mode fills the list after
        // loading, and create mode otherwise starts empty.
        if (timeingModel != null) {
            conditionListAdapter.submitList(triggerList);
        }
    }

    private void initTypePop() {
        // Callback gets (type, index). Type 1 opens the device picker, as a condition when index
        // is 1 and otherwise as an action. Type 2 with index 1 opens the timing screen as a timer,
        // and type 3 opens it for a delay. Any other combination opens the scene function picker.
        selectTypePopView = new SmartTypePopView(this, (type, index) -> {
            if (type == 1) {
                Intent intent = new Intent(this, SelectDeviceActivity.class);
                intent.putExtra("homeId", AppConfig.selectedSmartId);
                intent.putExtra("pageType", (index == 1 ? AppConfig.AppPageType.SmartCondition : AppConfig.AppPageType.SmartAction).name());
                startActivity(intent);
            } else if ((type == 2 && index == 1) || type == 3) {
                Intent intent = new Intent(this, SmartRuleTimingActivity.class);
                intent.putExtra("isReslut", true);
                if (type == 3) {
                    intent.putExtra("pageType", AppConfig.AppPageType.SmartTimerDelay.name());
                } else {
                    intent.putExtra("pageType", AppConfig.AppPageType.SmartTimer.name());
                }
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, SmartRuleSelectedFuncActivity.class);
                intent.putExtra("pageType", AppConfig.AppPageType.SmartScene.name());
                startActivity(intent);
            }

        });
        // Built once and reused by addConditionOrAction for every add.
        basePopupView = new XPopup.Builder(this).asCustom(selectTypePopView);
    }

    /**
     * Type 1 (scene) shows the icon picker and hides the condition section; any other type does
     * the reverse and uses the linkage texts.
     */
    private void smartTypeChange(int type) {
        boolean isScene = type == 1;
        nameView.setHint(isScene ? R.string.input_smart_scene_name : R.string.input_smart_linkage_name);
        iconContainerView.setVisibility(isScene ? View.VISIBLE : View.GONE);
        conditionView.setVisibility(isScene ? View.GONE : View.VISIBLE);
        createTitle.setText(isScene ? R.string.create_scene : R.string.create_linkage);
    }

    /**
     * Edits the loaded ruleModel in place and leaves its source, condition mode, action mode and
     * rule type as loaded, so it relies on getSmartDetail having set ruleModel. Unlike
     * addSmartRule, the list-change event carries whether show-on-home changed, not its current
     * value, and success finishes this screen.
     */
    private void updateRule() {
        SmartRuleModel smartRuleModel = ruleModel;
        smartRuleModel.setName(nameView.getText().toString());
        smartRuleModel.setState(true);
        smartRuleModel.setTriggerList(triggerList);
        smartRuleModel.setActionList(actionList);
        for (SmartRuleActionModel model : actionList) {
            model.setActionDelay(timeDelay);
        }
        smartRuleModel.setActionDelay(timeDelay);
        if (selectedIconId != null) {
            smartRuleModel.setIconId(selectedIconId);
        }
        smartRuleModel.setShowHome(inhomeSwitch.isChecked());
        YBLoadDialog.ybShow();
        ApiManager.updateSmartRule(convertMapData(smartRuleModel), new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> response) {
                YBLoadDialog.ybDismiss();
                if (response.getStatus() == 200) {
                    boolean isChangeHomeState = isChangeInHome != inhomeSwitch.isChecked();
                    EventBusHelper.post(new EventBusHelper.MessageEvent("SmartRuleListChange", Map.of("isInHome", isChangeHomeState)));
                    finish();
                } else {
                    YBTools.showErrorMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both the add container and its image open the same popup for each section.
        switch (v.getId()) {
            case R.id.condition_add, R.id.addConditionImg ->
                    addConditionOrAction(AppConfig.AppPageType.SmartCondition);
            case R.id.action_add, R.id.addTaskImg ->
                    addConditionOrAction(AppConfig.AppPageType.SmartAction);
            // Checks run in order (name, then triggers for PASSIVE rules only, then actions), and
            // the first failure shows a toast and stops the save.
            case R.id.confirm_btn -> {
                if (nameView.getText().toString().isEmpty()) {
                    ToastUtils.showShort(ruleType.equals("ACTIVE") ? R.string.input_smart_scene_name : R.string.input_smart_linkage_name);
                } else if (triggerList.isEmpty() && ruleType.equals("PASSIVE")) {
                    ToastUtils.showShort(YBTools.localized(R.string.select_trigger_condition));
                } else if (actionList.isEmpty()) {
                    ToastUtils.showShort(YBTools.localized(R.string.please_add_action));
                } else {
                    // Device lists are emptied on the model objects themselves before they are
                    // serialized, and they stay empty even if the save then fails.
                    for (SmartRuleTriggerModel triggerModel : triggerList) {
                        if (triggerModel.getDeviceList() != null) {
                            triggerModel.getDeviceList().clear();
                        }
                    }
                    for (SmartRuleActionModel actionModel : actionList) {
                        if (actionModel.getDeviceList() != null) {
                            actionModel.getDeviceList().clear();
                        }
                    }
                    if (StringUtils.isEmpty(ruleId)) {
                        addSmartRule(nameView.getText().toString());
                    } else {
                        updateRule();
                    }
                }
            }
            case R.id.icon_container -> {
                // iconList may still be null here if the icon request has not finished or failed.
                new XPopup.Builder(this).asCustom(new SmartRuleIconPopupView(this, iconList, new SmartRuleIconPopupView.SmartRuleIconInterface() {
                    @Override
                    public void selectedIconCallback(IconModel iconModel) {
                        selectedIconModel = iconModel;
                        selectedIconId = iconModel.getId();
                        YBTools.setUriImage(iconView, iconModel.getImgUrl());
                    }
                })).show();

            }
            // The switch uses this listener for clicks, so this empty case keeps its clicks out of
            // the default branch.
            case R.id.inhome_Switch -> {

            }
            // Any other view id that reaches this listener throws.
            default -> throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_smart_rule_create_new);
        // With edge-to-edge enabled, the root is padded by the system bar insets so content stays
        // clear of the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Intent intent = getIntent();
        ruleId = intent.getStringExtra("ruleId");
        // Callers must pass the rule type; create mode uses it right away in smartTypeChange and
        // the confirm checks.
        ruleType = intent.getStringExtra("ruleType");
        String timing = intent.getStringExtra("timing");
        // A missing extra becomes "" so that the isEmpty check below works.
        timing = ObjectUtils.getOrDefault(timing, "");
        if (!timing.isEmpty()) {
            timeingModel = JsonUtils.fromJson(timing, SmartRuleTriggerModel.class);
            // This timing trigger is the one that later SmartTimer events find at index 0 and
            // replace.
            triggerList.add(timeingModel);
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
                Intent intent = new Intent(SmartRuleCreateNewActivity.this, SamrtRuleSettingActivity.class);
                intent.putExtra("ruleModel", JsonUtils.toJson(ruleModel));
                startActivity(intent);
            }
        });
        // The right title button opens the rule settings and is shown only in edit mode.
        titleBar.getRightView().setVisibility(ruleId == null ? View.GONE : View.VISIBLE);
        createTitle = findViewById(R.id.createTitle);
        iconContainerView = findViewById(R.id.iconContainerView);
        conditionView = findViewById(R.id.conditionView);
        actionView = findViewById(R.id.actionView);
        iconView = findViewById(R.id.smart_icon_img);
        inhomeSwitch = findViewById(R.id.inhome_Switch);
        inhomeSwitch.setOnClickListener(this);
        findViewById(R.id.icon_container).setOnClickListener(this);
        nameView = findViewById(R.id.name_view);
        addTaskView = findViewById(R.id.condition_add);
        addTaskView.setOnClickListener(this);
        addConditionView = findViewById(R.id.action_add);
        addConditionView.setOnClickListener(this);
        addTaskImg = findViewById(R.id.addTaskImg);
        addTaskImg.setOnClickListener(this);
        addConditionImg = findViewById(R.id.addConditionImg);
        addConditionImg.setOnClickListener(this);
        conditionListView = findViewById(R.id.condition_list);
        actionListView = findViewById(R.id.action_list);
        confirmBtn = findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(this);
// 初始化弹窗环境
        initTypePop();
        initListAdapter();
        getSmartRuleIconList();
        // Routes SmartUtil edit results back to onReslutAction.
        smartUtil.setOnReslutListen(this);

        // Create mode sets the layout from the intent type now; edit mode waits for getSmartDetail
        // to set it from the loaded rule.
        if (StringUtils.isEmpty(ruleId)) {
            smartTypeChange(ruleType.equals("ACTIVE") ? 1 : 2);
            titleBar.setTitle(YBTools.localized(R.string.create_smart));
            confirmBtn.setText(YBTools.localized(R.string.confirm_new));
        } else {
            getSmartDetail();
            titleBar.setTitle(YBTools.localized(R.string.edit_smart));
            confirmBtn.setText(YBTools.localized(R.string.confirm_edit));
        }
    }

    /**
     * Handles only "SmartRuleSelectedItem". Its "type" entry must name an AppPageType, because
     * valueOf throws on any other name, and that type selects the case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        if (event.message.equals("SmartRuleSelectedItem")) {
            AppConfig.AppPageType pageType = AppConfig.AppPageType.valueOf(String.valueOf(event.object.get("type")));
            Object data = event.object.get("data");
            switch (pageType) {
                // The timing trigger is kept at index 0. If the first trigger already has a
                // non-empty cron it is replaced, otherwise the new one is inserted at the front,
                // so a repeated timing pick replaces the old one instead of adding another.
                case SmartTimer -> {
                    if (data instanceof SmartRuleTriggerModel) {
                        SmartRuleTriggerModel triggerModel = (SmartRuleTriggerModel) data;
                        if (!triggerList.isEmpty() && triggerList.get(0).getCron() != null && !triggerList.get(0).getCron().isEmpty()) {
                            triggerList.set(0, triggerModel);
                        } else {
                            triggerList.add(0, triggerModel);
                        }
                    }
                    conditionListAdapter.submitList(triggerList);
                }
                case SmartCondition -> {
                    if (data instanceof SmartRuleTriggerModel) {
                        SmartRuleTriggerModel triggerModel = (SmartRuleTriggerModel) data;
                        triggerList.add(triggerModel);
                    }
                    conditionListAdapter.submitList(triggerList);

                }
                case SmartAction, SmartScene -> {
                    if (data instanceof SmartRuleActionModel) {
                        SmartRuleActionModel actionModel = (SmartRuleActionModel) data;
                        actionList.add(actionModel);
                    } else if (data instanceof List) {
                        List<SmartRuleActionModel> action = YBTools.castList(data, SmartRuleActionModel.class);
                        if (action != null) {
                            actionList.addAll(action);
                        }
                    }
                    // Removes duplicates by sub-rule id, or, when there is none, by function key
                    // plus the first device id. For example, picking the same function on the same
                    // device twice leaves one entry. actionList is reassigned to the returned
                    // list.
                    actionList = YBTools.distinctByFieldSafely(actionList, i -> {
                        if (i.getSubRuleId() != null) {
                            return i.getSubRuleId();
                        } else {
                            return (i.getModelFunctionKey() + i.getDeviceIdList().get(0));
                        }
                    }, "");
                    actionListAdapter.submitList(getActionDataList());

                }
                case SmartTimerDelay -> {
                    // Expects the event's "timeDelay" to be an Integer; a positive value adds the
                    // delay row in front of the actions.
                    timeDelay = (int) event.object.get("timeDelay");
                    actionListAdapter.submitList(getActionDataList());
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here so that picker screens started from this one can post results back to
        // onMessageEvent.
        EventBusHelper.register(this); // 注册EventBus
    }

    @Override
    public void onReslutAction(SmartRuleActionModel action, String selectedValue) {
        int newPositon = timeDelay > 0 ? position - 1 : position;
        actionList.set(newPositon, action);
        actionListAdapter.submitList(getActionDataList());
    }

    @Override
    public void onReslutTrigger(SmartRuleTriggerModel trigger, String selectedValue) {

    }
}
