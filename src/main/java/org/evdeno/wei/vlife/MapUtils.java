package org.evdeno.wei.vlife;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map literals for the helpers that build request parameters and event payloads: the entries, in the order given.
 */
public abstract class MapUtils {
    public static <K, V> Map<K, V> ofEntries(Map.Entry<K, V>... entries) {
        // A repeated key keeps its first place but takes the last value; no entries gives an empty
        // map.
        Map<K, V> map = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : entries) {
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }

    /**
     * fromEntries, createMap, of and mapOf all return exactly what ofEntries returns.
     */
    public static <K, V> Map<K, V> fromEntries(Map.Entry<K, V>... entries) {
        return ofEntries(entries);
    }

    public static <K, V> Map<K, V> createMap(Map.Entry<K, V>... entries) {
        return ofEntries(entries);
    }

    public static <K, V> Map<K, V> of(Map.Entry<K, V>... entries) {
        return ofEntries(entries);
    }

    public static <K, V> Map<K, V> mapOf(Map.Entry<K, V>... entries) {
        return ofEntries(entries);
    }
}
