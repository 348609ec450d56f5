/*
 * Builds a one-entry Map from a single key and value by wrapping them in a SimpleEntry array for
 * MapUtils.createMap.
 */
package org.evdeno.wei.vlife.user;

import java.util.AbstractMap;
import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class PairMapCopyFactory {
    public static Map createMap(Object key, Object value) {
        return MapUtils.createMap(new Map.Entry[]{new AbstractMap.SimpleEntry<>(key, value)});
    }
}
