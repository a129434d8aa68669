/*
 * A singleton with a private constructor and no behavior; INSTANCE is the only object that can
 * exist.
 */
package com.lorlanex.android.tiku.push;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;

@StabilityInferred(parameters = 1)
public final class PushSingleton {
    public static final int STABLE = 0;

    @NonNull
    public static final PushSingleton INSTANCE = new PushSingleton();

    private PushSingleton() {

    }
}
