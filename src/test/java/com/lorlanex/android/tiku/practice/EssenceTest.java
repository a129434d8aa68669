/*
 * Opens the essence chapter screen through its static start and checks the paper it lists for the
 * chosen subject. The paper's title and question count are read from the screen. Clicking the
 * paper's row must start the brief with the paper id and a title as string extras.
 */
package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.ui.essence.EssenceChapterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestRule;

/** Q7: the essence papers of each subject of the exam; a paper opens its brief. */
@RunWith(RobolectricTestRunner.class)
public class EssenceTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void essence_Q7() {
        PracticeServer.signIn();
        // The subject is chosen before the screen is built, so its papers are what gets listed.
        AppTestRule.chooseSubject("11", 101L, 101, "初级会计实务");

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // start only fires an intent from the host. The test takes that intent from the host's
        // shadow and builds the screen with it, so its extras arrive.
        EssenceChapterActivity.start(home);
        Intent started = shadowOf(home).getNextStartedActivity();
        EssenceChapterActivity screen = Robolectric.buildActivity(EssenceChapterActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Only the box's essence paper (type 5) is listed, not its other papers.
        TextView paper = screen.findViewById(R.id.tv_paper_title);
        assertEquals("会计概述 精讲考点", paper.getText().toString());
        assertEquals("共1题", ((TextView) screen.findViewById(R.id.tv_paper_info)).getText().toString());
        ((android.view.View) paper.getParent()).performClick();
        Intent brief = shadowOf(screen).getNextStartedActivity();
        // The paper id arrives as the string 8005, and the title extra drops the chapter name the
        // list shows.
        assertEquals("8005", brief.getStringExtra("intent_paper_id"));
        assertEquals("精讲考点", brief.getStringExtra("intent_extra_title"));
    }
}
