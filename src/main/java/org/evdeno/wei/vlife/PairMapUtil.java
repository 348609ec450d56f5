package org.evdeno.wei.vlife;

import java.util.Map;

public abstract class PairMapUtil {
    /**
     * Builds a map from an empty entry array; the key and value are not used.
     */
    public static Map emptyMap(Object key, Object value) {
        return MapUtils.ofEntries(new Map.Entry[]{});
    }
}
