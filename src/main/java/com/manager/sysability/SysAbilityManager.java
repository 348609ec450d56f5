/*
 * Caches per-device capability sets fetched through FunSDK and answers capability queries either
 * from that cache or from a server request. Query methods such as isSupport, isSupports and
 * getSysDevAbilityInfos look up or create a SysDevAbilityInfoBean in sysDevAbilityInfoBeanMap and
 * report any cached result at once. They then send a single-device request; its reply arrives in
 * OnFunSDKResult, where the bean is re-parsed and the listener stored under the request's seq is
 * called. updateAllDevAbility sends the account's whole device list in batches, whose replies are
 * parsed in bulk and reported to one stored listener. Beside the cache the class keeps a count of
 * devices supporting the cloud service and per-device flow-refresh flags, and several query and
 * update entry points do nothing, or answer false, unless DevDataCenter reports an account login.
 */
package com.manager.sysability;

import android.content.Context;
import android.os.Message;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.basic.G;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.sdk.bean.StringUtils;
import com.lib.sdk.bean.SysDevAbilityInfoBean;
import com.manager.db.DevDataCenter;
import com.utils.LogUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The userId obtained by registering this object with FunSDK is passed with every capability
 * request, and OnFunSDKResult handles the replies.
 */
public class SysAbilityManager implements IFunSDKResult {
    /**
     * Shared instance, created lazily by getInstance and cleared by release, so the next
     * getInstance builds and registers a new object.
     */
    private static SysAbilityManager instance;
    /**
     * Id returned by FunSDK.GetId for this object and sent with each request; release unregisters
     * it and sets it to -1.
     */
    private int userId;
    /**
     * Number of cached devices seen to support "xmc.service.support". It is raised only when a
     * parsed bean newly reports support, lowered by removeData and zeroed by removeAllData, and
     * hasDevSupportCloud reads it as "any above zero".
     */
    private AtomicInteger supportCloudDevCount = new AtomicInteger();
    /**
     * Capability cache keyed by device serial; most code locks on this map object itself before
     * reading or changing it.
     */
    private Map<String, SysDevAbilityInfoBean> sysDevAbilityInfoBeanMap = new HashMap<>();
    /**
     * Pending single-device listeners keyed by the seq sent with their request; an entry is
     * removed when the reply arrives or the send fails.
     */
    private Map<Integer, OnSysAbilityResultListener> abilityResultListenerMap = new HashMap<>();
    /**
     * Told whether any cached device supports the cloud service after each successful
     * single-device reply and after removeData or removeAllData.
     */
    private OnSysAbilityResultListener.OnHasDevSupportCloudListener onHasDevSupportCloudListener;
    /**
     * Per-serial flag written by addNeedRefreshFlowState and removed by
     * removeNeedRefreshFlowState; only true is ever stored.
     */
    private HashMap<String, Boolean> needRefreshState = new HashMap<>();
    /**
     * Receives the device ids from each batch reply; every updateAllDevAbility call replaces it,
     * so only the latest caller hears later batch answers.
     */
    private OnSysAbilityResultListener.OnAllDevAbilityResultListener onAllDevAbilityResultListener;

    //批量查询
    private static final int BATCH_QUERY_COUNT = 20;
    /**
     * Sent as "appType" in batch requests when non-empty, and set on each bean before a
     * single-device request; null until setPackageName is called.
     */
    private String packageName;


    /**
     * Both overloads forward to onSupportResult and ignore a null listener, and a literal null
     * argument resolves to this Map overload as the more specific one. show is true only after a
     * server request was tried, meaning the reply in OnFunSDKResult or a failed send, and false
     * for cache, local or caught-error answers.
     */
    private void dealWithCallback(OnSysAbilityResultListener listener, Map<String, Object> data, boolean show) {
        if (listener == null) return;
        listener.onSupportResult(data, show);
    }

    private void dealWithCallback(OnSysAbilityResultListener listener, Object obj, boolean show) {
        if (listener == null) return;
        listener.onSupportResult(obj, show);
    }

    private SysAbilityManager() {
        userId = FunSDK.GetId(userId, this);
    }

