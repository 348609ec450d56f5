/*
 * Shows the functions or properties of one device and turns an on or off choice into a scene node
 * for AddSmartSceneActivity. The device arrives as a JSON string in the deviceInfo extra. It is
 * parsed twice: as a JSONObject for building the node and as a DeviceListModel for its id.
 * isCondition picks the path: true loads properties and builds a trigger, false loads functions
 * and builds an action. The open and close buttons of the bottom sheet build the node from
 * deviceInfo and functionData, pass it back, then close the chain of selection screens including
 * this one.
 */
package org.evdeno.wei.vlife.smartScene;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.SelectProductAdatper;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.JsonUtils;

public class SelectDeviceDeatilActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used only for its id in the function and property requests.
     */
    private DeviceListModel deviceListModel;
    /**
     * Raw device JSON; the node builders read imgUrl, name, id and area.name from it, and any
     * missing key aborts the whole node.
     */
    JSONObject deviceInfo;
    RecyclerView propertylistview;
    RecyclerView functionlistview;

    CardView property_view;
    CardView function_view;
    /**
     * Static and replaced by each response; the function click indexes into it, so it must match
     * what selectFunctionAdapter holds.
     */
    private static List<DeviceFunctionModel> functionlist = new ArrayList<>();
    private static List<DevicePropertyModel> propertylist = new ArrayList<>();
    static Handler handler = new Handler(Looper.getMainLooper());
    SelectProductAdatper<DeviceFunctionModel> selectFunctionAdapter;
    SelectProductAdatper<DevicePropertyModel> selectPropertyAdapter;
    SharedPreferences userinfoSharedPreferences;
    static String token;
    static String homeId;

    static String areaId;
    static Context context;
    LinearLayout back_btn;
    static Boolean isCondition;
    /**
     * Read by both sheet buttons: propertyId, propertyCode and propertyName for a trigger, or id,
     * functionCode, functionName and optionType.key for an action. A lookup throws if it is null
     * or lacks a key, and the handlers then catch it and send no node.
     */
    JSONObject functionData;

    /**
     * Created once per screen and reused for every open or close choice; each of its buttons
     * cancels it when done.
     */
    BottomSheetDialog bottomSheetDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_device_deatil);
        Intent intent = getIntent();
        String deviceInfoStr = intent.getStringExtra("deviceInfo");
        try {
            // A deviceInfo extra that is not valid JSON ends onCreate with a RuntimeException.
            deviceInfo = new JSONObject(deviceInfoStr);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        deviceListModel = JsonUtils.fromJson(deviceInfoStr, DeviceListModel.class);
        // Defaults to false, so without the extra the screen works in action mode.
        isCondition = intent.getBooleanExtra("isCondition",false);
        userinfoSharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        token = userinfoSharedPreferences.getString("token", "");
        context = SelectDeviceDeatilActivity.this;
        initView();
    }
    /**
     * Fetches this device's functions and submits the response data without a status check; on
     * failure nothing is submitted, so the new adapter stays empty.
     */
    private void getDeviceFunction(){
        Map<String,Object> map=new HashMap<>();
        map.put("id",deviceListModel.getId());
        ApiManager.getDeviceFunction(map, new NetworkApi.NetworkCallback<ResponseModel<List<DeviceFunctionModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DeviceFunctionModel>> result) {
                functionlist = result.getData();
                selectFunctionAdapter.submitList(functionlist);
            }
            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }
    /**
     * Same flow as getDeviceFunction, for the property list used in condition mode.
     */
    private void getDeviceProperty(){
        Map<String,Object> map=new HashMap<>();
        map.put("id",deviceListModel.getId());
        ApiManager.getDeviceProperty(map, new NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>>() {

            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyModel>> result) {
                propertylist = result.getData();
                selectPropertyAdapter.submitList(propertylist);
            }
            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }
    public void initView(){
        bottomSheetDialog = new BottomSheetDialog(SelectDeviceDeatilActivity.this);
        View bottomDialogView = LayoutInflater.from(this).inflate(R.layout.select_bottom_popview, null);
        bottomSheetDialog.setContentView(bottomDialogView);
        TextView open_btn = (TextView)bottomDialogView.findViewById(R.id.open_btn);
        TextView close_btn = (TextView)bottomDialogView.findViewById(R.id.close_btn);
        TextView cancel = (TextView)bottomDialogView.findViewById(R.id.cancel);
        open_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Summary fields shared by both modes: image, name, the area name as content1, the
                // on label as content2, and type device.
                JSONObject data = new JSONObject();
                try{
                    data.put("img",deviceInfo.getString("imgUrl"));
                    data.put("name",deviceInfo.getString("name"));
                    // area must be an object with a name; a device without one throws here and no
                    // node is produced.
                    data.put("content1",deviceInfo.getJSONObject("area").getString("name"));
                    data.put("content2","开");
                    data.put("type","device");
                    // Condition mode builds a Trigger node: an EQUALS comparison of one property
                    // of this single device with the string true.
                    if(isCondition){
                        JSONObject trigger = new JSONObject();
                        trigger.put("nodeId","Trigger");
                        trigger.put("triggerType","DEVICE");
                        trigger.put("triggerScene","PROPERTY");
                        trigger.put("triggerOperator","EQUALS");
                        JSONArray deviceIdList = new JSONArray();
                        deviceIdList.put(deviceInfo.getString("id"));
                        trigger.put("deviceIdList",deviceIdList);
                        trigger.put("modelPropertyId",functionData.getString("propertyId"));
                        trigger.put("modelPropertyKey",functionData.getString("propertyCode"));
                        trigger.put("modelPropertyName",functionData.getString("propertyName"));
                        trigger.put("modelPropertyValue","true");
                        data.put("trigger",trigger);
                        // The node is handed back before the condition type screen is closed;
                        // SelectDeviceActivity and this screen close after the branch.
                        AddSmartSceneActivity.passDataBack(data);
                        SelectConditionTypeActivity.finish2();
                    }else{
                        // Action mode builds an ActionCommand that sets the function parameter
                        // named by optionType.key to boolean true with no delay; here the value is
                        // a boolean, while the trigger value above is a string.
                        JSONObject optionType = functionData.getJSONObject("optionType");
                        JSONObject action = new JSONObject();
                        action.put("nodeId","ActionCommand");
                        action.put("actionType","DEVICE");
                        action.put("actionScene","FUNCTION");
                        action.put("actionDelay",0);
                        JSONArray deviceIdList = new JSONArray();
                        deviceIdList.put(deviceInfo.getString("id"));
                        action.put("deviceIdList",deviceIdList);
                        action.put("modelFunctionId",functionData.getString("id"));
                        action.put("modelFunctionKey",functionData.getString("functionCode"));
                        action.put("modelFunctionName",functionData.getString("functionName"));
                        action.put("modelFunctionParamsKey",optionType.getString("key"));
                        action.put("modelFunctionParamsValue",true);
                        data.put("action",action);
                        AddSmartSceneActivity.passDataBack(data);
                        SelectActionTypeActivity.finish2();
                    }
                    // Reached only if every lookup above succeeded; otherwise the catch keeps all
                    // screens open and only the sheet is dismissed below.
                    SelectDeviceActivity.finish2();
                    SelectDeviceDeatilActivity.this.finish();
                }catch (Exception e){
                    e.printStackTrace();
                }
                bottomSheetDialog.cancel();
            }
        });
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the open handler with the off label, trigger value string false and
                // action value boolean false; any change to the node shape has to be made in both
                // handlers.
                JSONObject data = new JSONObject();
                try{
                    data.put("img",deviceInfo.getString("imgUrl"));
                    data.put("name",deviceInfo.getString("name"));
                    data.put("content1",deviceInfo.getJSONObject("area").getString("name"));
                    data.put("content2","关");
                    data.put("type","device");
                    if(isCondition){
                        JSONObject trigger = new JSONObject();
                        trigger.put("nodeId","Trigger");
                        trigger.put("triggerType","DEVICE");
                        trigger.put("triggerScene","PROPERTY");
                        trigger.put("triggerOperator","EQUALS");
                        JSONArray deviceIdList = new JSONArray();
                        deviceIdList.put(deviceInfo.getString("id"));
                        trigger.put("deviceIdList",deviceIdList);
                        trigger.put("modelPropertyId",functionData.getString("propertyId"));
                        trigger.put("modelPropertyKey",functionData.getString("propertyCode"));
                        trigger.put("modelPropertyName",functionData.getString("propertyName"));
                        trigger.put("modelPropertyValue","false");
                        data.put("trigger",trigger);
                        AddSmartSceneActivity.passDataBack(data);
                        SelectConditionTypeActivity.finish2();
                    }else{
                        JSONObject optionType = functionData.getJSONObject("optionType");
                        JSONObject action = new JSONObject();
                        action.put("nodeId","ActionCommand");
                        action.put("actionType","DEVICE");
                        action.put("actionScene","FUNCTION");
                        action.put("actionDelay",0);
                        JSONArray deviceIdList = new JSONArray();
                        deviceIdList.put(deviceInfo.getString("id"));
                        action.put("deviceIdList",deviceIdList);
                        action.put("modelFunctionId",functionData.getString("id"));
                        action.put("modelFunctionKey",functionData.getString("functionCode"));
                        action.put("modelFunctionName",functionData.getString("functionName"));
                        action.put("modelFunctionParamsKey",optionType.getString("key"));
                        action.put("modelFunctionParamsValue",false);
                        data.put("action",action);
                        AddSmartSceneActivity.passDataBack(data);
                        SelectActionTypeActivity.finish2();
                    }
                    SelectDeviceActivity.finish2();
                    SelectDeviceDeatilActivity.this.finish();
                }catch (Exception e){
                    e.printStackTrace();
                }
                bottomSheetDialog.cancel();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.cancel();
            }
        });

        property_view = (CardView)findViewById(R.id.property_view);
        function_view = (CardView)findViewById(R.id.function_view);
        // Only the card matching the mode is visible, and only its list is requested.
        if(isCondition){
            property_view.setVisibility(View.VISIBLE);
            function_view.setVisibility(View.GONE);
            getDeviceProperty();
        }else{
            property_view.setVisibility(View.GONE);
            function_view.setVisibility(View.VISIBLE);
            getDeviceFunction();
        }
        propertylistview = (RecyclerView)findViewById(R.id.propertylist);
        propertylistview.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        propertylistview.setLayoutManager(layoutManager1);
        selectPropertyAdapter = new SelectProductAdatper<>();
        propertylistview.setAdapter(selectPropertyAdapter);
        functionlistview = (RecyclerView)findViewById(R.id.functionlist);
        functionlistview.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        functionlistview.setLayoutManager(layoutManager2);
        selectFunctionAdapter = new SelectProductAdatper<>();
        // Only the function list reacts to taps; the property adapter gets no click listener.
        selectFunctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<DeviceFunctionModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<DeviceFunctionModel, ?> baseQuickAdapter, @NonNull View view, int i) {
                DeviceFunctionModel deviceFunctionModel = functionlist.get(i);
                // Functions without a model mapping are ignored, and only the first mapping entry
                // is used.
                if(deviceFunctionModel.getModelMapping() == null || deviceFunctionModel.getModelMapping().isEmpty())return;
                String option = deviceFunctionModel.getModelMapping().get(0).getOption();
                switch (option){
                    case "SWITCH":
                    case "SELECT":
                        // The mapping text is parsed into a list of maps and flattened in list
                        // order; for example [{on: 1}, {off: 0}] yields the keys on and off, which
                        // become the bottom list entries.
                        List<Map<String, Object>> mappingList = JsonUtils.jsonToListMap(deviceFunctionModel.getModelMapping().get(0).getMapping());
                        String datatype = deviceFunctionModel.getModelMapping().get(0).getDataType();
                        List<String> keys = new ArrayList<>();
                        List<Object> values = new ArrayList<>();
                        for(Map<String, Object> mapping:mappingList){
                            for (String key:mapping.keySet()){
                                keys.add(key);
                                values.add(mapping.get(key));
                            }
                        }
                        showBottomView(keys.toArray(new String[0]));
                        break;
                }

            }
        });
        functionlistview.setAdapter(selectFunctionAdapter);

        back_btn =(LinearLayout)findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
    }
    /**
     * Opens a bottom list of the given labels with an empty title, tied to this activity's
     * lifecycle; the select callback takes no action.
     */
    private void showBottomView(String[] values){
        new XPopup.Builder(this)
                .hasShadowBg(false)
                .customHostLifecycle(getLifecycle())
                .isDestroyOnDismiss(false)
                .borderRadius(XPopupUtils.dp2px(this,15))
                .isDestroyOnDismiss(true)
                .asBottomList("", values,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String value) {

                            }
                        })
                .show();
    }
    private void showCenterInput(String title){
    }
    /**
     * Only the back button is registered with this listener, and it closes the screen without
     * returning a node.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.back_btn){
            finish();
        }
    }
}
