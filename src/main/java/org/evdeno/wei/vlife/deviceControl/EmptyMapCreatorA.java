/*
 * Wraps the given key and value in one SimpleEntry and passes it, as a one-element entry array, to
 * MapUtils.ofEntries.
 */
package org.evdeno.wei.vlife.deviceControl;

import java.util.AbstractMap;
import java.util.Map;

import org.evdeno.wei.vlife.MapUtils;

public abstract class EmptyMapCreatorA {
  public static Map emptyMap(Object key, Object value) {
    return MapUtils.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(key, value)});
  }
}