    /**
     * Picks what to hand the listener from the type argument of the first interface its class
     * directly implements. Boolean gets info.isConfigSupport() and SysDevAbilityInfoBean gets the
     * bean itself. Anything else, including a class that names no type argument there, gets the
     * config map. For example, an anonymous OnSysAbilityResultListener<Boolean> receives a
     * boolean.
     */
    private void dealWithCallbackType(OnSysAbilityResultListener listener, SysDevAbilityInfoBean info) {
        if (listener == null) return;
        Type[] types = listener.getClass().getGenericInterfaces();
        if (types.length > 0) {
            try {
                Type type = types[0];
                if (type instanceof ParameterizedType) {
                    // The reflection sits in a try so that an unexpected type shape falls through
                    // to the map answer below instead of losing the callback.
                    Type childType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (childType != null) {
                        if (childType == Boolean.class) {
                            dealWithCallback(listener, info.isConfigSupport(), true);
                            return;
                        }
                        if (childType == SysDevAbilityInfoBean.class) {
                            dealWithCallback(listener, info, true);
                            return;
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached whenever no branch above returned, so the listener still gets exactly one
        // answer.
        dealWithCallback(listener, info.getConfigSupports(), true);
    }

    /**
     * Builds the batch request body with the keys ver=2, caps=["xmc.service"], an optional appType
     * and snList, which holds one {tp, sn} object per list element. Returns an empty string for a
     * null list or when building throws.
     */
    private String getAllDevSendJson(List<SysDevAbilityInfoBean> sysDevAbilityInfoBeanList) {
        if (sysDevAbilityInfoBeanList == null) return "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", 2);
            jsonObject.put("caps", new String[]{"xmc.service"});
            if (!StringUtils.isStringNULL(packageName)) {
                jsonObject.put("appType", packageName);
            }

            JSONArray snList = new JSONArray();
            for (SysDevAbilityInfoBean bean : sysDevAbilityInfoBeanList) {
                JSONObject object = new JSONObject();
                // A null bean still adds an empty object, so snList keeps one entry per list
                // element.
                if (bean != null) {
                    object.put("tp", bean.getDevType());
                    object.put("sn", bean.getDevId());

                    // 重置本地缓存的云服务支持状态，并记录设备Id
                    HashMap<String, Object> configSupports = bean.getConfigSupports();
                    // The reset happens when the batch is built, so from that moment the cached
                    // map reads false for "xmc.service" until the reply is parsed.
                    if (configSupports != null) {
                        configSupports.put("xmc.service", false);
                        configSupports.put("devId", bean.getDevId());
                    }
                }
                snList.add(object);
            }
            jsonObject.put("snList", snList);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // Prints the full request body to standard output for every batch.
        System.out.println("sysDevAbility:" + jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * The first call creates the instance, and the constructor registers it. Each later call runs
     * init, which repeats FunSDK.GetId with the current userId, before returning. The class lock
     * makes the check-and-create atomic across threads.
     */
    public static SysAbilityManager getInstance() {
        synchronized (SysAbilityManager.class) {
            if (instance == null) {
                instance = new SysAbilityManager();
                return instance;
            }
            instance.init();
            return instance;
        }
    }


    /**
     * Sends one device's capability request for caps and parks the listener until OnFunSDKResult
     * answers it; it does nothing when the listener, the bean or the context is null. The bean
     * receives the current packageName first, because its getSendJson builds the request body.
     */
    private void getSysDevAbilityFromServer(Context context, OnSysAbilityResultListener<?> listener, SysDevAbilityInfoBean sysDevAbilityInfoBean, String... caps) {
        if (listener == null || sysDevAbilityInfoBean == null || context == null) return;
        // The listener's hashCode is the request sequence number, and OnFunSDKResult uses the seq
        // echoed back to find the listener again. Two listeners with equal hash codes overwrite
        // each other's entry. Entries are removed when the answer arrives or the send fails, and
        // cleared in release().
        int seq = listener.hashCode();
        abilityResultListenerMap.put(seq, listener);
        sysDevAbilityInfoBean.setPackageName(packageName);

        // A negative return is treated as a failed send: the pending entry is removed here and the
        // listener is answered at once with show true.
        if (FunSDK.SysGetDevCapabilitySet(userId, sysDevAbilityInfoBean.getSendJson(context, caps), seq) < 0) {
            abilityResultListenerMap.remove(seq);
            // The failure value follows the listener's declared type argument. Exactly HashMap
            // gets an empty map and Boolean gets false; anything else, a parameterized Map type
            // included, gets null.
            Type[] types = listener.getClass().getGenericInterfaces();
            if (types.length > 0) {
                try {
                    Type type = types[0];
                    if (type instanceof ParameterizedType) {
                        Type childType = ((ParameterizedType) type).getActualTypeArguments()[0];
                        if (childType != null) {
                            if (childType == HashMap.class) {
                                dealWithCallback(listener, new HashMap<String, Object>(), true);
                                return;
                            }
                            if (childType == Boolean.class) {
                                dealWithCallback(listener, false, true);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dealWithCallback(listener, null, true);
        }
    }


    /**
     * 根据更新设备功能集合返回的所有设备能力JSON进行解析
     */
    private List<String> parseAllDevJson(String json) {
        // Expects {"capsList":[{"sn":...},...]}. Each entry that has an sn is parsed into the
        // cached bean for that serial, which is created when missing. The serials are returned in
        // reply order, and entries without sn are skipped. Blank input, JSON without capsList, or
        // a parse error gives an empty list.
        if (StringUtils.isStringNULL(json)) return new ArrayList<>();
        // Only recreated, as an ArrayMap, when the field has been set to null.
        if (sysDevAbilityInfoBeanMap == null)
            sysDevAbilityInfoBeanMap = new ArrayMap<>();
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            if (jsonObject == null) return new ArrayList<>();
            List<String> devIdList = new ArrayList<>();
            if (jsonObject.containsKey("capsList")) {
                JSONArray capList = jsonObject.getJSONArray("capsList");
                if (capList != null) {
                    for (int i = 0; i < capList.size(); i++) {
                        JSONObject jsonCapObj = capList.getJSONObject(i);
                        if (jsonCapObj == null || !jsonCapObj.containsKey("sn"))
                            continue;
                        String devId = jsonCapObj.getString("sn");
                        SysDevAbilityInfoBean bean;
                        // needIncrement stays true unless the bean already supported
                        // "xmc.service.support" before this parse. A device is therefore counted
                        // once, when it changes from unsupported to supported: a new bean
                        // reporting support adds 1, and an already counted one adds 0.
                        boolean needIncrement = true;
                        if (sysDevAbilityInfoBeanMap.containsKey(devId)) {
                            bean = sysDevAbilityInfoBeanMap.get(devId);
                            if (bean != null && bean.isConfigSupport("xmc.service.support"))
                                needIncrement = false;
                        } else {
                            bean = new SysDevAbilityInfoBean(devId);
                            sysDevAbilityInfoBeanMap.put(devId, bean);
                        }
                        bean.parseJson(jsonCapObj.toJSONString());
                        devIdList.add(devId);
                        if (needIncrement && bean.isConfigSupport("xmc.service.support"))
                            supportCloudDevCount.incrementAndGet();
                    }
                    return devIdList;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return new ArrayList<>();
    }


    /**
     * Dispatches SDK replies by msg.what. One code carries a single device's capability reply,
     * matched to its listener through msgContent.seq. The other carries a batch reply for
     * updateAllDevAbility. Other codes are ignored, and 0 is returned in every case.
     */
    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        switch (msg.what) {
            case 5089:
                try {
                    // The serial the reply belongs to comes from pData, not from the listener.
                    String outSn = G.ToString(msgContent.pData);
                    // Removing rather than reading frees the entry even for an error reply. It
                    // yields null when no listener was registered under the seq, and the callbacks
                    // below then do nothing.
                    OnSysAbilityResultListener listener = abilityResultListenerMap.remove(msgContent.seq);
                    // A negative arg1 is an error reply: the listener gets null with show true,
                    // and the cache is left untouched.
                    if (msg.arg1 < 0) {
                        dealWithCallback(listener, null, true);
                        break;
                    }

                    if (sysDevAbilityInfoBeanMap != null) {
                        // Same counting rule as parseAllDevJson: the cloud count rises only when
                        // this reply turns a new or unsupported bean into a supporting one.
                        synchronized (sysDevAbilityInfoBeanMap) {
                            SysDevAbilityInfoBean bean;
                            boolean needIncrement = true;
                            if (sysDevAbilityInfoBeanMap.containsKey(outSn)) {
                                bean = sysDevAbilityInfoBeanMap.get(outSn);
                                if (bean != null && bean.isConfigSupport("xmc.service.support"))
                                    needIncrement = false;
                            } else {
                                bean = new SysDevAbilityInfoBean(outSn);
                                sysDevAbilityInfoBeanMap.put(outSn, bean);
                            }
                            bean.parseJson(msgContent.str);

                            if (needIncrement && bean.isConfigSupport("xmc.service.support"))
                                supportCloudDevCount.incrementAndGet();

                            dealWithCallbackType(listener, bean);
                            // The cloud listener is told after every successful single reply, even
                            // when the count did not change.
                            if (onHasDevSupportCloudListener != null)
                                onHasDevSupportCloudListener.onHasDevSupportCloud(hasDevSupportCloud());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5092:
                // Batch error replies are dropped without telling onAllDevAbilityResultListener.
                if (msg.arg1 < 0) return 0;
                List<String> devIdList = parseAllDevJson(msgContent.str);
                LogUtils.debugInfo("[APP_CAPS->]", "receive:" + devIdList.size());
                // Each batch reply is reported separately, so an update covering 45 devices
                // produces up to three onUpdateAllDevAbilityResult calls.
                if (onAllDevAbilityResultListener != null)
                    onAllDevAbilityResultListener.onUpdateAllDevAbilityResult(devIdList);
                break;
            default:
                break;
        }
        return 0;
    }

    /**
     * Marks sn so that isNeedRefreshFlowState returns true until removeNeedRefreshFlowState clears
     * it.
     */
    public void addNeedRefreshFlowState(String sn) {
        if (needRefreshState != null) {
            needRefreshState.put(sn, true);
        }
    }

    /**
     * 判断设备通道的云服务状态
     * @param cloudEnables  云存储开启状态，true表示开启，false表示没有打开
     * @param expireTimes   各通道的到期时间（秒）
     * @return  0：表示没有打开
     *          1: 表示打开，且通道还在有效期
     *          2：表示有打开，但通道的时间过期
     *          3：表示有打开，但通道的时间不存在
     */
    public int checkDevChnCloudState(String[] cloudEnables, String[] expireTimes){
        // Returns 0 for null arrays or arrays of unequal length. Otherwise it returns 1 at the
        // first channel that is enabled and expires after now. It returns 2 if some enabled
        // channel had a positive time that has passed. It returns 3 when no channel is both
        // enabled and has a positive time, which includes all channels being off. Example with
        // now=200, enables ["true","true"] and times ["100","0"]: channel 0 is enabled but 100 ≤
        // 200, so the status becomes 2; channel 1 has time 0 and is skipped; the result is 2.
        if(cloudEnables == null || expireTimes == null)
            return 0;

        int cloudStatus = 0;
        try {
            if(cloudEnables.length != expireTimes.length)
                return 0;

            // 0表示没有打开，1表示打开，且通道还在有效期
            // 2表示有打开，但通道的时间过期，3表示有打开，但通道的时间不存在
            cloudStatus = 3;
            for(int i = 0; i< expireTimes.length; ++i) {
                // A time that is not a valid long throws into the catch below, which returns the
                // status reached so far: 3, or 2 if an expired channel came first.
                long exTimeVal = Long.parseLong(expireTimes[i]);

                // 过期时间为0，表示通道的过期时间没有获取到
                if(exTimeVal > 0){
                    if("true".equals(cloudEnables[i])) {
                        // Times are compared in seconds since the epoch, hence the division of
                        // currentTimeMillis by 1000.
                        long endTime = System.currentTimeMillis() / 1000;
                        if (exTimeVal > endTime)    // 没有过期
                            return 1;
                        else
                            cloudStatus = 2;
                    }
                }
            }
            return cloudStatus;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return cloudStatus;
    }

    /**
     * 获取解析后的云存储状态具体含义
     *
     * @return 1：表示云存储正常；2：表示云未开启或过期；3：表示不支持云存储但支持CSS；0：表示不支持
     * 详情：0-不支持，1-正常，2-未开启或过期不正常且支持云存储(未开启或过期)，3-不正常但支持css的(表示不支持云存储但支持CSS)
     */
    public int getDevCloudStorageState(Map<String, Object> devFuncMap) {
        // Values under the three Boolean keys must be Boolean objects. Another type, or a null
        // stored under a present key, throws out of this method, because nothing here catches it.
        // devFuncMap itself must not be null.
        boolean cssVidSupport = false, cssVidEnable = false, cssVidNormal = false;
        String[] cloudEnables = null, expireTimes = null;

        if (devFuncMap.containsKey("xmc.css.vid.support"))
            cssVidSupport = (Boolean) devFuncMap.get("xmc.css.vid.support");
        if (devFuncMap.containsKey("xmc.css.vid.enable"))
            cssVidEnable = (Boolean) devFuncMap.get("xmc.css.vid.enable");
        if (devFuncMap.containsKey("xmc.css.vid.normal"))
            cssVidNormal = (Boolean) devFuncMap.get("xmc.css.vid.normal");

        // 根据通道判断
        if(devFuncMap.containsKey("xmc.css.vid.enable.channels")) {
            // 单个通道的vid开关状态
            if(devFuncMap.get("xmc.css.vid.enable.channels") instanceof String) {
                // Channel lists are underscore-separated, one entry per channel; for example
                // "true_false" splits into ["true","false"]. A value that is not a String leaves
                // the array null.
                String enableChannelStr = (String)devFuncMap.get("xmc.css.vid.enable.channels");
                if (enableChannelStr != null) {
                    cloudEnables = enableChannelStr.split("_");
                }
            }
        }

        if(devFuncMap.containsKey("xmc.css.vid.expirationtime.channels")) {
            if(devFuncMap.get("xmc.css.vid.expirationtime.channels") instanceof String){
                String expireChannelStr = (String)devFuncMap.get("xmc.css.vid.expirationtime.channels");
                if (expireChannelStr != null) {
                    expireTimes = expireChannelStr.split("_");
                }
            }
        }

        // 如果存在能力集通道信息，则通过通道开关情况以及通道的过期时间判断
        if(cssVidSupport && cloudEnables != null && expireTimes != null && cloudEnables.length == expireTimes.length) {
            // The per-channel check runs only when VID is supported and both lists exist with
            // equal length; otherwise the three device-wide flags decide. Example: support true,
            // normal false and enable true, with no channel lists, gives 2.
            return checkDevChnCloudState(cloudEnables, expireTimes);

        } else {
            if (cssVidSupport) {  //支持
                if (cssVidNormal)
                    return 1; //正常
                else {
                    if (cssVidEnable)
                        return 2; //未开启或过期不正常
                    else
                        return 3; //不正常但支持css的
                }
            } else
                return 0;    //不支持
        }
    }

    /**
     * Returns the indexes of channels whose enable entry is "true" and whose expiry time is later
     * than now in seconds. For example, enables "true_true_false" with times
     * "0_9999999999_9999999999" gives [1]. Returns null, not an empty list, when the device is not
     * cached, a channel list is missing or not a String, the lists differ in length, or a time
     * fails to parse.
     */
    public List<Integer> getNormalUseChnList(@NonNull Context context, String devId) {
        try {
            if (sysDevAbilityInfoBeanMap != null) {
                synchronized (sysDevAbilityInfoBeanMap) {
                    if (sysDevAbilityInfoBeanMap.containsKey(devId)) {
                        SysDevAbilityInfoBean bean = sysDevAbilityInfoBeanMap.get(devId);
                        if (bean != null) {
                            Map<String, Object> abilityMap = bean.getConfigSupports();
                            // 获取vid的每个通道状态
                            String [] strEnableChannelStatus = null;
                            if(abilityMap.containsKey("xmc.css.vid.enable.channels")) {
                                if(abilityMap.get("xmc.css.vid.enable.channels") instanceof String) {
                                    String enableChannelStr = (String) abilityMap.get("xmc.css.vid.enable.channels");
                                    if (enableChannelStr != null) {
                                        strEnableChannelStatus = enableChannelStr.split("_");
                                    }
                                }
                            }

                            String [] strChnValidate = null;
                            if(abilityMap.containsKey("xmc.css.vid.expirationtime.channels")) {
                                if(abilityMap.get("xmc.css.vid.expirationtime.channels") instanceof String) {
                                    String expireChannelStr = (String) abilityMap.get("xmc.css.vid.expirationtime.channels");
                                    if (expireChannelStr != null) {
                                        strChnValidate = expireChannelStr.split("_");
                                    }
                                }
                            }

                            if (strChnValidate != null && strEnableChannelStatus != null && strChnValidate.length == strEnableChannelStatus.length) {
                                // 通道的到期时间不为0、已开启且没有过期，则该通道可以正常使用云服务
                                List<Integer> chnList = new ArrayList<>();
                                try {
                                    for (int i = 0; i < strChnValidate.length; i++) {
                                        long exTimeVal = Long.parseLong(strChnValidate[i]);
                                        boolean cssVidEnable = "true".equals(strEnableChannelStatus[i]);

                                        if (exTimeVal > 0 && cssVidEnable) {
                                            long endTime = System.currentTimeMillis() / 1000;
                                            if (exTimeVal > endTime)  // 没有过期
                                                chnList.add(i);
                                        }
                                    }
                                    // An empty list here means the channel data exists but no
                                    // channel is currently usable.
                                    return chnList;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Reads only the cache and never sends a request; it returns null when not logged in by
     * account or when the serial was never cached.
     */
    public SysDevAbilityInfoBean getSysDevAbilityFromLocal(String sn) {
        if (!DevDataCenter.getInstance().isLoginByAccount()) {
            LogUtils.debugInfo("[APP_CAPS->]", "Access to cloud service-related functions requires account login.");
            return null;
        }
        if (sysDevAbilityInfoBeanMap != null) {
            synchronized (sysDevAbilityInfoBeanMap) {
                return sysDevAbilityInfoBeanMap.get(sn);
            }
        }
        return null;
    }


    /**
     * Reports a cached bean first with show false. It then requests from the server when
     * forceReLoad is set or no bean exists. A serial seen for the first time gets an empty bean
     * stored before the request, so later callers find it in the cache. With forceReLoad true, the
     * listener can be answered twice: once from the cache and once from the reply.
     */
    public void getSysDevAbilityInfos(Context context, String sn, boolean forceReLoad, OnSysAbilityResultListener<SysDevAbilityInfoBean> listener, String... caps) {
        try {
            if (!DevDataCenter.getInstance().isLoginByAccount()) {
                // No callback is made in this case, unlike in isSupport and isSupports.
                LogUtils.debugInfo("[APP_CAPS->]", "Access to cloud service-related functions requires account login.");
                return;
            }
            if (sysDevAbilityInfoBeanMap != null) {
                synchronized (sysDevAbilityInfoBeanMap) {
                    SysDevAbilityInfoBean sysDevAbilityInfoBean = null;
                    if (sysDevAbilityInfoBeanMap.containsKey(sn)) {
                        sysDevAbilityInfoBean = sysDevAbilityInfoBeanMap.get(sn);
                        dealWithCallback(listener, sysDevAbilityInfoBean, false);
                    }

                    if (sysDevAbilityInfoBean == null) {
                        sysDevAbilityInfoBean = new SysDevAbilityInfoBean(sn);
                        sysDevAbilityInfoBeanMap.put(sn, sysDevAbilityInfoBean);
                        forceReLoad = true;
                    }
                    if (forceReLoad)
                        getSysDevAbilityFromServer(context, listener, sysDevAbilityInfoBean, caps);
                }
            } else
                dealWithCallback(listener, null, false);
        } catch (Exception e) {
            e.printStackTrace();
            dealWithCallback(listener, null, false);
        }
    }

    /**
     * True while the counter is above zero.
     */
    public boolean hasDevSupportCloud() {
        if (supportCloudDevCount != null)
            synchronized (supportCloudDevCount) {
                return supportCloudDevCount.get() > 0;
            }
        return false;
    }

    /**
     * Called by getInstance on every call after the first; it stores whatever id FunSDK.GetId
     * returns for the current userId.
     */
    public void init() {
        userId = FunSDK.GetId(userId, this);
    }

    /**
     * Returns false only for a cached device whose local flow state is neither 0 nor 1; unknown
     * serials, and states 0 or 1, return true.
     */
    public boolean isCanMonitor(String sn) {
        if (sysDevAbilityInfoBeanMap != null) {
            SysDevAbilityInfoBean info = sysDevAbilityInfoBeanMap.get(sn);
            if (info != null) {
                int localFlowState = info.getLocalFlowState();
                if (localFlowState != 1 && localFlowState != 0)
                    return false;
            }
        }
        return true;
    }

    /**
     * 判断通道是否支持云存储
     */
    public boolean isDevChnCloud(@NonNull Context context, String devId) {
        // Checks only that VID support is true and that both per-channel keys are present; their
        // contents and expiry times are not examined here. Any exception, such as from a
        // non-Boolean support value, yields false.
        try {
            if (sysDevAbilityInfoBeanMap != null) {
                synchronized (sysDevAbilityInfoBeanMap) {
                    if (sysDevAbilityInfoBeanMap.containsKey(devId)) {
                        SysDevAbilityInfoBean bean = sysDevAbilityInfoBeanMap.get(devId);
                        if (bean != null) {
                            Map<String, Object> abilityMap = bean.getConfigSupports();
                            boolean cssVidSupport = false;
                            if(abilityMap.containsKey("xmc.css.vid.support"))
                                cssVidSupport = (Boolean) abilityMap.get("xmc.css.vid.support");     // 是否支持VID
                            if(cssVidSupport){
                                if(abilityMap.containsKey("xmc.css.vid.enable.channels") && abilityMap.containsKey("xmc.css.vid.expirationtime.channels"))
                                    return true;
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 判断设备是否需要刷新流量状态
     */
    public boolean isNeedRefreshFlowState(String sn) {
        // Only serials marked by addNeedRefreshFlowState return true; unknown ones return false.
        if (needRefreshState != null) {
            if (needRefreshState.containsKey(sn)) {
                return needRefreshState.get(sn);
            }
        }
        return false;
    }


    /**
     * Returns the cached support for caps at once, false when uncached, and also reports it to the
     * listener with show false. A missing serial or forceReLoad then triggers a server request,
     * whose reply reaches the same listener with show true. No login, a null cache or a caught
     * exception answers false.
     */
    public boolean isSupport(@NonNull Context context, String sn, String caps, boolean forceReLoad, OnSysAbilityResultListener<Boolean> listener) {
        try {
            if (!DevDataCenter.getInstance().isLoginByAccount()) {
                dealWithCallback(listener, false, false);
                LogUtils.debugInfo("[APP_CAPS->]", "Access to cloud service-related functions requires account login.");
                return false;
            }

            if (sysDevAbilityInfoBeanMap != null) {
                synchronized (sysDevAbilityInfoBeanMap) {
                    SysDevAbilityInfoBean sysDevAbilityInfoBean = null;
                    boolean support = false;
                    if (sysDevAbilityInfoBeanMap.containsKey(sn)) {
                        sysDevAbilityInfoBean = sysDevAbilityInfoBeanMap.get(sn);
                        if (sysDevAbilityInfoBean != null) {
                            support = sysDevAbilityInfoBean.isConfigSupport(caps, false);
                            dealWithCallback(listener, support, false);
                        }
                    } else {
                        // An uncached serial forces a request, since there is nothing to answer
                        // from.
                        forceReLoad = true;
                    }


                    if (forceReLoad) {
                        if (sysDevAbilityInfoBean == null) {
                            sysDevAbilityInfoBean = new SysDevAbilityInfoBean(sn);
                            sysDevAbilityInfoBeanMap.put(sn, sysDevAbilityInfoBean);
                        }
                        getSysDevAbilityFromServer(context, listener, sysDevAbilityInfoBean, caps);
                    }
                    // This is still the cached value even when a request was sent; the fresh
                    // answer arrives only through the listener.
                    return support;
                }
            } else dealWithCallback(listener, false, false);

        } catch (Exception e) {
            e.printStackTrace();
            dealWithCallback(listener, false, false);
        }
        return false;
    }

    /**
     * Same flow as isSupport, but answers with the device's whole config map. When not logged in
     * the listener gets null; when the cache is null or an exception is caught it gets an empty
     * map.
     */
    public void isSupports(@NonNull Context context, String sn, boolean forceReLoad, OnSysAbilityResultListener<Map<String, Object>> listener, String... caps) {
        try {
            if (!DevDataCenter.getInstance().isLoginByAccount()) {
                dealWithCallback(listener, null, false);
                LogUtils.debugInfo("[APP_CAPS->]", "Access to cloud service-related functions requires account login.");
                return;
            }

            if (sysDevAbilityInfoBeanMap != null) {
                synchronized (sysDevAbilityInfoBeanMap) {
                    SysDevAbilityInfoBean sysDevAbilityInfoBean = null;
                    if (sysDevAbilityInfoBeanMap.containsKey(sn)) {
                        sysDevAbilityInfoBean = sysDevAbilityInfoBeanMap.get(sn);
                        if (sysDevAbilityInfoBean != null) {
                            dealWithCallback(listener, sysDevAbilityInfoBean.getConfigSupports(), false);
                        }
                    } else {
                        forceReLoad = true;
                    }

                    if (forceReLoad) {
                        if (sysDevAbilityInfoBean == null) {
                            sysDevAbilityInfoBean = new SysDevAbilityInfoBean(sn);
                            sysDevAbilityInfoBeanMap.put(sn, sysDevAbilityInfoBean);
                        }
                        getSysDevAbilityFromServer(context, listener, sysDevAbilityInfoBean, caps);
                    }
                }
            } else dealWithCallback(listener, new HashMap<>(), false);
        } catch (Exception e) {
            e.printStackTrace();
            dealWithCallback(listener, new HashMap<>(), false);
        }
    }

    /**
     * Same as isSupports except that it skips the account-login check, so it sends requests for
     * outSn even when not logged in by account.
     */
    public void getCellularAbility(@NonNull Context context, String outSn, boolean forceReLoad, OnSysAbilityResultListener<Map<String, Object>> listener, String... caps) {
        try {
            if (sysDevAbilityInfoBeanMap != null) {
                synchronized (sysDevAbilityInfoBeanMap) {
                    SysDevAbilityInfoBean sysDevAbilityInfoBean = null;
                    if (sysDevAbilityInfoBeanMap.containsKey(outSn)) {
                        sysDevAbilityInfoBean = sysDevAbilityInfoBeanMap.get(outSn);
                        if (sysDevAbilityInfoBean != null) {
                            dealWithCallback(listener, sysDevAbilityInfoBean.getConfigSupports(), false);
                        }
                    } else {
                        forceReLoad = true;
                    }


                    if (forceReLoad) {
                        if (sysDevAbilityInfoBean == null) {
                            sysDevAbilityInfoBean = new SysDevAbilityInfoBean(outSn);
                            sysDevAbilityInfoBeanMap.put(outSn, sysDevAbilityInfoBean);
                        }
                        getSysDevAbilityFromServer(context, listener, sysDevAbilityInfoBean, caps);
                    }
                }
            } else dealWithCallback(listener, new HashMap<>(), false);
        } catch (Exception e) {
            e.printStackTrace();
            dealWithCallback(listener, new HashMap<>(), false);
        }
    }

    /**
     * When logged in, it sends a request every time without first reporting the cache. When not
     * logged in, it returns with no callback at all.
     */
    public void isSupportsRefreshFromService(Context context, String sn, OnSysAbilityResultListener<Map<String, Object>> listener, String... caps) {
        try {
            if (!DevDataCenter.getInstance().isLoginByAccount()) {
                LogUtils.debugInfo("[APP_CAPS->]", "Access to cloud service-related functions requires account login.");
                return;
            }

            if (sysDevAbilityInfoBeanMap != null) {
                synchronized (sysDevAbilityInfoBeanMap) {
                    SysDevAbilityInfoBean sysDevAbilityInfoBean = null;
                    if (sysDevAbilityInfoBeanMap.containsKey(sn)) {
                        sysDevAbilityInfoBean = sysDevAbilityInfoBeanMap.get(sn);
                    }
                    if (sysDevAbilityInfoBean == null) {
                        sysDevAbilityInfoBean = new SysDevAbilityInfoBean(sn);
                        sysDevAbilityInfoBeanMap.put(sn, sysDevAbilityInfoBean);
                    }
                    getSysDevAbilityFromServer(context, listener, sysDevAbilityInfoBean, caps);
                }
            } else dealWithCallback(listener, new HashMap<>(), false);
        } catch (Exception e) {
            e.printStackTrace();
            dealWithCallback(listener, new HashMap<>(), false);
        }
    }

    /**
     * Clears the cache and counter, drops pending listeners and the cloud listener, clears the
     * static instance and unregisters from FunSDK. removeAllData runs first, so the cloud
     * listener, still set at that moment, hears the reset count before it is dropped.
     */
    public void release() {
        removeAllData();
        if (abilityResultListenerMap != null) {
            abilityResultListenerMap.clear();
            // This object is not meant to send requests after release; getInstance supplies a
            // fresh one.
            abilityResultListenerMap = null;
        }
        if (onHasDevSupportCloudListener != null) {
            onHasDevSupportCloudListener = null;
        }
        instance = null;
        FunSDK.UnRegUser(userId);
        userId = -1;
    }

    /**
     * Empties the cache, resets the cloud counter to zero and then notifies the cloud listener,
     * which hears false unless a reply raised the count in between.
     */
    public void removeAllData() {
        if (sysDevAbilityInfoBeanMap != null) {
            synchronized (sysDevAbilityInfoBeanMap) {
                sysDevAbilityInfoBeanMap.clear();
            }
        }

        if (supportCloudDevCount != null)
            supportCloudDevCount.set(0);

        // 通知是否存在支持云服务的设备
        if(onHasDevSupportCloudListener != null)
            onHasDevSupportCloudListener.onHasDevSupportCloud(hasDevSupportCloud());
    }

    /**
     * Removes one serial and decrements the counter when its bean currently supports
     * "xmc.service.support", matching the increments made while parsing. The cloud listener is
     * notified even when the serial was not cached.
     */
    public void removeData(String sn) {
        if (sysDevAbilityInfoBeanMap != null) {
            synchronized (sysDevAbilityInfoBeanMap) {
                if (sysDevAbilityInfoBeanMap.containsKey(sn)) {
                    SysDevAbilityInfoBean bean = sysDevAbilityInfoBeanMap.get(sn);
                    if (bean != null && bean.isConfigSupport("xmc.service.support"))
                        supportCloudDevCount.decrementAndGet();
                    sysDevAbilityInfoBeanMap.remove(sn);
                }
            }
        }

        // 通知是否存在支持云服务的设备
        if(onHasDevSupportCloudListener != null)
            onHasDevSupportCloudListener.onHasDevSupportCloud(hasDevSupportCloud());
    }

    public void removeNeedRefreshFlowState(String sn) {
        if (needRefreshState != null) {
            if (needRefreshState.containsKey(sn))
                needRefreshState.remove(sn);
        }
    }

    public void setOnHasDevSupportCloudListener(OnSysAbilityResultListener.OnHasDevSupportCloudListener onHasDevSupportCloudListener) {
        this.onHasDevSupportCloudListener = onHasDevSupportCloudListener;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Queries every device in DevDataCenter's list in batches of BATCH_QUERY_COUNT (20), creating
     * empty cache entries for new serials. For example, 45 devices send batches of 20, 20 and 5,
     * and their replies come back through the batch branch of OnFunSDKResult. The listener is
     * stored before the device list is read, even if that list turns out to be null.
     */
    public void updateAllDevAbility(Context context, OnSysAbilityResultListener.OnAllDevAbilityResultListener onAllDevAbilityResultListener) {
        if (!DevDataCenter.getInstance().isLoginByAccount()) {
            LogUtils.debugInfo("[APP_CAPS->]", "Access to cloud service-related functions requires account login.");
            return;
        }

        this.onAllDevAbilityResultListener = onAllDevAbilityResultListener;
        List<String> devIdList = DevDataCenter.getInstance().getDevList();
        if (devIdList != null && sysDevAbilityInfoBeanMap != null) {
            SysDevAbilityInfoBean sysDevAbilityInfoBean;
            List<SysDevAbilityInfoBean> tempList = new ArrayList<>();
            for (String devId : devIdList) {
                // The lock is taken per device, so each batch's JSON is built and sent outside it.
                synchronized (sysDevAbilityInfoBeanMap) {
                    if (!sysDevAbilityInfoBeanMap.containsKey(devId)) {
                        sysDevAbilityInfoBean = new SysDevAbilityInfoBean(devId);
                        sysDevAbilityInfoBeanMap.put(devId, sysDevAbilityInfoBean);
                    } else {
                        sysDevAbilityInfoBean = sysDevAbilityInfoBeanMap.get(devId);
                    }
                    tempList.add(sysDevAbilityInfoBean);
                }
                if (tempList.size() == BATCH_QUERY_COUNT) {
                    String batchJson = getAllDevSendJson(tempList);
                    LogUtils.debugInfo("[APP_CAPS->]", "send:" + BATCH_QUERY_COUNT);
                    // Batches go out with seq 0, because the batch branch of OnFunSDKResult
                    // matches replies by the serials they contain, not by seq.
                    FunSDK.SysBatchGetDevCapabilitySet(userId, batchJson, 0);
                    // Cleared after each send so the next batch starts empty; getAllDevSendJson
                    // has already reset "xmc.service" in these beans.
                    tempList.clear();
                }
            }

            if (!tempList.isEmpty()) {
                String batchJson = getAllDevSendJson(tempList);
                LogUtils.debugInfo("[APP_CAPS->]", "send:" + tempList.size());
                FunSDK.SysBatchGetDevCapabilitySet(userId, batchJson, 0);
            }
        }
    }


    /**
     * Sends a single-device "xmc.service" request for lastSn with seq -1 and no registered
     * listener. The reply therefore only updates the cache, the cloud counter and the cloud
     * listener.
     */
    public void updateDevAbility(Context context, String lastSn) {
        if (!DevDataCenter.getInstance().isLoginByAccount()) {
            LogUtils.debugInfo("[APP_CAPS->]", "Access to cloud service-related functions requires account login.");
            return;
        }

        if (sysDevAbilityInfoBeanMap != null) {
            synchronized (sysDevAbilityInfoBeanMap) {
                SysDevAbilityInfoBean sysDevAbilityInfoBean = null;
                if (sysDevAbilityInfoBeanMap.containsKey(lastSn)) {
                    sysDevAbilityInfoBean = sysDevAbilityInfoBeanMap.get(lastSn);
                }

                if (sysDevAbilityInfoBean == null) {
                    sysDevAbilityInfoBean = new SysDevAbilityInfoBean(lastSn);
                    sysDevAbilityInfoBeanMap.put(lastSn, sysDevAbilityInfoBean);
                }
                sysDevAbilityInfoBean.setPackageName(packageName);
                FunSDK.SysGetDevCapabilitySet(userId, sysDevAbilityInfoBean.getSendJson(context, "xmc.service"), -1);
            }
        }
    }
}
