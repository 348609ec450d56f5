/*
 * Wraps one object, null included, in a fixed-size single-element list.
 */
package org.evdeno.wei.vlife.activity.device;

import java.util.List;

public abstract class ObjectListWrapper {
    public static List createList(Object o) {
        return java.util.Arrays.asList(new Object[]{o});
    }
}
