package com.lorlanex.android.onekeylogin.core;

import qh.l_2;

/**
 * Creates provider clients that share the result type R and the UI config type UI.
 */
public interface OneKeyLoginClientFactory<R, UI> {

    @l_2
    OneKeyLoginClient<R, UI> create();
}
