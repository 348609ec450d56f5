/*
 * Builds a one-element entry array from the key and value and returns MapUtils.createMap's result
 * for it.
 */
package org.evdeno.wei.vlife.activity.device;

import java.util.AbstractMap;
import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class EmptyMapPairFactory31 {
    public static Map createMap(Object k, Object v) {
        return MapUtils.createMap(new Map.Entry[]{new AbstractMap.SimpleEntry<>(k, v)});
    }
}
