/*
 * Puts the two key-value pairs, in argument order, into a two-element entry array and returns
 * MapUtils.createMap's result for that array.
 */
package org.evdeno.wei.vlife.activity.device;

import java.util.AbstractMap;
import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class EmptyMapQuadFactory01 {
    public static Map createMap(Object k1, Object v1, Object k2, Object v2) {
        return MapUtils.createMap(new Map.Entry[]{new AbstractMap.SimpleEntry<>(k1, v1), new AbstractMap.SimpleEntry<>(k2, v2)});
    }
}
