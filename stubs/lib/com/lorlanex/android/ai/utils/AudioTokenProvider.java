/*
 * Stand-in for the speech SDK's audio token source (a cloud service that can't be had here): there is
 * no token.
 */
package com.lorlanex.android.ai.utils;

import android.content.Context;

public final class AudioTokenProvider {
    public static String token(Context context) {
        return null;
    }
}
