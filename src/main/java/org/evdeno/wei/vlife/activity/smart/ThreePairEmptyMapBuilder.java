/*
 * Builds three SimpleEntry objects from the arguments, taken in order as key and value pairs, and
 * returns the map that MapUtils.ofEntries produces from that array.
 */
package org.evdeno.wei.vlife.activity.smart;

import java.util.AbstractMap;
import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class ThreePairEmptyMapBuilder {
    public static Map createEmptyMap(Object key, Object value, Object key2, Object value2, Object key3,
            Object value3) {
        Map result = MapUtils.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(key, value), new AbstractMap.SimpleEntry<>(key2, value2), new AbstractMap.SimpleEntry<>(key3, value3)});
        return result ;
    }
}
