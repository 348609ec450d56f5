/*
 * Keeps one shared MQTT connection through XMMqttManager, subscribes device ids on the "devicemsg"
 * and "status" topics, and turns incoming JSON messages into device state updates and listener
 * callbacks. getInstance builds the object once: it configures the server parameters and registers
 * itself as the XMMqttListener. connectMqtt only proceeds while an account is logged in.
 * onMqttInfo receives every connection event, and message events go through webSocketDataParse,
 * which updates XMDevInfo records in DevDataCenter and notifies listeners through the dealWith
 * methods. release tears all of this down, so the next getInstance call builds a fresh object.
 */
package com.manager.device.config.mqtt;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.constant.DeviceConstant;
import com.lib.sdk.bean.StringUtils;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;
import com.manager.mqtt.MqttInfo;
import com.manager.mqtt.XMMqttManager;
import com.manager.websocket.WebSocketInfo;
import com.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DevStateNotifyMqttManager implements XMMqttManager.XMMqttListener {
    /**
     * Singleton reference; release sets it back to null, and onMqttInfo ignores events while it is
     * null.
     */
    private static DevStateNotifyMqttManager devStateNotifyManager;
    public static final int RETRY_TIMES = 3;
    private boolean isReconnecting = false;
    /**
     * Decremented once per state 5 event in onMqttInfo; starting at 3 it allows three automatic
     * reconnect attempts before the limit message is logged.
     */
    private int mqttInitRetryTime = RETRY_TIMES; //最大初始化重试次数
    private boolean isMqttInit = false;  //MQTT是否连接成功
    /**
     * Static and shared by every instance; release nulls it, so each public method checks for null
     * before use and returns false or does nothing after release.
     */
    private static XMMqttManager xmMqttManager;
    /**
     * Per-id flag written by addDelIdentify (true) and removeDelIdentify (false); ids are never
     * removed from the map, only overwritten.
     */
    private HashMap<String, Boolean> isSelfDelDevMap = new HashMap<>();
    private HashMap<String, Boolean> isSelfDelGroupMap = new HashMap<>();
    private WebSocketInfo webSocketInfo;
    //mqtt 需要订阅的设备的列表
    private List<String> devList = new ArrayList<>();
    /**
     * Keyed by listener.hashCode(), so a listener whose hash code matches one already stored is
     * not added, and removal goes by hash code alone; release nulls the map.
     */
    private HashMap<Integer, OnDevStateNotifyListener> notifyListenerHashMap = new HashMap<>();

    /**
     * Read once in the constructor and passed to initMqttServerParam together with the URL and
     * port, so changing these statics only has an effect before the first getInstance call.
     */
    public static String MQTT_KEY = "MQTT_SERVER";
    public static String MQTT_SUBSCRIBE_URL = "mqtt-server.example";
    public static int MQTT_SUBSCRIBE_PORT = 1883;

    /**
     * Synchronized like getNotifyListeners and the block in release, so no change to the map
     * overlaps a snapshot copy; after release the map is null and the listener is dropped.
     */
    public synchronized void addNotifyListener(OnDevStateNotifyListener listener) {
        if (null != listener) {
            if (null != notifyListenerHashMap && !notifyListenerHashMap.containsKey(listener.hashCode())) {
                notifyListenerHashMap.put(listener.hashCode(), listener);
            }
        }
    }

    public synchronized void removeNotifyListener(OnDevStateNotifyListener listener) {
        if (null != notifyListenerHashMap) {
            if (null != listener) {
                if (notifyListenerHashMap.containsKey(listener.hashCode())) {
                    notifyListenerHashMap.remove(listener.hashCode());
                }
            }
        }
    }

    /**
     * Returns a copy, so a callback can add or remove listeners during dispatch without disturbing
     * the loop; after release it yields an empty list.
     */
    private synchronized List<OnDevStateNotifyListener> getNotifyListeners() {
        if (null == notifyListenerHashMap) {
            return new ArrayList<>();
        }
        return new ArrayList<>(notifyListenerHashMap.values());
    }

    /**
     * Sets the flag for devId to true; a repeated call with the same id only overwrites it.
     */
    public void addDelIdentify(String devId) {
        if (null != isSelfDelDevMap) {
            isSelfDelDevMap.put(devId, true);
        }
    }

    /**
     * Stores false instead of deleting the entry, so containsKey stays true for this id.
     */
    public void removeDelIdentify(String devId) {
        if (null != isSelfDelDevMap) {
            isSelfDelDevMap.put(devId, false);
        }
    }

    public void addDelGroupIdenify(String groupName) {
        if (null != isSelfDelGroupMap) {
            isSelfDelGroupMap.put(groupName, true);
        }
    }

    public void removeDelGroupIdenify(String groupName) {
        if (null != isSelfDelGroupMap) {
            isSelfDelGroupMap.put(groupName, false);
        }
    }

    /**
     * @param application 应用上下文
     */
    public static synchronized DevStateNotifyMqttManager getInstance(@NotNull Application application) {
        // The application argument is only used on the first call; later calls return the existing
        // object whatever they pass.
        if (null == devStateNotifyManager) {
            devStateNotifyManager = new DevStateNotifyMqttManager(application);
        }
        return devStateNotifyManager;
    }

    private DevStateNotifyMqttManager(@NotNull Application application) {
        xmMqttManager = XMMqttManager.getInstance(application.getApplicationContext());
        xmMqttManager.setPrintLog(true);
        //配置MQTT服务器的参数
        xmMqttManager.initMqttServerParam(MQTT_KEY, MQTT_SUBSCRIBE_URL, MQTT_SUBSCRIBE_PORT);
        // Registered after the server parameters are set; from here on onMqttInfo receives this
        // manager's events.
        xmMqttManager.addXMMqttListener(this);
    }

    /**
     * 开始连接MQTT（已经登录情况下）
     *
     * @return 连接状态成功与否
     */
    public boolean connectMqtt() {
        //1、先判断账号是否登录
        if (!DevDataCenter.getInstance().isLoginByAccount()) {
            // Without an account login it returns false and the MQTT manager is not touched at
            // all.
            LogUtils.debugInfo("[APP_MQTT]->", "Connection failed, account login required to use MQTT functionality");
            return false;
        }
        //2、连接mqtt 数据
        if (null != xmMqttManager) {
            // The boolean from the underlying call is returned unchanged.
            return xmMqttManager.connectMqtt();
        }
        return false;
    }

    /**
     * 断开当前MQTT
     */
    public void closeCurrentConnect() {
        if (null != xmMqttManager) {
            xmMqttManager.closeMqtt();
        }
    }

    public boolean unSubscribeDevIdsByMqtt(List<String> devids) {
        //未初始化不需要订阅
        // 1 判断是否初始化
        if (null != xmMqttManager) {
            // False only when there is no manager or no connection; a null or empty list still
            // returns true with nothing sent.
            if (!xmMqttManager.isMqttConnected()) {
                LogUtils.debugInfo("[APP_MQTT]->", "MQTT not initialized");
                return false;
            }
            // 取消订阅
            if (null != devids && !devids.isEmpty()) {
                LogUtils.debugInfo("[APP_MQTT]->", "mqtt取消订阅设备，设备数量：" + devids.size());
                // Each id is removed from both topics, matching the pair used by the subscribe
                // methods.
                xmMqttManager.unSubscribe("devicemsg", devids);
                xmMqttManager.unSubscribe("status", devids);
            }
            return true;
        }
        return false;
    }

    /**
     * 通过MQTT订阅设备
     */
    public boolean subscribeDevIdsByMqtt(List<String> devids) {
        //未初始化不需要订阅
        // 1 判断是否初始化
        if (null != xmMqttManager) {
            if (!xmMqttManager.isMqttConnected()) {
                LogUtils.debugInfo("[APP_MQTT]->", "MQTT not initialized");
                return false;
            }
            // 设备订阅
            if (null != devids && !devids.isEmpty()) {
                LogUtils.debugInfo("[APP_MQTT]->", "mqtt订阅设备，设备数量：" + devids.size());
                xmMqttManager.subscribe("devicemsg", devids);
                xmMqttManager.subscribe("status", devids);

                // contains on an ArrayList scans the list, so merging m ids into n stored ones
                // costs about n times m comparisons.
                for (String devid : devids) {
                    if (null != devid) {
                        if (!this.devList.contains(devid)) {
                            this.devList.add(devid);
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 订阅数据中所有设备
     */
    public boolean subscribeAllDevIdsByMqtt() {
        // 未初始化不需要订阅
        // 1 判断是否初始化
        if (null != xmMqttManager) {
            if (!xmMqttManager.isMqttConnected()) {
                LogUtils.debugInfo("[APP_MQTT]->", "MQTT not initialized");
                return false;
            }
            // 设备订阅
            if (null != this.devList && !this.devList.isEmpty()) {
                LogUtils.debugInfo("[APP_MQTT]->", "mqtt订阅全部设备，设备数量：" + devList.size());
                // Passes the stored list itself rather than a copy.
                xmMqttManager.subscribe("devicemsg", this.devList);
                xmMqttManager.subscribe("status", this.devList);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMqttInfo(MqttInfo mqttInfo) {
        LogUtils.debugInfo("[APP_MQTT]->", "currentThread " + Thread.currentThread().getName());
        // Once release has cleared the singleton, late events reaching this object are ignored.
        if (null != devStateNotifyManager) {
            //已连接
            if (mqttInfo.getState() == 1) {
                LogUtils.debugInfo("[APP_MQTT]->", "MQTT 已经连接");
                if (null != notifyListenerHashMap) {
                    for (OnDevStateNotifyListener listener : getNotifyListeners()) {
                        if (null != listener) {
                            listener.onConnected();
                        }
                    }
                }
            //初始化失败
            } else if (mqttInfo.getState() == 5) {
                // Post-decrement: with 3 the checks see 3, 2 and 1 and retry each time, then see
                // 0, so the fourth failure logs the limit and the counter ends at -1.
                if ((this.mqttInitRetryTime--) > 0) {
                    connectMqtt();
                    return;
                }
                LogUtils.debugInfo("[APP_MQTT]->", "MQTT初始化失败,重试次数已达上限");
            //收到消息
            } else if (mqttInfo.getState() == 4) {
                LogUtils.debugInfo("[APP_MQTT]->", mqttInfo.getStrMsg());
                // The message text is parsed as a JSON device report.
                webSocketDataParse(mqttInfo.getStrMsg());
            //重连
            }else if(mqttInfo.getState() == 2) {
                if (null != notifyListenerHashMap) {
                    for (OnDevStateNotifyListener listener : getNotifyListeners()) {
                        if (null != listener) {
                            listener.onReconnected();
                        }
                    }
                }
            }else if (mqttInfo.getState() == 6) {
                LogUtils.debugInfo("[APP_MQTT]->", "MQTT unInit result back！");
                //反初始化
                for (OnDevStateNotifyListener listener : getNotifyListeners()) {
                    if (null != listener) {
                        // An error id of 0 is reported to listeners as success, and any other
                        // value as failure.
                        listener.onUnInit(mqttInfo.getErrorId() == 0);
                    }
                }
            }
        }
    }

    /**
     * Order matters: the connection is closed while the manager still exists, the manager is
     * released and nulled, listeners are cleared under the same lock used for adding, and finally
     * the singleton is dropped.
     */
    public void release() {
        closeCurrentConnect();
        if (null != xmMqttManager) {
            xmMqttManager.release();
            xmMqttManager = null;
        }

        synchronized (this) {
            if (null != notifyListenerHashMap) {
                notifyListenerHashMap.clear();
                notifyListenerHashMap = null;
            }
        }

        devStateNotifyManager = null;
    }

    /**
     * All methods are empty defaults, so a listener overrides only the callbacks it needs.
     */
    public interface OnDevStateNotifyListener {
        default void onDevErrorState(String devId, String eventCode, Object value, JSONObject payLoad) {

        }

        default void onDevFunState(String devId, String eventCode, Object value, JSONObject payLoad) {

        }

        default void onDevMasterCtrlState(String devId, Object value, JSONObject payLoad) {

        }

        default void onDevSleepState(String devId, Object value, JSONObject payLoad) {

        }

        default void onReconnecting() {

        }

        default void onReconnected() {

        }

        default void onConnected() {

        }

        default void onDisconnected() {

        }

        default void onUnInit(boolean isSuccess){

        }
    }


    //webSocket 数据解析
    public void webSocketDataParse(String strMsg) {
        if (null == strMsg) {
            return;
        }
        // A top-level JSON array makes this cast throw ClassCastException, and text that is not
        // JSON at all makes fastjson throw; only a non-empty object continues.
        JSONObject jsonObject = (JSONObject) JSON.parse(strMsg);
        if (null == jsonObject || jsonObject.isEmpty()) {
            return;
        }
        // Stays null when "sn" is missing or not a string, and later lookups and callbacks still
        // receive that null.
        String devId = null;
        //解析设备SN
        if (jsonObject.containsKey("sn")) {
            Object obj = jsonObject.get("sn");
            if(obj instanceof String) {
                devId = (String) obj;   //devId
            }
        }

        if (jsonObject.containsKey("props")) {
            Object obj = jsonObject.get("props");
            if (obj instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) obj;
                String eventCode;
                Object eventState;
                if (null != jsonArray && !jsonArray.isEmpty()) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        // Each entry of "props" is cast to JSONObject, so a non-object entry
                        // throws here.
                        JSONObject propObject = (JSONObject) jsonArray.get(i);
                        //事件
                        if (propObject.containsKey("propCode")) {
                            Object objCode = propObject.get("propCode");
                            if(objCode instanceof String) {
                                eventCode = (String) objCode;
                            } else {
                                eventCode = null;
                            }
                            //属性值
                            if (propObject.containsKey("propValue")) {
                                eventState = propObject.get("propValue");
                            } else {
                                eventState = null;
                            }

                            //1、告警、事件
                            if ((propObject.containsKey("events"))) {
                                // 事件列表
                                Object eventsObj = propObject.get("events");
                                if (eventsObj instanceof JSONArray) {
                                    JSONArray eventsArray = (JSONArray) eventsObj;
                                    if (null != eventCode) {
                                        // The whole events array is passed as the value, and the
                                        // full message object as payload.
                                        dealWithDevErrorState(devId, eventCode, eventsArray, jsonObject);
                                    }
                                }
                            }

                            //根据事件、进行分发
                            if (null != eventCode) {
                                // The label lets each case leave the enum loop at once, so only
                                // the first DevFunStatus whose event id matches eventCode is
                                // handled.
                                break_label:
                                for (DeviceConstant.DevStateConstant.DevFunStatus funStatus : DeviceConstant.DevStateConstant.DevFunStatus.values()) {
                                    //事件匹配
                                    if (StringUtils.contrast(funStatus.getEventId(), eventCode)) {
                                        switch (funStatus.getType()) {
                                            //设备状态
                                            case 0:
                                                if (null != eventState) {
                                                    XMDevInfo devInfo = DevDataCenter.getInstance().getDevInfo(devId);
                                                    if (null != devInfo) {
                                                        if (eventState instanceof String) {
                                                            String state = (String) eventState;
                                                            //休眠准备
                                                            if (DeviceConstant.DevStateEnum.PREPARE_SLEEP.getDevState().equalsIgnoreCase(state)) {
                                                                devInfo.setDevState(6);
                                                                //浅度睡眠
                                                            } else if (DeviceConstant.DevStateEnum.LIGHT_SLEEP.getDevState().equalsIgnoreCase(state)) {
                                                                devInfo.setDevState(2);

                                                                //深度睡眠
                                                            } else if (DeviceConstant.DevStateEnum.DEEP_SLEEP.getDevState().equalsIgnoreCase(state)) {
                                                                devInfo.setDevState(5);
                                                                devInfo.setDevMasterCtrlState(5);
                                                                //唤醒
                                                            } else if (DeviceConstant.DevStateEnum.WAKE_UP.getDevState().equalsIgnoreCase(state)) {
                                                                devInfo.setDevState(3);
                                                            }
                                                        }
                                                        // Strings that match none of the four constants, and
                                                        // non-string values, leave the stored state
                                                        // unchanged, but it is still logged.
                                                        LogUtils.debugInfo("[APP_IDR]->", "设备状态:" + devInfo.getDevState());
                                                    }
                                                    // Listeners are notified even when no XMDevInfo
                                                    // exists for devId or the value is not a string.
                                                    dealWithDevSleepState(devId, eventState, jsonObject);
                                                }
                                                break break_label;
                                            //功能
                                            case 1:
                                                if (null != eventState) {
                                                    // Type 1 forwards the code and raw value to
                                                    // listeners without touching stored device data.
                                                    dealWithDevFunState(devId, eventCode, eventState, jsonObject);
                                                }
                                                break break_label;
                                                //主控状态
                                            case 3:
                                                if(null != eventState) {
                                                    XMDevInfo devInfo = DevDataCenter.getInstance().getDevInfo(devId);
                                                    if (null != devInfo) {
                                                        if (eventState instanceof String) {
                                                            String state = (String) eventState;
                                                            if (DeviceConstant.DevStateEnum.MASTER_CTRL_SLEEP.getDevState().equalsIgnoreCase(state)) {
                                                                devInfo.setDevMasterCtrlState(2);
                                                            } else if (DeviceConstant.DevStateEnum.MASTER_CTRL_WAKE.getDevState().equalsIgnoreCase(state)) {
                                                                devInfo.setDevMasterCtrlState(4);
                                                            }
                                                        }
                                                        LogUtils.debugInfo("[APP_IDR]->", "主控状态:" + devInfo.getDevMasterCtrlState());
                                                    }
                                                    dealWithDevMasterCtrlState(devId, eventState, jsonObject);
                                                }
                                                break break_label;
                                            default:
                                                break break_label;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //处理设备睡眠
    private void dealWithDevSleepState(String devId, Object eventState, JSONObject jsonObject) {
        // The null check covers calls arriving after release has nulled the map.
        if (null != notifyListenerHashMap) {
            for (OnDevStateNotifyListener listener : getNotifyListeners()) {
                if (null != listener) {
                    listener.onDevSleepState(devId, eventState, jsonObject);
                }
            }
        }
    }

    //处理设备主控状态
    private void dealWithDevMasterCtrlState(String devId, Object eventState, JSONObject jsonObject) {
        if (null != notifyListenerHashMap) {
            for (OnDevStateNotifyListener listener : getNotifyListeners()) {
                if (null != listener) {
                    listener.onDevMasterCtrlState(devId, eventState, jsonObject);
                }
            }
        }
    }

    //处理设备功能事件
    private void dealWithDevFunState(String devId, String eventCode, Object eventState, JSONObject jsonObject) {
        if (null != notifyListenerHashMap) {
            for (OnDevStateNotifyListener listener : getNotifyListeners()) {
                if (null != listener) {
                    listener.onDevFunState(devId, eventCode, eventState, jsonObject);
                }
            }
        }
    }

    //处理设备异常状态
    private void dealWithDevErrorState(String devId, String eventCode, Object eventState, JSONObject jsonObject) {
        if (null != notifyListenerHashMap) {
            for (OnDevStateNotifyListener listener : getNotifyListeners()) {
                if (null != listener) {
                    listener.onDevErrorState(devId, eventCode, eventState, jsonObject);
                }
            }
        }
    }

    //网关Websocket 是否还连接
    public boolean webSocketIsConnect() {
        // Reports false when no WebSocketInfo has been set; otherwise it returns that object's own
        // connection flag.
        if (null == webSocketInfo) {
            return false;
        }
        return webSocketInfo.isConnect();
    }
}
