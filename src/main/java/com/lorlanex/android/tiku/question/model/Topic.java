package com.lorlanex.android.tiku.question.model;

/** A topic of a question the user answers (the model's Question.Topic), as the follow-up entry hands it on. */
public abstract class Topic extends BaseTopic {
}
