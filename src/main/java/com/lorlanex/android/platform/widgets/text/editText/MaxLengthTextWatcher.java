/*
 * Enforces the limit after each edit. afterTextChanged deletes everything past maxLength, moves
 * the cursor to the cut, tells the listener and returns without calling onLengthChanged.
 * Subclasses override onLengthChanged to hear about text that is within the limit.
 */
package com.lorlanex.android.platform.widgets.text.editText;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a text box at most maxLength long: longer input is cut back and the listener told; after
 * each change onLengthChanged gets the text.
 */
public class MaxLengthTextWatcher implements TextWatcher {

    public interface OnMaxLengthListener {
        void onMaxLengthReached(int maxLength);
    }

    private final int maxLength;
    private final EditText editText;
    private final OnMaxLengthListener listener;

    public MaxLengthTextWatcher(int maxLength, EditText editText, OnMaxLengthListener listener) {
        this.maxLength = maxLength;
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            // Editing s here calls afterTextChanged again, and the inner call sees exactly
            // maxLength characters, so it reports the cut text through onLengthChanged. With
            // maxLength 5, pasting to "abcdefg" leaves "abcde" with the cursor at 5.
            s.delete(maxLength, s.length());
            editText.setSelection(maxLength);
            if (listener != null) {
                listener.onMaxLengthReached(maxLength);
            }
            return;
        }
        onLengthChanged(s, maxLength);
    }

    public void onLengthChanged(Editable s, int maxLength) {
    }
}
