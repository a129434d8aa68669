/*
 * A text view for question text that takes part in theming. When the theme plugin applies a theme,
 * applyTheme sets its text colour to the deep text colour resource, and theming is always enabled
 * for it.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.lorlanex.android.tiku.theme.Themeable;

/**
 * Shows a question's rich text (ContentProxy.setView), in the theme's text colour.
 */
public class ImageTextView extends AppCompatTextView implements Themeable {

    /** The question whose text this shows. */
    private long qid;

    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setQid(long qid) {
        this.qid = qid;
    }

    @Override
    public void applyTheme() {
        ThemePlugin.getInstance().applyColor(this, R.color.common_text_icon_deep);
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    @Override
    public ThemePlugin getThemePlugin() {
        // This is the same shared plugin instance that applyTheme uses.
        return ThemePlugin.getInstance();
    }
}
