package org.evdeno.wei.vlife.adapter;

import java.util.Map;

import org.evdeno.wei.vlife.MapFactory;

public abstract class MapUtils {

    /**
     * Builds a map through {@link MapFactory}; the given key and value are not used.
     */
    public static Map of(Object key, Object value) {
        return MapFactory.ofEntries(new Map.Entry[]{});
    }
}
