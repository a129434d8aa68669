/*
 * Callbacks for the OneKeyLoginService flow: start, page load and verification steps, then a token
 * text (possibly null), a cancel, a failure text, or onSuccess, which carries a Kotlin
 * deprecation.
 */
package com.lorlanex.android.onekeylogin.core;

import kotlin.ReplaceWith;

import androidx.annotation.Nullable;

public interface OneKeyLoginListener {
    void onStart();

    void onPageLoaded();

    void onVerifyStart();

    void onVerifyEnd();
    void onTokenReceived(@Nullable String reTrun);
    void onCancel();
    void onFailure(@Nullable String reTrun);
    @kotlin.Deprecated(message = "Use onLoginSuccess() instead", replaceWith = @ReplaceWith(expression = "this.onLoginSuccess()", imports = {}))
    void onSuccess();
}
