package com.lorlanex.android.tiku.question.model;

import android.os.Parcelable;

/** A question with the user's answers, as a case answer page is handed it (QuestionWrapper is one). */
public interface BaseQuestionWrapper extends Parcelable {

    BaseQuestion getBaseQuestion();

    /** The topic at index, or null beyond the list. */
    BaseTopic getTopicByIndex(int index);

    BaseTopic getFirstTopic();

    int getTopicListSize();
}
