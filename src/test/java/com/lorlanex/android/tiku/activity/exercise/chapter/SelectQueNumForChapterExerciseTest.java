/*
 * One Robolectric test of the chapter exercise setup screen. It starts
 * SelectQueNumForChapterExerciseActivity from a bare caller with box 9, category 101 and chapter
 * 5001, clicks the 15-question count, the second question type and the only-undone switch, then
 * begins. The test checks that the intent recorded for ChapterExerciseActivity carries those
 * choices as extras, and that the count is saved to EduPrefStore for the next setup.
 */
package com.lorlanex.android.tiku.activity.exercise.chapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.lorlanex.android.tiku.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Q2: setting up a chapter exercise (count, type, only-undone), then starting it. */
@RunWith(RobolectricTestRunner.class)
public class SelectQueNumForChapterExerciseTest {

    @Test
    public void chapterExerciseSetup_Q2_countAndTypeGoToTheExercise() {
        Application app = RuntimeEnvironment.getApplication();
        Activity chapters = Robolectric.buildActivity(Activity.class).setup().get();
        // Box 9, category 101 and object 5001 passed here reappear as the extras checked below.
        SelectQueNumForChapterExerciseActivity.start(chapters, 9, 101, 3, 5001, 1, "第一章 会计概述", null);
        Intent started = shadowOf(chapters).getNextStartedActivity();
        SelectQueNumForChapterExerciseActivity screen =
                Robolectric.buildActivity(SelectQueNumForChapterExerciseActivity.class, started).setup().get();

        // Chooses the 15-question count.
        screen.findViewById(R.id.request_num_15).performClick();
        GridView types = screen.findViewById(R.id.gv_question_type);
        // The type grid has no children until it is measured and laid out, so the type item cannot
        // be clicked before then.
        types.measure(0, 0);
        types.layout(0, 0, 480, 400);
        // The second type is 多选题 (code 1).
        types.getChildAt(1).findViewById(R.id.item_tv).performClick();
        // Flips the only-undone switch.
        screen.findViewById(R.id.sbtn_mode_select).performClick();
        screen.findViewById(R.id.tv_begin_exercise).performClick();

        // Begin records the exercise's intent instead of launching it, and its extras are read
        // back from that intent.
        Intent exercise = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.lorlanex.android.tiku.activity.exercise.chapter.ChapterExerciseActivity",
                exercise.getComponent().getClassName());
        // The count clicked above arrives as the question-number extra.
        assertEquals(15, exercise.getIntExtra("extra_question_num", 0));
        assertEquals("1", exercise.getStringExtra("extra_question_type"));
        // Only-undone was on (mode 0) and is switched off: all questions (mode 2).
        assertEquals(2, exercise.getIntExtra("extra_mode", -1));
        assertEquals(5001, exercise.getIntExtra("extra_obj_id", 0));
        assertEquals(101, exercise.getIntExtra("extra_category_id", 0));
        assertEquals(9L, exercise.getLongExtra("extra_box_id", 0));
        // The count is kept for the next setup.
        assertEquals(15, EduPrefStore.getInstance().getQuestionNum(app));
    }
}
