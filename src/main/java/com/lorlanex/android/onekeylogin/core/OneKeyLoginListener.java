package com.lorlanex.android.onekeylogin.core;

import kotlin.ReplaceWith;

import qh.m_2;

/**
 * Callbacks for the stages of one login attempt, from start through page load and verification to
 * token, cancel, failure or success.
 */
public interface OneKeyLoginListener {
    void onStart();

    void onPageLoaded();

    void onVerifyStart();

    void onVerifyEnd();
    void onTokenReceived(@m_2 String reTrun);
    void onCancel();
    void onFailure(@m_2 String reTrun);
    @kotlin.Deprecated(message = "Use onLoginSuccess() instead", replaceWith = @ReplaceWith(expression = "this.onLoginSuccess()", imports = {}))
    void onSuccess();
}
