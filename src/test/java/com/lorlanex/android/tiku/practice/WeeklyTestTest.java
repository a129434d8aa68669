/*
 * Signs in, stores exam 11 and box 101 as the current choice, then follows the weekly-test app
 * link through AppRedirecter. The weekly-test screen is built from the intent Robolectric recorded
 * for that redirect. Rows are read from the laid-out list: a row without tv_category_name counts
 * as a week head, and any other row as its name and participant count. Clicking the exercise
 * button on one paper row must start the paper screen for paper 8101, whose title is checked last.
 */
package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.monthly.MonthlyWeeklyPaperActivity;
import com.lorlanex.android.tiku.ui.weeklytest.WeeklyTestActivity;
import com.lorlanex.android.tiku.utils.AppRedirecter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testsupport.AppTestRule;

/** R3's weekly tests (app://weektest, a solution's reminder): the exam's weekly papers a week at a time; a row opens its paper. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyTestTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void weeklyTest_R3() {
        PracticeServer.signIn();
        Application context = RuntimeEnvironment.getApplication();
        // Both values are stored before the redirect and before the screen is built, so they are
        // in place when it loads.
        AppPrefs.getInstance().setSecondCategory(context, "11");
        AppPrefs.getInstance().setCurrentQuestionBoxId(context, "101");
        // The redirect has to report true; the intent it starts is taken from the application's
        // shadow just below.
        assertTrue(AppRedirecter.redirect(context, "app://weektest", null, null, null, null));
        WeeklyTestActivity screen = Robolectric.buildActivity(WeeklyTestActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        // The latest week first, each under its head; the other exam's paper is not listed.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView name = row.findViewById(R.id.tv_category_name);
            // A row with no category name is recorded as "week"; other rows are recorded as name
            // plus count, joined by one space.
            rows.add(name == null ? "week" : name.getText() + " " + ((TextView) row.findViewById(R.id.tv_people_count)).getText());
        }
        assertEquals(List.of("week", "初级会计实务 共0人参与", "week", "初级会计实务 共0人参与", "经济法基础 共0人参与"), rows);

        // Position 3 is the paper row under the second head: 0 is a head, 1 a paper, 2 a head, 3 a
        // paper.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn_exercise).performClick();
        Intent paper = shadowOf(screen).getNextStartedActivity();
        assertEquals(MonthlyWeeklyPaperActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals(8101L, paper.getLongExtra("paperId", 0));
        MonthlyWeeklyPaperActivity page = Robolectric.buildActivity(MonthlyWeeklyPaperActivity.class, paper).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("周周测", ((TextView) page.findViewById(R.id.tv_middle_left)).getText().toString());
    }
}
