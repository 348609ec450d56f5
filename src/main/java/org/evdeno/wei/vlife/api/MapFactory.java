/*
 * Builds a map holding only the given key-value pair by passing one entry to MapUtils.ofEntries.
 */
package org.evdeno.wei.vlife.api;

import java.util.AbstractMap;
import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class MapFactory {
    public static Map newMap(Object key, Object value) {
        return MapUtils.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(key, value)});
    }
}
