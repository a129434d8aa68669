/*
 * Stand-in for the maker's private widget library (not served): an edit box that reports the back
 * key while the keyboard is up, and hands out its input connection.
 */
package com.zaltenex.ghost.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class BackKeyEditText extends AppCompatEditText {

    public interface BackPressCallback {
        void onBackPressed();
    }

    private BackPressCallback callback;

    public BackKeyEditText(Context context) {
        super(context);
    }

    public BackKeyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(BackPressCallback callback) {
        this.callback = callback;
    }

    public InputConnection getInputConnection() {
        return new BaseInputConnection(this, true);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && callback != null) {
            callback.onBackPressed();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
