/*
 * Fetches the result of QR-code device pairing from a pairing server over Retrofit and turns the
 * returned JSON into a device record registered with FunSDK. A caller first calls
 * initQrConfigServer to build the Retrofit service, then takes the UUID from
 * getQRConfigRandomUuid, which also fixes the effective time, then calls getQRConfigDevInfo. That
 * method's asynchronous callback hands the body to parseResultData. Outcomes reach the listener
 * through onDevWiFiSetState: 0 on success, -1 on a failed request, -2 on unparseable data, or the
 * server's negated result code. The single shared instance holds the pending call, the UUID and
 * the listener, so all callers see the same state until releaseGetQRConfigDevInfo resets it.
 */
package com.manager.device.bind.qrcode.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.basic.G;
import com.lib.FunSDK;
import com.lib.sdk.bean.StringUtils;
import com.lib.sdk.struct.SDBDeviceInfo;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;
import com.manager.device.bind.qrcode.contract.QRConfigResultContract;
import com.manager.device.bind.qrcode.serverinteraction.QRConfigServerInteraction;
import com.utils.LogUtils;
import com.utils.MobileInfoUtils;
import com.utils.XUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class QRConfigResultManager implements QRConfigResultContract.IQRConfigResultPresenter {

    /**
     * Lazily created by the synchronized getInstance, so every caller shares the listener, pending
     * call and UUID held below.
     */
    private static QRConfigResultManager qrConfigResultManager;

    private DeviceManager.OnDevWiFiSetListener onDevWiFiSetListener;
    /**
     * Only one request is tracked; a new getQRConfigDevInfo overwrites it, and
     * stopGetQRConfigDevInfo cancels and clears it after each reported outcome.
     */
    private Call<ResponseBody> call;//请求访问
    private QRConfigServerInteraction serverInteraction;


    private static final String DEVICE_PID = "pid";//设备的pid
    private static final String DEVICE_TYPE = "deviceType";//设备类型
    private static final String DEVICE_TOKEN = "adminToken";//admin用户的token
    private static final String DEVICE_IP = "devIp";//局域网设备的IP
    private static final String SERIAL_NUMBER = "serialNumber";//设备SN
    private static final String RESULT_CODE = "ret";//结果码

    /**
     * Server result codes other than 200 are reported negated next to these values, for example
     * 500 becomes -500.
     */
    public final static int QR_CONFIG_SUCCESS = 0;//二维码配置成功
    public final static int QR_CONFIG_ERROR_NETWORK = -1;//获取信息异常(请求失败)
    public final static int QR_CONFIG_ERROR_PARSE_DATA = -2;//解析信息失败


    /**
     * Applied to connect, read and write alike, so each phase may take up to 30 seconds.
     */
    private final static int TIME_OUT = 30;//超时时间（秒）
    private int timeOut = TIME_OUT;
    private String randomUuid;//随机生成的UUID
    /**
     * Seconds since the epoch, captured when the UUID is generated and sent with each info
     * request.
     */
    private long effectiveTime;//有效时间（秒）
    private String serverUrl = "https://pairing.example/api/";//二维码配置服务器地址;

    /**
     * 获取二维码配置管理实例
     *
     * @return
     */
    public static synchronized QRConfigResultManager getInstance() {
        if (qrConfigResultManager == null)
            qrConfigResultManager = new QRConfigResultManager();
        return qrConfigResultManager;
    }


    @Override
    public void getQRConfigDevInfo(String ipAddress) {
        // If initQrConfigServer has not run, serverInteraction is null and the resulting
        // NullPointerException is caught here and reported as a parse error, not a network error.
        try {
            call = serverInteraction.getQrAddDevInfo(ipAddress, effectiveTime);
            call.enqueue(createCallback());
        } catch (Exception e) {
            e.printStackTrace();
            if (onDevWiFiSetListener != null)
                onDevWiFiSetListener.onDevWiFiSetState(QR_CONFIG_ERROR_PARSE_DATA);
        }
    }

    @Override
    public String getQRConfigRandomUuid() {
        // Generated only once; later calls return the same UUID and keep the original effective
        // time until releaseGetQRConfigDevInfo clears it. Example: currentTimeMillis 5,000,999
        // gives effectiveTime 5000.
        if (StringUtils.isStringNULL(randomUuid)) {
            randomUuid = MobileInfoUtils.getRandomUUID();
            effectiveTime = System.currentTimeMillis() / 1000;//获取有效时间（秒）
        }
        System.out.println("randomUuid:" + randomUuid);
        return randomUuid;
    }

    @Override
    public void initQrConfigServer(String serverUrl) {
        // A null argument keeps the current or default address; Retrofit rejects a base URL that
        // does not end in "/".
        if (serverUrl != null) {//二维码配置服务器地址
            this.serverUrl = serverUrl;
        }
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(timeOut, TimeUnit.SECONDS)//设置读取超时时间
                .connectTimeout(timeOut, TimeUnit.SECONDS)//设置请求超时时间
                .writeTimeout(timeOut, TimeUnit.SECONDS)//设置写入超时时间
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(this.serverUrl)
                .client(okHttpClient)
                .build();
        serverInteraction = retrofit.create(QRConfigServerInteraction.class);
    }


    @Override
    public void releaseGetQRConfigDevInfo() {
        stopGetQRConfigDevInfo();
        // Clearing the UUID makes the next getQRConfigRandomUuid start a new pairing session with
        // a fresh effective time.
        randomUuid = null;
        this.onDevWiFiSetListener = null;
    }

    public void setOnDevWiFiSetListener(DeviceManager.OnDevWiFiSetListener onDevWiFiSetListener) {
        this.onDevWiFiSetListener = onDevWiFiSetListener;
    }

    @Override
    public void stopGetQRConfigDevInfo() {
        // A call that is already canceled is left in place rather than nulled.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    private Callback<ResponseBody> createCallback() {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves the body null for non-2xx responses, so an HTTP error status
                // lands in the parse-error branch below, not in onFailure.
                ResponseBody resultData = response.body();
                // An empty body, an IOException while reading it or a body that cannot be parsed is
                // reported as a parse error.
                if (resultData != null) {
                    try {
                        String paramsInfo = XUtils.parseParams(call.request().body());
                        String jsonName = call.request().url().toString();
                        if (!StringUtils.isStringNULL(paramsInfo))
                            jsonName = jsonName + "\nBody----->" + paramsInfo;
                        String jsonData = resultData.string();
                        LogUtils.debugInfo("[APP_NETWORK_CONFIG->]", "Http-request:" + jsonName);//打印请求访问
                        LogUtils.debugInfo("[APP_NETWORK_CONFIG->]", "Http-response:" + jsonData);//打印服务器返回数据
                        // On this path parseResultData reports the outcome and stops the call
                        // itself, hence the return.
                        parseResultData(jsonData);
                        return;
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                if (onDevWiFiSetListener != null) {
                    onDevWiFiSetListener.onDevWiFiSetState(QR_CONFIG_ERROR_PARSE_DATA);
                }
                stopGetQRConfigDevInfo();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (onDevWiFiSetListener != null) {
                    onDevWiFiSetListener.onDevWiFiSetState(QR_CONFIG_ERROR_NETWORK);
                }
                stopGetQRConfigDevInfo();
            }
        };
    }


    /**
     * 解析结果Json数据（顺便把数据写入到SDK）
     *
     * @param json
     * @return
     * @throws UnsupportedEncodingException
     */
    public boolean parseResultData(String json) throws UnsupportedEncodingException {
        // Success requires a serialNumber key; null input, a null parse result or a body without
        // serialNumber falls through to the parse-error report at the end.
        if (json != null) {
            JSONObject resultObj = JSON.parseObject(json);
            if (resultObj != null) {
                // A missing ret is not an error: parsing goes on as if it were 200.
                if (resultObj.containsKey(RESULT_CODE)) {
                    int ret = resultObj.getIntValue(RESULT_CODE);//获取结果码
                    // Any other code is reported negated, for example ret 401 becomes -401, and no
                    // device is registered.
                    if (ret != 200) {
                        if (onDevWiFiSetListener != null)
                            onDevWiFiSetListener.onDevWiFiSetState(ret * -1); // 结果码 * (-1)
                        stopGetQRConfigDevInfo();
                        return false;
                    }
                }
                if (resultObj.containsKey(SERIAL_NUMBER)) {//写入SDK
                    String serialNumber = resultObj.getString(SERIAL_NUMBER);//获取SN码
                    XMDevInfo devInfo = new XMDevInfo();
                    SDBDeviceInfo sdbDeviceInfo = new SDBDeviceInfo();
                    G.SetValue(sdbDeviceInfo.st_0_Devmac, serialNumber);//SN码(devmac)
                    // The login name is always written as admin; no password is set here.
                    G.SetValue(sdbDeviceInfo.st_4_loginName, "admin");//用户名（写入默认admin）
                    if (resultObj.containsKey(DEVICE_TYPE)) {
                        // An Integer is taken as the device type number and a String as the pid;
                        // any other type is ignored.
                        Object deviceType = resultObj.get(DEVICE_TYPE);//获取设备类型（有可能是String:pid;可能是int）
                        if (deviceType instanceof Integer)
                            sdbDeviceInfo.st_7_nType = (Integer) deviceType;
                        else if (deviceType instanceof String)
                            devInfo.setPid((String) deviceType);
                    }
                    if (resultObj.containsKey(DEVICE_TOKEN)) {
                        Object deviceToken = resultObj.get(DEVICE_TOKEN);//获取设备token
                        if (deviceToken instanceof String)
                            sdbDeviceInfo.setDevToken((String) deviceToken);
                    }
                    if (resultObj.containsKey(DEVICE_IP)) {
                        Object devIp = resultObj.get(DEVICE_IP);//获取设备IP地址
                        if (devIp instanceof String)
                            G.SetValue(sdbDeviceInfo.st_2_Devip, (String) devIp);
                    }
                    // Read after deviceType, so an explicit pid replaces a pid that came from a
                    // String deviceType.
                    if (resultObj.containsKey(DEVICE_PID)) {
                        String pid = resultObj.getString(DEVICE_PID);//获取设备pid
                        devInfo.setPid(pid);
                        // Only when no Integer deviceType set a nonzero type does a pid that
                        // DevDataCenter marks as low-power give type 21; otherwise the type stays
                        // as it was.
                        if (sdbDeviceInfo.st_7_nType == 0) {
                            if (DevDataCenter.getInstance().isLowPowerDevByPid(pid)) {//通过pid判断低功耗
                                sdbDeviceInfo.st_7_nType = 21;
                            }
                        }
                    }
                    devInfo.sdbDevInfoToXMDevInfo(sdbDeviceInfo);//设备信息转为XMDevInfo

                    // Login data is stored before the device is added to the LAN cache, and both
                    // happen before the listener hears of success.
                    FunSDK.DevSetDevInfoToLocal(devInfo.getDevId(), devInfo.getDevUserName(), devInfo.getDevPassword(), devInfo.getDevToken());//将用户登录数据写入到SDK
                    FunSDK.AddLANDevsToCache(G.ObjToBytes(sdbDeviceInfo), 1);//添加入局域网设备信息到SDK的缓存中

                    if (onDevWiFiSetListener != null) {
                        onDevWiFiSetListener.onDevWiFiSetState(QR_CONFIG_SUCCESS);//配置成功
                        onDevWiFiSetListener.onDevWiFiSetResult(devInfo);//设备信息实例
                    }
                    stopGetQRConfigDevInfo();
                    return true;
                }
            }
        }
        if (onDevWiFiSetListener != null) {
            onDevWiFiSetListener.onDevWiFiSetState(QR_CONFIG_ERROR_PARSE_DATA);
        }
        stopGetQRConfigDevInfo();
        return false;
    }
}
