/*
 * Wraps the account server's device-sharing endpoints in one process-wide singleton that signs
 * every request with the app credentials and a fresh timestamp. There are two request styles. The
 * listener-based methods call init(), sign, and enqueue through a callback from createCallback;
 * that callback turns the reply into a ShareInfo tagged with an OPERATING value and hands it to
 * every registered listener. The params-map methods send the caller's map instead and reply only
 * to the ResponseCallback.ICallback they are given. Listeners live in a map that init() creates
 * and unInit() drops, so registration only takes effect after a successful init(). Credentials are
 * read once, in the constructor, and only when the login is account-based.
 */
package com.manager.account.share;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lib.FunSDK;
import com.lib.sdk.bean.StringUtils;
import com.lib.sdk.bean.share.OtherShareDevUserBean;
import com.manager.XMFunSDKManager;
import com.manager.account.serverinteraction.ShareManagerServerInteraction;
import com.manager.base.BaseUrlManager;
import com.manager.base.http.ResponseCallback;
import com.manager.db.DevDataCenter;
import com.utils.LogUtils;
import com.utils.SignatureUtil;
import com.utils.TimeMillisUtil;
import com.utils.TimeUtils;
import com.xm.base.code.SuccessCode;

import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the credentials, the Retrofit service and the listener map shared by all request methods;
 * isInit and mRetrofit are inherited from BaseUrlManager and are set and cleared by init() and
 * unInit().
 */
public class ShareManager extends BaseUrlManager {

    /**
     * 设备权限-语音对讲
     */
    public static String DEVICE_PERMISSION_INTERCOM = "DP_Intercom";
    /**
     * 设备权限-本地存储
     */
    public static String DEVICE_PERMISSION_LOCAL_STORAGE = "DP_LocalStorage";
    /**
     * 设备权限-云服务
     */
    public static String DEVICE_PERMISSION_CLOUD_SERVER = "DP_CloudServer";
    /**
     * 设备权限-云台控制
     */
    public static String DEVICE_PERMISSION_PTZ = "DP_PTZ";
    /**
     * 设备权限-修改密码
     */
    public static String DEVICE_PERMISSION_MODIFY_PWD = "DP_ModifyPwd";
    /**
     * 设备权限-修改配置
     */
    public static String DEVICE_PERMISSION_MODIFY_CONFIG = "DP_ModifyConfig";
    /**
     * 设备权限-推送告警
     */
    public static String DEVICE_PERMISSION_ALARM_PUSH = "DP_AlarmPush";
    /**
     * 设备权限-查看云录像
     */
    public static String DEVICE_PERMISSION_VIEW_CLOUD_VIDEO = "DP_ViewCloudVideo";
    /**
     * 设备权限-删除云录像
     */
    public static String DEVICE_PERMISSION_DELETE_CLOUD_VIDEO = "DP_DeleteCloudVideo";
    /**
     * 设备权限-删除报警信息
     */
    public static String DEVICE_PERMISSION_DELETE_ALARM_INFO = "DP_DeleteAlarmInfo";
    /**
     * JSON key that wraps the FunSDK.EncDevInfo output in shareDev and addDevFromShared, so the
     * devInfo parameter is sent as a small JSON object whose one field is this key.
     */
    public static final String POWERS_DEV_INFO_KEY = "devInfo";

    /**
     * Error kinds a ShareInfo can carry instead of a plain true or false. createCallback maps
     * UnknownHostException to NETWORK, server code 4101 to CAN_NOT_ADD_DEV_FOR_YOURSELF, and
     * server code 4124 to DELETE_FROM_SHARED.
     */
    public static enum HTTP_ERROR{
        /**
         * 网络错误
         */
        NETWORK,
        /**
         * 分享的设备不能是自己的设备
         */
        CAN_NOT_ADD_DEV_FOR_YOURSELF,

        /**
         * 设备曾经是通过分享获取过的，并且用户已经进行过删除操作了
         * {@link ShareManagerServerInteraction#addDevFromShared}
         */
        DELETE_FROM_SHARED
    }


