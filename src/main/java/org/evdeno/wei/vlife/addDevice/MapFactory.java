/*
 * Helper that builds a Map from exactly four key/value pairs by delegating to MapUtils.ofEntries.
 */
package org.evdeno.wei.vlife.addDevice;

import java.util.AbstractMap;
import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class MapFactory {

    public static Map createMap(Object key1, Object value1, Object key2, Object value2, Object key3, Object value3, Object key4, Object value4) {
        // The pairs are wrapped as entries in argument order, and the map is built from that
        // array, so how repeated keys or null keys are handled is left to MapUtils.ofEntries.
        Map.Entry[] entries = {new AbstractMap.SimpleEntry<>(key1, value1), new AbstractMap.SimpleEntry<>(key2, value2), new AbstractMap.SimpleEntry<>(key3, value3), new AbstractMap.SimpleEntry<>(key4, value4)};
        return MapUtils.ofEntries(entries);
    }
}
