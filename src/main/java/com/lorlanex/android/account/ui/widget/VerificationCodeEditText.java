/*
 * Limits input to digits and to six characters. On every text change it reports the change to the
 * listener, then reports completion when the text is exactly six long.
 */
package com.lorlanex.android.account.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The SMS code field: six digits; the listener hears each change and the completed code. */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationCodeInput {

    private static final int CODE_LENGTH = 6;

    private OnVerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // This replaces any filters set before it, including one from an XML maxLength.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (listener != null) {
            listener.onCodeChanged(text, start, lengthBefore, lengthAfter);
            // The length filter keeps the text at six characters at most, so this fires on each
            // change that leaves six digits, such as editing one digit of a full code, not only
            // the first time.
            if (text.length() == CODE_LENGTH) {
                listener.onInputCompleted(text);
            }
        }
    }
}
