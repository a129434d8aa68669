package com.lorlanex.android.tiku.frg.historyandsimulte;

import androidx.annotation.Nullable;

import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;

/**
 * A question screen that holds its questions, looked up by id.
 */
public interface QuestionStoreListener {

    @Nullable
    QuestionWrapper getQuestionWrapperById(long questionId);
}
