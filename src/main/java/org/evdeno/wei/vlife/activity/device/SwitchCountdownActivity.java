/*
 * Lists a device's switches and lets the user set or cancel a countdown on each one by sending a
 * device command. onCreate reads the switches, properties and device detail from JSON intent
 * extras, shows the switches, builds the time picker and then fetches fresh properties. A row
 * click stores the chosen switch in currentSwitchModel. If that switch's countdown value is
 * positive, a confirm popup sends 0; otherwise the value picked in the time picker is sent as
 * seconds. Each successful command schedules a property refresh, and loadData copies the matching
 * property values into the switches before the list is resubmitted.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jaaksi.pickerview.picker.TimePicker;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.TitleInputAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.ActivityManager;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.toastPopupView;

public class SwitchCountdownActivity extends BaseActivity {
    private TitleBar titleBar;
    private RecyclerView listView;
    private TitleInputAdapter adapter;
    /**
     * Parsed from the switchList extra and handed to the adapter; loadData writes countdown values
     * into these same objects.
     */
    private List<DeviceDetailModel.DeviceSwitchMappingModel> switchMappingList;
    /**
     * Set by the most recent row click; the cancel popup and the picker callback both send their
     * command for this switch.
     */
    private DeviceDetailModel.DeviceSwitchMappingModel currentSwitchModel;
    /**
     * Its sn addresses commands and its id the property query; when it is null, both network
     * methods return without doing anything.
     */
    private DeviceDetailModel detailModel;
    private List<DevicePropertyModel> propertyList;
    private int currentPosition = 0;
    /**
     * Null until initTimePickert runs, and the picker branch of the click handler needs it to
     * exist.
     */
    private TimePicker mTimePicker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_switch_countdown);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        titleBar=findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        Intent intent = getIntent();
        switchMappingList = JsonUtils.fromJsonToList(intent.getStringExtra("switchList"),DeviceDetailModel.DeviceSwitchMappingModel.class);
        propertyList = JsonUtils.fromJsonToList(intent.getStringExtra("propertyList"),DevicePropertyModel.class);
        detailModel = JsonUtils.fromJson(intent.getStringExtra("detailModel"),DeviceDetailModel.class);

        listView=findViewById(R.id.list_view);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TitleInputAdapter();
        // 设置点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<BaseModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<BaseModel, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The position indexes switchMappingList directly, which is valid because that
                // list is the one the adapter shows.
                currentPosition=position;
                currentSwitchModel =switchMappingList.get(position);
                // A null countdown value counts as "0"; above 0 leads to the cancel prompt, while
                // 0 or less opens the time picker.
                if(YBTools.toInt(ObjectUtils.getOrDefault(currentSwitchModel.getCountDownValue(),"0"))>0){
                    new XPopup.Builder(SwitchCountdownActivity.this).asCustom(new toastPopupView(SwitchCountdownActivity.this,YBTools.localized(R.string.countdown),YBTools.localized(R.string.cancel_countdown),new toastPopupView.ConfirmClickListener() {
                        @Override
                        public void onClick() {
                            // 设置 值
                            Map<String, Object> data = SinglePairMap18.createMap(currentSwitchModel.getCountDownPropertyCode(),0);
                            executionFunction(currentSwitchModel.getCountDownFuncCode(),data);
                        }
                    })).show();
                }else{
                     // Opens the picker at the low end of its range; after the subtraction in
                     // onTimeSelect this selection equals 60 seconds.
                     mTimePicker.setSelectedDate(57660000);
                     mTimePicker.show();
                }
            }
        });
        listView.setAdapter(adapter);
        // Built before the list is shown, so the picker exists before any row can be clicked.
        initTimePickert();
        adapter.submitList(switchMappingList);
        getDeviceProperty();
    }
    private void initTimePickert() {
        if(mTimePicker==null){
            // The range 57660000 to 100800000, after the subtraction of 57600000 and the division
            // by 1000, gives countdowns from 60 to 43200 seconds.
            mTimePicker = new TimePicker.Builder(ActivityManager.getCurrentActivity(), 24, new TimePicker.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(@NonNull TimePicker picker, @NonNull Date date) {
                    // the picker works on times of one fixed day; subtracting that day's start gives the countdown length
                    long timeLong = TimeUtils.date2Millis(date)-57600000;
                    // Example: a pick of 57900000 gives timeLong 300000, so the data carries 300;
                    // integer division drops any leftover milliseconds.
                    executionFunction(currentSwitchModel.getCountDownFuncCode(), SinglePairMap20.createMap(currentSwitchModel.getCountDownPropertyCode(),timeLong/1000));
                    Log.d("TAG", "onTimeSelect: "+timeLong);

                }
            }).setRangDate(57660000,100800000)
                    .create();
        }
    }
    /**
     * Every property is compared with every switch, and a switch whose countdown property code
     * matches takes the property's value; if several properties share that code, the last one
     * wins.
     */
    private void loadData() {
        for (DevicePropertyModel item:propertyList) {
            for (DeviceDetailModel.DeviceSwitchMappingModel switchModel:switchMappingList) {
                if(item.getPropertyCode().equals(switchModel.getCountDownPropertyCode())){
                    switchModel.setCountDownValue(item.getPropertyValue());
                }
            }
            // The list is resubmitted after each property's pass; with an empty propertyList
            // nothing is resubmitted.
            adapter.submitList(switchMappingList);
        }
    }
    private void executionFunction(String value,Map<String, Object>data){
        if(detailModel==null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("deviceSn", detailModel.getSn());
        params.put("commandCode", value);
        params.put("data", data);
        // The dialog stays up through the 2-second wait and is closed by getDeviceProperty's
        // onSuccess.
        YBLoadDialog.ybShow();
        ApiManager.deviceExecuteFunction(params, new NetworkApi.NetworkCallback<ResponseModel<Map<String,Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String,Object>> response) {
                // The response body is not checked, so any successful call schedules a property
                // refresh 2000 ms later.
                new Handler().postDelayed(()->{
                    getDeviceProperty();
                },2000);
            }

            @Override
            public void onFailure(Throwable t) {
                YBTools.showErrorMsg(t.getMessage()); // NetworkApi has closed the loading dialog
            }
        });
    }
    final void getDeviceProperty(){
        if(detailModel==null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("id", detailModel.getId());
        ApiManager.getDeviceProperty(params, new NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyModel>> response) {
                // The dialog is dismissed before the check, so it closes even when isCallSuccess
                // rejects the response and nothing is updated.
                YBLoadDialog.ybDismiss();
                if(!isCallSuccess(response)) return;
                propertyList=response.getData();
                loadData();
            }

            @Override
            public void onFailure(Throwable t) {
                YBTools.showErrorMsg(t.getMessage()); // NetworkApi has closed the loading dialog
            }
        });
    }
}
