/*
 * An option row for printed questions. It has its own layout, theming turned off, the check icon
 * disabled and no estimate-score handling. When answers are hidden, applyTheme shows the option's
 * sequence label in the icon. When answers are shown, it calls the base display routine that
 * matches the topic type.
 */
package com.lorlanex.android.tiku.print.question;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.ui.question.OptionView;

public class PrintQuestionOptionView extends OptionView {

    public PrintQuestionOptionView(Context context) {
        super(context);
    }

    public PrintQuestionOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrintQuestionOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.print_question_option_view;
    }

    /** OptionView's constructors call this, so the row's layout is inflated once. */
    @Override
    public void init(Context context) {
        super.init(context);
        // Disabling the icon keeps it from reacting to input, in line with the panel's cleared
        // click listeners.
        mChkTvIcon.setEnabled(false);
    }

    @Override
    public boolean isEstimateScoreType() {
        return false;
    }

    @Override
    public boolean isThemeEnable() {
        return false;
    }

    @Override
    public void applyTheme() {
        mItvContent.applyTheme();

        // Type 0 is drawn as single choice, types 1 and 2 as multiple choice, and type 3 as
        // judging. Any other type leaves the icon as it was.
        if (!mShowAnswer) {
            mChkTvIcon.setText(mOptionWrapper.option.seq);
        } else {
            if (mOptionWrapper != null) {
                switch (mOptionWrapper.qtype) {
                    case 0:
                        showSingleChoice();
                        break;

                    case 1:
                    case 2:
                        // 多选都显示选项内容对应选中
                        showMultipleChoice();
                        break;
                    case 3:
                        showJudging();
                        break;
                }
            }
        }
    }
}
