package org.evdeno.wei.vlife.activity.family;

import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class TwoArgEmptyMapFactory {
    // 参数未使用，返回空 Map
    public static Map createEmptyMap(Object key, Object value) {
        return MapUtils.ofEntries(new Map.Entry[]{});
    }
}
