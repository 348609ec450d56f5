/*
 * Returns the map MapUtils.ofEntries builds from two SimpleEntry pairs in argument order; the
 * activity uses it for its delay-in-seconds event payload.
 */
package org.evdeno.wei.vlife.activity.smart;

import java.util.AbstractMap;
import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class TwoPairEmptyMapCreator {
    public static Map createEmptyMap(Object key, Object value, Object key2, Object value2) {
        Map result = MapUtils.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(key, value), new AbstractMap.SimpleEntry<>(key2, value2)});
        return result ;
    }
}
