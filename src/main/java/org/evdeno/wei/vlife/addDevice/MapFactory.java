package org.evdeno.wei.vlife.addDevice;

import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class MapFactory {

    // The arguments are ignored; the map is always built from an empty entry array.
    public static Map createMap(Object key1, Object value1, Object key2, Object value2, Object key3, Object value3, Object key4, Object value4) {
        Map.Entry[] entries = { };
        return MapUtils.ofEntries(entries);
    }
}
