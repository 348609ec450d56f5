/*
 * Wraps three key-value pairs as SimpleEntry objects in argument order and returns the map
 * MapUtils.ofEntries builds from them; how equal keys resolve is up to ofEntries.
 */
package org.evdeno.wei.vlife.activity.device;

import java.util.AbstractMap;
import java.util.Map;
import org.evdeno.wei.vlife.MapUtils;

public abstract class ThreePairMap1 {
    public static Map createMap(Object key1, Object value1, Object key2, Object value2, Object key3, Object value3) {
        return MapUtils.ofEntries(
                new Map.Entry[]{new AbstractMap.SimpleEntry<>(key1, value1), new AbstractMap.SimpleEntry<>(key2, value2), new AbstractMap.SimpleEntry<>(key3, value3)}
        );
    }
}
