/*
 * Declares no state; carries only a Compose stability annotation and one constant.
 */
package com.lorlanex.android.tiku.ui.home.index.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class StabilityMarker {
    public static final int STABLE_BITS = 0;
}
