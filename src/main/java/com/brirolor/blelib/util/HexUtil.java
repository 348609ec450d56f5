package com.brirolor.blelib.util;

/**
 * Byte helpers for the watch protocol, which sends multi-byte numbers big-endian.
 */
public class HexUtil {

    /**
     * "E0 00 05" style, for logs.
     */
    public static String formatHexString(byte[] data) {
        if (data == null) {
            // Null gives an empty string, so log calls need no null check.
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Masking with 0xFF prints 0xE0 as E0 rather than a sign-extended FFFFFFE0.
            sb.append(String.format("%02X ", b & 0xFF));
        }
        return sb.toString().trim();
    }

    /**
     * Reads the bytes as one unsigned number, first byte highest: {0x01, 0x02} gives 0x0102.
     */
    public static int byte2IntLR(byte... bytes) {
        int value = 0;
        for (byte b : bytes) {
            // The mask stops a negative byte setting high bits; past 4 bytes the first ones shift
            // out.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    public static byte[] invertBytes(byte[] data) {
        // Returns a new array; the input is left unchanged.
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = data[data.length - 1 - i];
        }
        return result;
    }

    public static byte[] subData(byte[] data, int start, int length) {
        byte[] result = new byte[length];
        // Throws if start plus length runs past data; nothing is copied then.
        System.arraycopy(data, start, result, 0, length);
        return result;
    }
}
