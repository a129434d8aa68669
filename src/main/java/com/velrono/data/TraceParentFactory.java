package com.velrono.data;

import java.security.SecureRandom;

/**
 * Builds the W3C "traceparent" header value: version 00, a 32-hex trace id, a 16-hex span id and
 * the sampled flag. The trace id starts with the hex of the given id's hash.
 */
public final class TraceParentFactory {
    private static final SecureRandom RANDOM = new SecureRandom();

    private TraceParentFactory() {
    }

    public static String createTraceParent(String id) {
        String prefix = String.format("%08x", id == null ? 0 : id.hashCode());
        return "00-" + prefix + hex(12) + "-" + hex(8) + "-01";
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
