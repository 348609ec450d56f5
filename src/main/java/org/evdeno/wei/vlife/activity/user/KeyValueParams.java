/*
 * Builds a raw one-entry Map via MapUtils.ofEntries, with the first argument as key and the second
 * as value.
 */
package org.evdeno.wei.vlife.activity.user;

import java.util.AbstractMap;
import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class KeyValueParams {
    public static Map of(Object k1, Object k2) {
        return MapUtils.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry(k1, k2)});
    }
}
