/*
 * Runs the screen for adding a device to a home. A left list shows the top-level device
 * categories, and a three-column grid on the right shows grouped subcategories or products.
 * onCreate takes the home context from the launching intent, then initView sets up both lists and
 * starts two requests, one for the category tree and one for the home's gateways. Picking a
 * category rebuilds the grid through transfromData. Tapping a grid item sends the user to
 * serial-number entry, Wi-Fi setup, Bluetooth scanning or a gateway picker, chosen by the item's
 * network config or product type; the title bar's right button starts a QR scan whose result adds
 * a shared device or reopens this screen with a serial number.
 */
package org.evdeno.wei.vlife.addDevice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.activity.device.addDevice.DeviceBleScanActivity;
import org.evdeno.wei.vlife.activity.device.addDevice.DeviceNetconfigActivity;
import org.evdeno.wei.vlife.adapter.DeviceProductAdatper;
import org.evdeno.wei.vlife.adapter.deviceCategoryAdatper;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DeviceCategoryModel;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.DeviceProductModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.models.SectionEntityModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.DeviceRoute;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.UtilInstance;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.ActivityManager;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.qrcode.CaptureAct;

/**
 * Keeps areaId, homeId and deviceSn from the caller and passes them to the serial-number screens
 * and to any copy of itself reopened after a scan.
 */
public class addDeviceActivity2 extends BaseActivity implements View.OnClickListener {
    Context context;
    Handler handler = new Handler(Looper.getMainLooper());
    String token;
    SharedPreferences userinfoSharedPreferences;
    String areaId;
    String homeId;
    /**
     * Either supplied by the caller or set from scanned QR text that is not JSON (see
     * onActivityResult); it is null when the intent has no such extra, and it is passed on
     * unchanged.
     */
    String deviceSn;
    LinearLayout back_btn;
    /**
     * Top-level categories from getCategoryTree3, submitted as-is to the left adapter, so adapter
     * positions index this list directly. Being static, it is shared by every instance of this
     * activity.
     */
    private static List<DeviceCategoryModel> devicecategorylist = new ArrayList<>();
    private static List<BaseModel> deviceproductlist = new ArrayList<>();

    /**
     * Flat, mixed list behind the grid: each section header is followed by that subcategory's
     * children. transfromData clears and refills it.
     */
    private static List<BaseModel> deviceCategorylist = new ArrayList<>();

    private RecyclerView devicecategorylistview;

    private RecyclerView deviceproductlistview;

    private TitleBar titleBar;

    private deviceCategoryAdatper deviceCategoryAdatper;

    private DeviceProductAdatper deviceProductAdatper;

    private XPopup.Builder builder;

    /**
     * Filled by getGatewayList together with gatewayNameList in the same order, so a popup
     * position indexes straight back into this list. Both stay null until a request succeeds, and
     * until then sub-devices only show the no-gateway toast.
     */
    private List<DeviceListModel> gatewayList;
    private String[] gatewayNameList;

    /**
     * Opens the serial-number info screen with the category serialized as JSON. Codes containing
     * "camera" get the camera serial-number page type; other codes get no pageType extra. The code
     * must be non-null because contains is called on it.
     */
    private void joinDeviceSN(DeviceCategoryModel deviceCategoryModel) {

        Intent intent = new Intent(context, addDeviceInfoActivity.class);
        intent.putExtra("areaId", areaId);
        intent.putExtra("homeId", homeId);
        intent.putExtra("deviceSn", deviceSn);
        intent.putExtra("categoryModel", JsonUtils.toJson(deviceCategoryModel));
        if (deviceCategoryModel.getCode().contains("camera")) {
            intent.putExtra("pageType", AppConfig.AppPageType.DeviceAddJFYCamera_SerialNum.name());
        }
        startActivity(intent);
    }

    /**
     * Product variant of the above. It puts the JSON under "deviceProductInfo" rather than
     * "categoryModel", and its camera test is a case-sensitive match on "Camera_JFY".
     */
    private void joinDeviceSN(DeviceProductModel deviceProductModel) {
        Intent intent = new Intent(context, addDeviceInfoActivity.class);
        intent.putExtra("areaId", areaId);
        intent.putExtra("homeId", homeId);
        intent.putExtra("deviceProductInfo", JsonUtils.toJson(deviceProductModel));
        intent.putExtra("deviceSn", deviceSn);
        if (deviceProductModel.getCode().contains("Camera_JFY")) {
            intent.putExtra("pageType", AppConfig.AppPageType.DeviceAddJFYCamera_SerialNum.name());
        }

        startActivity(intent);
    }

