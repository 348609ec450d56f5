package org.evdeno.wei.vlife.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.evdeno.wei.vlife.models.TypeModel;
import org.junit.Test;

public class JsonUtilsTest {
    /** fromJsonAuto reads an object as the class and an array as a list of it. */
    @Test
    public void fromJsonAutoTellsObjectsFromArrays() {
        Object one = JsonUtils.fromJsonAuto("{\"key\":\"a\",\"name\":\"A\"}", TypeModel.class);
        assertEquals("A", ((TypeModel) one).getName());

        Object many = JsonUtils.fromJsonAuto("[{\"key\":\"a\"},{\"key\":\"b\"}]", TypeModel.class);
        assertTrue(many instanceof List);
        assertEquals("b", ((TypeModel) ((List<?>) many).get(1)).getKey());
    }

    /** The password the app sends is its MD5 as 32 lowercase hex digits. */
    @Test
    public void md5IsLowercaseHex() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5.md5("123456"));
    }
}
