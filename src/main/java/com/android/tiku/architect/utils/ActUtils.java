package com.android.tiku.architect.utils;

import android.content.Context;

import com.android.tiku.architect.activity.ExcellentCourseDetailActivity;

/** The older version's screen openers that its built screens call. */
public final class ActUtils {

    private ActUtils() {
    }

    /**
     * Opens a course's video detail, the older page of a course by its id; the course detail page
     * (ExcellentCourseDetailActivity) shows it now, so whether it is the list's first course is not
     * read.
     */
    public static void toVideoDetailAct(Context context, boolean isFromRecommend, String courseId, boolean isFirst) {
        context.startActivity(ExcellentCourseDetailActivity.newIntent(context, Integer.parseInt(courseId), isFromRecommend));
    }
}
