// Stands in for the camera SDK's request signature helper (com.utils.SignatureUtil): MD5 of the app credentials,
// the time and the move-card count.
package com.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class SignatureUtil {
    public static String getEncryptStr(String uuid, String appKey, String appSecret, String timeMillis, int moveCard) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest((uuid + appKey + appSecret + timeMillis + moveCard).getBytes(StandardCharsets.UTF_8));
        StringBuilder s = new StringBuilder();
        for (byte x : d) s.append(String.format("%02x", x));
        return s.toString();
    }
}
