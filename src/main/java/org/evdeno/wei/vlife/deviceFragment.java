/*
 * Runs the home screen of the device app: it loads the user's homes, then the rooms of the chosen
 * home, then that home's devices, and shows them in a two-column grid with scene shortcuts, an
 * unread-message badge and a weather card. Network callbacks chain the loads in a fixed order
 * (getFamilyList → updateFamilyData → getRoomList → updateRoomData → getDeviceList → handlerData →
 * refreshDeviceListData), and each step reads what the previous one stored in static fields and in
 * AppConfig. Device properties and functions are cached in two static maps keyed by device id and
 * handed to DeviceAdapter whenever a batch arrives. Switch and slider taps become device commands
 * sent to the server. MQTT messages and other screens reach the fragment through EventBus and
 * update the cached models in place before the list is resubmitted.
 */
package org.evdeno.wei.vlife;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evdeno.wei.vlife.activity.base.BaseFragment;
import org.evdeno.wei.vlife.activity.device.remoteControl.DeviceRemoteAlignmentActivity;
import org.evdeno.wei.vlife.adapter.DeviceAdapter;
import org.evdeno.wei.vlife.adapter.HomeSmartAdapter;
import org.evdeno.wei.vlife.adapter.RoomAdapter;
import org.evdeno.wei.vlife.addDevice.addDeviceActivity2;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.funSDK.list.listener.DevListConnectContract;
import org.evdeno.wei.vlife.funSDK.list.presenter.DevListConnectPresenter;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.models.SmartRuleModel;
import org.evdeno.wei.vlife.user.messageActivity;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.DeviceRoute;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.MqttManager;
import org.evdeno.wei.vlife.util.StringSpanBuilder;
import org.evdeno.wei.vlife.util.UserInfoManager;
import org.evdeno.wei.vlife.util.WeatherUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.FamilyPopupView;
import org.evdeno.wei.vlife.view.RoomPopupView;
import org.evdeno.wei.vlife.view.YBButton;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class deviceFragment extends BaseFragment implements DevListConnectContract.IDevListConnectView {

    /**
     * Static references to the last created fragment's context and root view; initView and the
     * click handlers use them, so they always point at the most recent onCreateView.
     */
    static Context context;
    static View view;
    // 设备属性与功能缓存
    private static Map<String, List<DevicePropertyModel>> propertyMap = new HashMap<>();
    /**
     * Together with propertyMap above, a process-wide cache of server data per device id; an id
     * counts as cached in loadFuncAndAttri only when it is present in both maps, and both are
     * cleared when page 1 of a device list arrives.
     */
    private static Map<String, List<DeviceFunctionModel>> functionMap = new HashMap<>();
    // 顶部家庭列表数据源
    private static List<HomeModel> familylist = new ArrayList<>();
    // 房间列表
    static List<HomeModel> roomlist = new ArrayList<>();
    /**
     * Pending property and function requests; getDeviceList cancels and forgets all of them before
     * a page-1 load.
     */
    private final static List<Call> callList = new ArrayList<>();
    /**
     * Main-thread handler used to post adapter submissions that may be triggered from network
     * callbacks.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    // 设备信息
    private static RecyclerView devicelistview;
    // home name
    static TextView family_name;
    // room list
    private static RecyclerView roomlistview;
    RoomAdapter roomAdapter;
    // more room layout
    static LinearLayout more_room_click;
    // family click layout
    static LinearLayout family_click;

    SharedPreferences userinfoSharedPreferences;
    // 家庭视图点击区域
    private YBButton familyName;
    // FamilyPopupView
    private FamilyPopupView familyPopupView;
    // RoomPopupView
    RoomPopupView roomPopupView;
    // 刷新布局
    private SmartRefreshLayout smartRefreshLayout;
    private DeviceAdapter deviceAdapter;
    private HomeSmartAdapter homeSmartAdapter;
    // 天气功能视图
    private ImageView weatherBg;
    private ShadowLayout weatherView;
    private TextView cityNameView;
    private TextView temperatureNum;
    private ImageView weatherIcon;

    /**
     * The device left without a partner at the end of the last organizeDeviceList run; the next
     * run puts it first in its new pair, so a page boundary does not leave a half-empty row in the
     * grid.
     */
    private DeviceListModel onlyDeviceModel;
    static CardView no_device_view;

    private static RecyclerView homeSmartList;

    private ExecutorService executorService = Executors.newFixedThreadPool(5);

    /**
     * All devices shown so far, accumulated across pages; it is cleared only when page 1 arrives
     * in handlerData.
     */
    private List<DeviceListModel> devicelist = new ArrayList<>();
    private CountDownLatch latch;//异步计数器
    /**
     * Created lazily, the first time a smart-monitor device is organized; onResume uses it only
     * once it exists.
     */
    private DevListConnectPresenter presenter;


    /**
     * Paging state is static and shared with the refresh listeners; load-more increments it,
     * refresh and room changes reset it to 1, and a failed request steps it back.
     */
    static int pageNumber = 1;
    static int pages = 1;
    /**
     * Read by handlerData, refreshDeviceListData and the refresh listeners; the unAllot argument
     * of getDeviceList shadows it and does not update it.
     */
    static Boolean unAllot = false;
    /**
     * Id of the room currently shown; the add-device screens receive it as an extra, and it is
     * converted to an int for device list requests.
     */
    private String areaId;
    String homeId;
    private String token;
    private TextView unReadCount;


    // 适配器请求属性和功能
    private void adapterPropertyFunction(List<DeviceListModel> devicelist) {
        // The loading dialog is closed here only when the fragment is not visible; handlerData
        // closes it in every case.
        if (!isVisible()) YBLoadDialog.ybDismiss();
        // 将列表传递给适配器
        new Handler(Looper.getMainLooper()).post(() -> {
            deviceAdapter.setPropertyAndFunctionList(propertyMap, functionMap);
        });
    }

    // 获取设备类型码，呼吸心跳雷达使用产品码
    private static String getDeviceCode(DeviceListModel device) {
        // A null device code becomes the empty string, and the respiratoryHeartbeatRadar product
        // code takes the place of the device code, so routing uses the product code for that
        // device. Example: deviceCode "sensor" with productCode "respiratoryHeartbeatRadar"
        // returns "respiratoryHeartbeatRadar".
        String deviceCode = device.getDeviceCode() == null ? "" : device.getDeviceCode();
        String productCode = ObjectUtils.getOrDefault(device.getProductCode(), "");
        if (productCode.equals("respiratoryHeartbeatRadar")) {
            deviceCode = productCode;
        }
        return deviceCode;
    }

    // 控制设备，切换所有开关
    private void allOpenDeviceSwitch(int position, List<DeviceFunctionModel> functionList, List<DevicePropertyModel> propertyData, DeviceListModel model, boolean state) {
        // One command entry is built per switch function that has a matching property; if none
        // matches, the batch request still goes out with an empty command list.
        List<Map<String, Object>> console = new ArrayList<>();
        // 循环遍历所有功能
        for (int i = 0; i < functionList.size(); i++) {
            DeviceFunctionModel item = functionList.get(i);
            // 判空
            if (ObjectUtils.isEmpty(item.getFunctionCode())) continue;
            // 找开头是 Cmd-Switch 或 Switch 的
            if (item.getFunctionCode().startsWith("Cmd-Switch") || item.getFunctionCode().startsWith("Switch")) {
                String function = item.getFunctionCode();
                DevicePropertyModel matchedProperty = null;
                // The break leaves only the mapping loop, so the scan over properties goes on, and
                // when several properties match one of the function's mapping keys, the last of
                // them in propertyData is used.
                for (DevicePropertyModel property : propertyData) {
                    for (DeviceFunctionModel.DeviceFunctionMappingModel mapping : item.getModelMapping()) {
                        if (mapping.getKey().equals(property.getPropertyCode())) {
                            matchedProperty = property;
                            break;
                        }
                    }
                }
                // 判空
                if (ObjectUtils.isEmpty(matchedProperty)) continue;
                // 添加参数
                Map<String, Object> args = ArgsMap2D.create(matchedProperty.getPropertyCode(), state);
                console.add(ArgsMap4B.create("commandCode", function, "data", args));
            }
        }

        // 创建参数
        Map<String, Object> body = ArgsMap6C.create(
                "deviceId", model.getId(),
                "deviceSn", model.getSn(),
                "commandList", console
        );

        // 请求接口
        ApiManager.deviceExecuteBatchCommand(body, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> response) {
                if (response.getStatus() != 200) {
                    YBTools.showErrorMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * A fresh client id is set before connecting; on success, subscribing is routed through
     * unsubscribeDevice, which subscribes again only once the unsubscribe reports success.
     */
    private void connectMqtt() {
        MqttManager.getInstance().resetClientId();
        MqttManager.getInstance().connect(success -> {
            if (success) {
                Log.d(AppConfig.TAG, "MQTT 连接成功");
                unsubscribeDevice();
            } else {
                Log.d(AppConfig.TAG, "MQTT 连接失败");
            }
        });
    }

    /**
     * The request body carries only the serial, the command code and the command data; errors are
     * shown only for a non-200 status, and a transport failure is silently ignored.
     */
    private void executionFunction(int position, String deviceId, String sn, String commandCode, Map<String, Object> data) {
        // 创建 Map 并填入数据
        Map<String, Object> map = new HashMap<>();
        map.put("deviceSn", sn);  // 设备 SN
        map.put("commandCode", commandCode);  // 命令代码
        map.put("data", data);  // 命令数据

        // 请求接口
        ApiManager.deviceExecuteFunction(map, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> response) {
                if (response.getStatus() != 200) {
                    YBTools.showErrorMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

    }

    /***
     * 获取设备属性
     */
    private void getDeviceProperty(String deviceId, int position) {
        // 创建 Map 并填入数据
        Map<String, Object> map = new HashMap<>();
        // The per-device property request is keyed by "id"; on success the list is stored in the
        // static cache under the same id.
        map.put("id", deviceId);  // 设备 ID

        // 请求接口获取设备属性
        Call call = ApiManager.getDeviceProperty(map, new NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>>() {

            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyModel>> response) {
                // 判断返回状态码
                if (response.getStatus() != 200) {
                    // 失败时倒计时
                    latch.countDown();
                    return;
                }
                // The cached list replaces any earlier list stored for this device.
                propertyMap.put(deviceId, response.getData());

                // 成功时倒计时 强制刷新
                latch.countDown();

                if (position > 0) deviceAdapter.notifyItemChanged(position);

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

        // 将 Call 对象添加到列表中，用于管理或取消请求
        callList.add(call);

    }

    /***
     * 获取设备功能
     */
    private void getDeviceFunction(String deviceId) {
        // 创建 Map 并填入设备 ID
        Map<String, Object> map = new HashMap<>();
        // Mirror of the property request for the function list; the result lands in functionMap
        // under the device id.
        map.put("id", deviceId);

        // 请求接口获取设备功能
        Call call = ApiManager.getDeviceFunction(map, new NetworkApi.NetworkCallback<ResponseModel<List<DeviceFunctionModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DeviceFunctionModel>> response) {
                // 判断返回状态码
                if (response.getStatus() != 200) {
                    latch.countDown();
                    return;
                }
                functionMap.put(deviceId, response.getData());

                // 成功时倒计时
                latch.countDown();
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

        // 将 Call 对象添加到调用列表中，用于管理或取消请求
        callList.add(call);
    }

    /***
     * 获取场景联动列表
     */
    private void getHomeSmartRuleList() {
        // Scene rules are requested for the home held in AppConfig.selectedHomeId, so this must
        // run after that id is set.
        Map<String, Object> body = ArgsMap2F.create("homeId", AppConfig.selectedHomeId);
        ApiManager.getHomeSmartRuleList(body, new NetworkApi.NetworkCallback<ResponseModel<List<SmartRuleModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<SmartRuleModel>> response) {
                if (response.getStatus() == 200) {
                    // An empty result does not clear the adapter; the list below is hidden
                    // instead, so stale rules are never shown.
                    if (!response.getData().isEmpty()) {
                        homeSmartAdapter.submitList(response.getData());
                    }
                }

                // The list is visible only for a 200 status with at least one rule; any other
                // status hides it.
                if (homeSmartList != null) {
                    homeSmartList.setVisibility(response.getStatus() == 200 && !response.getData().isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

    }

    /***
     * 获取未读消息数量
     */
    private void getUnReadMsg() {
        // The unread count is requested for the currently selected home.
        Map<String, Object> params = PairMapBuilder.emptyMap("homeId", AppConfig.selectedHomeId);
        ApiManager.getUnReadMsg(params, new NetworkApi.NetworkCallback<ResponseModel<Integer>>() {
            @Override
            public void onSuccess(ResponseModel<Integer> response) {
                // Counts above 99 are capped in the badge text. Example: 150 shows "+99" and 7
                // shows "7"; a count of 0 hides the badge.
                if (response.getStatus() == 200) {
                    Log.e(AppConfig.TAG, "onSuccess: 获取到未读消息数量：" + response.getData());
                    if (unReadCount != null)
                        unReadCount.setVisibility(response.getData() > 0 ? View.VISIBLE : View.GONE);
                    unReadCount.setText(response.getData() > 99 ? "+99" : String.valueOf(response.getData()));
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

    }

    /**
     * Both the refresh and the load-more indicators are finished with success on any response,
     * including a non-200 status; only a transport failure marks them as failed.
     */
    private void handlerData(int areaId, ResponseModel<List<DeviceListModel>> response) {
        if (!isVisible()) YBLoadDialog.ybDismiss();
        smartRefreshLayout.finishRefresh(true); // 传入 false 表示刷新失败
        smartRefreshLayout.finishLoadMore(true);

        // The page size is 1000, so a full page means more may follow. Example: 1000 items keep
        // load-more enabled, while 37 items set no-more-data.
        if (response.getStatus() == 200) {
            // 上拉加载判断
            smartRefreshLayout.setNoMoreData(response.getData().size() != 1000);
            // A first page starts from scratch: accumulated devices, both caches and the leftover
            // pairing device are dropped, so the new list does not merge with the old one.
            if (pageNumber == 1) {
                devicelist.clear();
                propertyMap.clear();
                functionMap.clear();
                onlyDeviceModel = null;
            }

            // Only the whole-home, not-unassigned query is stored in UserInfoManager; roomChange
            // later filters that stored list locally instead of calling the server.
            if (areaId == Integer.parseInt(AppConfig.selectedHomeId) && !unAllot) {
                UserInfoManager.getInstance().setDeviceList(response.getData());
            }

            refreshDeviceListData(response.getData());
        } else {
            YBTools.showErrorMsg(response.getMessage());
        }

        // 关闭加载弹窗
        YBLoadDialog.ybDismiss();
    }

    /**
     * Requests properties and functions only for devices that are missing from either cache, with
     * both requests sent in parallel for one comma-separated id list. Example: ids 12 and 15
     * uncached give "12,15".
     */
    private void loadFuncAndAttri(List<DeviceListModel> modelList) {
        // 筛选出未缓存的 ID
        List<String> uncachedIds = new ArrayList<>();
        // The whole list passed in is checked, not only the current room, so the cache covers
        // every device of the response.
        for (DeviceListModel model : modelList) {
            if (!propertyMap.containsKey(model.getId()) || !functionMap.containsKey(model.getId())) {
                uncachedIds.add(model.getId());
            }
        }

        // When everything is cached, the adapter still gets the maps, so rows that were just
        // resubmitted can draw their state.
        if (uncachedIds.isEmpty()) {
            if (!isVisible()) YBLoadDialog.ybDismiss();
            // 所有设备都已有缓存，直接通知适配器
            new Handler(Looper.getMainLooper()).post(() -> {
                deviceAdapter.setPropertyAndFunctionList(propertyMap, functionMap);
            });
            return;
        }

        // 将 ID 列表拼接成逗号分隔的字符串
        String idsParam = String.join(",", uncachedIds);

        // One Gson instance is shared by both callbacks below.
        Gson gson = new Gson();

        // 请求设备属性
        ApiManager.getBatchDeviceProperty(PairMapHelper.emptyMap("ids", idsParam), new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            // The response values arrive as untyped objects; each list is re-serialized to JSON
            // and parsed with the typed TypeToken to get real model objects.
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> response) {
                if (response.getStatus() == 200) {
                    Map<String, Object> dataMap = response.getData();
                    Type listType = new TypeToken<List<DevicePropertyModel>>() {
                    }.getType();

                    // Entries whose value is not a List are skipped and leave that device
                    // uncached.
                    for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
                        String id = entry.getKey();
                        Object value = entry.getValue();
                        if (value instanceof List) {
                            // 安全转换
                            String json = gson.toJson(value);
                            // Each batch entry replaces the device's cached property list.
                            List<DevicePropertyModel> models = gson.fromJson(json, listType);
                            deviceFragment.propertyMap.put(id, models);
                        }
                    }

                    // 数据更新后，提交到 RecyclerView
                    adapterPropertyFunction(devicelist);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

        // 请求设备功能
        ApiManager.getBatchDeviceFunction(PairMapUtil.emptyMap("ids", idsParam), new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            // Handled in the same way as the property batch; each response independently pushes
            // both maps to the adapter, so the adapter is updated twice, in whatever order the two
            // responses arrive.
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> response) {
                if (response.getStatus() == 200) {
                    Map<String, Object> dataMap = response.getData();
                    Type listType = new TypeToken<List<DeviceFunctionModel>>() {
                    }.getType();

                    for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
                        String id = entry.getKey();
                        Object value = entry.getValue();
                        if (value instanceof List) {
                            // 安全转换
                            String json = gson.toJson(value);
                            List<DeviceFunctionModel> models = gson.fromJson(json, listType);
                            deviceFragment.functionMap.put(id, models);
                        }
                    }

                    // 数据更新后，提交到 RecyclerView
                    adapterPropertyFunction(devicelist);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * 对设备列表进行分组整理，普通设备每两个为一组，灯光和遥控器单独一行
     */
    private List<DeviceListModel> organizeDeviceList(List<DeviceListModel> devicelist) {
        // Builds the display order for the two-column grid: lighting and controller devices are
        // added at once as their own rows, while other devices are collected in pairs. Example
        // with no leftover: [A, L(lighting), B, C] gives [L, A, B, C] with C stored as
        // onlyDeviceModel, since L is added before A's pair is complete.
        List<DeviceListModel> organizedList = new ArrayList<>();
        List<DeviceListModel> currentPair = new ArrayList<>();

        // 上次落单的设备重新参与分组
        if (onlyDeviceModel != null) {
            // The leftover is taken out of the accumulated list because it is added to
            // organizedList again together with its new partner; without this it would appear
            // twice.
            currentPair.add(onlyDeviceModel);
            this.devicelist.remove(onlyDeviceModel);
            onlyDeviceModel = null;
        }

        // 是否包含智能监控设备
        boolean isInitMQTT = false;

        // This loop reads the raw device code, so getDeviceCode's radar override does not apply
        // here.
        for (DeviceListModel device : devicelist) {
            // 判断是否是需要单独一行显示的设备类型
            String deviceCode = device.getDeviceCode();
            // These two codes skip pairing and the smart-monitor check.
            if ("brightnessTemperatureLighting".equals(deviceCode) ||
                    "controller".equals(deviceCode)) {
                // 这些设备单独一行显示
                organizedList.add(device);
                continue;
            }

            // 添加设备到当前组
            currentPair.add(device);

            // 当前组满足条件时，加入组到结果列表
            if (currentPair.size() == 2) {
                // A complete pair is added in the order its members arrived.
                organizedList.addAll(currentPair);
                currentPair.clear();
            }

            // Any smart-monitor device in the input turns on the presenter refresh below.
            if ("smart-monitor".equals(deviceCode)) isInitMQTT = true;
        }

        // 处理未凑齐一组的剩余设备
        if (!currentPair.isEmpty()) {
            // 记录落单的设备
            onlyDeviceModel = currentPair.get(0);
            // An odd device is shown now and also remembered, so the next page can pair it.
            organizedList.add(onlyDeviceModel);
        }

        // 更新监控设备列表和状态
        if (isInitMQTT) {
            // The presenter is created once and reused; both update calls run on each organize
            // that contains a smart monitor.
            if (presenter == null) {
                presenter = new DevListConnectPresenter(this);
            }
            presenter.updateDeviceList();
            presenter.updateDevState();
        }

        return organizedList;
    }

    /**
     * The loading dialog is shown for the request and closed on both success and failure; a
     * success toast appears only for status 200.
     */
    private void runSmartRuleChain(String ruleId) {
        Map<String, Object> map = new HashMap<>();
        map.put("ruleId", ruleId);

        YBLoadDialog.ybShow();
        ApiManager.runSmartRuleChain(map, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> response) {
                YBLoadDialog.ybDismiss();
                if (response.getStatus() == 200) {
                    ToastUtils.showShort(YBTools.localized(R.string.operate_successful));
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
     * 订阅设备
     */
    private void subscribeDevice() {
        // Subscribes to the topic given by MqttManager with QoS 1.
        String topic = MqttManager.getInstance().subTopic();
        Log.d(AppConfig.TAG, "subscribeDevice: " + topic);
        // Each message is passed on to onMessageEvent as an EventBus event rather than handled
        // here; the fragment registers with EventBus before connectMqtt runs in initView.
        MqttManager.getInstance().subscribe(topic, 1, publish -> {
            // 处理消息回调
            String receivedTopic = publish.getTopic().toString();
            // The raw payload bytes are decoded as UTF-8 into the JSON string that onMessageEvent
            // parses.
            String payload = new String(publish.getPayloadAsBytes(), StandardCharsets.UTF_8);
            System.out.println("收到消息 [" + receivedTopic + "]: " + payload);

            // 发送 EventBus 消息
            EventBusHelper.post(new EventBusHelper.MessageEvent("MqttMsgNotification", ArgsMap2E.create("msgJson", payload)));
        }, success -> {
            System.out.println(success ? "订阅成功" : "订阅失败");
        });
    }

    /**
     * 取消订阅设备
     */
    private void unsubscribeDevice() {
        // The log tag reads subscribeDevice, but this call logs the topic just before it is
        // unsubscribed.
        String topic = MqttManager.getInstance().subTopic();
        Log.d(AppConfig.TAG, "subscribeDevice: " + topic);
        // Unsubscribing first keeps a reconnect from adding a second subscription to the same
        // topic.
        MqttManager.getInstance().unsubscribe(topic, success -> {
            System.out.println(success ? "取消订阅成功" : "取消订阅失败");

            // The topic is subscribed again after a successful unsubscribe.
            if (success) {
                //订阅设备
                subscribeDevice();
            }
        });
    }

    // 更新设备列表UI
    private void updateDeviceListUI() {
        // 提交列表副本
        deviceAdapter.submitList(new ArrayList<>(devicelist));
    }

    // 刷新设备列表数据
    @SuppressLint("NotifyDataSetChanged")
    private void refreshDeviceListData(List<DeviceListModel> data) {
        // 筛选当前房间
        List<DeviceListModel> list = new ArrayList<>();
        // Picks the devices for the current view: every device when areaId is the home id and
        // unassigned mode is off; devices whose area type name is "HOME" in unassigned mode;
        // otherwise only devices whose area id equals areaId.
        for (DeviceListModel item : data) {
            // The checks run in order, so in unassigned mode the area-id test is still tried for
            // devices whose area type is not "HOME".
            if (areaId.equals(AppConfig.selectedHomeId) && !unAllot) {
                // 添加所有设备
                list.add(item);
            } else if (unAllot && item.getConverHomeArea().getType().getName().equals("HOME")) {
                // 是否未分配
                list.add(item);
            } else if (item.getConverHomeArea().getId().equals(areaId)) {
                list.add(item);
            }
        }

        // The filtered devices are paired, appended to the accumulated list, and the caches are
        // then filled for the whole unfiltered response before the list is posted to the adapter.
        List<DeviceListModel> list2 = organizeDeviceList(list);

        // 加载设备数据
        devicelist.addAll(list2);

        // 加载功能和属性
        loadFuncAndAttri(data);

        // 更新数据
        handler.post(this::updateDeviceListUI);
    }

    /***
     * 更新家庭数据
     */
    private void updateFamilyData() {
        // An empty or null home list just closes the loading dialog, so no rooms or devices are
        // loaded.
        if (familylist == null || familylist.isEmpty()) {
            YBLoadDialog.ybDismiss();
            return;
        }
        // The first home is always the one selected after a reload, whatever was selected before.
        homeId = deviceFragment.familylist.get(0).getId();
        deviceFragment.familylist.get(0).setSelected(true);
        //更新selectid
        familyPopupView.setDataList(familylist);
        // Both the home and the room selection are set to the home id here; updateRoomData later
        // replaces the room id with the first room's id.
        AppConfig.selectedHomeId = homeId;
        AppConfig.selectedRoomId = homeId;
        AppConfig.familyList = familylist;
        familyName.setText(deviceFragment.familylist.get(0).getName());   //home 名字
        // These three requests all read the home id that was just set, so they must follow the
        // AppConfig update.
        getRoomList(homeId);
        getHomeSmartRuleList();
        getUnReadMsg();
    }

    /***
     * 更新房间数据
     */
    private void updateRoomData() {
        // With no rooms, the chain stops here and no device list is requested.
        if (roomlist == null || roomlist.isEmpty()) {
            YBLoadDialog.ybDismiss();
            return;
        }
        Log.w(AppConfig.TAG, "updateRoomData: 更新房间列表");
        // 更新selectid
        areaId = roomlist.get(0).getId();
        // The first room is selected by default; refreshDeviceListData treats the query as
        // whole-home when this id equals the selected home id.
        AppConfig.selectedRoomId = areaId;
        roomlist.get(0).setSelected(true); // 设置roomlist的第一个元素为被选中
        roomPopupView.setDataList(roomlist, 0, homeId);

        // Posted to the main thread because this runs from a network callback.
        handler.post(new Runnable() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void run() {
                roomAdapter.submitList(roomlist);
            }
        });

        // Device loading always starts at page 1 with unassigned mode off for a new room list.
        pageNumber = 1;
        getDeviceList(YBTools.toInt(areaId), false, pageNumber);
    }

    // home name change callback
    public void HomeNameChange(String HomeName, String id) {
        // Switching homes shows the loading dialog and reloads rooms, which goes on to reload
        // devices, plus the unread count and scene rules for the new home id.
        familyName.setText(HomeName);
        homeId = id;
        AppConfig.selectedHomeId = id;
        YBLoadDialog.ybShow();
        getRoomList(id);
        getUnReadMsg();
        getHomeSmartRuleList();

        Log.w(AppConfig.TAG, "HomeNameChange: 切换家庭");
    }

    // 房间点击事件
    final void roomChange(int position) {
        // 判断位置是否有效
        if (roomlist.size() <= position) return;
        // 切换选择
        roomAdapter.onItemClick(position);

        // Room switches filter the device list stored in UserInfoManager instead of requesting it,
        // so they show what the last whole-home load returned.
        Log.w(AppConfig.TAG, "roomChange: 切换房间");

        // 更新当前房间
        areaId = roomlist.get(position).getId();
        // 重置落单设备
        onlyDeviceModel = null;
        // Clearing the leftover device makes pairing start fresh for this room.
        AppConfig.selectedRoomId = areaId;

        // 获取设备列表
        List<DeviceListModel> deviceList = UserInfoManager.getInstance().getDeviceList();

        // Position 0 shows every stored device.
        if (position == 0) {
            // 如果位置为 0，显示所有设备
            List<DeviceListModel> deviceModelList = organizeDeviceList(deviceList);
            deviceAdapter.submitList(deviceModelList);
        } else {
            // 筛选对应房间的设备
            List<DeviceListModel> filteredList = new ArrayList<>();
            // The last position is treated as the unassigned room and matches devices whose area
            // type name is "HOME"; other positions match by area id.
            for (DeviceListModel device : deviceList) {
                // This test runs first, so the last position never falls back to matching by area
                // id.
                if (position == roomlist.size() - 1) {
                    // 切换到未分配房间
                    if ("HOME".equals(device.getConverHomeArea().getType().getName())) {
                        filteredList.add(device);
                    }
                } else if (areaId.equals(device.getConverHomeArea().getId())) {
                    filteredList.add(device);
                }
            }

            // 更新适配器数据
            List<DeviceListModel> deviceModelList = organizeDeviceList(filteredList);
            deviceAdapter.submitList(deviceModelList);
        }

    }

    /***
     * 获取家庭列表
     */
    @SuppressLint("NotifyDataSetChanged")
    public void getFamilyList() {
        // Entry point of the load chain; on status 200 the list replaces the static familylist and
        // is passed to UserInfoManager before updateFamilyData selects the first home.
        ApiManager.getHomeList(new NetworkApi.NetworkCallback<ResponseModel<List<HomeModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<HomeModel>> response) {
                if (response.getStatus() == 200) {
                    // A non-200 status only closes the loading dialog and shows no message, while
                    // a transport failure also shows the error text.
                    familylist = response.getData();
                    // 更新用户信息
                    UserInfoManager.getInstance().setFamilyList(familylist);
                    //更新家庭数据
                    updateFamilyData();
                } else {
                    YBLoadDialog.ybDismiss();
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
     * Rooms are requested by home id; a successful response replaces the static roomlist and
     * drives updateRoomData.
     */
    public void getRoomList(String homeId) {
        Map<String, Object> body = PairMapTools.emptyMap("id", homeId);
        ApiManager.getRoomList(body, new NetworkApi.NetworkCallback<ResponseModel<List<HomeModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<HomeModel>> response) {
                if (response.getStatus() == 200) {
                    roomlist = response.getData();
                    UserInfoManager.getInstance().setRoomList(roomlist);
                    updateRoomData();
                } else {
                    YBLoadDialog.ybDismiss();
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
     * Requests one page of devices, at most 1000 per page, for an area, and hands the response to
     * handlerData together with the requested area id.
     */
    public void getDeviceList(int areaId, boolean unAllot, int pageNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("areaId", areaId);
        map.put("unAllot", unAllot);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 1000);

        // A new first page cancels any pending per-device property and function requests, so their
        // callbacks do not write into caches that handlerData is about to clear.
        if (pageNumber == 1 && !callList.isEmpty()) {
            callList.forEach(Call::cancel);
            callList.clear();
        }

        ApiManager.getDeviceList(map, new NetworkApi.NetworkCallback<ResponseModel<List<DeviceListModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DeviceListModel>> response) {
                // The areaId passed on is this method's argument, which handlerData compares with
                // the selected home id.
                handlerData(areaId, response);
            }

            @Override
            public void onFailure(Throwable t) {
                // 刷新失败
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                // A failed load-more steps the shared page number back so the next load-more asks
                // for the same page again. Example: page 3 fails, pageNumber becomes 2, and the
                // next load-more sets it to 3 again.
                if (deviceFragment.pageNumber > 1) deviceFragment.pageNumber--;
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(t.getMessage());
            }
        });
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The static view and context fields are set before initView, which reads them.
        view = inflater.inflate(R.layout.fragment_device, container, false);
        userinfoSharedPreferences = getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        token = userinfoSharedPreferences.getString("token", "");
        context = getContext();
        // Paging restarts whenever the view is recreated.
        pageNumber = 1;
        pages = 1;

        initView();

        return view;
    }

    @SuppressLint({"NotifyDataSetChanged", "UseCompatLoadingForDrawables"})
    public void initView() {
        // home click layout - 家庭视图点击
        familyPopupView = new FamilyPopupView(context, new FamilyPopupView.OnItemClickHomeNameChange() {
            @Override
            public void onItemClickHomeNameChange(HomeModel item) {
                HomeNameChange(item.getName(), item.getId());
            }

            @Override
            public void onRefreshFamilyList() {
                // 更新数据
                getFamilyList();
            }
        });

        // The home picker popup is built once and anchored to the home name button.
        familyName = view.findViewById(R.id.familyName);
        // A negative offset moves the popup 20 units up relative to the anchor view.
        BasePopupView familybuild = new XPopup.Builder(context).offsetY(-20).atView(familyName).asCustom(familyPopupView);
        familyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("选择家庭！");
                familybuild.show();
            }
        });

        // 天气模块
        weatherBg = view.findViewById(R.id.weather_bg);

        //绑定roomlist  房间列表 - 顶部横向列表
        roomlistview = view.findViewById(R.id.roomlist);
        // 水平布局管理
        LinearLayoutManager linearlayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Rooms scroll horizontally above the device grid.
        roomlistview.setLayoutManager(linearlayout);  //绑定房间列表

        // room_recylcerView adapter - 顶部房间列表
        roomAdapter = new RoomAdapter();
        // A tap in the room strip also moves the selection in the room popup, so both pickers show
        // the same room.
        roomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<HomeModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<HomeModel, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Room changes reset paging because the device list starts over.
                pageNumber = 1;
                // 更换房间时，恢复房间弹窗选中状态
                if (roomPopupView != null && roomPopupView.roomPopupAdatper != null) roomPopupView.roomPopupAdatper.setmSelectedPosition(position);
                roomChange(position);
            }
        });
        roomlistview.setAdapter(roomAdapter);
        // 房间弹窗
        more_room_click = view.findViewById(R.id.more_room_click);
        // Choosing a room from the popup goes through the same roomChange path as the strip.
        roomPopupView = new RoomPopupView(context, position -> {
            pageNumber = 1;
            roomChange(position);
        });
        // The room popup is anchored to the more-rooms button.
        BasePopupView roombuild = new XPopup.Builder(context).offsetY(-20).atView(more_room_click).asCustom(roomPopupView);
        more_room_click.setOnClickListener(v -> roombuild.show());

        // 智能场景
        homeSmartList = view.findViewById(R.id.home_smart_list);
        LinearLayoutManager linearlayout1 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        homeSmartList.setLayoutManager(linearlayout1);  //绑定场景列表

        // Tapping a scene runs its rule chain on the server right away.
        homeSmartAdapter = new HomeSmartAdapter(new HomeSmartAdapter.HomeSmartInterface() {
            @Override
            public void clickSmartRuleAction(SmartRuleModel item) {
                runSmartRuleChain(item.getId());
            }
        });
        homeSmartList.setAdapter(homeSmartAdapter);

        // 设备信息列表
        devicelistview = view.findViewById(R.id.devicelist);
        // Two spans per row; the lookup below decides which items take the whole row.
        GridLayoutManager deviceLinearLayoutManager = new GridLayoutManager(getContext(), 2);
        devicelistview.setLayoutManager(deviceLinearLayoutManager);

        // Items of view type 0, 3 or 10 and above take both spans and the others take one; the
        // pairing in organizeDeviceList is meant to fill half-width rows two at a time.
        deviceLinearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // getItemViewType is called up to three times per position; the result depends
                // only on the adapter item.
                if (deviceAdapter.getItemViewType(position) == 0 ||
                        deviceAdapter.getItemViewType(position) == 3 ||
                        deviceAdapter.getItemViewType(position) >= 10
                )
                    return 2; // 占满整行
                else
                    return 1; // 占一列
            }
        });

        // Slider changes send lighting commands: brightness goes as Cmd-2 with CurrentLevel,
        // colour temperature as Cmd-3 with ColorTemperature, both with a TransitionTime of 2.
        deviceAdapter = new DeviceAdapter(new DeviceAdapter.OnItemClickListener() {
            @Override
            public void onBrightnessSlideristener(int position, int brightness, DeviceListModel device) {
                // 亮度
                executionFunction(position, device.getId(), device.getSn(), "Cmd-2", ArgsMap4.create("CurrentLevel", brightness, "TransitionTime", 2));
            }

            @Override
            public void onTemperatureSliderListener(int position, int temperature, DeviceListModel device) {
                // 色温
                executionFunction(position, device.getId(), device.getSn(), "Cmd-3", ArgsMap4Alt.create("ColorTemperature", temperature, "TransitionTime", 2));
            }
        });
        // A tap on a device row opens its screen; a remote controller with no learned remote opens
        // the alignment screen instead.
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<DeviceListModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<DeviceListModel, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The model comes from the adapter item at the tapped position.
                DeviceListModel model = baseQuickAdapter.getItem(position);
                // getDeviceCode is used, so the radar device is routed by its product code.
                String deviceCode = getDeviceCode(model);

                // 红外遥控器，在未创建遥控器情况下，跳转到遥控器创建界面
                if ("controller".equals(deviceCode)) {
                    // matching_kfid 遥控器识别码
                    // matching_brand 遥控器品牌
                    List<DevicePropertyModel> properties = propertyMap.get(model.getId());
                    // A controller whose properties are not cached yet ignores the tap.
                    if (properties == null) return;
                    // The two properties hold the remote's match id and brand; both missing or
                    // empty means no remote has been set up.
                    String sid = null;
                    String brand = null;
                    for (DevicePropertyModel item : properties) {
                        if ("matching_kfid".equals(item.getPropertyCode())) {
                            sid = item.getPropertyValue();
                        } else if ("matching_brand".equals(item.getPropertyCode())) {
                            brand = item.getPropertyValue();
                        }
                    }

                    // 判断 sid 和 brand 是否为空
                    boolean isSidNullOrEmpty = sid == null || sid.isEmpty();
                    // Only when both values are missing or empty does the tap open the alignment
                    // screen; one value is enough to use the normal route.
                    boolean isBrandNullOrEmpty = brand == null || brand.isEmpty();

                    // 如果 sid 和 brand 都为空，则执行跳转逻辑
                    if (isSidNullOrEmpty && isBrandNullOrEmpty) {
                        // 跳转
                        Intent intent = new Intent(context, DeviceRemoteAlignmentActivity.class);
                        // The alignment screen receives the device id and serial.
                        intent.putExtra("deviceId", model.getId());
                        intent.putExtra("deviceSn", model.getSn());
                        context.startActivity(intent);
                        return; // 结束方法
                    }
                }
                // All other devices, and controllers with a remote set up, go through DeviceRoute
                // with id, code and serial.
                DeviceRoute.deviceRouteJump(getContext(), model.getId(), deviceCode, model.getSn());
            }
        });
        // The switch button's selected state is flipped first, and the new state is what gets
        // sent, so the UI changes before the server answers.
        deviceAdapter.addOnItemChildClickListener(R.id.device_switch, new BaseQuickAdapter.OnItemChildClickListener<DeviceListModel>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<DeviceListModel, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The clicked child is cast to YBButton, so the device_switch view must be of that
                // type.
                YBButton button = (YBButton) view;
                // 取反选中状态
                button.setSelected(!button.isSelected());

                // 获取模型
                DeviceListModel model = baseQuickAdapter.getItem(position);

                // 灯光设备
                if("brightnessTemperatureLighting".equals(model.getDeviceCode())) {
                    // For lighting, the cached OnOff property is set to "true" or "false" to match
                    // the button, and the row is refreshed so it draws the new state.
                    List<DevicePropertyModel> deviceModelList = deviceAdapter.propertyMap.get(model.getId());
                    if (ObjectUtils.isNotEmpty(deviceModelList)) {
                        // 遍历找到并设置 'OnOff' 属性
                        for (DevicePropertyModel propertyModel : deviceModelList) {
                            if ("OnOff".equals(propertyModel.getPropertyCode())) {
                                // 更新属性值为按钮选中状态
                                propertyModel.setPropertyValue(String.valueOf(button.isSelected()));
                            }
                        }
                        // 刷新该项
                        deviceAdapter.set(position, model);
                    }

                    // Lighting on/off is sent as Cmd-1 even when no property list is cached.
                    executionFunction(position, model.getId(), model.getSn(), "Cmd-1", ArgsMap2Alt.create("OnOff", button.isSelected()));
                } else if("controller".equals(model.getDeviceCode())) {
                    // Controllers send "00" when the button becomes selected and "01" otherwise,
                    // as the air_state_onoff value of Cmd-send_air_power.
                    String state = button.isSelected()  ? "00" : "01";
                    executionFunction(position, model.getId(), model.getSn(), "Cmd-send_air_power", ArgsMap2B.create("air_state_onoff", state));
                } else {
                    // Devices with no cached functions or properties are ignored, so the switch
                    // only toggles visually.
                    if (functionMap != null && (functionMap.get(model.getId()) == null || propertyMap.get(model.getId()) == null)) return;
                    // Other devices switch every Switch-type function at once to the button's new
                    // state.
                    allOpenDeviceSwitch(position, functionMap.get(model.getId()), propertyMap.get(model.getId()), model, button.isSelected());
                }
            }
        });
        // The adapter is attached before the state view is set up, so the empty-list layout is
        // shown whenever the adapter has no items.
        devicelistview.setAdapter(deviceAdapter);
        // With the state view enabled, an empty list shows the device_no_data layout.
        deviceAdapter.setStateViewEnable(true);
        deviceAdapter.setStateViewLayout(getContext(), R.layout.device_no_data);
        // 添加设备
        deviceAdapter.getStateView().findViewById(R.id.add_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-state add button opens device setup for the current room and home,
                // with an empty serial.
                Intent intent = new Intent(context, addDeviceActivity2.class);
                intent.putExtra("areaId", areaId);
                intent.putExtra("homeId", homeId);
                intent.putExtra("deviceSn", "");
                startActivity(intent);
            }
        });

        // 未读消息
        unReadCount = view.findViewById(R.id.unReadMsg);


        //添加设备
        view.findViewById(R.id.add_device_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header add button starts the same setup flow as the empty-state button.
                Intent intent = new Intent(context, addDeviceActivity2.class);
                intent.putExtra("areaId", areaId);
                intent.putExtra("homeId", homeId);
                intent.putExtra("deviceSn", "");
                startActivity(intent);
            }
        });

        // message
        view.findViewById(R.id.message_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message screen gets the home id as it stands at tap time.
                Intent intent = new Intent(getActivity(), messageActivity.class);
                intent.putExtra("homeId", homeId);
                startActivity(intent);
            }
        });

        // smartRefreshLayout - 刷新布局
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // 开启自动加载功能（非必须）
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // 内容不满一页时是否可以上拉加载更多
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Pull-to-refresh reloads page 1 and load-more asks for the next page, both for the
        // current room and the static unAllot flag.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number rises before the request; getDeviceList's failure path steps it
                // back.
                pageNumber++;
                // 加载更多逻辑
                getDeviceList(YBTools.toInt(areaId), unAllot, pageNumber);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts from page 1, which clears the caches in handlerData once the
                // response arrives.
                pageNumber = 1;
                getDeviceList(YBTools.toInt(areaId), unAllot, pageNumber);
            }
        });

        // 天气功能
        weatherView = view.findViewById(R.id.weatherView);
        cityNameView = view.findViewById(R.id.cityName);
        temperatureNum = view.findViewById(R.id.temperatureNum);
        weatherIcon = view.findViewById(R.id.weatherIcon);
        // The weather card starts hidden and is shown only once a forecast arrives.
        getWeatherFunc(context);

        //下面都是EventBus主要是用于首页列表刷新时候相关操作更新列表适配器
        EventBusHelper.register(this);

        // 加载家庭列表
        YBLoadDialog.ybShow();
        // The loading dialog shown here is closed by the end of the load chain or by any failure
        // along it.
        getFamilyList();

        // MQTT is connected after EventBus registration, so forwarded messages already have a
        // receiver.
        connectMqtt();
    }

    /**
     * Handles events on the main thread, keyed by message name; the payload map may be null for
     * some events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //内部使用的方式：在这里接收发送过来的event
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        Map<String, Object> object = event.object;
        // Unknown message names are ignored.
        switch (event.message) {
            // A property list in the payload updates just that device's cached properties; an
            // areaId moves the device to another room locally; either way, and also when the
            // payload is null, the home's device list is reloaded from page 1, except when the
            // property branch returns early.
            case "DeviceListChange":
                if (object != null) {
                    Object propertyList = object.get("propertyList");
                    Object areaId = object.get("areaId");
                    // The property list is read as text via String.valueOf, so it must arrive as a
                    // JSON string for JsonUtils to parse.
                    if (propertyList != null) {
                        String propertyListJson = String.valueOf(propertyList);
                        // 更新设备属性列表
                        String deviceId = String.valueOf(event.object.get("deviceId"));
                        List<DevicePropertyModel> devicePropertyModels = JsonUtils.fromJsonToList(propertyListJson, DevicePropertyModel.class);
                        // This writes the adapter's own property map, not the fragment's static
                        // cache.
                        deviceAdapter.propertyMap.put(deviceId, devicePropertyModels);
                        deviceAdapter.submitList(deviceAdapter.getItems());
                        return;
                    } else if (areaId != null) {
                        // 设备id
                        String homeId = String.valueOf(object.get("deviceId"));

                        // 更新房间信息
                        List<DeviceListModel> deviceList = UserInfoManager.getInstance().getDeviceList();
                        // The variable named homeId holds the device id from the payload; each
                        // stored device with that id gets the new area id.
                        for (DeviceListModel model : deviceList) {
                            if (model.getId().equals(homeId)) {
                                model.getConverHomeArea().setId(String.valueOf(areaId));
                            }
                        }

                        // The edited list is stored again and redrawn locally before the server
                        // reload below replaces it.
                        UserInfoManager.getInstance().setDeviceList(deviceList);
                        refreshDeviceListData(deviceList);
                    }
                }

                // Reloads page 1 of the whole home, converted to an int, with unassigned mode off.
                getDeviceList(YBTools.toInt(homeId), false, 1);
                break;

            // Parses the forwarded MQTT JSON; a null payload or an unparsable message is dropped.
            case "MqttMsgNotification":
                //发现后台发布通知
                if (object == null) return;

                // 解析Mqtt消息
                MqttManager.MqttMsgModel model = JsonUtils.fromJson((String) object.get("msgJson"), MqttManager.MqttMsgModel.class);

                // 判空
                if (model == null) return;

                // 输出Mqtt消息
                Log.d(AppConfig.TAG, "Mqtt消息通知: " + model);

                // 同步设备在线状态
                if(model.getDataType().equals("ONLINE")) {
                    // An ONLINE message updates only the first accumulated device whose serial
                    // matches.
                    for (DeviceListModel item : devicelist) {
                        if (item.getSn().equals(model.getDeviceSn())) {
                            item.setOnline(model.isOnline());
                            Log.d(AppConfig.TAG, item.getName() + "更新在线状态:" + (model.isOnline() ? "在线" : "离线"));
                            break;
                        }
                    }
                    // Resubmitting the adapter's current items makes the rows redraw the changed
                    // models.
                    deviceAdapter.submitList(deviceAdapter.getItems());
                    return;
                }

                // 同步更新设备状态
                if (model.getData() != null && model.getDeviceId() != null) {
                    // Property updates work only for devices whose properties the adapter already
                    // holds; other devices are skipped.
                    List<DevicePropertyModel> devicePropertyModels = deviceAdapter.propertyMap.get(model.getDeviceId());
                    if (devicePropertyModels != null) {
                        for (DevicePropertyModel devicePropertyModel : devicePropertyModels) {
                            Log.d(AppConfig.TAG, "属性 code: " + devicePropertyModel.getPropertyCode());
                            // Every property whose code is in the payload is updated.
                            if (model.getData().containsKey(devicePropertyModel.getPropertyCode())) {
                                Log.d(AppConfig.TAG, "包含该属性 code: " + devicePropertyModel.getPropertyCode());
                                // Each matching property takes the value from the payload under
                                // its own code, and the list is resubmitted once per matched
                                // property.
                                devicePropertyModel.setPropertyValue(model.getData().get(devicePropertyModel.getPropertyCode()));
                                deviceAdapter.submitList(deviceAdapter.getItems());
                            }
                        }
                    }
                }
                break;

            // Another screen changed the homes, so the whole chain reloads, which also resets the
            // selection to the first home.
            case "FamilyListChange":

                getFamilyList();
                break;

            // A changed room replaces its entry in the room strip and keeps that entry's selected
            // flag; without a room model, rooms are reloaded only if the event is for the selected
            // home.
            case "RoomListChange":
                String homeId2 = String.valueOf(event.object.get("homeId"));
                // The payload value must be a HomeModel or null, since it is cast directly.
                HomeModel roomModel = (HomeModel) event.object.get("roomModel");
                if (roomModel != null) {
                    // Rooms are matched by id; rooms with other ids are kept as they are.
                    List<HomeModel> updatedRooms = roomAdapter.getItems().stream()
                            .map(room -> {
                                if (room.getId().equals(roomModel.getId())) {
                                    // The incoming model takes the old entry's selection state so
                                    // the highlighted room does not change.
                                    roomModel.setSelected(room.isSelected());
                                    return roomModel;
                                }
                                return room;
                            })
                            .collect(Collectors.toList());
                    roomAdapter.submitList(updatedRooms);
                } else if (homeId2.equals(AppConfig.selectedHomeId)) {
                    getRoomList(homeId2);
                }
                break;

            // Renames a device in the adapter and refreshes its row; index counts the items before
            // the match.
            case "DeviceInfoUpdate":
                int index = 0;
                String deviceId = String.valueOf(event.object.get("deviceId"));
                DeviceListModel deviceListModel0 = null;
                // Only the first item with the id is renamed, and if none matches nothing is
                // refreshed.
                for (DeviceListModel deviceListModel : deviceAdapter.getItems()) {
                    if (deviceId.equals(deviceListModel.getId())) {
                        deviceListModel.setName(String.valueOf(event.object.get("name")));
                        deviceListModel0 = deviceListModel;
                        break;
                    }
                    // Incremented only for items that do not match, so it ends at the position of
                    // the match.
                    index++;
                }
                if (deviceListModel0 != null) {
                    // Setting the item at its own index makes the adapter redraw that row.
                    deviceAdapter.set(index, deviceListModel0);
                }
                break;

            // Scene rules are reloaded only when the sender marks the change as affecting the home
            // screen.
            case "SmartRuleListChange":
                Boolean inHome = (Boolean) event.object.get("isInHome");
                // 是否在首页
                if (Boolean.TRUE.equals(inHome)) getHomeSmartRuleList();
                break;

            // While the sender reports scrolling, nested scrolling of the device grid is turned
            // off; a false or missing state turns it on again.
            case "DisableListScrolling":
                Boolean state = (Boolean) event.object.get("state");
                Log.e(AppConfig.TAG, Boolean.TRUE.equals(state) ? "正在滚动" : "停止滚动");
                // Boolean.FALSE.equals gives false for null, so a missing state disables nested
                // scrolling.
                devicelistview.setNestedScrollingEnabled(Boolean.FALSE.equals(state));
                break;

        }

    }

    /**
     * The view callbacks of the connect contract are left empty; only the presenter's
     * updateDeviceList and updateDevState calls are driven from this fragment.
     */
    @Override
    public void onAcceptDevResult(boolean success) {

    }

    @Override
    public void onDeleteDevResult(boolean success) {

    }

    @Override
    public void onGetChannelListResult(boolean success, int failId) {

    }

    @Override
    public void onModifyDevNameFromServerResult(boolean success) {

    }

    @Override
    public void onUpdateDevListView() {

    }

    @Override
    public void onUpdateDevStateResult(boolean success) {

    }


    @Override
    public void onResume() {
        super.onResume();

        // Device states are refreshed on every resume, but only after a smart-monitor device has
        // created the presenter.
        if (presenter != null) {
            presenter.updateDevState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The unread badge is refreshed on start only once a home has been selected; before the
        // first load the id is empty and the load chain fetches the count instead.
        if (!AppConfig.selectedHomeId.isEmpty()) {
            getUnReadMsg();
        }
    }

    /**
     * Fetches local weather and fills the weather card; the callback may arrive off the main
     * thread, so the UI work is posted to it.
     */
    @SuppressLint("SetTextI18n")
    public void getWeatherFunc(Context context) {
        // An error is only logged, and the card then stays as it was.
        new WeatherUtils(context).getLocalWeather(new WeatherUtils.WeatherCallback() {
            @Override
            public void onError(String e) {
                Log.e("WeatherError", e);
            }

            @Override
            public void onWeatherReceived(String location, String temperature, String weatherMain) {
                // 在主线程更新 UI
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // 检查 Fragment 的状态
                        if (isDestroy || weatherView == null) {
                            // Fragment 已销毁或视图已被销毁，不执行 UI 更新
                            return;
                        }

                        // The update is skipped when the fragment is destroyed or the card view is
                        // missing, since the callback can outlive the view.
                        weatherView.setVisibility(View.VISIBLE);
                        cityNameView.setText(location);

                        // 更新背景和图标
                        if (weatherMain.contains("clear")) {
                            // The condition string is matched by substring in a fixed order, and
                            // the first match wins; a condition that matches none of them leaves
                            // the previous images.
                            weatherBg.setImageResource(R.drawable.bg_weather_clear_sky);
                            weatherIcon.setImageResource(R.drawable.ic_weather_clear_sky);
                        } else if (weatherMain.contains("clouds") || weatherMain.contains("haze")) {
                            weatherBg.setImageResource(R.drawable.bg_weather_clouds);
                            weatherIcon.setImageResource(R.drawable.ic_weather_clouds);
                        } else if (weatherMain.contains("rain")) {
                            weatherBg.setImageResource(R.drawable.bg_weather_rain);
                            weatherIcon.setImageResource(R.drawable.ic_weather_rain);
                        } else if (weatherMain.contains("thunderstorm")) {
                            weatherBg.setImageResource(R.drawable.bg_weather_thunderstorm);
                            weatherIcon.setImageResource(R.drawable.ic_weather_thunderstorm);
                        } else if (weatherMain.contains("snow")) {
                            weatherBg.setImageResource(R.drawable.bg_weather_snow);
                            weatherIcon.setImageResource(R.drawable.ic_weather_snow);
                        } else if (weatherMain.contains("mist")) {
                            weatherBg.setImageResource(R.drawable.bg_weather_mist);
                            weatherIcon.setImageResource(R.drawable.ic_weather_mist);
                        }

                        // 向下取整处理温度
                        int roundedTemperature = (int) Math.floor(Double.parseDouble(temperature));
                        // The temperature text is parsed as a double and floored. Example: "23.7"
                        // shows 23°C and "-0.5" shows -1°C; text that is not a number throws
                        // NumberFormatException.
                        StringSpanBuilder stringSpanBuilder = new StringSpanBuilder(roundedTemperature + "°C");
                        // Only the number part is set to absolute size 28; the °C unit keeps the
                        // view's own text size.
                        SpannableString temperatureText = stringSpanBuilder
                                .setAbsoluteSize(String.valueOf(roundedTemperature), 28)
                                .build();
                        temperatureNum.setText(temperatureText);
                    }
                });
            }
        });
    }
}
