// Stands in for the camera SDK's code lookup (com.xm.base.code.ErrorCodeManager): a code class lists its codes
// as int constants; a code's text is the constant's name.
package com.xm.base.code;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ErrorCodeManager {
    private static Field find(Integer code, Class<?> codes) {
        if (code == null || codes == null) return null;
        for (Field f : codes.getFields()) {
            try {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class && f.getInt(null) == code) return f;
            } catch (IllegalAccessException ignored) {
            }
        }
        return null;
    }

    public static boolean isSuccessCode(Integer code, Class<?> codes) {
        return find(code, codes) != null;
    }

    public static String parseErrorCode(Integer code, String msg, Class<?> codes) {
        Field f = find(code, codes);
        return f == null ? msg : f.getName();
    }
}