    /**
     * Lazily created singleton. getInstance is synchronized, so concurrent first calls still build
     * a single instance.
     */
    private static ShareManager shareManager;

    private static final int TIME_OUT = 30;
    /**
     * Retrofit proxy for the share endpoints. It is null until init() succeeds and becomes null
     * again after unInit(), which is why each listener-based method calls init() before using it.
     */
    private ShareManagerServerInteraction serverInteraction;
    /**
     * This field and the three credential strings below are assigned only in the constructor. They
     * stay at null, or 0 for movedCard, when that single construction happens without an account
     * login.
     */
    private int movedCard;
    private String uuid;
    private String appKey;
    private String appSecret;
    /**
     * Version argument passed first to every listener-based request; the params-map methods do not
     * send it.
     */
    private String version = "v1";

    /**
     * 每次请求的回馈位置不一样，主动设定监听器来监听响应
     * {@link OnShareManagerListener}
     */
    private Map<Integer, OnShareManagerListener> shareManagerListenerMap;

    /**
     * Receives the outcome of every listener-based request, whichever method started it.
     * Implementations tell replies apart by the OPERATING value that each request passes into its
     * ShareInfo.
     */
    public interface OnShareManagerListener{
        void onShareResult(ShareInfo shareCallbackResp);
    }

    /**
     * Tags each listener-based request so its ShareInfo can be matched to the kind of call that
     * produced it. getMyShareDevList and getMyShareDevUserList both use
     * GET_MY_SHARE_DEV_USER_LIST.
     */
    public enum OPERATING{
        /**
         * 搜索用户
         */
        SEARCH_USER,
        /**
         * 分享设备
         */
        SHARE_DEV,
        /**
         * 取消分享
         */
        CANCEL_SHARE,
        /**
         * 获取自己分享出去的设备及用户信息列表
         */
        GET_MY_SHARE_DEV_USER_LIST,
        /**
         * 获取别人分享过来的设备及用户信息列表
         */
        GET_OTHER_SHARE_DEV_USER_LIST,
        /**
         * 接受别人分享的设备
         */
        ACCPET_SHARE,
        /**
         * 拒绝别人分享的设备
         */
        REJECT_SHARE,
        /**
         * 从设备分享列表中获取设备信息
         * {@link ShareManagerServerInteraction#addDevFromShared}
         */
        ADD_DEVICE_FROM_SHARED,
        /**
         * 设备分享权限设置
         */
        SET_DEVICE_SHARE_PERMISSION,
    }

    private ShareManager(@NonNull Context context){
        // Credentials come from XMFunSDKManager only for account logins. For other login modes
        // they stay unset, and null values are then passed to SignatureUtil on every request.
        if (DevDataCenter.getInstance().isLoginByAccount()){
            uuid = XMFunSDKManager.getInstance().getAppUuid();
            appKey = XMFunSDKManager.getInstance().getAppKey();
            appSecret = XMFunSDKManager.getInstance().getAppSecret();
            movedCard = XMFunSDKManager.getInstance().getAppMovecard();
        }
    }

    /**
     * SDK使用，用户无需使用
     * @param context 用户传入的application缓存
     * @return ShareManager实例
     */
    public synchronized static ShareManager getInstance(@NonNull Context context){
        // The first call fixes the instance. The Context argument reaches only the constructor, so
        // a Context given on a later call has no effect.
        if (shareManager == null){
            shareManager = new ShareManager(context);
        }
        return shareManager;
    }

    @Override
    public boolean init() {
        // Repeat calls return true without rebuilding the service or clearing registered
        // listeners, so every request method can call this on each invocation.
        if (isInit){
            return true;
        }else{
            // On failure nothing else is created and false is returned. Each listener-based
            // request calls init() again, so setup is retried on the next request.
            isInit = initRetrofit();//初始化retrofit
            if (isInit){
                serverInteraction = mRetrofit.create(ShareManagerServerInteraction.class);
                // The listener map is created only here. Listeners passed to
                // addShareManagerListener before the first successful init() are ignored.
                shareManagerListenerMap = new HashMap<>();
            }

            return isInit;
        }
    }

