/*
 * This activity creates or edits a home automation rule made of conditions (triggers) and actions,
 * then posts it to the rule service. Each side is kept twice, in static fields that other screens
 * can reach: conditionlist and actionlist hold display items for the two adapters, and triggerList
 * and actionList hold the matching JSON payload at the same index. onCreate resets this shared
 * state, builds the views and, in edit mode, starts getRuleDetail, which rebuilds both sides from
 * the server. onClick sets isCondition before opening a selector, and passDataBack later appends
 * each returned item to the side that flag names. addRule (create) or updateRule (edit) checks the
 * payload and posts it on a worker thread.
 */
package org.evdeno.wei.vlife.smartScene;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.XPopup;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.conditionAdapter;
import org.evdeno.wei.vlife.smartOldFragment;
import org.evdeno.wei.vlife.util.UtilInstance;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.centerPopupView;

/**
 * Implements View.OnClickListener itself, so every clickable view registered in initView and
 * onCreate is dispatched through the single onClick below.
 */
public class AddSmartSceneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static so that the static methods addRule and passDataBack can reach the views; initView
     * reassigns them each time an instance is created.
     */
    static LinearLayout back_btn,add_condition_click,add_action_click,condition_view,action_view;
    static SwipeRecyclerView conditionlistview, actionlistview;
    /**
     * One adapter class serves both lists: conditionAdapter renders conditionlist and
     * actionAdapter renders actionlist, both reading the img, name, content1, content2 and type
     * keys of each item.
     */
    static conditionAdapter conditionAdapter, actionAdapter;
    TextView title_text,action_title;
    /**
     * Assigned in onCreate and used by the static methods and worker threads to build toasts and
     * read display metrics.
     */
    static Context context;
    /**
     * ruleType is either "ACTIVE" (scene, actions only) or "PASSIVE" (linkage, conditions plus
     * actions); ruleId and ruleName are filled only in edit mode, ruleId from the intent and
     * ruleName from the server detail.
     */
    static String token, homeId, ruleId, ruleType = "ACTIVE", ruleName;
    RadioButton permission_radio1, permission_radio2;
    SharedPreferences userinfoSharedPreferences;
    Button add_scene_btn;
    /**
     * True when creating a rule. It is read from the intent with a default of true, and when false
     * the rule type radios refuse to change.
     */
    static Boolean isAdd;
    /**
     * Bound to the main looper; worker threads post through it so that adapters and views are only
     * touched on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Display items, index-aligned with triggerList and actionList: item i here corresponds to
     * payload entry i there, which is what lets swipe-delete remove the same index from both.
     */
    static List<JSONObject> conditionlist = new ArrayList<>(), actionlist = new ArrayList<>();
    /**
     * Seven {name, key} pairs filled by initView; getRuleDetail looks up the key found in a cron
     * day field to get the displayed weekday name.
     */
    List<JSONObject> daylist = new ArrayList<>();
    /**
     * isCondition tells passDataBack which side receives the next item; isLinkage mirrors ruleType
     * == "PASSIVE" and decides whether triggers are required on save.
     */
    static Boolean isCondition = true, isLinkage = false;
    /**
     * The arrays sent as "triggerList" and "actionList". onCreate replaces them with fresh
     * instances rather than clearing them in place.
     */
    static JSONArray triggerList = new JSONArray(), actionList = new JSONArray();
    /**
     * The live instance, kept so the static addRule can finish the screen after a successful
     * create.
     */
    private static AddSmartSceneActivity activity;

    /**
     * Creates a new rule named by state. It validates the name and the collected lists on the
     * calling thread, then does the network post on a new thread.
     */
    public static void addRule(String state) {
        // An empty name only shows a prompt toast and nothing is sent.
        if (state.isEmpty()) {
            Toast.makeText(context, "请输入智能名称", Toast.LENGTH_SHORT).show();
        } else {
            // A linkage needs at least one trigger and one action; a scene needs only an action.
            // For example, a linkage with 1 trigger and 0 actions, or a scene with 0 actions,
            // stops here with a toast.
            if (isLinkage) {
                if (triggerList.length() == 0 || actionList.length() == 0) {
                    Toast.makeText(context, "请正确设置智能", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (actionList.length() == 0) {
                    Toast.makeText(context, "请正确设置智能", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The body is built from the current static state. triggerList is included even for an
            // ACTIVE rule, where the condition section is hidden.
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            JSONObject json = new JSONObject();
            try {
                json.put("name", state);
                // New rules are always sent enabled. Triggers are combined with the fixed
                // condition "OR" and actions use the fixed mode "THEN".
                json.put("state", true);
                json.put("homeId", homeId);
                json.put("ruleSource", "APP");
                json.put("ruleType", ruleType);
                json.put("triggerCond", "OR");
                json.put("triggerList", triggerList);
                json.put("actionMode", "THEN");
                json.put("actionList", actionList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(JSON, String.valueOf(json));
            // The post runs off the main thread because UtilInstance.post returns the response
            // body synchronously.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String result = UtilInstance.post("/iot-rule/rule/app-add", requestBody);
                        JSONObject json = new JSONObject(result);
                        // Only status 200 counts as success. Any other status shows the server's
                        // "message" text instead.
                        if (json.getInt("status") == 200) {
                            // Toast needs a Looper on the current thread, so this worker prepares
                            // one. Looper.loop then keeps the thread running after the toast is
                            // shown.
                            Looper.prepare();
                            Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                            // On success it asks smartOldFragment to reload the scene list for
                            // this home, with homeId converted by YBTools.toInt, and then closes
                            // this screen.
                            smartOldFragment.getSceneList(YBTools.toInt(homeId));
                            activity.finish();
                            Looper.loop();
                        } else {
                            Looper.prepare();
                            Toast.makeText(context, json.getString("message"), Toast.LENGTH_SHORT).show();
                            Looper.loop();
                        }
                    } catch (IOException | JSONException e) {
                        // Network and parse failures are rethrown unchecked on the worker thread,
                        // so no toast is shown for them.
                        throw new RuntimeException(e);
                    }
                }
            }).start();
        }
    }

    /**
     * Static entry point that appends one finished item to the condition side or the action side,
     * as chosen by isCondition. The item must carry a "trigger" object or an "action" object
     * respectively, and conditions also need a "type" key.
     */
    public static void passDataBack(JSONObject data) {
        Log.e("", data.toString());
        try {
            if (isCondition) {
                // When a timing condition is added, the add-condition row is hidden so no further
                // condition can be started from this screen.
                if (data.getString("type").equals("timing")) {
                    add_condition_click.setVisibility(View.GONE);
                }
                // The display item and its payload are appended together so that their indexes
                // stay aligned.
                conditionlist.add(data);
                triggerList.put(data.getJSONObject("trigger"));
                float density = context.getResources().getDisplayMetrics().density;
                // The list is given an explicit height of 65dp per row, rounded to pixels. For
                // example, with 3 rows and density 2.0 the height is (int)(3*65*2 + 0.5) = 390 px.
                // This sizing is needed because nested scrolling is off in initView.
                int height = (int) (conditionlist.size() * 65 * density + 0.5f);
                ViewGroup.LayoutParams params = conditionlistview.getLayoutParams();
                params.height = height;
                conditionlistview.setLayoutParams(params);
                conditionlistview.requestLayout();
                conditionAdapter.notifyDataSetChanged();
            } else {
                // Same steps as the condition branch, applied to actionlist, actionList and
                // actionlistview, using the item's "action" object.
                actionlist.add(data);
                actionList.put(data.getJSONObject("action"));
                float density = context.getResources().getDisplayMetrics().density;
                int height = (int) (actionlist.size() * 65 * density + 0.5f);
                ViewGroup.LayoutParams params = actionlistview.getLayoutParams();
                params.height = height;
                actionlistview.setLayoutParams(params);
                actionlistview.requestLayout();
                actionAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Clears both radio buttons so the caller can then select exactly one.
     */
    private void setSelected() {
        permission_radio1.setSelected(false);
        permission_radio2.setSelected(false);
    }

    /**
     * Loads an existing rule by ruleId and rebuilds both sides. The fetch runs on a worker thread
     * and the parsing runs on the main thread through handler. Timing triggers and SUB_RULE
     * actions are appended while the loop runs, but each DEVICE entry starts its own device-detail
     * request and is appended when that request returns. Because of this, device items can end up
     * after the others and in any order among themselves.
     */
    public void getRuleDetail() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", ruleId);
                    String result = UtilInstance.get("/iot-rule/rule/detail", map);
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("status") == 200) {
                        final JSONObject data = json.getJSONObject("data");
                        // The posted block cannot run until onCreate has returned, so initView has
                        // already filled daylist and created the adapters by the time it runs.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ruleName=data.getString("name");
                                    JSONObject ruleTypeData = data.getJSONObject("ruleType");
                                    // A PASSIVE rule reproduces what tapping the linkage radio
                                    // does, and only this branch reads the triggerList.
                                    if (ruleTypeData.getString("name").equals("PASSIVE")) {
                                        isLinkage = true;
                                        setSelected();
                                        permission_radio2.setSelected(true);
                                        ruleType = "PASSIVE";
                                        action_title.setText("设置联动执行动作");
                                        condition_view.setVisibility(View.VISIBLE);
                                        //处理条件数据
                                        JSONArray triggerdata = data.getJSONArray("triggerList");
                                        for (int i = 0; i < triggerdata.length(); i++) {
                                            JSONObject triggers = (JSONObject) triggerdata.get(i);
                                            JSONObject triggerType = triggers.getJSONObject("triggerType");
                                            if (triggerType.getString("name").equals("TIMING")) {
                                                //处理定时数据
                                                String cron = triggers.getString("cron");
                                                // The cron text is split on single spaces. The time
                                                // is the third field and the second field joined
                                                // with a colon, and the day text comes from the last
                                                // field. For example, "0 30 7 ? * MON,TUE,WED" gives
                                                // the time "7:30" and the day field "MON,TUE,WED".
                                                String[] split = cron.split(" ");
                                                List<String> split2 = new ArrayList<>();
                                                for (String c : split) {
                                                    split2.add(c);
                                                }
                                                String time = split2.get(2) + ":" + split2.get(1);
                                                String day;
                                                // A last field of "?" is shown as every day.
                                                if (split2.get(split2.size() - 1).equals("?")) {
                                                    day = "每天";
                                                } else {
                                                    String[] split3 = split2.get(split2.size() - 1).split(",");
                                                    List<String> split4 = new ArrayList<>();
                                                    for (String d : split3) {
                                                        split4.add(d);
                                                    }
                                                    // A single key is shown as its weekday name. If the
                                                    // key is not one of the seven in daylist, the day
                                                    // text stays empty.
                                                    if (split4.size() == 1) {
                                                        day = "";
                                                        for (JSONObject d : daylist) {
                                                            if (d.getString("key").equals(split4.get(0))) {
                                                                day = d.getString("name");
                                                            }
                                                        }
                                                    } else {
                                                        // Several keys are shown as a range made from only
                                                        // the first and last entries. "MON,TUE,WED" becomes
                                                        // Monday-Wednesday, and "MON,WED,FRI" also becomes
                                                        // Monday-Friday, with the middle days not shown.
                                                        String day1 = "";
                                                        for (JSONObject d : daylist) {
                                                            if (d.getString("key").equals(split4.get(0))) {
                                                                day1 = d.getString("name");
                                                            }
                                                        }
                                                        String day2 = "";
                                                        for (JSONObject d : daylist) {
                                                            if (d.getString("key").equals(split4.get(split4.size() - 1))) {
                                                                day2 = d.getString("name");
                                                            }
                                                        }
                                                        day = day1 + "-" + day2;
                                                    }
                                                }
                                                // The display item uses the same shape that
                                                // passDataBack receives: img, name, content1 and
                                                // content2 for the adapter, a type, and the payload
                                                // object under "trigger".
                                                JSONObject item = new JSONObject();
                                                item.put("img", "");
                                                item.put("name", day + " " + time);
                                                item.put("content1", "定时");
                                                item.put("content2", "");
                                                item.put("type", "timing");
                                                // The trigger payload is rebuilt with only the keys
                                                // the save request needs, copying the server's cron
                                                // text as it is.
                                                JSONObject trigger = new JSONObject();
                                                trigger.put("nodeId", "Trigger");
                                                trigger.put("triggerType", "TIMING");
                                                trigger.put("triggerScene", "PROPERTY");
                                                trigger.put("cron", triggers.getString("cron"));
                                                item.put("trigger", trigger);
                                                conditionlist.add(item);
                                                triggerList.put(item.getJSONObject("trigger"));
                                                conditionAdapter.notifyDataSetChanged();
                                            }
                                            if (triggerType.getString("name").equals("DEVICE")) {
                                                String content2 = "";
                                                // Only a "switch" property gets a label. A value of
                                                // "true" gives the on label and any other value
                                                // gives the off label; other properties leave
                                                // content2 empty.
                                                if (triggers.getString("modelPropertyKey").equals("switch")) {
                                                    if (triggers.getString("modelPropertyValue").equals("true")) {
                                                        content2 = "开";
                                                    } else {
                                                        content2 = "关";
                                                    }
                                                }
                                                JSONObject triggerOperator = triggers.getJSONObject("triggerOperator");
                                                JSONArray deviceIdlist = triggers.getJSONArray("deviceIdList");
                                                // Effectively-final copies so that the nested
                                                // anonymous classes below can capture these values.
                                                JSONObject finalTriggers = triggers;
                                                String finalContent = content2;
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            Map<String, Object> deviceParams = new HashMap<>();
                                                            // Only the first device id is used to look up the
                                                            // name, area and image shown in the row. The full
                                                            // deviceIdList is still copied into the payload.
                                                            deviceParams.put("id", deviceIdlist.get(0));
                                                            String deviceResult = UtilInstance.get("/business/app/device/detail", deviceParams);
                                                            JSONObject deviceJson = new JSONObject(deviceResult);
                                                            if (deviceJson.getInt("status") == 200) {
                                                                JSONObject deviceData = deviceJson.getJSONObject("data");
                                                                handler.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        try {
                                                                            JSONObject deviceProduct = deviceData.getJSONObject("deviceProduct");
                                                                            JSONObject area = deviceData.getJSONObject("area");
                                                                            JSONObject item = new JSONObject();
                                                                            item.put("img", deviceProduct.getString("imgUrl"));
                                                                            item.put("name", deviceData.getString("name"));
                                                                            item.put("content1", area.getString("name"));
                                                                            item.put("content2", finalContent);
                                                                            item.put("type", "device");
                                                                            JSONObject trigger = new JSONObject();
                                                                            trigger.put("nodeId", "Trigger");
                                                                            trigger.put("triggerType", "DEVICE");
                                                                            trigger.put("triggerScene", "PROPERTY");
                                                                            // triggerOperator comes from the server as an object
                                                                            // and is sent back as just its "name" string.
                                                                            trigger.put("triggerOperator", triggerOperator.getString("name"));
                                                                            trigger.put("deviceIdList", finalTriggers.getJSONArray("deviceIdList"));
                                                                            trigger.put("modelPropertyId", finalTriggers.getString("modelPropertyId"));
                                                                            trigger.put("modelPropertyKey", finalTriggers.getString("modelPropertyKey"));
                                                                            trigger.put("modelPropertyName", finalTriggers.getString("modelPropertyName"));
                                                                            trigger.put("modelPropertyValue", "");
                                                                            item.put("trigger", trigger);
                                                                            conditionlist.add(item);
                                                                            triggerList.put(item.getJSONObject("trigger"));
                                                                            conditionAdapter.notifyDataSetChanged();
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                });
                                                            } else {
                                                                // Same toast pattern as addRule: this worker thread
                                                                // prepares a Looper and then stays in Looper.loop.
                                                                Looper.prepare();
                                                                Toast.makeText(context, deviceJson.getString("message"), Toast.LENGTH_SHORT).show();
                                                                Looper.loop();
                                                            }
                                                        } catch (IOException | JSONException e) {
                                                            throw new RuntimeException(e);
                                                        }
                                                    }
                                                }).start();
                                            }
                                        }
                                    }
                                    // ACTIVE rules hide the condition section and set isLinkage
                                    // false, so only actions are required on save.
                                    if (ruleTypeData.getString("name").equals("ACTIVE")) {
                                        isLinkage = false;
                                        setSelected();
                                        permission_radio1.setSelected(true);
                                        ruleType = "ACTIVE";
                                        action_title.setText("设置场景执行动作");
                                        condition_view.setVisibility(View.GONE);
                                    }
                                    //处理执行数据
                                    JSONArray acitondata = data.getJSONArray("actionList");
                                    for (int i = 0; i < acitondata.length(); i++) {
                                        final JSONObject actiondata = (JSONObject) acitondata.get(i);
                                        JSONObject actionType = actiondata.getJSONObject("actionType");
                                        // Device actions need the device detail for their row
                                        // display, so they are appended asynchronously, as with
                                        // device triggers.
                                        if (actionType.getString("name").equals("DEVICE")) {
                                            JSONArray deviceIdlist = actiondata.getJSONArray("deviceIdList");
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Map<String, Object> map = new HashMap<>();
                                                        map.put("id", deviceIdlist.get(0));
                                                        String result = UtilInstance.get("/business/app/device/detail", map);
                                                        JSONObject json = new JSONObject(result);
                                                        if (json.getInt("status") == 200) {
                                                            JSONObject deviceData = json.getJSONObject("data");
                                                            handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    try {
                                                                        JSONObject deviceProduct = deviceData.getJSONObject("deviceProduct");
                                                                        JSONObject area = deviceData.getJSONObject("area");
                                                                        JSONObject item = new JSONObject();
                                                                        item.put("img", deviceProduct.getString("imgUrl"));
                                                                        item.put("name", deviceData.getString("name"));
                                                                        item.put("content1", area.getString("name"));
                                                                        item.put("content2", "");
                                                                        item.put("type", "device");
                                                                        JSONObject action = new JSONObject();
                                                                        // The action payload keeps the server's nodeId and
                                                                        // function fields, with actionScene fixed to
                                                                        // "FUNCTION" and actionDelay fixed to 0.
                                                                        action.put("nodeId", actiondata.getString("nodeId"));
                                                                        action.put("actionType", "DEVICE");
                                                                        action.put("actionScene", "FUNCTION");
                                                                        action.put("actionDelay", 0);
                                                                        action.put("deviceIdList", actiondata.getJSONArray("deviceIdList"));
                                                                        action.put("modelFunctionId", actiondata.getString("modelFunctionId"));
                                                                        action.put("modelFunctionKey", actiondata.getString("modelFunctionKey"));
                                                                        action.put("modelFunctionName", actiondata.getString("modelFunctionName"));
                                                                        action.put("modelFunctionParamsKey", actiondata.getString("modelFunctionParamsKey"));
                                                                        action.put("modelFunctionParamsValue", actiondata.getString("modelFunctionParamsValue"));
                                                                        item.put("action", action);
                                                                        actionlist.add(item);
                                                                        actionList.put(item.getJSONObject("action"));
                                                                        actionAdapter.notifyDataSetChanged();
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            });
                                                        } else {
                                                            Looper.prepare();
                                                            Toast.makeText(context, json.getString("message"), Toast.LENGTH_SHORT).show();
                                                            Looper.loop();
                                                        }
                                                    } catch (IOException | JSONException e) {
                                                        throw new RuntimeException(e);
                                                    }
                                                }
                                            }).start();
                                        }
                                        // A SUB_RULE action needs no lookup: its row shows the
                                        // nodeId as the name, and its payload keeps only nodeId,
                                        // actionType and subRuleId.
                                        if (actionType.getString("name").equals("SUB_RULE")) {
                                            JSONObject item = new JSONObject();
                                            item.put("img", "");
                                            item.put("name", actiondata.getString("nodeId"));
                                            item.put("content1", "场景");
                                            item.put("content2", "");
                                            item.put("type", "scene");
                                            JSONObject action = new JSONObject();
                                            action.put("nodeId", actiondata.getString("nodeId"));
                                            action.put("actionType", "SUB_RULE");
                                            action.put("subRuleId", actiondata.getString("subRuleId"));
                                            item.put("action", action);
                                            actionlist.add(item);
                                            actionList.put(item.getJSONObject("action"));
                                            actionAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // A non-200 detail response shows the server message and rebuilds nothing,
                        // so both lists stay empty.
                        Looper.prepare();
                        Toast.makeText(context, json.getString("message"), Toast.LENGTH_SHORT).show();
                        Looper.loop();
                    }
                } catch (IOException | JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }).start();
    }

    /**
     * Builds the weekday lookup, binds click listeners and sets up the two swipe-to-delete lists.
     * The initial UI matches a scene: the first radio is selected and the condition section is
     * hidden.
     */
    public void initView() {
        daylist.clear();
        // Index 0 to 6 maps to MON through SUN. The keys must match the day tokens used in cron
        // strings for the lookups in getRuleDetail to find a name.
        for (int i = 0; i < 7; i++) {
            try {
                JSONObject dayItem = new JSONObject();
                if (i == 0) {
                    dayItem.put("name", "星期一");
                    dayItem.put("key", "MON");
                }
                if (i == 1) {
                    dayItem.put("name", "星期二");
                    dayItem.put("key", "TUE");
                }
                if (i == 2) {
                    dayItem.put("name", "星期三");
                    dayItem.put("key", "WED");
                }
                if (i == 3) {
                    dayItem.put("name", "星期四");
                    dayItem.put("key", "THU");
                }
                if (i == 4) {
                    dayItem.put("name", "星期五");
                    dayItem.put("key", "FRI");
                }
                if (i == 5) {
                    dayItem.put("name", "星期六");
                    dayItem.put("key", "SAT");
                }
                if (i == 6) {
                    dayItem.put("name", "星期天");
                    dayItem.put("key", "SUN");
                }
                daylist.add(dayItem);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        add_condition_click = findViewById(R.id.add_condition_click);
        add_condition_click.setOnClickListener(this);
        add_action_click = findViewById(R.id.add_action_click);
        add_action_click.setOnClickListener(this);
        action_title=findViewById(R.id.action_title);
        permission_radio1 = findViewById(R.id.permission_radio1);
        permission_radio2 = findViewById(R.id.permission_radio2);
        permission_radio1.setOnClickListener(this);
        permission_radio2.setOnClickListener(this);
        // The default selection matches the initial ruleType of "ACTIVE" and the hidden condition
        // section set a few lines below.
        permission_radio1.setSelected(true);
        condition_view = findViewById(R.id.condition_view);
        action_view = findViewById(R.id.action_view);
        condition_view.setVisibility(View.GONE);
        //初始化条件
        conditionlistview = findViewById(R.id.conditionlist);
        // Nested scrolling is turned off and the height is set explicitly per row in passDataBack,
        // so the list grows inside its parent instead of scrolling on its own.
        conditionlistview.setHasFixedSize(true);
        conditionlistview.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        conditionlistview.setLayoutManager(layoutManager);
        // Tapping a row does nothing; rows can only be removed, through the swipe menu.
        conditionAdapter = new conditionAdapter(conditionlist, new conditionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        // Every row gets a single right-side delete item, and the creator is called once per
        // position.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem item = new SwipeMenuItem(context)
                        .setText("删除")
                        .setBackground(R.color.delete_bg)
                        .setTextColor(Color.WHITE)
                        .setWidth(100)
                        .setHeight(130);
                rightMenu.addMenuItem(item);
            }
        };
        conditionlistview.setSwipeMenuCreator(mSwipeMenuCreator);
        conditionlistview.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge, int i) {
                // The same index is removed from the display list and the payload array so they
                // stay aligned. For example, deleting index 1 of three conditions shifts the
                // former index 2 to index 1 in both.
                swipeMenuBridge.closeMenu();
                conditionlist.remove(i);
                triggerList.remove(i);
                conditionAdapter.notifyDataSetChanged();
            }
        });
        conditionlistview.setAdapter(conditionAdapter);
        //初始化动作
        actionlistview = findViewById(R.id.actionlist);
        actionlistview.setHasFixedSize(true);
        actionlistview.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        actionlistview.setLayoutManager(layoutManager1);
        actionAdapter = new conditionAdapter(actionlist, new conditionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        // Same delete menu as the condition list, set up for actions.
        SwipeMenuCreator mSwipeMenuCreator1 = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem item = new SwipeMenuItem(context)
                        .setText("删除")
                        .setBackground(R.color.delete_bg)
                        .setTextColor(Color.WHITE)
                        .setWidth(100)
                        .setHeight(130);
                rightMenu.addMenuItem(item);
            }
        };
        actionlistview.setSwipeMenuCreator(mSwipeMenuCreator1);
        actionlistview.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge, int i) {
                // Keeps actionlist and actionList aligned in the same way as the condition delete
                // above.
                swipeMenuBridge.closeMenu();
                actionlist.remove(i);
                actionList.remove(i);
                actionAdapter.notifyDataSetChanged();
            }
        });
        actionlistview.setAdapter(actionAdapter);
    }

    @Override
    public void onClick(View view) {
        // The checks are separate ifs, not else-ifs. This is harmless only because each view id
        // matches at most one branch.
        if (view.getId() == R.id.back_btn) {
            finish();
        }
        if (view.getId() == R.id.permission_radio1) {
            // The rule type can be switched only while creating. In edit mode the type stays the
            // one loaded from the server.
            if (isAdd) {
                isLinkage = false;
                setSelected();
                permission_radio1.setSelected(true);
                ruleType = "ACTIVE";
                action_title.setText("设置场景执行动作");
                condition_view.setVisibility(View.GONE);
            } else {
                Toast.makeText(context, "规则类型不可修改", Toast.LENGTH_SHORT).show();
            }
        }
        if (view.getId() == R.id.permission_radio2) {
            if (isAdd) {
                isLinkage = true;
                setSelected();
                permission_radio2.setSelected(true);
                ruleType = "PASSIVE";
                action_title.setText("设置联动执行动作");
                condition_view.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(context, "规则类型不可修改", Toast.LENGTH_SHORT).show();
            }
        }
        if (view.getId() == R.id.add_condition_click) {
            // Sets the routing flag before opening the selector, so the item that next reaches
            // passDataBack is added as a condition. The home id is forwarded to the selector.
            isCondition = true;
            Intent intent = new Intent(context, SelectConditionTypeActivity.class);
            intent.putExtra("homeId", homeId);
            startActivity(intent);
        }
        if (view.getId() == R.id.add_action_click) {
            // Routes the next passDataBack item to the action side.
            isCondition = false;
            Intent intent = new Intent(context, SelectActionTypeActivity.class);
            intent.putExtra("homeId", homeId);
            startActivity(intent);
        }
        if (view.getId() == R.id.add_scene_btn) {
            if (isAdd) {
                // Creating opens a name-entry popup instead of posting directly. Editing saves at
                // once using the name loaded from the server.
                new XPopup.Builder(context).asCustom(new centerPopupView(context, "创建智能", "", "请输入智能名称")).show();
            } else {
                updateRule();
            }
        }
    }

    /**
     * The order matters: the content view must be set before any findViewById call, and initView
     * must run in this same call so the posted block in getRuleDetail finds daylist and the
     * adapters ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_smart_scene);
        userinfoSharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        token = userinfoSharedPreferences.getString("token", "");
        Intent intent = getIntent();
        homeId = intent.getStringExtra("homeId");
        // A missing extra defaults to create mode. In edit mode the ruleId extra identifies the
        // rule to load and update.
        isAdd = intent.getBooleanExtra("isAdd", true);
        if (isAdd) {
            title_text = findViewById(R.id.title_text);
            title_text.setText("创建智能");
            add_scene_btn = findViewById(R.id.add_scene_btn);
            add_scene_btn.setOnClickListener(this);
            add_scene_btn.setText("确认新建");
        } else {
            ruleId = intent.getStringExtra("ruleId");
            title_text = findViewById(R.id.title_text);
            title_text.setText("修改智能");
            add_scene_btn = findViewById(R.id.add_scene_btn);
            add_scene_btn.setOnClickListener(this);
            add_scene_btn.setText("确认修改");
            // The detail request starts here, before context and activity are assigned below. Its
            // UI work is posted to the main thread and runs only after onCreate returns.
            getRuleDetail();
        }
        context = this;
        activity = this;
        // The lists are static and outlive earlier instances of this screen, so they are emptied
        // here. The payload arrays are replaced because JSONArray is cleared by creating a new
        // one.
        conditionlist.clear();
        actionlist.clear();
        actionList = new JSONArray();
        triggerList = new JSONArray();
        initView();
    }

    /**
     * Saves an edited rule. It applies the same validation as addRule, then sends the same body
     * plus "id", with the name taken from ruleName loaded in getRuleDetail.
     */
    public void updateRule() {
        if (isLinkage) {
            if (triggerList.length() == 0 || actionList.length() == 0) {
                Toast.makeText(context, "请正确设置智能", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            if (actionList.length() == 0) {
                Toast.makeText(context, "请正确设置智能", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject json = new JSONObject();
        try {
            json.put("name", ruleName);
            json.put("id", ruleId);
            json.put("state", true);
            json.put("homeId", homeId);
            json.put("ruleSource", "APP");
            json.put("ruleType", ruleType);
            json.put("triggerCond", "OR");
            json.put("triggerList", triggerList);
            json.put("actionMode", "THEN");
            json.put("actionList", actionList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("", json.toString());
        RequestBody requestBody = RequestBody.create(JSON, String.valueOf(json));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Posts to the update endpoint. Success and error handling mirror addRule,
                    // including the Looper pattern for toasts on the worker thread.
                    String result = UtilInstance.post("/iot-rule/rule/update", requestBody);
                    JSONObject json = new JSONObject(result);
                    Log.e("", json.toString());
                    if (json.getInt("status") == 200) {
                        Looper.prepare();
                        Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                        smartOldFragment.getSceneList(YBTools.toInt(homeId));
                        activity.finish();
                        Looper.loop();
                    } else {
                        Looper.prepare();
                        Toast.makeText(context, json.getString("message"), Toast.LENGTH_SHORT).show();
                        Looper.loop();
                    }
                } catch (IOException | JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }).start();
    }
}
