/*
 * Base class for one-key login providers, generic in result type R and page config type UI. A
 * caller sets it up with init, a result listener and a UI config, and it has onStart and onStop
 * hooks and inherits preInit.
 */
package com.lorlanex.android.onekeylogin.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class OneKeyLoginClient<R, UI> implements OneKeyLoginInitializer {

    @NonNull
    public abstract String getProviderName();

    public abstract void init(@NonNull Context context, @Nullable String appId);

    public abstract void setLoginListener(@Nullable LoginResultListener<R> listener);

    public abstract void setUiConfig(@Nullable UI config);

    public abstract void onStart();

    public abstract void onStop();

}
