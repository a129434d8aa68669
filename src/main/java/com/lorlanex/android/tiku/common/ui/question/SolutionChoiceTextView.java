/*
 * A labelled answer row: it inflates its own layout into itself, binds a title and an answer
 * TextView, then themes the title. Callers fill it through setTitle and setText, and setTextColor
 * passes a colour resource for the answer text to the theme plugin.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;

/**
 * 描述：选择题的文字
 */

public class SolutionChoiceTextView extends LinearLayout implements Themeable {

    /**
     * Holds the answer text that setText and setTextColor act on.
     */
    @BindView(2131297609)
    TextView tvRightAnswer;
    @BindView(2131297726)
    TextView tvTitle;

    /**
     * Every constructor runs init, so both bound fields are set before any setter can be called.
     */
    public SolutionChoiceTextView(Context context) {
        super(context);
        init(context);
    }

    public SolutionChoiceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SolutionChoiceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates and binds before applyTheme, which reads tvTitle.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(2131493297, this, true);
        ButterKnife.bind(this);
        applyTheme();
    }

    /**
     * The value goes to the theme plugin unchanged; TextView.setTextColor is never called with it.
     */
    public void setTextColor(int color){
        getThemePlugin().applyResource(tvRightAnswer,color);
    }

    public void setText(String source){
        tvRightAnswer.setText(source);
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    @Override
    public void applyTheme() {
        ThemePlugin plugin = getThemePlugin();
        // Only the title is themed here; the answer text gets its colour only through
        // setTextColor.
        plugin.applyResource(tvTitle,2131099932);
    }

    /**
     * Returns false, unlike the other views in this package, which return true.
     */
    @Override
    public boolean isThemeEnable() {
        return false;
    }

    public ThemePlugin getThemePlugin() {
        // Fetched on each call rather than kept in a field.
        return ThemePlugin.getInstance();
    }
}