    @Override
    public void unInit() {
        // Dropping the map discards every registered listener, so they must be added again after a
        // later init(). The params-map methods dereference serverInteraction directly, so init()
        // must run again before they are used.
        isInit = false;
        mRetrofit = null;
        serverInteraction = null;
        shareManagerListenerMap = null;
    }

    /**
     * 添加回调监听
     * @param listener 监听器
     */
    public void addShareManagerListener(OnShareManagerListener listener){
        if (listener != null) {
            if (shareManagerListenerMap != null){
                // Keyed by hashCode. Adding the same listener twice keeps one entry, and two
                // different listeners with equal hash codes replace each other.
                shareManagerListenerMap.put(listener.hashCode(), listener);
            }
        }
    }

    /**
     * 移除回调监听
     * @param listener 监听器
     */
    public void removeShareManagerListener(OnShareManagerListener listener){
        if (listener != null) {
            if (shareManagerListenerMap != null){
                // Removes whatever listener is stored under this hash code, which can be a
                // different object with the same hash.
                shareManagerListenerMap.remove(listener.hashCode());
            }
        }
    }

    /**
     * 处理Callback返回值，并通知监听器处理响应
     * @param shareCallbackResp 响应bean
     */
    private void dealWithCallback(ShareInfo shareCallbackResp) {
        if (shareManagerListenerMap != null) {
            // Iterates over a copy of the map so a listener may add or remove listeners inside
            // onShareResult without a ConcurrentModificationException; such changes apply from the
            // next notification. Listeners run on the thread that calls this method, and nothing
            // is delivered while the map is null.
            for (Map.Entry<Integer, OnShareManagerListener> entry : new HashMap<>(shareManagerListenerMap).entrySet()) {
                if (entry != null){
                    OnShareManagerListener managerListener = entry.getValue();
                    if (managerListener != null) {
                        managerListener.onShareResult(shareCallbackResp);
                    }
                }
            }
        }
    }

