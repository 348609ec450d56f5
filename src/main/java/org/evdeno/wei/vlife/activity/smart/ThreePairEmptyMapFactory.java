package org.evdeno.wei.vlife.activity.smart;

import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class ThreePairEmptyMapFactory {
    /**
     * Creates a new empty Map.
     */
    public static Map createEmptyMap(Object key, Object value, Object key2, Object value2, Object key3,
            Object value3) {
        Map result = MapUtils.ofEntries(new Map.Entry[]{});
        return result ;
    }
}
