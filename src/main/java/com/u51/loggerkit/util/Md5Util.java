/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters, or "" when MD5
 * is unavailable.
 */
package com.u51.loggerkit.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String key){
        String cacheKey = "";
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset; a null key throws NullPointerException,
            // which is not caught here.
            mDigest.update(key.getBytes());
            final byte[] bytes = mDigest.digest();
            final StringBuilder sb = new StringBuilder(32);
            for (int i = 0; i < bytes.length; i++){
                final int value = bytes[i] & 0xFF;
                // Pads single-digit values, e.g. 10 becomes "0a" rather than "a", keeping two
                // characters per byte.
                if (value < 16) {
                    sb.append("0" + Integer.toHexString(value));
                } else {
                    sb.append(Integer.toHexString(value));
                }
            }
            cacheKey = sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return cacheKey;
    }
}
