/*
 * Draws one answer option as an icon plus rich content. setModel stores an OptionWrapper and calls
 * applyTheme, which themes the background and content view and styles the icon from qtype and
 * isRight; showContent then attaches the option's cached content proxy. applyTheme reads mModel,
 * so setModel must run before any call to it.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.model.ContentProxy;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;

public class SolutionOptionView extends RelativeLayout implements Themeable {
    /**
     * Codes for isRight; the switches below test the same values as literals: -1 unchecked, 0
     * wrong, 1 partly right, 2 right.
     */
    public static final int ISRIGHT_FALSE = 0;
    public static final int ISRIGHT_TRUE = 2;
    public static final int ISRIGHT_UNCHECK = -1;
    public static final int ISRIGHT_HALF_TRUE = 1;
    private OptionWrapper mModel;
    private CheckedTextView mTvIcon;
    private ImageTextView mItvContent;

    public SolutionOptionView(Context context) {
        super(context);
        init(context);
    }

    public SolutionOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SolutionOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // The layout is inflated into this view before the two child lookups that applyTheme and
        // showContent depend on.
        LayoutInflater.from(context).inflate(2131493268, this, true);
        mTvIcon = (CheckedTextView) findViewById(R.id.tvIcon);
        mItvContent = (ImageTextView) findViewById(R.id.itvContent);
    }

    public void setModel(OptionWrapper model) {
        // A null model is ignored and the previous option stays.
        if (model == null) {
            return;
        }
        mModel = model;
        applyTheme();
        showContent();
    }

    private void showContent() {
        if (mModel.option == null) {
            return;
        }
        // The proxy is built from the option content once and cached on the option, so later
        // display reuses the first text.
        if (mModel.option.contentProxy == null) {
            mModel.option.contentProxy = new ContentProxy(mModel.option.content);
        }
        mModel.option.contentProxy.setView(mItvContent);
    }

    private void showSingleChoice() {
        // Labels options by position: index 0 gives "A" and index 2 gives "C".
        mTvIcon.setText(String.valueOf((char) ('A' + mModel.index)));
        // Partly right (1) has no case here, so such an option keeps its previous drawable and
        // checked state.
        switch (mModel.isRight) {
            case -1://未选中
                getThemePlugin().applyDrawable((View) mTvIcon, 2131230874);
                getThemePlugin().applyResource(mTvIcon, 2131231417);
                mTvIcon.setChecked(false);
                break;

            case 2://正确,选中
                getThemePlugin().applyDrawable((View) mTvIcon, 2131230872);
                mTvIcon.setChecked(true);
                break;

            case 0://错误，选中
                getThemePlugin().applyDrawable((View) mTvIcon, 2131230869);
                mTvIcon.setChecked(true);
                break;
        }
    }

    private void showMultChoice() {
        mTvIcon.setText(String.valueOf((char) ('A' + mModel.index)));
        // A wrong choice reuses the unchecked drawable but stays checked, while partly right gets
        // its own drawable.
        switch (mModel.isRight) {
            case -1://未选中
                getThemePlugin().applyDrawable((View) mTvIcon, 2131230864);
                getThemePlugin().applyResource(mTvIcon, 2131231417);
                mTvIcon.setChecked(false);
                break;
            case 2://正确,选中
                getThemePlugin().applyDrawable((View) mTvIcon, 2131230862);
                mTvIcon.setChecked(true);
                break;
            case 0://错误
                getThemePlugin().applyDrawable((View) mTvIcon, 2131230864);
                mTvIcon.setChecked(true);
                break;
            case 1://部分正确
                getThemePlugin().applyDrawable((View) mTvIcon, 2131558754);
                mTvIcon.setChecked(true);
                break;
        }
    }

    /**
     * Judgment options get no letter; the drawable depends on isRight and on whether the option
     * comes first, and isRight 1 changes nothing.
     */
    private void showJudging() {
        switch (mModel.isRight) {
            case -1://未选中
                setJudgingRes(2131558880, 2131558518);
                break;
            case 2://正确,选中
                setJudgingRes(2131558879, 2131558517);
                break;
            case 0://错误，选中
                setJudgingRes(2131558878, 2131558516);
                break;
        }
    }

    private void setJudgingRes(int firstOptionRes, int otherOptionRes) {
        // Index 0 takes the first resource and every other index takes the second.
        if (mModel.index == 0) {
            getThemePlugin().applyDrawable((View) mTvIcon, firstOptionRes);
        } else {
            getThemePlugin().applyDrawable((View) mTvIcon, otherOptionRes);
        }
    }

    @Override
    public void applyTheme() {
        ThemePlugin themePlugin = getThemePlugin();
        themePlugin.applyDrawable(this, 2131231461);
        mItvContent.applyTheme();
        // The icon style follows qtype: 0 single choice, 1 and 2 multiple choice, 3 judgment;
        // other types get only the background and content theming.
        switch (mModel.qtype) {
            case 0://0单选,1多选,2不定向选择,3判断题,4填空题,5案例分析,6编程题
                showSingleChoice();
                break;
            case 1:
            case 2:
                showMultChoice();
                break;
            case 3:
                showJudging();
                break;
        }
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }
}
