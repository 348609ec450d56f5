/*
 * Lets the user add a device to the account by typing or scanning its serial number, then
 * registers it with the backend and opens the success screen. onCreate reads the page type, area,
 * home, gateway, category and optional prefilled SN from the Intent, and initView fills the form
 * from them. The scan result callback parses several QR formats into the SN field and, for
 * serial-number cameras, into deviceToken and spDevType. addDevice posts the form to the server,
 * then branches on pageType. Camera SN adds go through the presenter and return via
 * onAddDevResult, a watch reports itself online, and any other type goes straight to bindDevice.
 */
package org.evdeno.wei.vlife.addDevice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.brirolor.blelib.BleManager;
import com.lib.sdk.bean.StringUtils;
import com.lib.sdk.bean.share.DevShareQrCodeInfo;
import com.lib.sdk.bean.share.OtherShareDevUserBean;
import com.manager.account.share.ShareInfo;
import com.manager.account.share.ShareManager;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;
import com.utils.XUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.funSDK.addDevice.bluetooth.listener.IDevBlueToothView;
import org.evdeno.wei.vlife.funSDK.addDevice.bluetooth.presenter.DevBluetoothConnectPresenter;
import org.evdeno.wei.vlife.funSDK.addDevice.sn.listener.DevSnConnectContract;
import org.evdeno.wei.vlife.funSDK.addDevice.sn.presenter.DevSnConnectPresenter;
import org.evdeno.wei.vlife.models.DeviceCategoryModel;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.PermissionHelper;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.qrcode.CaptureAct;

/**
 * Acts as the view for DevSnConnectPresenter, which calls back into onAddDevResult after a
 * serial-number camera has been added.
 */
public class addDeviceInfoActivity extends BaseActivity implements View.OnClickListener, DevSnConnectContract.IDevSnConnectView {
    LinearLayout scan_click,back_btn,second_sn_container,lock_info_container;
    Button add_click;
    private EditText device_sn,need_device_sn,building_edit,floor_edit;
    private TextView product_name,lock_warn_text;
    ImageView product_img;
    private DevSnConnectPresenter presenter;
    SharedPreferences userinfoSharedPreferences;
    String token,areaId,gatewayDeviceId,homeId,deviceSn;
    private TitleBar titleBar;
    Context context;
    Handler handler = new Handler(Looper.getMainLooper());
    private DeviceCategoryModel categoryModel;
    private DeviceListModel newDeviceModel;
    /**
     * Stays null when the Intent carries no "pageType" extra, in which case addDevice takes its
     * default branch.
     */
    private AppConfig.AppPageType pageType;
    private XMDevInfo xmDevInfo;
    /**
     * Filled only from the second field of an "sn:" style QR code and passed to presenter.addDev.
     * It stays empty when the code has no second field.
     */
    private String deviceToken = "";
    /**
     * Device type handed to presenter.addDev. It keeps 0 unless a comma-separated QR code carries
     * a numeric fourth field.
     */
    private int spDevType = 0;
    private JSONObject deviceProductInfo;
    private String hotelInfo;
    private Map<String,Object> lockParameter;

    /**
     * Needs deviceSn and categoryModel to be set already, which is why onCreate calls it last.
     */
    public void initView(){
        scan_click = findViewById(R.id.scan_click);
        scan_click.setOnClickListener(this);
        add_click = findViewById(R.id.add_click);
        add_click.setOnClickListener(this);
        device_sn = findViewById(R.id.device_sn);
        need_device_sn = findViewById(R.id.need_device_sn);
        product_name = findViewById(R.id.product_name);
        product_img = findViewById(R.id.product_img);
        second_sn_container = findViewById(R.id.second_sn_container);
        lock_info_container = findViewById(R.id.lock_info_container);
        building_edit = findViewById(R.id.building_edit);
        floor_edit = findViewById(R.id.floor_edit);
        lock_warn_text = findViewById(R.id.lock_warn_text);

        // A SN passed in by the previous screen pre-fills the field; null or empty leaves it for
        // the user to type or scan.
        if (deviceSn != null && !deviceSn.isEmpty()) {
            device_sn.setText(deviceSn);
        }

        // The check calls categoryModel.getName(), so a missing or unparsable "categoryModel"
        // extra would fail here. Name and image appear only when the category has a name.
        if(categoryModel.getName() != null){
            product_name.setText(categoryModel.getShowName());
            YBTools.setUriImage(product_img,categoryModel.getImgUrl());
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.scan_click){
            scan();
        }

        if(v.getId() == R.id.add_click){
            addDevice();
        }

    }

