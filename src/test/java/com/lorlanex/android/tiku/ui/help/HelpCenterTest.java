/*
 * Opens the help center against the stub server and checks its two self-service entries and two
 * frequent problems. It then opens the first problem's solution and taps "useful", and the stub
 * server's feedback record shows that tap.
 */
package com.lorlanex.android.tiku.ui.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.ui.help.helpcenter.HelpActivity;
import com.lorlanex.android.tiku.ui.help.solution.QuestionSolutionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Home;
import testsupport.AppTestRule;

/** Job P4: the help center lists the server's self-service entries and frequent problems; a problem's solution takes "solved?" feedback. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void helpCenter_P4() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Idle so the server's entries are bound before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((GridView) help.findViewById(R.id.grid_self_service)).getAdapter().getCount());
        RecyclerView problems = help.findViewById(R.id.hot_problem_list);
        // The list is measured and laid out by hand, or it would create no view holders to click.
        problems.measure(0, 0);
        problems.layout(0, 0, 1080, 1920);
        assertEquals(2, problems.getAdapter().getItemCount());
        // The first frequent problem's row opens that problem's solution screen.
        problems.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent solution = shadowOf(help).getNextStartedActivity();
        assertEquals(QuestionSolutionActivity.class.getName(), solution.getComponent().getClassName());

        QuestionSolutionActivity page = Robolectric.buildActivity(QuestionSolutionActivity.class, solution).setup().get();
        assertEquals("Q：购买的题库在哪里做题？", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        page.findViewById(R.id.tv_useful).performClick();
        // After the single tap, the first count the stub server keeps for problem 501 is expected
        // to be 1.
        assertEquals(1, Home.FEEDBACK.get(501L)[0]);
    }
}
