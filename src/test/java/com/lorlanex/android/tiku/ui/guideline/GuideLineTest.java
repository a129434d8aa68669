/*
 * Checks that the study guide's start button opens chapter practice and closes the guide. The user
 * signs in first because the chapter list requires a login.
 */
package com.lorlanex.android.tiku.ui.guideline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.ui.chapterexercise.CategoryChapterExerciseActivity;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestRule;

/** Job P7: the study guide, whose button starts chapter practice. */
@RunWith(RobolectricTestRunner.class)
public class GuideLineTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void studyGuide_P7() {
        // The chapter list is behind the login guard.
        AddressTest.login("tiku_demo", "demo1234");
        GuideLineActivity guide = Robolectric.buildActivity(GuideLineActivity.class).setup().get();
        // The started intent is read from the guide's own shadow.
        guide.findViewById(R.id.btn_start_exercise).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(CategoryChapterExerciseActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing shows the guide closed itself as it handed over to chapter practice.
        assertEquals(true, guide.isFinishing());
    }
}
