package com.android.tiku.architect.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The courses whose poster the user has shared already (a recommended course is shared once). */
public final class ShareCoursUtils {

    private static final String PREFS = "shared_course_ids";

    private ShareCoursUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isCourseIdShared(Context context, int courseId) {
        return prefs(context).getBoolean(String.valueOf(courseId), false);
    }

    public static void saveSharedCourseId(Context context, int courseId) {
        prefs(context).edit().putBoolean(String.valueOf(courseId), true).apply();
    }
}
