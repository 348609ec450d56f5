/*
 * Wraps one key-value pair in a single-entry array and passes it to MapUtils.mapOf to build a map.
 */
package org.evdeno.wei.vlife.smartScene;

import java.util.AbstractMap;
import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class EmptyMapFactory {
    public static Map emptyMap(Object k, Object v) {
        return MapUtils.mapOf(new Map.Entry[]{new AbstractMap.SimpleEntry<>(k, v)});

    }
}
