/*
 * Builds a raw two-entry Map via MapUtils.ofEntries: k1 maps to k2 and k3 maps to k4.
 */
package org.evdeno.wei.vlife.activity.user;

import java.util.AbstractMap;
import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class KeyValueParams4 {
    public static Map of(Object k1, Object k2, Object k3, Object k4) {
        return MapUtils.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry(k1, k2), new AbstractMap.SimpleEntry(k3, k4)});
    }
}
