// Stands in for the camera SDK's cloud ability bean (com.lib.sdk.bean.SysDevAbilityInfoBean): the abilities the
// stand-in cloud reports for one device, as a key→value map.
package com.lib.sdk.bean;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

public class SysDevAbilityInfoBean {
    private final String devId;
    private String devType;
    private String packageName;
    private String[] caps = {};
    private final HashMap<String, Object> configSupports = new HashMap<>();

    public SysDevAbilityInfoBean(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }

    public String getDevType() {
        return devType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public HashMap<String, Object> getConfigSupports() {
        return configSupports;
    }

    /** Whether all the abilities last asked for are supported. */
    public boolean isConfigSupport() {
        for (String c : caps) if (!isConfigSupport(c)) return false;
        return caps.length > 0;
    }

    public boolean isConfigSupport(String key) {
        return isConfigSupport(key, false);
    }

    public boolean isConfigSupport(String key, boolean def) {
        Object v = configSupports.get(key);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    public int getLocalFlowState() {
        Object v = configSupports.get("xmc.flow.state");
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public String getSendJson(Context context, String... caps) {
        this.caps = caps;
        JSONObject o = new JSONObject();
        o.put("ver", 2);
        o.put("caps", caps);
        if (packageName != null) o.put("appType", packageName);
        JSONObject sn = new JSONObject();
        sn.put("sn", devId);
        sn.put("tp", devType);
        o.put("snList", new Object[]{sn});
        return o.toJSONString();
    }

    public void parseJson(String json) {
        JSONObject o = JSON.parseObject(json);
        if (o == null) return;
        devType = o.getString("tp");
        JSONObject caps = o.getJSONObject("caps");
        if (caps != null) configSupports.putAll(caps);
    }
}