    /**
     * Reached only in the serial-number camera flow, after presenter.addDev in addDevice or after
     * a shared-device QR succeeds. The loading dialog shown by addDevice is closed here in both
     * outcomes.
     */
    @Override
    public void onAddDevResult(boolean isSucc, int errID) {
        YBLoadDialog.ybDismiss();
        if (isSucc) {
            // The presenter is told the final device id before the success screen opens. The id
            // comes from the SN field, not from the server response.
            presenter.setDevId(device_sn.getText().toString());
            bindDevice();
        }else {
            YBTools.showErrorMsg(String.valueOf(errID));
        }

    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * androidx requires of registerForActivityResult. A null content means the user left the
     * scanner.
     */
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                if (result.getContents() != null) {
                    Log.d("QRCode", "扫描结果：" + result.getContents());
                    String uid = result.getContents();
                    // Only the serial-number camera page parses the QR payload. Every other page
                    // type puts the raw text into the SN field (see the else branch below).
                    if(pageType == AppConfig.AppPageType.DeviceAddJFYCamera_SerialNum){
                        // A payload that XUtils accepts as a SN is used unchanged.
                        if(XUtils.isSn(uid)){
                            if(device_sn != null){
                                device_sn.setText(uid);
                            }
                        }else if(uid.startsWith("sn:")){
                            //UID 带sn: 字符格式
                            String []params = uid.split(";");
                            // Format "sn:<SN>;<key>:<token>". For example, "sn:ABC;tk:XYZ" splits
                            // into "sn:ABC" and "tk:XYZ", giving SN "ABC" and deviceToken "XYZ".
                            // The part after the first colon of each piece is kept.
                            if(device_sn != null){
                                device_sn.setText(params[0].split(":")[1]);
                            }
                            // The token field is optional; without it deviceToken keeps its
                            // previous value.
                            if(params.length > 1){
                                deviceToken = params[1].split(":")[1];
                            }
                        }else {

                            try {
                                // A JSON payload is a device-share code. It is parsed by fastjson
                                // into DevShareQrCodeInfo; a parse error falls to the catch below.
                                if(uid.startsWith("{")){//二维码分享
                                    DevShareQrCodeInfo info = JSON.parseObject(uid, DevShareQrCodeInfo.class);
                                    if (null == info) {
                                     return;
                                    }
                                    long now = System.currentTimeMillis();
                                    // getShareTimes is compared in seconds, so now is divided by
                                    // 1000. A code shared 1801 seconds ago exceeds 30 * 60 = 1800,
                                    // and the whole screen closes instead of adding the device.
                                    if (now / 1000 - info.getShareTimes() > 30 * 60) {
                                        finish();
                                        return;
                                    }
                                    device_sn.setText(info.getDevId());
                                    // The share request goes out before the listener is attached,
                                    // so the result is expected asynchronously.
                                    ShareManager manager = ShareManager.getInstance(this);
                                    manager.addDevFromShared(info.getDevId(), info.getUserId(), info.getLoginName(), info.getPwd(), info.getDevType(), info.getPermissions());
                                    manager.addShareManagerListener(new ShareManager.OnShareManagerListener() {
                                        @Override
                                    public void onShareResult(ShareInfo shareInfo) {
                                        // Only a successful share result is acted on; failure or
                                        // null result leaves the screen unchanged with no message.
                                        if (null == shareInfo) {return;}
                                        if (shareInfo.isSuccess()) {
                                            // Builds a local device record from the QR fields,
                                            // marked with share state 1 and named after its device
                                            // id, so the shared device shows up in DevDataCenter.
                                            OtherShareDevUserBean dev = new OtherShareDevUserBean();
                                            dev.setDevId(info.getDevId());
                                            dev.setDevType("" + info.getDevType());
                                            dev.setPassword(info.getPwd());
                                            dev.setUsername(info.getLoginName());
                                            dev.setShareState(1);
                                            dev.setDevName(info.getDevId());
                                            dev.setDevPermissions(info.getPermissions());
                                            XMDevInfo mTempDev = new XMDevInfo();
                                            mTempDev.shareDevInfoToXMDevInfo(dev);
                                            DevDataCenter.getInstance().addDev(mTempDev);
                                            // Reuses the camera success path, which sets the
                                            // presenter's device id and opens the success screen
                                            // without calling the backend add in addDevice.
                                            onAddDevResult(true,0);
                                        }
                                        }
                                    });
                                }else{//二维码不是以{开头的二维码，参数以逗号隔开
                                    // Format "<SN>,<x>,<y>,<type>,...". For example, "ABC,1,2,5"
                                    // sets the SN field to "ABC" and spDevType to 5. Fewer than
                                    // four fields leaves both untouched.
                                    String []params = uid.split(",");
                                    if(params != null && params.length >= 4){//SN 在第一位，设备类型在第四位
                                        if(device_sn != null){
                                            device_sn.setText(params[0]);
                                        }
                                        if(XUtils.isInteger(params[3])){
                                            int devType = YBTools.toInt(params[3]);
                                            // Any type that DevDataCenter reports as low power is
                                            // sent to the presenter as type 21 instead of its own
                                            // number.
                                            if(DevDataCenter.getInstance().isLowPowerDev(devType)){
                                                //低功耗设备
                                                spDevType = 21;
                                            }else {
                                                spDevType = devType;
                                            }
                                        }
                                    }
                                }

                            }catch (Exception e){
                                // Malformed payloads, such as an "sn:" piece with no colon, only
                                // print a stack trace and leave the form as it was.
                                e.printStackTrace();
                            }
                        }
                    }else{
                        // Non-camera pages take the scanned text as the SN with no validation.
                        device_sn.setText(uid);
                    }
                } else {
                    Log.d("QRCode", "扫描取消");
                }
            });

    /**
     * 激活绑定设备
     */
    private void bindDevice(){

        // Both events are posted before the success screen opens so other screens listening on the
        // bus can refresh their device list and user data.
        EventBusHelper.post(new EventBusHelper.MessageEvent("DeviceListChange"));
        EventBusHelper.post(new EventBusHelper.MessageEvent("UserInfoUpdate"));
        // newDeviceModel is the server response saved by addDevice. In the shared-QR path it may
        // still be unset, and JsonUtils serialises whatever it holds. This activity is not
        // finished here, so it stays on the back stack.
        Intent intent = new Intent(context, addSuccessActivity.class);
        intent.putExtra("deviceInfo",JsonUtils.toJson(newDeviceModel));
        intent.putExtra("homeId",homeId);
        intent.putExtra("categoryModel",JsonUtils.toJson(categoryModel));
        startActivity(intent);
    }

    /**
     * The scanner is opened only after camera permission is granted. Denial leaves the screen
     * unchanged.
     */
    private void scan() {
        PermissionHelper.requestCameraPermission(YBTools.localized(R.string.common_permission_camera_tip3), new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                // Restricts the scan to QR codes, locks orientation, turns off the beep, keeps the
                // barcode image, and uses the app's own CaptureAct screen.
                ScanOptions options = new ScanOptions();
                options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                options.setPrompt(YBTools.localized(R.string.alignment_qrcode));
                options.setOrientationLocked(true);
                options.setCameraId(0);
                options.setBeepEnabled(false);
                options.setBarcodeImageEnabled(true);
                options.setCaptureActivity(CaptureAct.class);
                barcodeLauncher.launch(options);
            }
        });

    }

    /**
     * 绑定设备到账户
     */
    public void addDevice(){
        // Validation runs in order: SN first, then the second SN only when its container is
        // visible. Each failure shows a toast and returns before the loading dialog appears.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceCategoryId",categoryModel.getId());
        if(device_sn.getText().toString().isEmpty()){
            ToastUtils.showShort(YBTools.localized(R.string.device_number_NoNull));
            return;
        }
        map.put("sn",device_sn.getText().toString());
        map.put("areaId",areaId);

        // gatewayDeviceId is sent only when the previous screen provided one, such as for a device
        // behind a gateway.
        if(gatewayDeviceId != null){
            map.put("gatewayDeviceId",gatewayDeviceId);
        }

        // Visibility of the second-SN row decides whether "secondSn" is required and sent. Nothing
        // in this activity changes that visibility, so it comes from the layout.
        if(second_sn_container.getVisibility() == View.VISIBLE){
            if(need_device_sn.getText().toString().isEmpty()){
                ToastUtils.showShort(YBTools.localized(R.string.device_second_number_NoNull));
                return;
            }
            map.put("secondSn",need_device_sn.getText().toString());
        }

        // The dialog shown here is dismissed on every outcome. In the SN camera branch that
        // happens later in onAddDevResult rather than in this callback.
        YBLoadDialog.ybShow();
        ApiManager.addbindDevice(map, new NetworkApi.NetworkCallback<ResponseModel<DeviceListModel>>() {
            @Override
            public void onSuccess(ResponseModel<DeviceListModel> response) {
                // A transport-level success can still carry a non-200 status, which is shown as an
                // error message.
                if(response.getStatus() == 200){
                    newDeviceModel = response.getData();
                    // Bluetooth cameras are added to the account through addCameraDeviceToAccount
                    // without waiting for it. The success screen opens immediately after.
                    if(pageType == AppConfig.AppPageType.DeviceAddJFYCamera_Bluetooth){
                        YBLoadDialog.ybDismiss();
                        addCameraDeviceToAccount();
                        bindDevice();
                    }else if(pageType == AppConfig.AppPageType.DeviceAddJFYCamera_SerialNum){
                        // Hands the SN returned by the server, fixed user "admin", empty password,
                        // and the deviceToken and spDevType captured from the scan to the
                        // presenter. The result comes back through onAddDevResult.
                        presenter.addDev(newDeviceModel.getSn(), "admin", "", deviceToken, spDevType, "");
                    }else if(pageType == AppConfig.AppPageType.DeviceAddTurgoscopeWacth){
                        // The watch must report itself online before the success screen opens; the
                        // dialog stays up until that request ends.
                        deviceDataReportAsync();
                    }else{
                        YBLoadDialog.ybDismiss();
                        bindDevice();
                    }

                }else {
                    YBLoadDialog.ybDismiss();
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
     * Runs only when the Intent carried "xmDevInfo" and that device has a non-empty token.
     * Otherwise nothing happens, and the caller proceeds to bindDevice anyway.
     */
    private void addCameraDeviceToAccount(){
        if(xmDevInfo != null){
            // The listener just falls back to the interface's default handling, so this screen
            // does not react to the presenter's result.
            DevBluetoothConnectPresenter devBluetoothConnectPresenter = new DevBluetoothConnectPresenter(new IDevBlueToothView(){
                @Override
                public void onAddDevResult(XMDevInfo xmDevInfo, boolean isSuccess, int errId) {
                    IDevBlueToothView.super.onAddDevResult(xmDevInfo, isSuccess, errId);
                }
            });
            if(!StringUtils.isStringNULL(xmDevInfo.getDevToken())){
                devBluetoothConnectPresenter.getCloudCryNum(xmDevInfo);
            }
        }
    }

    /**
     * Reports the watch as online under product code "BloodPressure_Watch", using the SN currently
     * in the form.
     */
    private void deviceDataReportAsync(){
        Map<String, Object> map = MapFactory.createMap(
                "dataType", "ONLINE" ,
                "online", true,
                "productCode", "BloodPressure_Watch",
                "deviceSn", device_sn.getText().toString());
        ApiManager.deviceDataReportAsync(map, new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> response) {
                YBLoadDialog.ybDismiss();
                // On success the BLE link used during setup is dropped before moving on. On any
                // failure the link stays open and an error message is shown.
                if(isCallSuccess(response)){
                    BleManager.getInstance().disconnectDevice();
                    bindDevice();
                }else {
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
     * 执行门锁功能
     */
    private void executionFunction(Map<String,Object> lockData){
        Map<String, Object> map = new HashMap<>();
        map.put("deviceSn",deviceSn);
        map.put("commandCode","lock_init");
        map.put("data", lockData);

        ApiManager.deviceExecuteFunction(map, new NetworkApi.NetworkCallback<ResponseModel<Map<String,Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String,Object>> mapResponseModel) {
                if(mapResponseModel.getStatus() != 200){
                    YBTools.showErrorMsg(mapResponseModel.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

    }

    private void getTTLockHotelInfo(){
        ApiManager.getTTLockHotelInfo(new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> response) {
                if(response.getStatus() == 200){
                    hotelInfo = (String) response.getData().get("hotelInfo");
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private void initLock(){
        String building = building_edit.getText().toString();
        String floor = floor_edit.getText().toString();
        if(device_sn.getText().toString().isEmpty()){
            ToastUtils.showShort(YBTools.localized(R.string.device_number_NoNull));
            return;
        }

        if(building.isEmpty()){
            ToastUtils.showShort(YBTools.localized(R.string.add_lock_device_building_warn1));
            return;
        }

        if(YBTools.toInt(building) <= 0 || YBTools.toInt(building) > 254){
            ToastUtils.showShort(YBTools.localized(R.string.add_lock_device_building_warn2));
            return;
        }

        if(floor.isEmpty()){
            ToastUtils.showShort(YBTools.localized(R.string.add_lock_device_floor_warn1));
            return;
        }

        if(YBTools.toInt(floor) <= 0 || YBTools.toInt(floor) > 254){
            ToastUtils.showShort(YBTools.localized(R.string.add_lock_device_floor_warn2));
            return;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: Intent extras must be parsed before the presenter is created and
        // before initView reads deviceSn and categoryModel.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_info);
        context = this;
        titleBar = findViewById(R.id.titleBar);
        // The title bar's back button closes this screen after the default handling runs.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        // Reads the login token stored under "user_info"; a missing value becomes an empty string.
        userinfoSharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        token = userinfoSharedPreferences.getString("token","");
        Intent intent = getIntent();
        areaId = intent.getStringExtra("areaId");
        homeId = intent.getStringExtra("homeId");
        deviceSn = intent.getStringExtra("deviceSn"); //设备SN
        gatewayDeviceId = intent.getStringExtra("gatewayDeviceId"); //网关ID
        // The category and the optional camera info arrive as JSON strings and are parsed with
        // JsonUtils.
        categoryModel = JsonUtils.fromJson(intent.getStringExtra("categoryModel"),DeviceCategoryModel.class);
        xmDevInfo = JsonUtils.fromJson(intent.getStringExtra("xmDevInfo"),XMDevInfo.class);
        String pageStr = intent.getStringExtra("pageType");

        // Enum.valueOf throws IllegalArgumentException for a string that matches no AppPageType
        // constant, so callers must pass an exact constant name.
        if(pageStr != null){
            pageType = AppConfig.AppPageType.valueOf(pageStr);
        }

        // The presenter exists only on the serial-number camera page; the scan branch and
        // onAddDevResult that use it are reached only on that page.
        if(pageType == AppConfig.AppPageType.DeviceAddJFYCamera_SerialNum){
            presenter = new DevSnConnectPresenter(this);
        }

        initView();
    }
}
