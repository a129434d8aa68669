/*
 * Creates an exercise record through the API, then checks that the records screen lists it and
 * opens its report. It signs in, fetches a two-question practice of chapter 5001 in category 101
 * and submits one right and one wrong answer. The records screen is then opened from a bare
 * activity. The submission must come first, because the screen loads its list when it is built.
 */
package com.lorlanex.android.tiku.ui.exerciserecord;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.JApi;
import com.lorlanex.android.tiku.data.homework.HomeInfoRes;
import com.lorlanex.android.tiku.ui.report.ChapterExerciseReportActivity;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestRule;

/** W8: the exercise records list the chapter exercise the user has just submitted; a tap opens its report. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseRecordTest {

    @Rule
    public final AppTestRule rule = new AppTestRule();

    @Test
    public void exerciseRecords_W8_showTheSubmittedChapterExercise() {
        AddressTest.login("tiku_demo", "demo1234");
        // The passport of the user just signed in, used for both API calls.
        String passport = UserHelper.getUserPassport(RuntimeEnvironment.getApplication());
        JApi api = ApiFactory.getInstance().getJApi();
        // Chapter 5001 of category 101, its first two questions: one answered right, one wrong.
        HomeInfoRes homework = api.getChapterPractice(passport, 101, 5001, 0, null, null, "", 0, 2).blockingFirst();
        // Submitted under the exercise id the server returned; both answers are A, which the test
        // counts as one right and one wrong.
        api.submitHomework(passport, 101, 5001, homework.data.exerciseInfo.id, 1, 1000L, 61000L,
                "[{\"question_id\":7001,\"topic_id\":17001,\"answer\":[\"A\"]},{\"question_id\":7002,\"topic_id\":17002,\"answer\":[\"A\"]}]",
                "第一章 会计概述", null).blockingFirst();

        Activity personal = Robolectric.buildActivity(Activity.class).setup().get();
        ExerciseRecordActivity.start(personal);
        Intent started = shadowOf(personal).getNextStartedActivity();
        ExerciseRecordActivity records = Robolectric.buildActivity(ExerciseRecordActivity.class, started).setup().get();
        // Idle so the loaded records are bound to the list before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        ListView chapterPage = records.findViewById(R.id.record_list);
        // Newest first (other tests' exercises of the same user may follow).
        assertEquals("第一章 会计概述  做对：1题  总共：2题", chapterPage.getAdapter().getItem(0));

        // Triggers the list's item-click listener for position 0 without a real view.
        chapterPage.performItemClick(null, 0, 0);
        Intent report = shadowOf(records).getNextStartedActivity();
        assertEquals(ChapterExerciseReportActivity.class.getName(), report.getComponent().getClassName());
        ChapterExerciseReportActivity screen = Robolectric.buildActivity(ChapterExerciseReportActivity.class, report).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // One right answer out of two gives 50%.
        assertEquals("50%", screen.getReportBinding().accuracyText.getText().toString());
    }
}
