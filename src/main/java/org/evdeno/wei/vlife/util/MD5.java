/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, two for each of the hash's 16
 * bytes.
 */
package org.evdeno.wei.vlife.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * 生成md5
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            // getBytes() uses the platform default charset, so non-ASCII text hashes differently
            // where that default differs.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Bytes below 0x10 are padded because toHexString drops the leading zero: 0x0a gives
            // "a", written as "0a".
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }
}
