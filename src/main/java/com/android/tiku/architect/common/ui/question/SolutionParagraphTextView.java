/*
 * A vertical block that shows a titled answer paragraph with an icon. Each constructor runs init,
 * which inflates the layout into this view, binds the five annotated fields and then applies theme
 * resources to the title and the two section views. Callers fill the block after construction
 * through setIcon, setTitle and setText. setTextColor sends the value through the shared
 * ThemePlugin instead of setting the colour on the TextView directly.
 */
package com.android.tiku.architect.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;

import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;

public class SolutionParagraphTextView extends LinearLayout implements Themeable {
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(2131297609)
    TextView tvRightAnswer;
    @BindView(2131297726)
    TextView tvTitle;
    @BindView(2131297814)
    View view_title;
    @BindView(2131297805)
    View view_content;

    public SolutionParagraphTextView(Context context) {
        super(context);
        init(context);
    }

    public SolutionParagraphTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SolutionParagraphTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(2131493300, this, true);
        // Binding must come after inflation, because the annotated views are looked up among the
        // children just added. applyTheme then depends on those fields being set, so the order
        // inflate, bind, theme cannot change.
        ButterKnife.bind(this);
        applyTheme();
    }

    public void setIcon(int resId) {
        mIcon.setImageResource(resId);
    }

    public void setTextColor(int color) {
        // The value goes through the same applyResource path that applyTheme uses with its ids, so
        // it is handled the same way those ids are, not as a colour applied straight to the view.
        getThemePlugin().applyResource(tvRightAnswer, color);
    }

    public void setText(CharSequence text) {
        tvRightAnswer.setText(text);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void applyTheme() {
        getThemePlugin().applyResource(tvTitle, 2131099932);
        getThemePlugin().applyResource(view_title, 2131099945);
        getThemePlugin().applyResource(view_content, 2131099901);
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public boolean isThemeEnable() {
        return false;
    }
}
