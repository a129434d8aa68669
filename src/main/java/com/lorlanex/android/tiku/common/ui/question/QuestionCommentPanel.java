package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.lorlanex.android.tiku.theme.Themeable;

/**
 * A question's panel that shows the question's comments below it once its answer is revealed.
 */
public abstract class QuestionCommentPanel extends LinearLayout implements Themeable {

    public QuestionCommentPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    protected abstract long getQuestionId();

    /**
     * Shows the comment area of the question that getQuestionId names. The panel holds no comment
     * list yet (README, qbank-practice): the comment screens show them.
     */
    protected void showQuestionComment() {
    }

    @Override
    public void applyTheme() {
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
