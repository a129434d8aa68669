package com.lorlanex.android.account.ui.widget;

/** A field for an SMS code of a fixed number of digits. */
public interface VerificationCodeInput {

    interface OnVerificationCodeChangedListener {
        /** The code has all its digits. */
        void onInputCompleted(CharSequence s);

        void onCodeChanged(CharSequence s, int start, int before, int count);
    }

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);
}
