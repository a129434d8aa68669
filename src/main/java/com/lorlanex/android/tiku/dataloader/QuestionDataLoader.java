package com.lorlanex.android.tiku.dataloader;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import callback.DataCallback;
import callback.DataError;

/**
 * Removing a wrong question from the solution screen by its knowledge points. The app's server
 * interfaces name no call that does this, so the removal is answered as failed.
 */
public class QuestionDataLoader {

    private static final QuestionDataLoader INSTANCE = new QuestionDataLoader();

    public static QuestionDataLoader getInstance() {
        return INSTANCE;
    }

    public void deleteQuestions(Context context, LifecycleOwner owner, DataCallback callback, String[] knowledgeIds,
                                String questionId, String boxId, int categoryId, long techId, boolean isDone) {
        callback.onDataFail(DataError.DATA_FAIL);
    }
}
