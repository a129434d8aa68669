package com.lorlanex.android.onekeylogin.core;

import android.content.Context;

import qh.l_2;
import qh.m_2;

/**
 * Base for a provider client. R is the result type handed to the listener, and UI is the
 * provider's UI config type.
 */
public abstract class OneKeyLoginClient<R, UI> implements OneKeyLoginInitializer {

    @l_2
    public abstract String getProviderName();

    public abstract void init(@l_2 Context context, @m_2 String appId);

    public abstract void setLoginListener(@m_2 LoginResultListener<R> listener);

    public abstract void setUiConfig(@m_2 UI config);

    public abstract void onStart();

    public abstract void onStop();

}
