/*
 * Lays its children out in a row and, once inflated, appends a clear button after them. A tap on
 * that button sets every EditText child to empty text. setCleanEnable shows or hides the button.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A text field's frame with a button after the field that clears its text; it can be turned off. */
public class HqTextInputLayout extends LinearLayout {

    private TextView cleanButton;

    public HqTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Created here rather than in the constructor so it is added after the inflated children,
        // which puts it last in the row.
        cleanButton = new TextView(getContext());
        cleanButton.setText("×");
        // The padding is 24 raw pixels, not dp, so it looks narrower on denser screens.
        cleanButton.setPadding(24, 0, 24, 0);
        cleanButton.setOnClickListener(v -> {
            // Clears every direct EditText child, not only the first; fields nested deeper are
            // left untouched.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof EditText) {
                    ((EditText) child).setText("");
                }
            }
        });
        addView(cleanButton);
    }

    public void setCleanEnable(boolean enable) {
        cleanButton.setVisibility(enable ? VISIBLE : GONE);
    }
}
