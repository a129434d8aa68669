/*
 * Computes HMAC-SHA1 of the value under the key, with both encoded as UTF-8. The 20-byte result
 * becomes a 40-character lower-case hex string.
 */
package com.lorlanex.android.platform.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Signs a value with a key (HMAC-SHA1, lower-case hex), as the video URL token asks. */
public final class SignatureUtils {

    private SignatureUtils() {
    }

    public static String sign(String key, String value) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(value.getBytes(StandardCharsets.UTF_8))) {
                // %02x prints the byte's two's-complement value, so (byte) -1 becomes "ff" and 10
                // becomes "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, such as a missing algorithm, surfaces as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
