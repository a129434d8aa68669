package com.lorlanex.android.tiku.activity.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestRule;

/** Q19: the follow-up ("举一反三") exercise that a case question's answer page opens for its knowledge point. */
@RunWith(RobolectricTestRunner.class)
public class FromOneToOtherExerciseTest {

    @Rule
    public final AppTestRule rule = new AppTestRule();

    @Test
    public void caseQuestionFollowUp_Q19() {
        AddressTest.login("tiku_demo", "demo1234");
        Activity question = Robolectric.buildActivity(Activity.class).setup().get();
        AppPrefs.getInstance().setCurrentQuestionCategoryId(question, "101");
        // As the case answer page opens it: the knowledge point of the answered question (here chapter 5001), 5 questions.
        FromOneToOtherExerciseActivity.launch(question, 9, 5001, null, 2, "举一反三", 5);
        FromOneToOtherExerciseActivity screen = Robolectric.buildActivity(FromOneToOtherExerciseActivity.class,
                shadowOf(question).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The server's exercise: the three questions of that knowledge point, one page each.
        assertEquals(3, screen.getViewPager().getAdapter().getCount());
        assertNotNull(screen.getQuestionWrapperById(7003));
    }
}