    /**
     * Callback 创建方法
     */
    private Callback<ResponseBody> createCallback(final OPERATING shareOperating){
        // Builds one Retrofit callback per request. It turns the HTTP outcome into a ShareInfo
        // broadcast tagged with the shareOperating value captured here.
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Default result is a plain failure. It is broadcast at the end whenever the body
                // is missing, parsing throws, or no handled code is found.
                ShareInfo info = new ShareInfo(false, null, shareOperating);

                if (response != null){
                    ResponseBody body = response.body();
                    if (body != null){
                        try {
                            String string = body.string();
                            // The whole body is URL-decoded as UTF-8 before JSON parsing. A
                            // malformed percent escape makes URLDecoder throw, and the request
                            // then ends as the default failure.
                            string = URLDecoder.decode(string, "UTF-8");
                            String parseParams = parseParams(call.request().body());
                            String baseUrl = call.request().url().toString();
                            // When the request body renders to a non-empty string, it is appended
                            // to the logged URL so the request and its response show up together
                            // under the APP_HTTP tag.
                            if (!StringUtils.isStringNULL(parseParams)){
                                baseUrl = baseUrl + "\nBody----->" + parseParams;
                            }
                            LogUtils.debugInfo("APP_HTTP", "Http-request:" + baseUrl);
                            LogUtils.debugInfo("APP_HTTP", "Http-response:" + string);

                            if (string != null){
                                // A body that is not valid JSON throws into the catch below. A
                                // JSON object without a code field skips the switch. Both end as
                                // the default failure.
                                JSONObject jsonObject = JSON.parseObject(string);
                                if (jsonObject != null && jsonObject.containsKey("code")){
                                    // For example, a body of {"code":4101} becomes a ShareInfo
                                    // carrying CAN_NOT_ADD_DEV_FOR_YOURSELF. Any code other than
                                    // SuccessCode.SUCCESS, 4124 and 4101 reaches default and ends
                                    // as the plain failure.
                                    int code = jsonObject.getIntValue("code");
                                    switch (code){
                                        case SuccessCode.SUCCESS:
                                            String dataStr = jsonObject.getString("data");
                                            // Success needs a data field. The raw data string is
                                            // handed on unparsed, and a success code without data
                                            // is still reported as failure.
                                            if (dataStr != null){
                                                info = new ShareInfo(true, dataStr, shareOperating);
                                                dealWithCallback(info);
                                                return;
                                            }else {
                                                info = new ShareInfo(false, null, shareOperating);
                                                dealWithCallback(info);
                                                return;
                                            }
                                        case 4124:
                                            // 设备曾经是通过分享获取过的，并且用户已经进行过删除操作了
                                            info = new ShareInfo(HTTP_ERROR.DELETE_FROM_SHARED, null, shareOperating);
                                            dealWithCallback(info);
                                            return;
                                        case 4101:
                                            //分享的设备是自己的设备，不能添加
                                            info = new ShareInfo(HTTP_ERROR.CAN_NOT_ADD_DEV_FOR_YOURSELF, null, shareOperating);
                                            dealWithCallback(info);
                                            return;
                                        // Unhandled codes leave the switch and fall through to the
                                        // broadcast after the try block.
                                        default:
                                            break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Decode and parse errors are only printed; listeners are still
                            // notified by the broadcast below.
                            e.printStackTrace();
                        }
                    }
                }
                dealWithCallback(info);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ShareInfo info;
                // Failures are logged through FunSDK.Log with a formatted current time, the
                // operation tag and the request URL, rather than through the LogUtils calls used
                // in onResponse.
                FunSDK.Log("Http-request:[" + TimeUtils.showNormalFormat(System.currentTimeMillis()) + "]" + shareOperating + "----->" + call.request().url());
                FunSDK.Log("Http-response:[" + TimeUtils.showNormalFormat(System.currentTimeMillis()) + "]" + shareOperating + "----->onFailure:" + t.getMessage());
                // Only UnknownHostException becomes NETWORK. Other transport errors, such as
                // timeouts or a cancelled call, are reported as a plain failure.
                if (t instanceof UnknownHostException){
                    //此处可能是网络问题
                    info = new ShareInfo(HTTP_ERROR.NETWORK, null, shareOperating);
                }else {
                    info = new ShareInfo(false, null, shareOperating);
                }
                dealWithCallback(info);
            }
        };
    }

    /**
     * 搜索用户，拿到用户ID
     * 进行分享时需要
     * @param path 用户名/邮箱
     */
    public void userQuery(String path){
        // Every listener-based method starts this way. If init() fails, the call returns with no
        // request and no listener notification.
        if (init()){
            // One timestamp string is used both to compute the signature and as a request
            // argument, so the two always match.
            String timMillis = TimeMillisUtil.getTimMillis();
            try {
                String encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timMillis, movedCard);
                serverInteraction.userQuery(version, timMillis, encryptStr, path).
                        enqueue(createCallback(OPERATING.SEARCH_USER));
            } catch (Exception e) {
                e.printStackTrace();
                // A synchronous error while signing or building the call reaches listeners as a
                // failed SEARCH_USER result, in the same shape as a failed server reply.
                dealWithCallback(new ShareInfo(false, null, OPERATING.SEARCH_USER));
            }
        }
    }

