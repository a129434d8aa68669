/*
 * Creates non-null OneKeyLoginClient instances whose result and UI types match the factory's.
 */
package com.lorlanex.android.onekeylogin.core;

import androidx.annotation.NonNull;

public interface OneKeyLoginClientFactory<R, UI> {

    @NonNull
    OneKeyLoginClient<R, UI> create();
}
