/*
 * Fixes the last argument of OptionPanel's setData to false and routes setModel either to
 * answer-showing mode or to plain options.
 */
package com.lorlanex.android.tiku.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.TopicAnswer;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;

/**
 * The options of a qtype 16 (B-type, shared options) topic: an OptionPanel that never shows the
 * answer on its own.
 */
public class BOptionPanel extends OptionPanel {

    public BOptionPanel(Context context) {
        super(context);
    }

    public BOptionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(Question.Topic topic, QuestionWrapper.Answer answer, ViewPager viewPager) {
        // This overload passes false as the last argument of OptionPanel.setData in every call.
        setData(topic, answer, viewPager, false);
    }

    public void setModel(Question.Topic topic, TopicAnswer topicAnswer, boolean showAnswer, ViewPager viewPager) {
        // With showAnswer, the stored TopicAnswer drives the display through setAnswerShowMode;
        // otherwise the options are set with a null answer.
        if (showAnswer) {
            setAnswerShowMode(topic, topicAnswer, viewPager);
        } else {
            setData(topic, null, viewPager, false);
        }
    }
}
