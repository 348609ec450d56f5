/*
 * Shows the devices of one area, or the unassigned ones, in a two-column grid that pages twenty at
 * a time through pull-to-refresh and load-more. Each page reply goes through handlerData, which
 * orders the devices into the shared devicelist. loadFuncAndAttri then fetches each new device's
 * property and function lists on a thread pool into two maps keyed by device id, and hands both
 * maps to the adapter once a latch shows every request has ended. Taps on a row open a device
 * screen, while switch and slider taps send commands built either from the cached maps or from
 * fixed command codes. A DevListConnectPresenter is created the first time a page contains a
 * smart-monitor device, and from then on it refreshes online state on each resume.
 */
package org.evdeno.wei.vlife.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseFragment;
import org.evdeno.wei.vlife.adapter.DeviceAdapter;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.funSDK.list.listener.DevListConnectContract;
import org.evdeno.wei.vlife.funSDK.list.presenter.DevListConnectPresenter;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.user.PairMapFactory;
import org.evdeno.wei.vlife.util.DeviceRoute;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;

/**
 * 设备列表
 */
public class HomeDeviceListFragment extends BaseFragment implements DevListConnectContract.IDevListConnectView {
    private View view;
    private RecyclerView devicelistview;
    private DeviceAdapter deviceAdapter;
    private DevListConnectPresenter presenter;

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page index sent to the server, starting at 1; load-more increases it before its request and
     * refresh resets it to 1.
     */
    private int pageNumber = 1;

    /**
     * Request filters sent as areaId and unAllot; they are saved in onSaveInstanceState and read
     * back in onCreateView, because a recreated fragment goes through the no-argument constructor.
     */
    private String roomId;
    private boolean unAllot;
    /**
     * Property lists cached per device id, filled by getDeviceProperty, cleared when page 1
     * arrives and handed to the adapter by loadFuncAndAttri; a device whose id is already a key
     * here is not fetched again.
     */
    final Map<String, List<DevicePropertyModel>> propertyMap = new HashMap<>();
    /**
     * Function lists cached per device id, filled by getDeviceFunction and kept under the same
     * rules as propertyMap.
     */
    final Map<String, List<DeviceFunctionModel>> functionMap = new HashMap<>();

    /**
     * Ordered list shown by the adapter; the click handlers index it with the adapter position, so
     * its order must match the rows on screen.
     */
    private final List<DeviceListModel> devicelist = new ArrayList<>();
    /**
     * Pool of five threads that starts the property and function requests.
     */
    final ExecutorService executorService = Executors.newFixedThreadPool(5);
    /**
     * Main-thread handler shared by all instances, used to submit the list from handlerData.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Latch of the current fetch round in loadFuncAndAttri; each request callback counts down
     * whichever latch this field holds when its reply arrives.
     */
    private CountDownLatch latch;

    public HomeDeviceListFragment() {
    }

    public HomeDeviceListFragment(String roomId, boolean unAllot) {
        this.roomId = roomId;
        this.unAllot = unAllot;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("roomId", roomId);
        outState.putBoolean("unAllot", unAllot);
    }

    /**
     * Device left without a partner at the end of the last page; it stays at the end of devicelist
     * and is pulled into the next page's first pair. Example: page 1 ends with C alone, so
     * devicelist ends with C; page 2 starts with D, so C is removed and re-added together with D.
     */
    private DeviceListModel onlyDeviceModel;

