package com.lorlanex.android.onekeylogin.core;

import android.content.Context;

import qh.l_2;

/**
 * OneKeyLoginClient implements this, so every provider client can be prepared early from a
 * Context.
 */
public interface OneKeyLoginInitializer {

    /**
     * 预初始化一键登录
     */
    void preInit(@l_2 Context ctx);
}
