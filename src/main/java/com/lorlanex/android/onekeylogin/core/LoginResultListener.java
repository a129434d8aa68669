package com.lorlanex.android.onekeylogin.core;

import qh.l_2;
import qh.m_2;

/**
 * Typed counterpart of OneKeyLoginListener. Thrown errors arrive through onError, apart from
 * onFailure messages.
 */
public interface LoginResultListener<R> {
    void onStart();


    void onPageLoaded();

    void onVerifyStart();

    void onVerifyEnd();

    void onResult(@m_2 R result);

    void onCancel();

    void onFailure(@m_2 String result);

    void onError(@l_2 Throwable throwable);
}
