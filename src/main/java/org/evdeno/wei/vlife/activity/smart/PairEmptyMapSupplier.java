package org.evdeno.wei.vlife.activity.smart;

import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class PairEmptyMapSupplier {
    /**
     * Creates a new empty Map.
     */
    public static Map createEmptyMap(Object key, Object value) {
        Map result = MapUtils.ofEntries(new Map.Entry[]{});
        return result ;
    }
}
