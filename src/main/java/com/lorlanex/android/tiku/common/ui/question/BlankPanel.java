/*
 * Shows one input row per blank of a fill-in question and keeps the typed text in the wrapper's
 * answer record. setData stores the options, the wrapper and the answer index. It then builds
 * BlankView children on the first call, or rebinds the existing ones on later calls. Each child
 * reports edits through onAnswerChanged, which copies every child's text into the blankAnswers
 * array at that index.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BlankPanel extends LinearLayout implements BlankView.AnswerChangeListener {

    public static final String TAG = "BlankPanel";

    private QuestionWrapper questionWrapper;
    private List<Question.Option> options;
    private LayoutInflater mLayoutInflater;
    /**
     * Children in option order; position i here matches blankAnswers[i].
     */
    private List<BlankView> mChildren;
    /**
     * Selects which entry of questionWrapper.answers this panel reads and writes; it is 0 unless
     * the three-argument setData sets it.
     */
    private int mIndex;

    public BlankPanel(Context context) {
        super(context);
        init(context);
    }

    public BlankPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BlankPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        mLayoutInflater = LayoutInflater.from(context);
        mChildren = new ArrayList<BlankView>();
    }

    public void setData(List<Question.Option> options, QuestionWrapper question) {
        setData(options, question, 0);
    }

    public void setData(List<Question.Option> options, QuestionWrapper question, int index) {
        // Null inputs or an empty option list are logged and leave the panel unchanged.
        if (options == null || question == null || options.size() == 0) {
            LogUtils.d(TAG, "options or answer is null");
            return;
        }
        this.mIndex = index;
        this.questionWrapper = question;
        this.options = options;
        initView();
    }

    private void initView() {
        // The array must hold at least one entry per option, since slot i is read for option i.
        String[] blankAnswers = questionWrapper.answers.get(mIndex).blankAnswers;
        // Children are built only when none exist. Later calls reuse them by position, so they
        // expect no more options than the first call built.
        if (mChildren.size() == 0) {
            for (int i = 0; i < options.size(); i++) {
                // Inflated without a root and then added at position i, which keeps view order
                // equal to option order.
                BlankView blankView = (BlankView) mLayoutInflater.inflate(R.layout.layout_blank_view, null);
                blankView.setOption(options.get(i), i);
                // The listener is set before setAnswer, so filling in the text already fires
                // onAnswerChanged. The child joins mChildren only afterwards, so that write-back
                // covers just the children built so far.
                blankView.setOnAnswerChangeListener(this);
                blankView.setAnswer(blankAnswers[i]);
                // Once the answer is shown the blanks are disabled, which also clears their hint.
                if (questionWrapper.isShowAnswer()) blankView.setEnabled(false);
                mChildren.add(blankView);
                addView(blankView, i);
            }
        } else {
            for (int i = 0; i < options.size(); i++) {
                BlankView blankView = mChildren.get(i);
                blankView.setOption(options.get(i), i);
                blankView.setOnAnswerChangeListener(this);
                blankView.setAnswer(blankAnswers[i]);
                if (questionWrapper.isShowAnswer()) blankView.setEnabled(false);
            }
        }
    }

    @Override
    public void onAnswerChanged() {
        for (int i = 0; i < mChildren.size(); i++) {
            String blankAnswer = mChildren.get(i).getAnswer();
            // Writes child i's text into slot i, rewriting the whole record on every edit. For
            // example, with three blanks, typing in the second rewrites slots 0, 1 and 2.
            questionWrapper.answers.get(mIndex).blankAnswers[i] = blankAnswer;
        }
    }

}
