/*
 * Declares preInit, which OneKeyLoginClient inherits and which takes a non-null Context.
 */
package com.lorlanex.android.onekeylogin.core;

import android.content.Context;

import androidx.annotation.NonNull;

public interface OneKeyLoginInitializer {

    /**
     * 预初始化一键登录
     */
    void preInit(@NonNull Context ctx);
}
