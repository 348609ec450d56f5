// Stands in for the camera SDK's configuration manager (com.manager.device.config.DevConfigManager): gets, sets
// and commands one device's configurations through FunSDK, answering each DevConfigInfo's listeners with the
// value at their field path, typed as the listener's type argument (a raw or String listener gets the JSON).
package com.manager.device.config;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.manager.device.DeviceManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class DevConfigManager implements IFunSDKResult {
    private final String devId;
    private final int userId;
    private final Map<Integer, DevConfigInfo> pending = new HashMap<>();
    private int seq;

    public DevConfigManager(String devId) {
        this.devId = devId;
        userId = FunSDK.GetId(0, this);
    }

    private int put(DevConfigInfo info) {
        pending.put(++seq, info);
        info.setSeq(seq);
        return seq;
    }

    public void getDevConfig(DevConfigInfo info) {
        FunSDK.DevGetConfigByJson(userId, devId, info.getJsonName(), info.getChnId(), put(info));
    }

    public void setDevConfig(DevConfigInfo info) {
        FunSDK.DevSetConfigByJson(userId, devId, info.getJsonName(), info.getJsonData(), info.getChnId(), put(info));
    }

    public void setDevCmd(DevConfigInfo info) {
        FunSDK.DevCmdGeneral(userId, devId, info.getCmdId(), info.getJsonName(), info.getJsonData(), put(info));
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        DevConfigInfo info = pending.remove(msgContent.seq);
        if (info == null) return 0;
        for (String[] field : info.getFields()) {
            DeviceManager.OnDevManagerListener l = info.getListener(field);
            if (msg.arg1 < 0) l.onFailed(devId, msg.what, info.getJsonName(), msg.arg1);
            else l.onSuccess(devId, msg.what, convert(l, msgContent.str, info.getJsonName(), field));
        }
        return 0;
    }

    private static Object convert(Object listener, String json, String name, String[] field) {
        Object value = null;
        try {
            value = JSON.parseObject(json).get(name);
        } catch (RuntimeException e) {
            return json;
        }
        for (String k : field) value = value instanceof JSONObject ? ((JSONObject) value).get(k) : null;
        Type[] types = listener.getClass().getGenericInterfaces();
        Type t = types.length > 0 && types[0] instanceof ParameterizedType ? ((ParameterizedType) types[0]).getActualTypeArguments()[0] : null;
        if (t == null || t == Object.class || t == String.class) return field.length == 0 ? json : value;
        return value == null ? null : JSON.parseObject(JSON.toJSONString(value), t);
    }
}
