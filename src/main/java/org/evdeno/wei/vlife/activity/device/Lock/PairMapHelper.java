package org.evdeno.wei.vlife.activity.device.Lock;

import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class PairMapHelper {

    // 参数未使用，返回空Map
    public static Map of(Object k, Object v) {
        return MapUtils.of(new Map.Entry[0]);


    }
}
