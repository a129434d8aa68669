package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.TopicAnswer;

/**
 * The right and the user's answers of a fill-in-the-blank topic in a solution.
 */
public class SolutionBlankAnswerView extends SolutionBlankPanel {

    public SolutionBlankAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setModel(Question.Topic topic, TopicAnswer topicAnswer) {
        setVisibility(VISIBLE);
        setModel(topic, topicAnswer, true);
    }
}
