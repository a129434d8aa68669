package com.lorlanex.android.onekeylogin.core;

import android.content.Context;

import qh.l_2;
import qh.m_2;

/**
 * Builds a provider's UI config from the app id and secret passed in.
 */
public interface UiConfigProvider<UI> {

    @m_2
    UI createUiConfig(@l_2 Context context,
                      @l_2 String appId,
                      @l_2 String appSecret);
}
