package com.lorlanex.android.platform.widgets.text.editText;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an input at most maxCount characters: longer text is cut back and the listener told; after
 * each change onCountChanged hears the text and the limit.
 */
public class MaxCountTextWatcher implements TextWatcher {

    public interface OnCountExceedListener {
        void onCountExceeded(int count);
    }

    private final int maxCount;
    private final EditText editText;
    private final OnCountExceedListener listener;

    public MaxCountTextWatcher(int maxCount, EditText editText, OnCountExceedListener listener) {
        this.maxCount = maxCount;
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
        if (s.length() > maxCount) {
            s.delete(maxCount, s.length());
            editText.setSelection(maxCount);
            if (listener != null) {
                listener.onCountExceeded(maxCount);
            }
            return;
        }
        onCountChanged(s, maxCount);
    }

    public void onCountChanged(Editable s, int count) {
    }
}
