/*
 * Singleton that asks a remote upgrade server for device firmware information through a Retrofit
 * service, caches each reply by device uuid, and reports every result to all registered listeners.
 * Requests go out either as one batched JSON list of device ids or one id at a time from a bounded
 * queue. The isChecking flag allows only one request in flight. The shared response callback
 * clears that flag and polls the queue for the next id, with queue and callback work synchronized
 * on the queue object. A listener must be registered, normally through getInstance, before
 * checkAllDevFirmware sends anything or checkDevFirmware reports a cached value.
 */
package com.manager.devfirmware;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lib.sdk.bean.DevFirmwareInfoBean;
import com.lib.sdk.bean.StringUtils;
import com.manager.devfirmware.serverinteraction.DevFirmwareCheckServerInterface;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DevFirmwareCheckManager {
    /**
     * Holds at most 200 device ids and also serves as the lock for the polling logic and the
     * response callback.
     */
    private Queue<String> devIdQueue = new LinkedBlockingDeque<>(200); // 设备队列
    /**
     * Keyed by the listener's hashCode, so registering the same listener twice keeps one entry,
     * and two listeners with equal hash codes replace each other.
     */
    private HashMap<Integer, OnDevFirmwareCheckResultListener> listenerHashMap = new HashMap<>();
    /**
     * Device uuid to the latest firmware info parsed from a server reply; checkDevFirmware reads
     * only this cache.
     */
    private HashMap<String, DevFirmwareInfoBean> devFirmwareHashMap = new HashMap<>();
    private static DevFirmwareCheckManager manager;
    /**
     * True from the moment a request is enqueued until its callback finishes; both request paths
     * refuse to start while it is set.
     */
    private boolean isChecking;
    private DevFirmwareCheckServerInterface serverInteraction;

    private DevFirmwareCheckManager() {
        // No converter factory is added, so the service methods can only exchange raw okhttp
        // RequestBody and ResponseBody values; JSON handling is done by hand with fastjson.
        serverInteraction = new Retrofit.Builder()
                .baseUrl("https://upgrade.firmware.example/").build().create
                        (DevFirmwareCheckServerInterface.class);
    }

    /**
     * 检测设备固件升级信息
     */
    private void checkDevFirmwareFromQueue() {
        synchronized (devIdQueue) {
            // While a request is running the id stays queued; the callback's own call to this
            // method picks it up afterwards.
            if (!devIdQueue.isEmpty() && !isChecking) {
                isChecking = true;
                String devId = devIdQueue.poll();
                try {
                    serverInteraction.checkDevFirmware(devId).enqueue(createCallback());
                } catch (Exception e) {
                    e.printStackTrace();
                    dealWithCallback(devId, null);
                    isChecking = false;
                }
            }
        }
    }

    private Callback<ResponseBody> createCallback() {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                synchronized (devIdQueue) {
                    if (response != null) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            try {
                                // The body is URL-decoded before JSON parsing, and
                                // ResponseBody.string() consumes the stream, so it can be read
                                // only this once.
                                String strJson = URLDecoder.decode(body.string(), "UTF-8");
                                if (strJson != null) {
                                    Object parseObj = JSON.parse(strJson);
                                    if (parseObj != null) {
                                        // 转换JSON数据
                                        DevFirmwareInfoBean devFirmwareInfo = null;
                                        // An array reply, e.g. [{"uuid":"A"},{"uuid":"B"}], caches
                                        // and reports each element, giving two listener calls
                                        // here. This branch then returns without polling the
                                        // queue, unlike the single-object branch.
                                        if (parseObj instanceof JSONArray) {
                                            ArrayList<DevFirmwareInfoBean> devFirmwareInfoBeans
                                                    = (ArrayList<DevFirmwareInfoBean>) JSON
                                                    .parseArray(strJson,
                                                            DevFirmwareInfoBean.class);
                                            if (devFirmwareInfoBeans != null) {
                                                for (DevFirmwareInfoBean devFirmwareInfo1 :
                                                        devFirmwareInfoBeans) {
                                                    devFirmwareHashMap.put(devFirmwareInfo1.getUuid()
                                                            ,
                                                            devFirmwareInfo1);
                                                    dealWithCallback(devFirmwareInfo1.getUuid(),
                                                            devFirmwareInfo1);
                                                }
                                            }
                                            isChecking = false;
                                            return;
                                        } else if (parseObj instanceof JSONObject) {
                                            devFirmwareInfo = JSON.parseObject(strJson,
                                                    DevFirmwareInfoBean.class);
                                        }
                                        // A reply that parses to neither an array nor an object,
                                        // such as a bare string, leaves this null, so no listener
                                        // is called, but the flag is still cleared and the queue
                                        // advanced.
                                        if (devFirmwareInfo != null) {
                                            devFirmwareHashMap.put(devFirmwareInfo.getUuid(),
                                                    devFirmwareInfo);
                                            dealWithCallback(devFirmwareInfo.getUuid(),
                                                    devFirmwareInfo);
                                        }
                                        isChecking = false;
                                        checkDevFirmwareFromQueue();
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Reached on a null response or body, a null decode or parse result, or an
                    // exception while reading or parsing. The chain moves on without notifying listeners.
                    isChecking = false;
                    checkDevFirmwareFromQueue();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or transport failure: listeners hear nothing for this id, and the chain
                // moves to the next queued id.
                synchronized (devIdQueue) {
                    isChecking = false;
                    checkDevFirmwareFromQueue();
                }
            }
        };
    }

    // 处理回调
    private void dealWithCallback(String devId, DevFirmwareInfoBean bean) {
        // Every listener receives every result, whichever caller asked. Listeners must not
        // register or remove listeners inside the callback, since changing the HashMap during this
        // iteration makes the iterator throw ConcurrentModificationException.
        if (listenerHashMap != null) {
            Iterator<HashMap.Entry<Integer, OnDevFirmwareCheckResultListener>> iterator =
                    listenerHashMap
                            .entrySet().iterator();
            while (iterator.hasNext()) {
                HashMap.Entry<Integer, OnDevFirmwareCheckResultListener> entry = iterator.next();
                OnDevFirmwareCheckResultListener listener = entry.getValue();
                if (listener != null) {
                    listener.onCheckDevFirmwareResult(devId, bean);
                }
            }
        }
    }

    /**
     * 获取实例
     *
     * @param listener 配置回调
     * @return 当前管理
     */
    public static DevFirmwareCheckManager getInstance(OnDevFirmwareCheckResultListener listener) {
        // Lazy creation without locking, and each call also registers the given listener, so
        // getInstance doubles as listener registration; a null listener just returns the instance.
        if (manager == null)
            manager = new DevFirmwareCheckManager();
        manager.setOnDevFirmwareCheckResultListener(listener);
        return manager;
    }

    /**
     * 检测设备固件版本
     *
     * @param devIdList 请求的设备信息
     * @return 始终为 false
     */

    public boolean checkAllDevFirmware(String[] devIdList) {
        // With no listener, a null array or a request already in flight, nothing is sent and no
        // callback follows; the return value is false on every path and tells the caller nothing.
        if (devIdList != null && listenerHashMap != null && !listenerHashMap.isEmpty() &&
                serverInteraction != null && !isChecking) {
            isChecking = true;
            try {
                // The ids are posted as a JSON array body, e.g. {"A","B"} becomes ["A","B"] with
                // content type application/json.
                String devsJson = JSON.toJSONString(devIdList);
                RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                        devsJson);
                serverInteraction.checkAllDevFirmware(body).enqueue(createCallback());
            } catch (Exception e) {
                e.printStackTrace();
                isChecking = false;
            }
        }
        return false;
    }

    /**
     * 检测设备固件信息
     *
     * @param devId 设备序列号
     * @return 是否已有缓存的固件信息 {@link DevFirmwareInfoBean}
     */
    public boolean checkDevFirmware(String devId) {
        if (serverInteraction == null) return false;
        if (!StringUtils.isStringNULL(devId) && listenerHashMap != null && !listenerHashMap
                .isEmpty()) {
            // Only cached data is served; no request is made here. Cached id: listeners get the
            // stored bean and the result is true when it is non-null. Uncached id: false, with no
            // callback.
            if (devFirmwareHashMap.containsKey(devId)) {
                dealWithCallback(devId, devFirmwareHashMap.get(devId));
                return devFirmwareHashMap.get(devId) != null;
            }
        }
        return false;
    }


    // 释放资源
    public void release() {
        // Clearing the static instance makes the next getInstance build a new manager with a new
        // Retrofit service; a response still pending runs its callback against this old instance.
        isChecking = false;
        listenerHashMap.clear();
        manager = null;
        devFirmwareHashMap.clear();
        synchronized (devIdQueue) {
            devIdQueue.clear();
        }
    }

    /**
     * 删除设备固件信息
     */
    public void removeFirmwareInfo(String devId) {
        if (devFirmwareHashMap != null && devFirmwareHashMap.containsKey(devId)) {
            devFirmwareHashMap.remove(devId);
            // A null bean tells listeners that the cached info for this device was dropped.
            dealWithCallback(devId, null);
        }
    }

    /**
     * 销毁监听器
     *
     * @param listener 添加的监听器
     */
    public void removeListener(OnDevFirmwareCheckResultListener listener) {
        if (listenerHashMap != null && listenerHashMap.containsValue(listener)) {
            // containsValue matches by equals, but removal goes by hashCode, which is the key
            // setOnDevFirmwareCheckResultListener stored.
            listenerHashMap.remove(listener.hashCode());
        }
    }

    /**
     * 设备固件更新结果监听
     */
    public interface OnDevFirmwareCheckResultListener {
        /**
         * 返回当前设备固件信息
         *
         * @param devId 设备Id
         * @param bean  固件信息
         */
        public void onCheckDevFirmwareResult(String devId, DevFirmwareInfoBean bean);
    }

    /**
     * 设置监听器
     *
     * @param listener 检测固件结果
     */
    public void setOnDevFirmwareCheckResultListener(OnDevFirmwareCheckResultListener listener) {
        if (listener != null)
            listenerHashMap.put(listener.hashCode(), listener);
    }
}
