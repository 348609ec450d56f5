/*
 * Wraps p1 and p2 as one key-value entry and returns the map MapCompat.ofEntries builds from it.
 */
package org.evdeno.wei.vlife.view;

import java.util.AbstractMap;
import java.util.Map;

public abstract class MapBuilder {
	public static Map buildMap(
			Object p1, Object p2
	) {
		return org.evdeno.wei.vlife.MapCompat.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(p1, p2)});
	}
}
