package org.evdeno.wei.vlife.activity.device.Lock;

import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class OctoMapHelper {

    // 参数未使用，返回空Map
    public static Map of(Object k1, Object v1, Object k2, Object v2, Object k3, Object v3, Object k4, Object v4) {
        return MapUtils.of(new Map.Entry[0]);


    }
}
