/*
 * Wraps the single key-value pair in a SimpleEntry and returns the map MapUtils.ofEntries builds
 * from it.
 */
package org.evdeno.wei.vlife.activity.family;

import java.util.AbstractMap;
import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class TwoArgEmptyMapFactory {
    public static Map createEmptyMap(Object key, Object value) {
        return MapUtils.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(key, value)});
    }
}
