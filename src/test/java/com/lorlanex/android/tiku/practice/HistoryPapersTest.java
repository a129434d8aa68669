/*
 * Robolectric tests that check the history-exam screens against the server's papers for question
 * box 101, which is stored in AppPrefs after sign-in and before any screen is built. The first
 * test routes to the "/historyTestExam" path, builds HistoryTestExamActivity from the recorded
 * intent and idles the main looper so loaded data reaches the views. It then checks the title, the
 * first tab, the brief opened by tapping a paper, and the second tab's past paper. The second test
 * starts HistoryExamActivity through its static start method and checks that it opens on the
 * second tab.
 */
package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.HistoryExamActivity;
import com.lorlanex.android.tiku.activity.HistoryTestExamActivity;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import router.Router2;
import testsupport.AppTestRule;

/** Q8: the simulated exams and past papers of the question box, through their route; a paper opens its brief. */
@RunWith(RobolectricTestRunner.class)
public class HistoryPapersTest {

    /**
     * JUnit creates a new test-class instance, and so a new rule, for each test method.
     */
    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void historyPapers_Q8() {
        PracticeServer.signIn();
        Application context = RuntimeEnvironment.getApplication();
        AppPrefs.getInstance().setCurrentQuestionBoxId(context, "101");
        // Navigating from the application context does not run the activity; Robolectric records
        // the intent, and the next line reads it back to check where the route leads.
        Router2.build("/historyTestExam").withString("arrow_title", "真题模考").navigate(context);
        Intent route = shadowOf(context).getNextStartedActivity();
        assertEquals(HistoryTestExamActivity.class.getName(), route.getComponent().getClassName());

        // Building from the routed intent hands the screen the extras the route added, including
        // the "arrow_title" value that the title bar must show.
        HistoryTestExamActivity screen = Robolectric.buildActivity(HistoryTestExamActivity.class, route).setup().get();
        // Tasks posted to the main looper, such as delivered responses, run only when it is idled,
        // so the assertions below must come after this call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("真题模考", ((TextView) screen.findViewById(R.id.tv_middle_title)).getText().toString());
        ViewPager pager = screen.findViewById(R.id.view_pager);
        assertEquals("模拟考试", pager.getAdapter().getPageTitle(0));

        // The simulated exam of the box first; a tap opens the paper's brief.
        TextView paper = screen.findViewById(R.id.tv_paper_title);
        assertEquals("初级会计实务 真题模考卷", paper.getText().toString());
        ((android.view.View) paper.getParent()).performClick();
        // The screen starts the brief, so its own shadow, not the application's, holds the intent.
        Intent brief = shadowOf(screen).getNextStartedActivity();
        assertEquals("8003", brief.getStringExtra("intent_paper_id"));

        // The past papers on the second tab.
        pager.setCurrentItem(1);
        // Idling after the page change lets the second tab bind its data; getChildAt(1) then
        // relies on the pager having added page 1 as its second child view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2025年初级会计实务真题", ((TextView) pager.getChildAt(1).findViewById(R.id.tv_paper_title)).getText().toString());
    }

    /** The home page's past-paper entry opens the screen on its past-paper tab. */
    @Test
    public void pastPaperEntry_opensOnPastPapers_Q8() {
        PracticeServer.signIn();
        AppPrefs.getInstance().setCurrentQuestionBoxId(RuntimeEnvironment.getApplication(), "101");
        // A bare Activity is enough as host: its shadow records the intent that start fires.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HistoryExamActivity.start(home);
        HistoryExamActivity screen = Robolectric.buildActivity(HistoryExamActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 is the second tab, the past papers, rather than the default of 0.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
