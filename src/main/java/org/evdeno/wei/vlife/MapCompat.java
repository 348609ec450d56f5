package org.evdeno.wei.vlife;

import java.util.Map;

public abstract class MapCompat {
    /**
     * Same as MapUtils.ofEntries: a LinkedHashMap in call order, later duplicates overwrite.
     */
    public static <K, V> Map<K, V> ofEntries(Map.Entry<K, V>... entries) {
        return MapUtils.ofEntries(entries);
    }
}
