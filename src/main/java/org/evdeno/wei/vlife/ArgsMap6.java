/*
 * Builds a three-entry LinkedHashMap in argument order through MapUtils.ofEntries. A repeated key
 * keeps its first position but takes the value given last, so equal keys leave fewer than three
 * entries.
 */
package org.evdeno.wei.vlife;

import java.util.AbstractMap;
import java.util.Map;

public abstract class ArgsMap6 {
    public static Map create(Object k1, Object v1, Object k2, Object v2, Object k3, Object v3) {
        return MapUtils.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(k1, v1), new AbstractMap.SimpleEntry<>(k2, v2), new AbstractMap.SimpleEntry<>(k3, v3)});
    }
}
