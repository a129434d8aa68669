/*
 * Builds a provider's login page config of type UI from a Context, an app id and a secret, and may
 * return null.
 */
package com.lorlanex.android.onekeylogin.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface UiConfigProvider<UI> {

    @Nullable
    UI createUiConfig(@NonNull Context context,
                      @NonNull String appId,
                      @NonNull String appSecret);
}
