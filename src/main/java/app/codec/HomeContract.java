package app.codec;

import android.util.Base64;

/** The two text forms of an EncodedPayload's bytes: plain Base64, and URL-safe Base64 without padding. */
public final class HomeContract {

    private HomeContract() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String encodeAlt(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
