package com.lorlanex.android.tiku.activity;

import android.content.Context;

import com.lorlanex.android.tiku.activity.exercise.DayExerciseActivity;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;

/**
 * The older version's exercise screen: a random exercise of the current question box with the
 * count chosen on the count page. The screen that does it now is DayExerciseActivity (the count
 * and box from AppPrefs, the box's saved record continued); a fresh start drops that record first.
 */
public final class ExerciseActivity {

    private ExerciseActivity() {
    }

    public static void start(Context context, long techId, int categoryId, int secondCategoryId, int daysCount,
                             int exerciseMode, String title, boolean isNew) {
        if (isNew) {
            AppPrefs.clearRandomHomeworkRecord(context, Long.parseLong(AppPrefs.getInstance().getCurrentQuestionBoxId(context)));
        }
        DayExerciseActivity.start(context, techId, categoryId, secondCategoryId, daysCount, null, 0, title);
    }
}
