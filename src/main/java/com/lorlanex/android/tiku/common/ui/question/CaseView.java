/*
 * A vertical layout holding one EditText, whose watcher copies the text into the current Answer.
 * setData picks the text to show: the stored answer joined with no separator when the answer is
 * shown, else the first blank answer. Editing is then disabled while the answer is shown.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorlanex.android.tiku.model.TopicAnswer;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;

/**
 * The written answer of a short-answer (qtype 5) topic. What is typed goes into the answer's
 * blankAnswers; once the answer is shown, the text comes from the stored TopicAnswer.
 */
public class CaseView extends LinearLayout {

    private final EditText mEditText;
    private QuestionWrapper.Answer mAnswer;

    public CaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mEditText = new EditText(context);
        mEditText.setHint("请输入答案");
        addView(mEditText);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both checks keep the answer from being overwritten, by setText in setData (which
                // runs while mAnswer is null) and by any change made while the field is disabled.
                if (mAnswer != null && mEditText.isEnabled()) {
                    // The whole array is replaced on each change, so it holds the single typed
                    // text.
                    mAnswer.blankAnswers = new String[]{s.toString()};
                }
            }
        });
    }

    public void setData(QuestionWrapper.Answer answer, TopicAnswer topicAnswer, boolean showAnswer, boolean isPaperExercise) {
        setVisibility(VISIBLE);
        // mAnswer is cleared before setText so the watcher does not write the loaded text into the
        // previous answer or the new one.
        mAnswer = null;
        String text = null;
        if (showAnswer && topicAnswer != null && topicAnswer.answer != null) {
            // For example, a stored answer of "A" and "B" is shown as "AB".
            text = TextUtils.join("", topicAnswer.answer);
        } else if (answer != null && answer.blankAnswers != null && answer.blankAnswers.length > 0) {
            text = answer.blankAnswers[0];
        }
        mEditText.setText(text);
        mAnswer = answer;
        // The field is enabled only after the text is set, so from then on the watcher records
        // just the user's own edits.
        setEnable(!showAnswer);
    }

    public void setEnable(boolean enable) {
        mEditText.setEnabled(enable);
    }
}
