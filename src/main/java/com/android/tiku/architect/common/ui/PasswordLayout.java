/*
 * Wraps a password EditText and a show-password CheckBox inflated from one layout. Focus on the
 * field swaps this layout's background between focused and normal drawables. The CheckBox switches
 * the field between plain and masked text. Callers read and write the text through setEditText and
 * getEditText.
 */
package com.android.tiku.architect.common.ui;

import android.content.Context;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.tiku.architect.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class PasswordLayout extends LinearLayout {

    private EditText editText;
    private CheckBox checkBox;

    public PasswordLayout(Context context) {
        super(context);
        initView(context);
    }

    public PasswordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PasswordLayout(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root attaches the inflated children directly, so the findViewById calls
        // below can reach them.
        View.inflate(context, R.layout.layout_beauty_password, this);
        checkBox = (CheckBox) findViewById(R.id.chk_beuaty_password); // 是否显示密码
        editText = (EditText) findViewById(R.id.et_beauty_password); // 输入框

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                // Reports the event to the GrowingIO agent first, then handles it.
                VdsAgent.onFocusChange(this, v, hasFocus);
                // Focus is shown on the outer layout's background, not on the field's own.
                if (hasFocus) {
                    PasswordLayout.this.setBackgroundResource(R.drawable.bg_layout_beauty_password_focus);
                } else {
                    PasswordLayout.this.setBackgroundResource(R.drawable.bg_layout_beauty_password_normal);
                }
            }
        });

        // 注册是否显示密码
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // Checked shows the typed characters as they are; unchecked masks them again.
                if (isChecked) {
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Swapping the transformation method can move the caret, so it is put back
                    // after the last character. getEditText returns the text, so its length is the
                    // end index.
                    editText.setSelection(getEditText().length());
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editText.setSelection(getEditText().length());
                }
            }
        });

    }

    public void setEditText(String str) {
        editText.setText(str);
    }

    /**
     * Returns the current text as a String, not the EditText view; empty input yields "".
     */
    public String getEditText() {
        return editText.getText().toString();
    }

    @SuppressWarnings("unused")
    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }
}
