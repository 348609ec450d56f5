/*
 * Builds a map from one key-value pair by handing a one-entry array to MapFactory.ofEntries.
 */
package org.evdeno.wei.vlife.adapter;

import java.util.AbstractMap;
import java.util.Map;

import org.evdeno.wei.vlife.MapFactory;

public abstract class MapUtils {
    public static Map of(Object key, Object value) {
        return MapFactory.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(key, value)});
    }
}
