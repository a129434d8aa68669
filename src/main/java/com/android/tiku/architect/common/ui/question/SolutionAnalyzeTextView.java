/*
 * Compound view showing an icon, a title and rich text content for an answer's analysis block,
 * with theme colors applied to the title and its backgrounds. Construction inflates the layout
 * into itself, binds the child fields, then applies the theme colors. The setters only write to
 * those bound children, so they rely on construction having finished.
 */
package com.android.tiku.architect.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.common.ui.question.ImageTextView;
import com.lorlanex.android.tiku.model.ContentProxy;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;

/**
 * 1.icon + 文字 (答案解析)
 * 2.支持版肤
 */

public class SolutionAnalyzeTextView extends RelativeLayout implements Themeable {
    private int mTxtColor = R.color.light_option_text_gray;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_answer)
    ImageTextView tvRightAnswer;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.view_title)
    View view_title;
    @BindView(R.id.analyze_text_content)
    View analyze_text_content;

    public SolutionAnalyzeTextView(Context context) {
        super(context);
        init(context);
    }

    public SolutionAnalyzeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SolutionAnalyzeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Order matters: the layout must be inflated into this view before ButterKnife.bind can find
     * the children, and applyTheme reads the bound fields, so it has to come last.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_solution_text, this, true);
        ButterKnife.bind(this);
        applyTheme();
    }

    public void setIcon(int resId) {
        mIcon.setImageResource(resId);
    }

    public void setTextColor(int color) {
        mTxtColor = color;
    }

    /**
     * Rendering is handed to the ContentProxy, which draws its content into the tvRightAnswer
     * child.
     */
    public void setText(ContentProxy content) {
        content.setView(tvRightAnswer);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Colors the title text and the title and content backgrounds with fixed light-theme color
     * resources through the shared ThemePlugin instance. It runs once, from init.
     */
    @Override
    public void applyTheme() {
        getThemePlugin().applyColor(tvTitle, R.color.light_text_blue);
        getThemePlugin().applyColor(view_title, R.color.light_title_bg_shape_bg);
        getThemePlugin().applyColor(analyze_text_content, R.color.light_analyze_text_content_shape_bg);
    }

    @Override
    public boolean isThemeEnable() {
        return false;
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