    /**
     * 分享设备
     * @param devId 设备Id
     * @param userId 用户Id，userQuery时拿到
     * @param usr 设备用户名
     * @param pwd 设备密码
     * @param powers 权限
     * @param remark 备注
     */
    public void shareDev(String devId, String userId, String usr,
                         String pwd, int powers, String remark){
        if (init()){
            String timMillis = TimeMillisUtil.getTimMillis();
            try {
                String encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timMillis, movedCard);
                // FunSDK.EncDevInfo turns the device id, device user, password and power bits into
                // one string. That string is then wrapped under POWERS_DEV_INFO_KEY and
                // serialized, so the request carries JSON text rather than the raw string.
                String devInfo = FunSDK.EncDevInfo(devId, usr, pwd, powers);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(POWERS_DEV_INFO_KEY, devInfo);
                devInfo = jsonObject.toJSONString();
                // A remark that StringUtils.isStringNULL reports as empty is replaced by an empty
                // string, so the remark argument is never null.
                serverInteraction.shareDev(version, timMillis, encryptStr, devId,
                        userId, devInfo, StringUtils.isStringNULL(remark) ? "" : remark).
                        enqueue(createCallback(OPERATING.SHARE_DEV));
            } catch (Exception e) {
                e.printStackTrace();
                dealWithCallback(new ShareInfo(false, null, OPERATING.SHARE_DEV));
            }
        }
    }

    /**
     * 取消设备分享
     * @param shareId 分享ID
     */
    public void cancelShare(String shareId){
        // Only the share id is sent; the outcome reaches listeners tagged CANCEL_SHARE, and sign
        // errors are reported under the same tag.
        if (init()){
            String timMillis = TimeMillisUtil.getTimMillis();
            try {
                String encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timMillis, movedCard);
                serverInteraction.cancelShare(version, timMillis, encryptStr, shareId).
                        enqueue(createCallback(OPERATING.CANCEL_SHARE));
            } catch (Exception e) {
                e.printStackTrace();
                dealWithCallback(new ShareInfo(false, null, OPERATING.CANCEL_SHARE));
            }
        }
    }

    /**
     * 获取自己分享的设备列表
     */
    public void getMyShareDevList(){
        // Lists the devices this account has shared. The reply carries GET_MY_SHARE_DEV_USER_LIST,
        // the same tag getMyShareDevUserList uses, so listeners cannot separate the two replies by
        // operation alone.
        if (init()){
            String timMillis = TimeMillisUtil.getTimMillis();
            String encryptStr = null;
            try {
                encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timMillis, movedCard);
                serverInteraction.getMySharedDevList(version, timMillis, encryptStr).
                        enqueue(createCallback(OPERATING.GET_MY_SHARE_DEV_USER_LIST));
            } catch (Exception e) {
                e.printStackTrace();
                dealWithCallback(new ShareInfo(false, null, OPERATING.GET_MY_SHARE_DEV_USER_LIST));
            }
        }
    }

    /**
     * 获取指定设备分享用户信息
     * @param deviceId 设备Id
     */
    public void getMyShareDevUserList(String deviceId){
        if (init()){
            String timMillis = TimeMillisUtil.getTimMillis();
            String encryptStr = null;
            try {
                encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timMillis, movedCard);
                // Same signing flow as getMyShareDevList, limited to the given device id.
                serverInteraction.getMyShareUserList(version, timMillis, encryptStr, deviceId).
                        enqueue(createCallback(OPERATING.GET_MY_SHARE_DEV_USER_LIST));
            } catch (Exception e) {
                e.printStackTrace();
                dealWithCallback(new ShareInfo(false, null, OPERATING.GET_MY_SHARE_DEV_USER_LIST));
            }
        }
    }

    /**
     * 获取别人分享给自己的设备列表
     */
    public void getOtherShareDevList(){
        if (init()){
            String timMillis = TimeMillisUtil.getTimMillis();
            String encryptStr = null;
            try {
                encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timMillis, movedCard);
                // Lists devices other accounts have shared to this one, with replies tagged
                // GET_OTHER_SHARE_DEV_USER_LIST.
                serverInteraction.getOtherShareDevList(version, timMillis, encryptStr).
                        enqueue(createCallback(OPERATING.GET_OTHER_SHARE_DEV_USER_LIST));
            } catch (Exception e) {
                e.printStackTrace();
                dealWithCallback(new ShareInfo(false, null, OPERATING.GET_OTHER_SHARE_DEV_USER_LIST));
            }
        }
    }

    /**
     * 接受别人给自己分享的设备
     * @param userBean 包含分享ID的信息Bean
     */
    public void acceptShare(OtherShareDevUserBean userBean){
        // A null bean ends the call with no request and no listener notification. Otherwise only
        // the bean's share id is sent.
        if (init() && userBean != null){
            String timMillis = TimeMillisUtil.getTimMillis();
            String encryptStr = null;
            try {
                encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timMillis, movedCard);
                serverInteraction.accpetShare(version, timMillis, encryptStr, userBean.getShareId()).
                        enqueue(createCallback(OPERATING.ACCPET_SHARE));
            } catch (Exception e) {
                e.printStackTrace();
                dealWithCallback(new ShareInfo(false, null, OPERATING.ACCPET_SHARE));
            }
        }
    }

    /**
     * 拒绝别人给自己分过来的设备
     * @param userBean 包含分享ID的信息Bean
     */
    public void rejectShare(OtherShareDevUserBean userBean){
        // Mirrors acceptShare: a null bean does nothing, and the reply is tagged REJECT_SHARE.
        if (init() && userBean != null){
            String timMillis = TimeMillisUtil.getTimMillis();
            String encryptStr = null;
            try {
                encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timMillis, movedCard);
                serverInteraction.rejectShare(version, timMillis, encryptStr, userBean.getShareId()).
                        enqueue(createCallback(OPERATING.REJECT_SHARE));
            } catch (Exception e) {
                e.printStackTrace();
                dealWithCallback(new ShareInfo(false, null, OPERATING.REJECT_SHARE));
            }
        }
    }

    /**
     * 从设备分享列表中获取设备信息
     * {@link ShareManagerServerInteraction#addDevFromShared}
     * @param deviceId 设备ID
     * @param userId 用户ID
     * @param usr 设备用户名
     * @param pwd 设备用户密码
     * @param powers 权限认证码，用于设置分享的设备的权限
     * @param remark 备注
     */
    public void addDevFromShared(String deviceId, String userId, String usr,
                                 String pwd, int powers, String remark){
        if (init()){
            String timMillis = TimeMillisUtil.getTimMillis();
            String encryptStr = null;
            try {
                encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timMillis, movedCard);
                // Builds devInfo the same way as shareDev, but only a null remark is replaced by
                // an empty string, so an empty remark is passed through as it is.
                String devInfo = FunSDK.EncDevInfo(deviceId, usr, pwd, powers);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(POWERS_DEV_INFO_KEY, devInfo);
                devInfo = jsonObject.toJSONString();
                // Its reply is tagged ADD_DEVICE_FROM_SHARED. Server codes 4124 and 4101 surface
                // as DELETE_FROM_SHARED and CAN_NOT_ADD_DEV_FOR_YOURSELF through createCallback.
                serverInteraction.addDevFromShared(version, timMillis, encryptStr, deviceId,
                        userId, devInfo, remark == null ? "" : remark).
                        enqueue(createCallback(OPERATING.ADD_DEVICE_FROM_SHARED));
            } catch (Exception e) {
                e.printStackTrace();
                dealWithCallback(new ShareInfo(false, null, OPERATING.SHARE_DEV));
            }
        }
    }

    /**
     * 设置设备分享权限
     * @param deviceId 设备ID
     * @param sharePermission 分享设备可设置的权限编码
     */
    public void setDevSharePermission(String deviceId, String sharePermission){
        if (init()){
            String timMillis = TimeMillisUtil.getTimMillis();
            String encryptStr = null;
            try {
                encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timMillis, movedCard);
                // The device id and permission string are forwarded unchanged; nothing here
                // validates sharePermission.
                serverInteraction.setSharePermission(version, timMillis, encryptStr, deviceId,
                        sharePermission).
                        enqueue(createCallback(OPERATING.SET_DEVICE_SHARE_PERMISSION));
            } catch (Exception e) {
                e.printStackTrace();
                dealWithCallback(new ShareInfo(false, null, OPERATING.SET_DEVICE_SHARE_PERMISSION));
            }
        }
    }

    /**
     * {@link ShareManagerServerInteraction#getSharedDeviceList}
     * 获取设备分享列表
     * @param params 请求参数
     */
    public void getSharedDeviceList(HashMap<String, Object> params, ResponseCallback.ICallback callback) {
        // From here on the params-map methods skip init() and the listener map. They need init()
        // to have succeeded already, and they reply only to the given callback through
        // ResponseCallback.
        String timeMillis = TimeMillisUtil.getTimMillis();
        String encryptStr = "";
        try {
            // If signing throws, encryptStr stays empty and the request is still sent, so the
            // problem shows up as the server's reply rather than as a local failure.
            encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timeMillis, movedCard);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo("[APP_JVSS->]", "Failed to generate sign");
        }
        // The caller's map supplies every other request field; no version argument is added in
        // this group.
        serverInteraction.getSharedDeviceList(timeMillis, encryptStr, params)
                .enqueue(new ResponseCallback(callback));
    }

    /**
     * {@link ShareManagerServerInteraction#delSharedRecByAdmin}
     * 分享管理员删除分享记录
     * @param params 请求参数
     */
    public void delSharedRecByAdmin(HashMap<String, Object> params, ResponseCallback.ICallback callback) {
        // Same signing and fallback as getSharedDeviceList; the params map goes to the admin-side
        // delete endpoint as given.
        String timeMillis = TimeMillisUtil.getTimMillis();
        String encryptStr = "";
        try {
            encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timeMillis, movedCard);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo("[APP_JVSS->]", "Failed to generate sign");
        }
        serverInteraction.delSharedRecByAdmin(timeMillis, encryptStr, params)
                .enqueue(new ResponseCallback(callback));
    }

    /**
     * {@link ShareManagerServerInteraction#delSharedRecByMember}
     * 分享成员删除分享记录
     * @param params 请求参数
     */
    public void delSharedRecByMember(HashMap<String, Object> params, ResponseCallback.ICallback callback) {
        // Member-side counterpart of delSharedRecByAdmin, with the same timestamp, signature and
        // fallback handling.
        String timeMillis = TimeMillisUtil.getTimMillis();
        String encryptStr = "";
        try {
            encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timeMillis, movedCard);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo("[APP_JVSS->]", "Failed to generate sign");
        }
        serverInteraction.delSharedRecByMember(timeMillis, encryptStr, params)
                .enqueue(new ResponseCallback(callback));
    }

    /**
     * {@link ShareManagerServerInteraction#shareDevice}
     * 设备分享
     * @param params 请求参数
     */
    public void shareDevice(HashMap<String, Object> params, ResponseCallback.ICallback callback) {
        // Unlike shareDev, nothing is encoded with FunSDK.EncDevInfo here; the device details
        // travel in params exactly as the caller built them.
        String timeMillis = TimeMillisUtil.getTimMillis();
        String encryptStr = "";
        try {
            encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timeMillis, movedCard);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo("[APP_JVSS->]", "Failed to generate sign");
        }
        serverInteraction.shareDevice(timeMillis, encryptStr, params)
                .enqueue(new ResponseCallback(callback));
    }

    /**
     * {@link ShareManagerServerInteraction#queryDevShareList}
     * 查询设备上电后分享列表
     * @param params 请求参数
     */
    public void queryDevShareList(HashMap<String, Object> params, ResponseCallback.ICallback callback) {
        // Same sign-then-send flow; the query fields all come from params.
        String timeMillis = TimeMillisUtil.getTimMillis();
        String encryptStr = "";
        try {
            encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timeMillis, movedCard);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo("[APP_JVSS->]", "Failed to generate sign");
        }
        serverInteraction.queryDevShareList(timeMillis, encryptStr, params)
                .enqueue(new ResponseCallback(callback));
    }

    /**
     * {@link ShareManagerServerInteraction#searchCanSharePrivileges}
     * 查询可分享的授权列表
     * @param params 请求参数
     */
    public void searchCanSharePrivileges(HashMap<String, Object> params, ResponseCallback.ICallback callback){
        // Forwards the caller's params to the endpoint that lists grantable privileges; the result
        // reaches only the given callback.
        String timeMillis = TimeMillisUtil.getTimMillis();
        String encryptStr = "";
        try {
            encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timeMillis, movedCard);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo("[APP_JVSS->]", "Failed to generate sign");
        }
        serverInteraction.searchCanSharePrivileges(timeMillis, encryptStr, params)
                .enqueue(new ResponseCallback(callback));
    }

    /**
     * {@link ShareManagerServerInteraction#createDevShareCode}
     * 创建设备的分享短码
     * @param params 请求参数
     */
    public void createDevShareCode(HashMap<String, Object> params, ResponseCallback.ICallback callback){
        // The share code is produced by the server. This method only signs the request and
        // forwards params.
        String timeMillis = TimeMillisUtil.getTimMillis();
        String encryptStr = "";
        try {
            encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timeMillis, movedCard);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo("[APP_JVSS->]", "Failed to generate sign");
        }
        serverInteraction.createDevShareCode(timeMillis, encryptStr, params)
                .enqueue(new ResponseCallback(callback));
    }

    /**
     * {@link ShareManagerServerInteraction#decodeDevShareCode}
     * 解析设备的分享短码
     * @param params 请求参数
     */
    public void decodeDevShareCode(HashMap<String, Object> params, ResponseCallback.ICallback callback){
        // Reverse of createDevShareCode: the code to decode travels inside params, and the decoded
        // result goes to the given callback.
        String timeMillis = TimeMillisUtil.getTimMillis();
        String encryptStr = "";
        try {
            encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timeMillis, movedCard);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo("[APP_JVSS->]", "Failed to generate sign");
        }
        serverInteraction.decodeDevShareCode(timeMillis, encryptStr, params)
                .enqueue(new ResponseCallback(callback));
    }

    /**
     * {@link ShareManagerServerInteraction#acceptShareByCode}
     * 使用分享短码添加设备
     * @param params 请求参数
     */
    public void acceptShareByCode(HashMap<String, Object> params, ResponseCallback.ICallback callback){
        // Unlike acceptShare, there is no null check on the input and no listener broadcast; a
        // null params map is passed on to serverInteraction as it is.
        String timeMillis = TimeMillisUtil.getTimMillis();
        String encryptStr = "";
        try {
            encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timeMillis, movedCard);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo("[APP_JVSS->]", "Failed to generate sign");
        }
        serverInteraction.acceptShareByCode(timeMillis, encryptStr, params)
                .enqueue(new ResponseCallback(callback));
    }

    /**
     * {@link ShareManagerServerInteraction#acceptOrRefuseShare}
     * 按账户分享记录同意或拒绝
     * @param params 请求参数
     */
    public void acceptOrRefuseShare(HashMap<String, Object> params, ResponseCallback.ICallback callback){
        // The accept-or-refuse choice travels inside params, so one call covers both outcomes.
        String timeMillis = TimeMillisUtil.getTimMillis();
        String encryptStr = "";
        try {
            encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timeMillis, movedCard);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo("[APP_JVSS->]", "Failed to generate sign");
        }
        serverInteraction.acceptOrRefuseShare(timeMillis, encryptStr, params)
                .enqueue(new ResponseCallback(callback));
    }

    /**
     * {@link ShareManagerServerInteraction#getShareRecInfo}
     * 查询分享记录信息
     */
    public void getShareRecInfo(ResponseCallback.ICallback callback){
        // Takes no params, so only the timestamp and signature are sent, and the same
        // empty-signature fallback applies.
        String timeMillis = TimeMillisUtil.getTimMillis();
        String encryptStr = "";
        try {
            encryptStr = SignatureUtil.getEncryptStr(uuid, appKey, appSecret, timeMillis, movedCard);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo("[APP_JVSS->]", "Failed to generate sign");
        }
        // The reply is delivered only through ResponseCallback to the caller's ICallback;
        // registered OnShareManagerListener instances are not notified.
        serverInteraction.getShareRecInfo(timeMillis, encryptStr)
                .enqueue(new ResponseCallback(callback));
    }
}
