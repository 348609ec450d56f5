package org.evdeno.wei.vlife;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Map;

import org.evdeno.wei.vlife.activity.family.FourArgEmptyMapFactory;
import org.junit.Test;

/** The map helpers that build request parameters keep every key and value the caller passes, in order. */
public class MapHelpersTest {
    @Test
    public void helpersHoldTheCallersPairsInOrder() {
        Map<?, ?> member = FourArgEmptyMapFactory.createEmptyMap("homeId", 7, "memberId", "m1");
        // Key order is checked through keySet, so a map that does not keep insertion order fails
        // here.
        assertEquals(Arrays.asList("homeId", "memberId"), Arrays.asList(member.keySet().toArray()));
        assertEquals(7, member.get("homeId"));
        assertEquals("m1", member.get("memberId"));

        Map<?, ?> register = ArgsMap6.create("phoneNumber", "13800000000", "captcha", "1234", "password", "x");
        // toString pins both the order and the key=value format with comma-space separators.
        assertEquals("{phoneNumber=13800000000, captcha=1234, password=x}", register.toString());
    }
}
