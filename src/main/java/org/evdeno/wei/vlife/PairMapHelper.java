/*
 * Wraps the given key and value in one SimpleEntry and returns the map MapUtils.ofEntries builds
 * from it.
 */
package org.evdeno.wei.vlife;

import java.util.AbstractMap;
import java.util.Map;

public abstract class PairMapHelper {
    public static Map emptyMap(Object key, Object value) {
        return MapUtils.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(key, value)});
    }
}
