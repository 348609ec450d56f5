// Stands in for the camera SDK's byte helper (com.basic.G): struct fields are little-endian numbers and
// zero-terminated UTF-8 strings.
package com.basic;

import com.lib.sdk.struct.SDBDeviceInfo;

import java.nio.charset.StandardCharsets;

public class G {
    public static int ToShort(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8;
    }

    public static void SetValue(byte[] b, int value) {
        for (int i = 0; i < b.length && i < 4; i++) b[i] = (byte) (value >> (8 * i));
    }

    public static void SetValue(byte[] b, String value) {
        java.util.Arrays.fill(b, (byte) 0);
        if (value == null) return;
        byte[] v = value.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(v, 0, b, 0, Math.min(v.length, b.length - 1));
    }

    public static String ToString(byte[] b) {
        if (b == null) return null;
        int n = 0;
        while (n < b.length && b[n] != 0) n++;
        return new String(b, 0, n, StandardCharsets.UTF_8);
    }

    public static byte[] ObjToBytes(SDBDeviceInfo info) {
        return (ToString(info.st_0_Devmac) + "," + ToString(info.st_4_loginName) + "," + info.st_7_nType).getBytes(StandardCharsets.UTF_8);
    }
}
