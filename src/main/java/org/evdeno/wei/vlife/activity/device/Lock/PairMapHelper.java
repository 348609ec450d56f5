/*
 * Passes one SimpleEntry of the key and value to MapUtils.of, and the lock list uses it for
 * card_pos command data.
 */
package org.evdeno.wei.vlife.activity.device.Lock;

import java.util.AbstractMap;
import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class PairMapHelper {

    public static Map of(Object k, Object v) {
        return MapUtils.of(new Map.Entry[]{new AbstractMap.SimpleEntry<>(k, v)});


    }
}
