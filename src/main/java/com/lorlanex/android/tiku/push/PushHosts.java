/*
 * Holds two constant host names for push, one for production and one for testing.
 */
package com.lorlanex.android.tiku.push;

import androidx.annotation.NonNull;

public final class PushHosts {
    @NonNull
    public static final String PROD_HOST = "msgio.push.example";
    @NonNull
    public static final String TEST_HOST = "msgiotest.push.example";
}
