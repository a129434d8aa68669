package com.android.tiku.architect.activity;

import android.content.Context;

import com.lorlanex.android.tiku.activity.CollectionActivityV2;

/**
 * The older question reading screen, in neither version: questions by their ids, with their
 * answers and analyses. The screen that does it now is CollectionActivityV2 (as the user's notes
 * open their questions).
 */
public final class QuestionReadingActivity {

    private QuestionReadingActivity() {
    }

    public static void start(Context context, long[] questionIds) {
        CollectionActivityV2.startAtPosition(context, questionIds, CollectionActivityV2.TYPE_NORMAL);
    }
}
