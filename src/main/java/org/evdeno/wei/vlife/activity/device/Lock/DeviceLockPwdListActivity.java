/*
 * Shows the password or card slots of a lock device in a pull-to-refresh list, built from the
 * device's property list on the server. getDeviceProperty fetches the properties for the device
 * id. A keyboardPwdList value fills the adapter directly, and on the M6 lock page the password_ or
 * card_ properties, chosen by m6LockListType, become DeviceM6LockModel rows. Deleting an M6 row
 * sends a command through executionFunction. A successful command other than keyboard_pwd_list
 * schedules pollRunnable, which re-reads the list after 3 seconds and then every 4 seconds while
 * refreshCount lasts. A DeviceLockPwdListUpdate EventBus message starts the same polling.
 */
package org.evdeno.wei.vlife.activity.device.Lock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.DeviceLockPwdAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.DeviceLockPwdModel;
import org.evdeno.wei.vlife.models.DeviceM6LockModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.viewLibs.WrapContentLinearLayoutManager;

public class DeviceLockPwdListActivity  extends BaseActivity implements View.OnClickListener {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView pwdListView;
    private DeviceDetailModel detailModel;
    private ShadowLayout addBtn;

    private DeviceLockPwdAdapter pwdAdapter;
    private AppConfig.AppPageType pageType;
    /**
     * Holds the last parsed M6 rows, and each load replaces the whole list rather than merging
     * into it.
     */
    private List<DeviceM6LockModel> pwdM6List = new ArrayList<>();
    private String lockData,lockId;
    /**
     * Number of extra 4-second reads left after the first delayed read. At 3 the list is read at
     * 3, 7, 11 and 15 seconds: each run lowers it 3→2→1→0, and the run that finds 0 stops.
     */
    private int refreshCount = 0;
    /**
     * 1 selects password slots and 2 selects card slots. The initial 0 is replaced in onCreate,
     * where a missing extra gives 1.
     */
    private int m6LockListType = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_lock_pwd_list);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Intent intent = getIntent();
        // The caller must pass pageType as an AppPageType constant name, because Enum.valueOf
        // throws on null or on an unknown name.
        pageType = AppConfig.AppPageType.valueOf(intent.getStringExtra("pageType"));
        m6LockListType = intent.getIntExtra("m6LockListType",1);
        lockId = intent.getStringExtra("lockId");
        lockData = intent.getStringExtra("lockData");
        // getDeviceProperty and executionFunction return early when this is null.
        detailModel = JsonUtils.fromJson(intent.getStringExtra("deviceModel"),DeviceDetailModel.class);

        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener(){
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                DeviceLockPwdListActivity.this.finish();
            }
        });
        addBtn = findViewById(R.id.addPwdBtn);
        addBtn.setOnClickListener(this);

        pwdListView = findViewById(R.id.pwdListView);
        pwdListView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        pwdAdapter = new DeviceLockPwdAdapter();
        // Confirms the delete first, with card wording when m6LockListType is 2 and password
        // wording otherwise.
        pwdAdapter.addOnItemChildClickListener(R.id.delete_btn, new BaseQuickAdapter.OnItemChildClickListener<BaseModel>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<BaseModel, ?> adapter, @NonNull View view, int position) {
                new XPopup.Builder(DeviceLockPwdListActivity.this)
                        .asConfirm(YBTools.localized(R.string.warm_reminder), YBTools.localized(m6LockListType == 2?R.string.delete_card_alert:R.string.delete_pwd_alert),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Branches on the row's runtime type. A DeviceLockPwdModel
                                        // row goes to deletePwdAction. A DeviceM6LockModel row
                                        // sends a slot-clear command keyed by its password_pos,
                                        // which is sent as card_pos for card lists. When
                                        // m6LockListType is neither 1 nor 2, nothing is sent.
                                        if(adapter.getItem(position) instanceof DeviceLockPwdModel){
                                            DeviceLockPwdModel click = (DeviceLockPwdModel) adapter.getItem(position);
                                            if (click != null){
                                                deletePwdAction(click);
                                            }
                                        }else if(adapter.getItem(position) instanceof DeviceM6LockModel){
                                            DeviceM6LockModel click = (DeviceM6LockModel) adapter.getItem(position);
                                            if (click != null){
                                                if(m6LockListType == 1){
                                                    executionFunction("Cmd-01010304", PairMapFactory.of("password_pos",click.getPassword_pos()));
                                                }else if(m6LockListType == 2){
                                                    executionFunction("Cmd-01010305", PairMapHelper.of("card_pos",click.getPassword_pos()));
                                                }
                                            }
                                        }
                                    }
                                })
                        .show();
            }
        });
        // Opens the editor for the tapped row, passing the row as JSON along with the list type
        // and page type.
        pwdAdapter.addOnItemChildClickListener(R.id.edit_btn, new BaseQuickAdapter.OnItemChildClickListener<BaseModel>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<BaseModel, ?> adapter, @NonNull View view, int position) {
                BaseModel click = adapter.getItem(position);
                Intent intent = new Intent(DeviceLockPwdListActivity.this, DeviceLockEditPwdActivity.class);
                intent.putExtra("deviceSn", detailModel.getSn());
                intent.putExtra("pageType", pageType.name());
                intent.putExtra("pwdModel", JsonUtils.toJson(click));
                intent.putExtra("m6LockListType",m6LockListType);
                if(click instanceof DeviceLockPwdModel){
                    intent.putExtra("lockData",lockData);
                    intent.putExtra("lockId", lockId);
                }else if(click == null){
                    if(pageType == AppConfig.AppPageType.DeviceM6LockPage){
                        DeviceM6LockModel lock = new DeviceM6LockModel();
                        lock.setPassword_pos(String.valueOf(position + 1));
                        intent.putExtra("pwdModel",JsonUtils.toJson(lock));
                    }
                }
                DeviceLockPwdListActivity.this.startActivity(intent);
            }
        });
        pwdListView.setAdapter(pwdAdapter);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDeviceProperty();
            }
        });

        // Card mode changes the title and the text the adapter shows for unset rows.
        if(m6LockListType == 2){
            titleBar.setTitle(YBTools.localized(R.string.lock_card_manager));
            pwdAdapter.noSetStr = YBTools.localized(R.string.no_set_card);
        }
        addBtn.setVisibility(View.GONE);
        // getDeviceProperty dismisses this dialog in its success callback or when it exits early
        // on a null model.
        YBLoadDialog.ybShow();
        getDeviceProperty();
    }
    private void getDeviceProperty(){
        if(detailModel == null){
            YBLoadDialog.ybDismiss();
            return;
        }
        Map<String,Object> params = new HashMap<>();
        params.put("id",detailModel.getId());
        ApiManager.getDeviceProperty(params, new NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>>(){
            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyModel>> responseModel) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                YBLoadDialog.ybDismiss();
                // Only status 200 changes the list, and any other status leaves the current rows
                // in place.
                if(responseModel.getStatus() == 200){
                    List<DevicePropertyModel> list = new ArrayList<>();
                    for (DevicePropertyModel obj : responseModel.getData()){
                        // keyboardPwdList is matched exactly. The slot properties are matched by
                        // substring, so any code containing password_ or card_ is collected for
                        // the matching list type.
                        if("keyboardPwdList".equals(obj.getPropertyCode())){
                            pwdAdapter.submitList(JsonUtils.fromJsonToList(obj.getPropertyValue(),DeviceLockPwdModel.class));
                        }else if(m6LockListType == 1 && obj.getPropertyCode().contains("password_")){
                            list.add(obj);
                        }else if(m6LockListType == 2 && obj.getPropertyCode().contains("card_")){
                            list.add(obj);
                        }
                    }
                    // On the M6 page this submit replaces any keyboardPwdList rows submitted in
                    // the loop, and an empty list clears the adapter.
                    if(pageType == AppConfig.AppPageType.DeviceM6LockPage){
                        setM6LockPwdData(list);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                smartRefreshLayout.finishRefresh(false);
            }
        });
    }
    private void deletePwdAction(DeviceLockPwdModel pwd){

    }
    /**
     * Sends the device serial, command code and data map to the device-function API, then
     * refreshes the list when the call succeeds.
     */
    private void executionFunction(String cmdType,Map<String,Object> value){
        if(detailModel == null) return;
        Map<String,Object> params = new HashMap<>();
        params.put("deviceSn",detailModel.getSn());
        params.put("commandCode",cmdType);
        params.put("data",value);
        ApiManager.deviceExecuteFunction(params, new NetworkApi.NetworkCallback<ResponseModel<Map<String,Object>>>(){
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> responseModel) {
                if(isCallSuccess(responseModel)){
                    // keyboard_pwd_list reads the properties once right away. Other commands wait
                    // for the device through delayed polling.
                    if(cmdType.equals("keyboard_pwd_list")){
                        getDeviceProperty();
                    }else {
                        pwdListRefresh(); //刷新列表
                    }

                    // This sets refreshCount after pwdListRefresh has posted, which is safe
                    // because the first read runs 3 seconds later and sees the value 3.
                    if(cmdType.equals("Cmd-01010304") || cmdType.equals("Cmd-01010305")){
                        refreshCount = 3;
                        ToastUtils.showShort(R.string.delete_successful);
                    }
                }else {
                    YBTools.showErrorMsg(responseModel.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
    //3秒后读一次列表，之后每4秒读一次，直到refreshCount用完
    private void pwdListRefresh() {
        // Each call posts one more chain of reads, and all chains share the single refreshCount.
        handler.postDelayed(pollRunnable, 3000);
    }

    private void setM6LockPwdData(List<DevicePropertyModel> data){
        // Parses each property value into one row in server order. That order is what makes
        // position + 1 the slot number in the edit handler.
        List<DeviceM6LockModel> list = data.stream().map(model -> JsonUtils.fromJson(model.getPropertyValue(), DeviceM6LockModel.class)).collect(Collectors.toList());
        pwdM6List = list;
        pwdAdapter.submitList(list);

    }

    /**
     * A Handler built with no arguments uses the Looper of the thread that creates the activity,
     * so polling runs on that thread alongside the list updates.
     */
    private final Handler handler = new Handler();

    /**
     * Reads the list once, then reposts itself for as long as refreshCount is above zero.
     */
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            //读一次列表，refreshCount未用完则4秒后再读
            getDeviceProperty();
            if(refreshCount > 0){
                refreshCount--;
                handler.postDelayed(pollRunnable, 4000);
            }
        }
    };

    /**
     * Runs on the main thread, so it can touch the adapter. It resets the count to 3, giving four
     * reads over about 15 seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        if(event.message.equals("DeviceLockPwdListUpdate")){
            refreshCount = 3;
            pwdListRefresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart means update events are received once the screen has started.
        EventBusHelper.register(this); //register()方法 用于订阅EventBus事件
    }

    @Override
    public void onClick(View v) {
        // The add path passes only the serial and lock extras, with no pageType or pwdModel.
        if(v.getId() == R.id.addPwdBtn){
            Intent intent = new Intent(this, DeviceLockEditPwdActivity.class);
            intent.putExtra("deviceSn", detailModel.getSn());
            intent.putExtra("lockData",lockData);
            intent.putExtra("lockId", lockId);
            startActivity(intent);
        }
    }
}
