/*
 * Shows a titled short-answer block whose answer view is filled by a ContentProxy, not by plain
 * text. Each constructor inflates the layout into this view, binds the answer and title fields,
 * and then themes the title. setText passes the bound ImageTextView to the proxy's setView, so the
 * proxy decides what the answer shows. setTitle writes the title directly.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlanex.android.tiku.model.ContentProxy;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;

public class SolutionShortAnswerTextView extends RelativeLayout implements Themeable {

    @BindView(2131297609)
    ImageTextView tvRightAnswer;
    @BindView(2131297726)
    TextView tvTitle;

    private int mTxtColor = 2131099918;

    public SolutionShortAnswerTextView(Context context) {
        super(context);
        init(context);
    }

    public SolutionShortAnswerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SolutionShortAnswerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(2131493301, this, true);
        // Binding needs the children that were just inflated, and applyTheme needs tvTitle bound,
        // so these three steps must stay in this order.
        ButterKnife.bind(this);
        applyTheme();
    }

    public void setTextColor(int color) {
        mTxtColor = color;
    }

    public void setText(ContentProxy contentProxy) {
        // A null contentProxy throws NullPointerException here. Calling this before init has bound
        // tvRightAnswer would pass null to the proxy.
        contentProxy.setView(tvRightAnswer);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void applyTheme() {
        getThemePlugin().applyResource(tvTitle, 2131099932);
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public boolean isThemeEnable() {
        return false;
    }
}
