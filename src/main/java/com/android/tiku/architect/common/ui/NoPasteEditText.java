package com.android.tiku.architect.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** A text field that takes no pasted text: the written evaluation is typed. */
public class NoPasteEditText extends AppCompatEditText {

    public NoPasteEditText(Context context) {
        super(context);
    }

    public NoPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        return id != android.R.id.paste && id != android.R.id.pasteAsPlainText && super.onTextContextMenuItem(id);
    }
}
