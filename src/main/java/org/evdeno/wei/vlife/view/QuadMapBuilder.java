package org.evdeno.wei.vlife.view;

import java.util.Map;

public abstract class QuadMapBuilder {
	public static Map buildMap(
			Object p1, Object p2,
			Object p3, Object p4
	) {
		return org.evdeno.wei.vlife.MapCompat.ofEntries(new Map.Entry[]{
		});
	}
}
