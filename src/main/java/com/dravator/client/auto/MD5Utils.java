/*
 * Hashes the UTF-8 bytes of a text with MessageDigest and formats the digest in hex.
 */
package com.dravator.client.auto;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 of a text, 32 lower-case hex digits. */
public final class MD5Utils {
    private MD5Utils() {
    }

    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Zero-padding keeps all 32 digits when the digest starts with zero bytes, which
            // BigInteger drops.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
