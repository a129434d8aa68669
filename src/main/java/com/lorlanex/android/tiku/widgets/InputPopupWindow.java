/*
 * A focusable popup whose content is a horizontal row built in code: the text field, a count label
 * and a send button. The label is refreshed after every edit and whenever setShowTextCountLimit
 * runs, and it shows text only while that flag is on. show needs an Activity as context, since it
 * anchors on that activity's decor view.
 */
package com.lorlanex.android.tiku.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A bottom input for a comment or note: the text (at most MAX_LENGTH characters, the count shown
 * when asked) and a send button that hands non-empty text to the listener and closes.
 */
public class InputPopupWindow extends PopupWindow {

    public interface OnInputSaveListener {
        void onInputSaved(CharSequence content);
    }

    private static final int MAX_LENGTH = 200;

    private final Context context;
    private final EditText input;
    private final TextView countView;
    private boolean showTextCountLimit;

    public InputPopupWindow(Context context, CharSequence text, OnInputSaveListener listener, String hint) {
        // The last argument makes the popup focusable, so the text field can take keyboard input;
        // the popup spans the full width.
        super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        LinearLayout root = (LinearLayout) getContentView();
        root.setBackgroundColor(0xFFFFFFFF);
        input = new EditText(context);
        input.setHint(hint);
        input.setText(text);
        // LengthFilter drops typed or pasted text past 200 characters, so the count tops out at
        // "200/200".
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        countView = new TextView(context);
        Button send = new Button(context);
        send.setText("发送");
        // Zero width with weight 1 lets the field take the room left over after the count label
        // and the button.
        root.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(countView);
        root.addView(send);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        send.setOnClickListener(v -> {
            // Text made only of spaces is ignored: the popup stays open and the listener isn't
            // called. Otherwise the listener gets the field's text untrimmed, spaces included.
            if (!TextUtils.isEmpty(input.getText().toString().trim())) {
                listener.onInputSaved(input.getText());
                dismiss();
            }
        });
        // Sets the label's first text; the flag is still false here, so the label starts empty.
        updateCount();
    }

    public boolean isShowTextCountLimit() {
        return showTextCountLimit;
    }

    public void setShowTextCountLimit(boolean showTextCountLimit) {
        this.showTextCountLimit = showTextCountLimit;
        updateCount();
    }

    private void updateCount() {
        // With the flag on and 12 characters typed, this shows "12/200".
        countView.setText(showTextCountLimit ? input.length() + "/" + MAX_LENGTH : "");
    }

    public void show() {
        // The cast fails for a context that isn't an Activity; the popup sits at the bottom with
        // no offset.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
