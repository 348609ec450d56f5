// Stands in for the camera SDK's AES/ECB helper (com.utils.AESECBUtils): the request key is the first 16 bytes
// of MD5(time + secret), the text is hex.
package com.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESECBUtils {
    public static String keyFilter(String time, String secret) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest((time + secret).getBytes(StandardCharsets.UTF_8))).substring(0, 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return c;
    }

    public static String encryptToHexString(String text, String key, boolean upperCase) throws Exception {
        String h = hex(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        return upperCase ? h.toUpperCase() : h;
    }

    public static String decryptToHexString(String hexText, String key, boolean upperCase) throws Exception {
        byte[] b = new byte[hexText.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hexText.substring(2 * i, 2 * i + 2), 16);
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(b), StandardCharsets.UTF_8);
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
