package com.lorlanex.android.tiku.frg.historyandsimulte;

import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;

/**
 * A host that hands a recreated question fragment its question again, by id.
 */
public interface QuestionProvider {

    QuestionWrapper getQuestionWrapper(long questionId);
}
