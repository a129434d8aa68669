package com.lorlanex.android.tiku.common.base.delegate;

/**
 * The actions a question's panel hands to its screen: share the question, report an error in it.
 */
public interface QuestionEventListener {

    void onShareQuestion(long questionId);

    void onCommitBug(long questionId);
}
