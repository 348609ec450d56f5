// Stands in for the camera SDK's configuration parser (com.lib.sdk.bean.HandleConfigData): a device answers
// {"Name":name, name:value}; the value is read into the given class.
package com.lib.sdk.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class HandleConfigData<T> {
    private T obj;

    public boolean getDataObj(String json, Class<?> clazz) {
        try {
            JSONObject o = JSON.parseObject(json);
            String name = o.getString("Name");
            Object value = name == null ? o : o.get(name);
            if (value == null) return false;
            obj = (T) JSON.parseObject(JSON.toJSONString(value), clazz);
            return obj != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public T getObj() {
        return obj;
    }

    public static String getSendData(String name, Object value) {
        JSONObject o = new JSONObject();
        o.put("Name", name);
        o.put(name, value);
        return o.toJSONString();
    }
}