    /**
     * Chooses the flow from networkConfig, and the order of the checks decides it. "lwb" asks for
     * wireless or wired, "wb" goes to Wi-Fi setup, "b" goes to Bluetooth scanning, a camera with
     * "w" goes to Wi-Fi setup, "z" opens the gateway picker, and any other value, null included,
     * goes to serial-number entry.
     */
    private void clickAddDevice(DeviceCategoryModel deviceCategoryModel) {

        if ("lwb".equals(deviceCategoryModel.getNetworkConfig())) {

            builder.asBottomList(YBTools.localized(R.string.select_connection_type), new String[]{YBTools.localized(R.string.wireless), YBTools.localized(R.string.wired)},
                    new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            // Position 0 is wireless because the options array lists wireless
                            // first. Wired devices are bound by serial number instead.
                            if (position == 0) {
                                // 无线连接 进入配网页面
                                joinSelectWifi(deviceCategoryModel);

                            } else {
                                joinDeviceSN(deviceCategoryModel);
                            }
                        }
                    }).show();
        } else if ("wb".equals(deviceCategoryModel.getNetworkConfig())) {
            joinSelectWifi(deviceCategoryModel);
        } else if ("b".equals(deviceCategoryModel.getNetworkConfig())) {
            // 蓝牙设备
            Intent intent = new Intent(context, DeviceBleScanActivity.class);
            // A health watch gets its own page type on the Bluetooth scan screen. Other Bluetooth
            // devices open it with only the category JSON.
            if (deviceCategoryModel.getCode() != null && deviceCategoryModel.getCode().contains("healthy_watche")) {
                intent.putExtra("pageType", AppConfig.AppPageType.DeviceAddTurgoscopeWacth.name());
            }
            intent.putExtra("categoryModel", JsonUtils.toJson(deviceCategoryModel));
            startActivity(intent);
        } else if (deviceCategoryModel.getCode().contains("camera") && "w".equals(deviceCategoryModel.getNetworkConfig())) {
            // 摄像头 通过二维码配网
            joinSelectWifi(deviceCategoryModel);
        } else if ("z".equals(deviceCategoryModel.getNetworkConfig())) {
            // 子设备  选择网关
            if (ObjectUtils.isNotEmpty(gatewayList)) {
                // The names come from getGatewayList, with offline gateways marked. Choosing an
                // offline gateway leads nowhere; choosing an online one routes through
                // DeviceRoute, using that gateway's id and device code and the activity that
                // ActivityManager reports as current.
                builder.asBottomList(YBTools.localized(R.string.select_gateway), gatewayNameList, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        DeviceListModel model = gatewayList.get(position);
                        if (model.getOnline()) {
                            DeviceRoute.deviceRouteJump(ActivityManager.getCurrentActivity(), model.getId(), model.getDeviceCode());
                        }
                    }
                }).show();
            } else {
                ToastUtils.showShort(YBTools.localized(R.string.no_gateway));
            }

        } else {
            joinDeviceSN(deviceCategoryModel);
        }
    }


    /**
     * Older product items follow a fixed order: an RS485 protocol goes to serial entry,
     * SUB_DEVICES opens the gateway picker, a WIFI network type asks for wireless or wired, and
     * anything else goes to serial entry. Each nested getter is null-checked before its name is
     * read.
     */
    private void clickOldAddDevice(DeviceProductModel deviceProductModel) {
        try {
            //通信协议
            if (deviceProductModel.getCommunicationProtocols() != null && "RS485".equals(deviceProductModel.getCommunicationProtocols().getName())) {
                joinDeviceSN(deviceProductModel);
            } else if (deviceProductModel.getDeviceType() != null && "SUB_DEVICES".equals(deviceProductModel.getDeviceType().getName())) {
                if (ObjectUtils.isNotEmpty(gatewayList)) {
                    //获取网关名称
                    List<String> gatewayNames = new ArrayList<>();
                    // Builds the display names again here, in gatewayList order, so the chosen
                    // position maps back to the same gateway. Example: with A online and B offline
                    // the names are "A" and "B(离线)", and picking index 1 gets B, which is offline,
                    // so nothing opens.
                    for (DeviceListModel deviceListModel : gatewayList) {
                        if (deviceListModel.getOnline()) {
                            gatewayNames.add(deviceListModel.getName());
                        } else {
                            String gatewayName = deviceListModel.getName() + "(离线)";
                            gatewayNames.add(gatewayName);
                        }
                    }

                    // This local array hides the gatewayNameList field inside this branch.
                    String[] gatewayNameList = gatewayNames.toArray(new String[gatewayNames.size()]);
                    builder.asBottomList(YBTools.localized(R.string.select_gateway), gatewayNameList, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            DeviceListModel model = gatewayList.get(position);
                            if (model.getOnline()) {
                                DeviceRoute.deviceRouteJump(ActivityManager.getCurrentActivity(), model.getId(), model.getDeviceCode());
                            }
                        }
                    }).show();
                } else {
                    ToastUtils.showShort(YBTools.localized(R.string.no_gateway));
                }

            } else if (deviceProductModel.getNetworkType() != null && "WIFI".equals(deviceProductModel.getNetworkType().getName())) {

                builder.asBottomList(YBTools.localized(R.string.select_connection_type), new String[]{YBTools.localized(R.string.wireless), YBTools.localized(R.string.wired)},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {
                                    // For wireless setup the page type comes from the product
                                    // code. Camera_JFY_3 and Camera_JFY_4 get QR pairing, other
                                    // Camera_JFY codes get Bluetooth pairing, blood pressure
                                    // monitors get their own page, and everything else gets the
                                    // default page.
                                    Intent intent = new Intent(context, DeviceNetconfigActivity.class);
                                    intent.putExtra("deviceProductInfo", JsonUtils.toJson(deviceProductModel));
                                    //网络配置
                                    if (deviceProductModel.getCode().contains("Camera_JFY")) {
                                        if ("Camera_JFY_3".equals(deviceProductModel.getCode()) || "Camera_JFY_4".equals(deviceProductModel.getCode())) {
                                            intent.putExtra("pageType",
                                                    AppConfig.AppPageType.DeviceAddJFYCamera_QrCode.name());
                                        } else {
                                            intent.putExtra("pageType",
                                                    AppConfig.AppPageType.DeviceAddJFYCamera_Bluetooth.name());
                                        }
                                    } else if (deviceProductModel.getCode().contains("blood_pressure_monitor")) {
                                        //血压计
                                        intent.putExtra("pageType", AppConfig.AppPageType.DeviceAddTurgoscope.name());
                                    } else {
                                        intent.putExtra("pageType", AppConfig.AppPageType.DeviceAddDefault.name());
                                    }

                                    startActivity(intent);
                                } else {
                                    // 连接有线的 通过序列号配网
                                    joinDeviceSN(deviceProductModel);
                                }
                            }
                        }).show();
            } else {
                // 少数未返回连接相关类型
                joinDeviceSN(deviceProductModel);
            }
        } catch (Error ignored) {

        }
    }

    /**
     * Asks for up to 1000 gateways of the current home; the page size is sent as a string. A
     * status other than 200, or a failure, leaves both gateway fields as they were, which may
     * still be null.
     */
    private void getGatewayList() {
        Map<String, Object> params = new HashMap<>();
        params.put("homeId", homeId);
        params.put("pageSize", "1000");
        ApiManager.getGatewayList(params, new NetworkApi.NetworkCallback<ResponseModel<List<DeviceListModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DeviceListModel>> result) {
                if (result.getStatus() == 200) {
                    gatewayList = result.getData();
                    //获取网关名称
                    List<String> gatewayNames = new ArrayList<>();
                    // Online gateways show their plain name. Offline ones get a localized
                    // "offline" suffix in brackets, so the names line up with gatewayList index
                    // for index.
                    for (DeviceListModel deviceListModel : gatewayList) {
                        if (deviceListModel.getOnline()) {
                            gatewayNames.add(deviceListModel.getName());
                        } else {
                            String gatewayName = deviceListModel.getName() + "(" + YBTools.localized(R.string.offline) + ")";
                            gatewayNames.add(gatewayName);
                        }
                    }
                    // toArray fills the pre-sized array and returns it, so the field ends up
                    // holding exactly the names list.
                    gatewayNameList = new String[gatewayNames.size()];
                    gatewayNameList = gatewayNames.toArray(gatewayNameList);
                }

            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * Opens Wi-Fi setup with only the category JSON and a page type, so areaId and homeId are not
     * passed. A camera with "w" gets QR pairing and one with "wb" gets Bluetooth pairing. A camera
     * reached from the "lwb" wireless choice gets no pageType, because neither inner branch
     * matches.
     */
    private void joinSelectWifi(DeviceCategoryModel deviceCategoryModel) {
        Intent intent = new Intent(context, DeviceNetconfigActivity.class);
        intent.putExtra("categoryModel", JsonUtils.toJson(deviceCategoryModel));
        if (deviceCategoryModel.getCode().contains("camera")) {
            if ("w".equals(deviceCategoryModel.getNetworkConfig())) {
                intent.putExtra("pageType",
                        AppConfig.AppPageType.DeviceAddJFYCamera_QrCode.name());
            } else if ("wb".equals(deviceCategoryModel.getNetworkConfig())) {
                intent.putExtra("pageType",
                        AppConfig.AppPageType.DeviceAddJFYCamera_Bluetooth.name());
            }
        } else if (deviceCategoryModel.getCode().contains("blood_pressure")) {
            //血压计
            intent.putExtra("pageType", AppConfig.AppPageType.DeviceAddTurgoscope.name());
        } else {
            intent.putExtra("pageType", AppConfig.AppPageType.DeviceAddDefault.name());
        }
        startActivity(intent);
    }

    /**
     * Starts a ZXing scan for all barcode formats, using CaptureAct, camera 0, no beep,
     * orientation unlocked and the barcode image kept. The result comes back through
     * onActivityResult.
     */
    private void scan() {
        IntentIntegrator intentIntegrator = new IntentIntegrator(this);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        intentIntegrator.setCaptureActivity(CaptureAct.class);
        intentIntegrator.setPrompt(YBTools.localized(R.string.scan_qr));
        intentIntegrator.setOrientationLocked(false);
        intentIntegrator.setCameraId(0);
        intentIntegrator.setBeepEnabled(false);
        intentIntegrator.setBarcodeImageEnabled(true);
        intentIntegrator.initiateScan();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that are not the scanner's, so those
        // results go to super. Null contents means the scan produced no text, and then nothing
        // happens.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                try {
                    // JSON with codeType "2" adds a shared device. Other JSON with a codeType is
                    // ignored. Text that is not JSON, or JSON with no codeType, throws
                    // JSONException and is taken as a serial number. Example: "ABC123" opens a new
                    // copy of this screen with deviceSn "ABC123", and the current one stays open.
                    JSONObject qrCodeInfo = new JSONObject(result.getContents());
                    if (qrCodeInfo.getString("codeType").equals("2")) {
                        this.addShareDevice(qrCodeInfo.getString("shareCode"));
                    }
                } catch (JSONException e) {
                    //跳转到添加设备的第一步序列号
                    Intent intent = new Intent(context, addDeviceActivity2.class);
                    intent.putExtra("areaId", areaId);
                    intent.putExtra("homeId", homeId);
                    intent.putExtra("deviceSn", result.getContents());
                    startActivity(intent);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //添加分享的设备
    public void addShareDevice(String deviceCode) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceShareCode", deviceCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(JSON, String.valueOf(jsonObject));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject res = null;
                    res = new JSONObject(UtilInstance.post("/business/app/device/scan-code", requestBody));
                    if (res.getInt("status") == 200) {
                        finish();
                    }
                    // A plain worker thread has no Looper, and Toast needs one to be created here.
                    // Looper.loop then keeps this thread running its message loop after the toast
                    // is shown.
                    Looper.prepare();
                    Toast.makeText(context, res.getString("message"), Toast.LENGTH_SHORT).show();
                    Looper.loop();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }


    /**
     * Shows the loading dialog, and both callbacks dismiss it. On status 200 the categories go to
     * the left list and the first one is selected automatically. An empty list leaves the grid
     * untouched; other statuses and failures show the error message instead.
     */
    public void getDeviceCategoryList() {

        YBLoadDialog.ybShow();
        ApiManager.getCategoryTree3(new NetworkApi.NetworkCallback<ResponseModel<List<DeviceCategoryModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DeviceCategoryModel>> result) {
                YBLoadDialog.ybDismiss();
                if (result.getStatus() == 200) {
                    devicecategorylist = result.getData();
                    deviceCategoryAdatper.submitList(devicecategorylist);
                    if (!devicecategorylist.isEmpty()) {
                        transfromData(devicecategorylist.get(0));
                    }
                } else {
                    YBTools.showErrorMsg(result.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(error.getMessage());
            }


        });
    }

    /**
     * Marks the given category selected and flattens its children into the grid list. Each child
     * that has its own children adds a header with its show name, then those children. Children
     * with no children are left out. Example: children Lights{A,B} and Sensors{} give header
     * "Lights", A, B. Null data resubmits the list unchanged.
     */
    private void transfromData(DeviceCategoryModel data) {
        //按子分类生成分组列表
        if (data != null) {
            data.setSelected(true);
            deviceCategorylist.clear();

            for (DeviceCategoryModel deviceCategory : data.getChildren()) {
                if (ObjectUtils.isNotEmpty(deviceCategory.getChildren())) {

                    deviceCategorylist.add(new SectionEntityModel(deviceCategory.getShowName()));
                    deviceCategorylist.addAll(deviceCategory.getChildren());
                }
            }
        }
        deviceProductAdatper.submitList(deviceCategorylist);
    }


    public void initView() {
        devicecategorylistview = findViewById(R.id.categorylist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        devicecategorylistview.setLayoutManager(linearLayoutManager);

        deviceCategoryAdatper = new deviceCategoryAdatper();
        deviceCategoryAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<DeviceCategoryModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<DeviceCategoryModel, ?> adapter, @NonNull View v, int position) {
                //清除选中状态
                for (DeviceCategoryModel deviceCategory : devicecategorylist) {
                    deviceCategory.setSelected(false);
                }

                transfromData(devicecategorylist.get(position));
                deviceCategoryAdatper.submitList(devicecategorylist);
            }
        });
        // Runs after layout, when the RecyclerView has a measured height. Read directly here,
        // during setup, it could still be zero.
        devicecategorylistview.post(() -> {
            // 获取高度
            int height = devicecategorylistview.getHeight();
            deviceCategoryAdatper.setRecyclerViewHeight(height);
        });
        devicecategorylistview.setAdapter(deviceCategoryAdatper);


        deviceproductlistview = findViewById(R.id.productlist);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        deviceproductlistview.setLayoutManager(gridLayoutManager);
        // Items of view type 0 fill a whole row of three cells, and every other item takes one
        // cell. The lookup reads deviceProductAdatper only when called, so assigning it a few
        // lines later is fine.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = deviceProductAdatper.getItemViewType(position);
                if (type == 0) {
                    // 当type为0 的时候，一个占三个，
                    return 3;
                } else {
                    return 1;
                }

            }
        });
        deviceProductAdatper = new DeviceProductAdatper();
        deviceProductAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<BaseModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<BaseModel, ?> adapter, @NonNull View v, int position) {
                // 新流程
                if (adapter.getItem(position) instanceof DeviceCategoryModel) {
                    clickAddDevice((DeviceCategoryModel) adapter.getItem(position));
                } else if (adapter.getItem(position) instanceof DeviceProductModel) {
                    // 老流程
                    clickOldAddDevice((DeviceProductModel) adapter.getItem(position));
                }
            }
        });
        deviceproductlistview.setAdapter(deviceProductAdatper);

        // 分类
        getDeviceCategoryList();

        // 获取网关
        getGatewayList();

        // Left button closes the screen, and the right button starts the QR scan.
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                scan();
            }
        });
        // One popup builder is reused by every bottom list. It is tied to this activity's
        // lifecycle, kept after dismiss, and has no shadow and 15dp corners. It is only used from
        // click handlers, so creating it last is fine.
        builder = new XPopup.Builder(this)
                .hasShadowBg(false)
                .customHostLifecycle(this.getLifecycle())
                .isDestroyOnDismiss(false)
                .borderRadius(XPopupUtils.dp2px(this, 15));

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device2);

        context = this;
        userinfoSharedPreferences = this.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        token = userinfoSharedPreferences.getString("token", "");
        Intent intent = getIntent();

        areaId = intent.getStringExtra("areaId");

        homeId = intent.getStringExtra("homeId");
        deviceSn = intent.getStringExtra("deviceSn");

        initView();
    }
}