    /**
     * 页面开关
     *
     * @param position     开关下标
     * @param functionList 开关功能列表
     * @param propertyList 开关属性列表
     * @param deviceModel  设备
     * @param isChecked    开关状态
     */
    private void allOpenDeviceSwitch(int position, List<DeviceFunctionModel> functionList, List<DevicePropertyModel> propertyList,
                                     DeviceListModel deviceModel, boolean isChecked) {
        // Builds one command for each function whose code starts with Cmd-Switch or Switch, each
        // setting the property linked through the function's model mapping to isChecked, and sends
        // all of them in one batch.
        List<Map> commandList = new ArrayList<>();
        for (int i = 0; i < functionList.size(); i++) {
            DeviceFunctionModel functionModel = functionList.get(i);
            if (!ObjectUtils.isEmpty(functionModel.getFunctionCode())) {
                if (functionModel.getFunctionCode().startsWith("Cmd-Switch") || functionModel.getFunctionCode().startsWith("Switch")) {
                    String commandCode = functionModel.getFunctionCode();
                    DevicePropertyModel propertyModel = null;
                    // The break leaves only the inner loop, so when several properties match, the
                    // one latest in propertyList is used.
                    for (DevicePropertyModel model : propertyList) {
                        for (DeviceFunctionModel.DeviceFunctionMappingModel modelMapping : functionModel.getModelMapping()) {
                            if (modelMapping.getKey().equals(model.getPropertyCode())) {
                                propertyModel = model;
                                break;
                            }
                        }
                    }
                    // A single switch function with no matching property ends the whole method, so
                    // no command is sent, including those already built.
                    if (ObjectUtils.isEmpty(propertyModel)) {
                        return;
                    }
                    Map map = TwoPairMapFactory.createMap("commandCode", commandCode, "data", PairMapFactory.createMap(propertyModel.getPropertyCode(), isChecked));
                    commandList.add(map);
                }
            }
        }
        // If no function is a switch, the batch is still sent, with an empty commandList.
        Map param = ThreePairMapFactory.createMap("deviceId", deviceModel.getId(), "deviceSn", deviceModel.getSn(), "commandList", commandList);
        ApiManager.deviceExecuteBatchCommand(param, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> model) {
                // Only a non-200 status is shown to the user; a network failure is silent, and
                // nothing here changes the switch back.
                if (model.getStatus() != 200) {
                    YBTools.showErrorMsg(model.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * 设备功能
     */
    private void executionFunction(int position, String deviceId, String deviceSn, String commandCode, Map<String, Object> data) {
        // Sends one command to the device identified by its serial number, with data as the
        // payload; errors surface the same way as in allOpenDeviceSwitch.
        Map<String, Object> param = new HashMap<>();
        param.put("deviceSn", deviceSn);
        param.put("commandCode", commandCode);
        param.put("data", data);
        ApiManager.deviceExecuteFunction(param, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> model) {
                if (model.getStatus() != 200) {
                    YBTools.showErrorMsg(model.getMessage());

                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * 获取设备功能列表
     */
    final void getDeviceFunction(String deviceId) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", deviceId);
        ApiManager.getDeviceFunction(param, new NetworkApi.NetworkCallback<ResponseModel<List<DeviceFunctionModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DeviceFunctionModel>> model) {
                // Every path through both callbacks counts the latch down exactly once, which
                // loadFuncAndAttri relies on to end its wait; a non-200 status stores nothing, so
                // the device still counts as missing.
                if (model.getStatus() != 200) {
                    latch.countDown();
                    return;
                }
                functionMap.put(deviceId, model.getData());
                latch.countDown();
            }

            @Override
            public void onFailure(Throwable e) {
                latch.countDown();
            }
        });
    }

    /**
     * 获取设备属性
     */
    final void getDeviceProperty(String deviceId, int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", deviceId);
        ApiManager.getDeviceProperty(param, new NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyModel>> model) {
                // Same latch rule as getDeviceFunction: a failed or non-200 reply counts down but
                // leaves no entry.
                if (model.getStatus() != 200) {
                    latch.countDown();
                    return;
                }
                propertyMap.put(deviceId, model.getData());
                latch.countDown();
                // loadFuncAndAttri passes -1, so the requests it starts refresh no single row and
                // the adapter gets the maps in one call instead; position 0 is also skipped by
                // this check.
                if (position > 0) {
                    deviceAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                latch.countDown();
            }
        });
    }

    /**
     * 处理设备列表和属性功能
     */
    private void handlerData(ResponseModel<List<DeviceListModel>> model) {
        // The loading dialog is closed only while the fragment is visible; refresh and load-more
        // are always marked finished, even for an error status.
        if (isVisible()) {
            YBLoadDialog.ybDismiss();
        }
        smartRefreshLayout.finishRefresh(true);
        smartRefreshLayout.finishLoadMore(true);
        if (model.getStatus() == 200) {
            // A page shorter than the page size of 20 sent in getDeviceList marks the last page:
            // for example, 13 devices turns load-more off, while exactly 20 leaves it on.
            smartRefreshLayout.setNoMoreData(model.getData().size() != 20);
            // Page 1 replaces everything, so the caches and the held-over device are dropped as
            // well and every device on the page is fetched again.
            if (pageNumber == 1) {
                devicelist.clear();
                propertyMap.clear();
                functionMap.clear();
                onlyDeviceModel = null;
            }
            List<DeviceListModel> batchAdd = new ArrayList<DeviceListModel>();
            if (onlyDeviceModel != null) {
                batchAdd.add(onlyDeviceModel);
                devicelist.remove(onlyDeviceModel);
                onlyDeviceModel = null;
            }
            // Lighting and controller devices are appended at once; any other device waits in
            // batchAdd until it has a partner, and the pair is appended together. Example: A,
            // lighting L, B, C gives devicelist L, A, B, C, with C kept as onlyDeviceModel.
            for (DeviceListModel data : model.getData()) {
                if ("brightnessTemperatureLighting".equals(data.getDeviceCode()) || "controller".equals(data.getDeviceCode())) {
                    devicelist.add(data);
                } else {
                    batchAdd.add(data);
                    if (batchAdd.size() == 2) {
                        devicelist.addAll(batchAdd);
                        batchAdd.clear();
                    }
                }
                // The presenter is created for the first smart-monitor device only, and is kept
                // for later pages and resumes.
                if ("smart-monitor".equals(data.getDeviceCode())) {
                    if (presenter == null) {
                        presenter = new DevListConnectPresenter(this);
                        presenter.updateDevState();//更新设备在线状态
                    }
                }
            }
            // At most one device can remain here, because a pair is flushed as soon as it forms;
            // that device is still shown now and is remembered for the next page.
            if (!batchAdd.isEmpty()) {
                onlyDeviceModel = batchAdd.get(0);
            }
            devicelist.addAll(batchAdd);
            // Only this page's devices are passed, though the maps may already hold devices from
            // earlier pages.
            loadFuncAndAttri(model.getData());
            // The list is submitted on the main thread while the property and function fetch goes
            // on in the background.
            handler.post(()->{
                deviceAdapter.submitList(devicelist);
            });
        }
    }

    /**
     * 初始化设备列表adapter
     */
    private void initRecyclerView() {
        devicelistview = view.findViewById(R.id.deviceListView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        devicelistview.setLayoutManager(gridLayoutManager);
        // View type 1 takes one of the two columns; every other view type spans the full row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (deviceAdapter.getItemViewType(position) == 1) {
                    return 1;
                }
                return 2;
            }
        });
        // Slider changes send Cmd-2 for brightness and Cmd-3 for colour temperature, each with a
        // TransitionTime of 2 alongside the slider value.
        deviceAdapter = new DeviceAdapter(new DeviceAdapter.OnItemClickListener() {
            @Override
            public void onBrightnessSlideristener(int position, int value, DeviceListModel model) {
                executionFunction(position, model.getId(), model.getSn(), "Cmd-2", TwoPairMapUtil.createMap("CurrentLevel", value, "TransitionTime", 2));
            }

            @Override
            public void onTemperatureSliderListener(int position, int value, DeviceListModel model) {
                executionFunction(position, model.getId(), model.getSn(), "Cmd-3", TwoPairMapHelper.createMap("ColorTemperature", value, "TransitionTime", 2));
            }
        });

        //设置设备列表item事件点击
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<DeviceListModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<DeviceListModel, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Reads the device from devicelist at the adapter position; a device without a
                // device code opens nothing.
                DeviceListModel data = devicelist.get(position);
                String deviceCode = data.getDeviceCode();
                if (deviceCode == null) {
                    return;
                }
                String productCode = data.getProductCode();
                // For this product the product code replaces the device code as the route key;
                // a missing productCode keeps the device code.
                if ("respiratoryHeartbeatRadar".equals(productCode)) {
                    deviceCode = productCode;
                }
                DeviceRoute.deviceRouteJump(getContext(), data.getId(), deviceCode);
            }
        });
        //设备列表开关事件
        deviceAdapter.addOnItemChildClickListener(R.id.device_switch, new BaseQuickAdapter.OnItemChildClickListener<DeviceListModel>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<DeviceListModel, ?> adapter, @NonNull View view, int position) {
                // A Switch toggles before its click is delivered, so isChecked is already the
                // state the user asked for.
                Switch switch1 = (Switch) view;
                DeviceListModel data = devicelist.get(position);
                // Lighting devices are switched directly with Cmd-1 and an OnOff value; other
                // devices need the cached function and property lists to build their switch
                // commands.
                if ("brightnessTemperatureLighting".equals(data.getDeviceCode())) {
                    executionFunction(position, data.getId(), data.getSn(), "Cmd-1", SingleEntryMapFactory.createMap("OnOff", switch1.isChecked()));
                } else {
                    // Without a cached function list or property list the tap does nothing.
                    if (functionMap.get(data.getId()) == null || propertyMap.get(data.getId()) == null) {
                        return;
                    }
                    allOpenDeviceSwitch(position, functionMap.get(data.getId()), propertyMap.get(data.getId()), data, switch1.isChecked());
                }
            }
        });
        devicelistview.setAdapter(deviceAdapter);

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // Load-more fires automatically on reaching the bottom, but not while the content is
        // shorter than the screen.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page number is set before the request; a network failure rolls it back.
                pageNumber++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, which makes handlerData drop the list and both
                // caches.
                pageNumber = 1;
                loadData();
            }
        });
    }

    /**
     * 加载设备数据
     */
    private void loadData() {
        getDeviceList();
    }

    /**
     * 加载属性和功能
     */
    private void loadFuncAndAttri(List<DeviceListModel> list) {
        // The latch counts one per request sent, and each reply or failure counts down once, so
        // the count reaches zero once every request has ended.
        final int requestCount = countMissing(list);
        // Example: three new devices with nothing cached give six requests. If two function
        // requests fail, a retry round starts with a latch of two; if both fail again, two are
        // still missing, which is not fewer than two, so the maps are handed over incomplete. With
        // nothing missing, the latch starts at zero and await returns at once.
        latch = new CountDownLatch(requestCount);
        list.forEach(new Consumer<DeviceListModel>() {
            @Override
            public void accept(DeviceListModel model) {
                // Each execute only starts an asynchronous request; the latch, not the pool,
                // tracks when the replies arrive.
                if (!propertyMap.containsKey(model.getId())) {
                    executorService.execute(() -> getDeviceProperty(model.getId(), -1));
                }
                if (!functionMap.containsKey(model.getId())) {
                    executorService.execute(() -> getDeviceFunction(model.getId()));
                }
            }
        });
        new Thread(()->{
            try {
                latch.await();
                Logger.d("接口调用完毕");
                // The sizes are compared against the whole devicelist, including earlier pages,
                // and the map entries may also come from earlier pages.
                if (propertyMap.size() >= devicelist.size() && functionMap.size() >= devicelist.size()) {
                    new Handler(Looper.getMainLooper()).post(()->{
                        deviceAdapter.setPropertyAndFunctionList(propertyMap, functionMap);
                    });
                    return;
                }
                // Retrying starts a fresh latch and a fresh waiting thread; devices already
                // present in a map are skipped, so only the missing requests are sent again.
                // A round that fills nothing new stops retrying and hands over the maps as they are.
                if (countMissing(list) < requestCount) {
                    loadFuncAndAttri(list);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(()->{
                    deviceAdapter.setPropertyAndFunctionList(propertyMap, functionMap);
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Counts the requests still needed for the list: one for each device without a property entry
     * plus one for each without a function entry, so n devices give between 0 and 2n.
     */
    private int countMissing(List<DeviceListModel> list) {
        int count = 0;
        for (DeviceListModel model : list) {
            if (!propertyMap.containsKey(model.getId())) {
                count++;
            }
            if (!functionMap.containsKey(model.getId())) {
                count++;
            }
        }
        return count;
    }

    /**
     * 获取设备列表信息
     */
    public void getDeviceList() {
        // This pageSize of 20 must stay equal to the 20 that handlerData compares against to
        // detect the last page.
        Map<String, Object> param = new HashMap<>();
        param.put("areaId", roomId);
        param.put("unAllot", unAllot);
        param.put("pageNumber", pageNumber);
        param.put("pageSize", 20);
        ApiManager.getDeviceList(param, new NetworkApi.NetworkCallback<ResponseModel<List<DeviceListModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DeviceListModel>> model) {
                handlerData(model);
            }

            @Override
            public void onFailure(Throwable e) {
                // A network failure ends the refresh and load-more animations and rolls back the
                // pageNumber increased for a load-more.
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                if (pageNumber > 1) {
                    pageNumber--;
                }
            }
        });
    }


    @Override
    public void onAcceptDevResult(boolean isSuccess) {

    }

    @Override
    public void onDeleteDevResult(boolean isSuccess) {

    }

    @Override
    public void onGetChannelListResult(boolean isSuccess, int resultCode) {

    }

    @Override
    public void onModifyDevNameFromServerResult(boolean isSuccess) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter exists only after a page has contained a smart-monitor device, so lists
        // without one skip this online-state refresh.
        if (presenter != null) {
            presenter.updateDevState();//更新设备在线状态
        }
    }

    @Override
    public void onUpdateDevListView() {

    }

    @Override
    public void onUpdateDevStateResult(boolean isSuccess) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (savedInstanceState != null) {
            roomId = savedInstanceState.getString("roomId");
            unAllot = savedInstanceState.getBoolean("unAllot");
        }
        view = inflater.inflate(R.layout.fragment_home_device_list, container, false);
        initRecyclerView();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page loads as soon as the view exists, using the current pageNumber, which
        // starts at 1.
        loadData();
    }
}
