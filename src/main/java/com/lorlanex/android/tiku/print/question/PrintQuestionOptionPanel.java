/*
 * An option panel for printed questions that uses its own container layout and makes every option
 * row non-interactive. After the base initView builds the child OptionViews, this subclass clears
 * each child's click listener, so tapping an option on the print page selects nothing and changes
 * no answer.
 */
package com.lorlanex.android.tiku.print.question;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.ui.question.OptionPanel;
import com.lorlanex.android.tiku.common.ui.question.OptionView;

public class PrintQuestionOptionPanel extends OptionPanel {

    public PrintQuestionOptionPanel(Context context) {
        this(context, null);
    }

    public PrintQuestionOptionPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintQuestionOptionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void initView() {
        super.initView();
        // A null or empty child list leaves nothing to clear.
        if(mChildren != null && mChildren.size() > 0) {
            for (OptionView optionView : mChildren) {
                optionView.setOnClickListener(null);
            }
        }
    }

    @Override
    protected int getOptionLayoutResourceId() {
        return R.layout.print_question_option_panel;
    }
}
