/*
 * Builds a one-element entry array from the key and value and returns the map MapUtils.ofEntries
 * produces from it.
 */
package org.evdeno.wei.vlife.activity.smart;

import java.util.AbstractMap;
import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class PairEmptyMapCreator {
    public static Map createEmptyMap(Object key, Object value) {
        Map result = MapUtils.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(key, value)});
        return result ;
    }
}
