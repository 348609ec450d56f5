/*
 * Wraps the two key-value pairs in SimpleEntry objects, in argument order, and returns the map
 * MapUtils.ofEntries builds from them.
 */
package org.evdeno.wei.vlife.activity.family;

import java.util.AbstractMap;
import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class FourArgEmptyMapFactoryG {
    public static Map createEmptyMap(Object k1, Object v1, Object k2, Object v2) {
        return MapUtils.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(k1, v1), new AbstractMap.SimpleEntry<>(k2, v2)});
    }
}
