/*
 * Submits one answer for the signed-in user through a paper presenter, stores the studied subject,
 * then opens the ranking screen and reads its rows. The answer and the subject are in place before
 * the screen is built, because setup() runs the screen's loading. The list is measured and laid
 * out by hand; findViewHolderForAdapterPosition returns null for rows that were never laid out.
 */
package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.ui.rank.RankActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.exam.mvp.PaperSubmitPresenter;
import testsupport.AppTestRule;

/** Q17: the practice ranking of the subject studied, from the questions users answered right, on its screen. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void practiceRanking_Q17() {
        String passport = PracticeServer.signIn();
        // PaperTest's recording view is reused here; nothing it records is checked, only the
        // submit's effect on the server.
        PaperTest.PaperView view = new PaperTest.PaperView();
        PaperSubmitPresenter<PaperTest.PaperView> submit = new PaperSubmitPresenter<>(ApiFactory.getInstance().getTikuApi(), ApiFactory.getInstance().getJApi());
        submit.onAttach(view);
        // One answer, question 7001 (topic 17001) with option A. The ranking asserted below rests
        // on it being scored right.
        submit.submitUserAnswer(passport, 101, 101, 8001, 1, 0L, 1000L, "[{\"question_id\":7001,\"topic_id\":17001,\"answer\":[\"A\"]}]");
        // The subject studied, as picking the subjects (E2) keeps it.
        Context context = RuntimeEnvironment.getApplication();
        AppTestRule.chooseSubject("11", 101L, 101, "初级会计实务");

        Intent intent = new Intent(context, RankActivity.class).putExtra("extra_type", 1);
        RankActivity screen = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((HqwxRefreshLayout) screen.findViewById(R.id.refresh_layout)).getRecyclerView();
        // measure(0, 0) passes size 0 in UNSPECIFIED mode, because a spec of 0 decodes to that
        // mode. The layout that follows then gives the list 1000 by 2000 pixels, enough for the
        // first rows to get holders.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);

        // The user's own place first, then the title and the ranked users, the user leading.
        assertTrue(rows.getAdapter().getItemCount() >= 3);
        String mine = ((TextView) rows.findViewHolderForAdapterPosition(0).itemView).getText().toString();
        assertTrue(mine, mine.contains("题库学员") && mine.contains("第1名"));
        // Position 2 is the first ranked user, after the user's own row at 0 and the title at 1.
        String first = ((TextView) rows.findViewHolderForAdapterPosition(2).itemView).getText().toString();
        assertTrue(first, first.startsWith("1. 题库学员"));
    }
}
