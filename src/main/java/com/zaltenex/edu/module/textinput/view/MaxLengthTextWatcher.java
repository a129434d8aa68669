package com.zaltenex.edu.module.textinput.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches an input box against the length its filter allows: a text that reaches it is reported,
 * once per server time while the room's clock is known (so a held key doesn't repeat the warning),
 * then handed to onTextChecked with its length.
 */
public abstract class MaxLengthTextWatcher implements TextWatcher {

    public interface LimitExceededCallback {
        void onLimitExceeded(int maxLength);
    }

    public interface TimeSource {
        int getTime();
    }

    private final EditText editText;
    private final LimitExceededCallback callback;
    private final TimeSource timeSource;
    private int reportedAt = Integer.MIN_VALUE;

    public MaxLengthTextWatcher(EditText editText, LimitExceededCallback callback, TimeSource timeSource) {
        this.editText = editText;
        this.callback = callback;
        this.timeSource = timeSource;
    }

    private int maxLength() {
        for (InputFilter filter : editText.getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return Integer.MAX_VALUE;
    }

    protected abstract void onTextChecked(Editable editable, int length);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int max = maxLength();
        if (s.length() >= max) {
            int time = timeSource.getTime();
            if (time < 0 || time != reportedAt) {
                reportedAt = time;
                callback.onLimitExceeded(max);
            }
        }
        onTextChecked(s, s.length());
    }
}
