/*
 * Builds a one-entry, insertion-ordered map from a key and value through MapUtils.ofEntries.
 */
package org.evdeno.wei.vlife;

import java.util.AbstractMap;
import java.util.Map;

public abstract class ArgsMap2F {
    public static Map create(Object k1, Object v1) {
        return MapUtils.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(k1, v1)});
    }
}
