package org.evdeno.wei.vlife.activity.device.AccessControl;

import java.util.AbstractMap;
import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class MapPairHelper {
    // Builds a map holding the single given key/value pair
    public static java.util.Map newMap(Object key, Object value) {
        return MapUtils.fromEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(key, value)});
    }
}
