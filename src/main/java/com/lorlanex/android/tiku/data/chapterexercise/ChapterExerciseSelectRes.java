/*
 * A server response whose data holds a chapter's question-count options.
 */
package com.lorlanex.android.tiku.data.chapterexercise;

import com.lorlanex.android.platform.server.BaseRes;

public class ChapterExerciseSelectRes extends BaseRes {
    public ChapterExerciseSelectBean data;
}
