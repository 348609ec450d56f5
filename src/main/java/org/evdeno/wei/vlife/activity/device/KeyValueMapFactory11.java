/*
 * Builds a raw Map from one key-value pair, wrapped as a single entry and handed to
 * MapUtils.ofEntries.
 */
package org.evdeno.wei.vlife.activity.device;

import java.util.AbstractMap;
import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class KeyValueMapFactory11 {
    public static Map createMap(Object k1, Object v1) {
        return MapUtils.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(k1, v1)});
    }
}
