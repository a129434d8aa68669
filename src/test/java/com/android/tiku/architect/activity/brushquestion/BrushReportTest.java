/*
 * Hands in two brush challenges for subject 102 through the API, one wrong and one right, then
 * checks the report screen, the rank list fragment and the record list as the right-answering
 * buyer. brush logs in to get a passport, submits one answer and returns that passport. The buyer
 * is then saved as the current user for the screens that follow. row finds a ranked user by
 * nickname among the data rows, because users from other tests may also be listed. The report is
 * built from the intent NewBrushRankActivity.start records on a host. The rank page is then added
 * to that same host, and the record list is built from the intent its history button starts.
 */
package com.android.tiku.architect.activity.brushquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.tiku.architect.R;
import com.android.tiku.architect.frg.BrushRankListFragment;
import com.android.tiku.architect.model.BrushRankList;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.tiku.activity.NewBrushRankActivity;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestRule;

/** Q16, the older version's end of a brush challenge: the score report and the box's rank list, from the challenges the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class BrushReportTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** Hands in a challenge of subject 102 (its one question, 7101, right answer D) as that account. */
    private static String brush(String account, String password, String answer) {
        // Logging in for each hand-in records the challenge under that account's passport.
        String passport = AccountRepositoryProvider.getInstance().getAccountApi().loginByAccount(account, password).blockingFirst().data.passport;
        // The start time is set one minute before now, giving a one-minute challenge that ends
        // now.
        long now = System.currentTimeMillis();
        // The answer string is a JSON array with a single entry for question 7101. "D" makes it
        // right and "A" makes it wrong. blockingFirst waits so the challenge is stored before any
        // screen asks for it.
        ApiFactory.getInstance().getJApi().submitBrush(passport, 102, 0, 1, now - 60000, now,
                "[{\"question_id\":7101,\"topic_id\":17101,\"answer\":[\"" + answer + "\"]}]").blockingFirst();
        return passport;
    }

    private static BrushRankList.BrushList row(ListView list, String nickname) {
        // The adapter's count includes header and footer views. The loop starts after the headers
        // and stops before the footers, so only BrushList items are cast.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            BrushRankList.BrushList row = (BrushRankList.BrushList) list.getAdapter().getItem(i);
            if (nickname.equals(row.nickname)) {
                return row;
            }
        }
        // Throwing instead of returning null makes a missing user fail with their nickname in the
        // message.
        throw new AssertionError(nickname + " is not ranked");
    }

    @Test
    public void brushReport_Q16_showsTheScoreAndTheRankListFromTheKeptChallenges() {
        Application context = RuntimeEnvironment.getApplication();
        // The credits account answers A (wrong) and the buyer answers D (right), which gives the
        // ranking below its order.
        brush("tiku_credits", "credits3456", "A");
        brush("tiku_buyer", "buyer9012", "D");
        // The saved buyer is the user the report and the rank page are built for.
        UserHelper.saveUser(context, UserConverter.convert(AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_buyer", "buyer9012").blockingFirst().data));

        // The challenge's page, which starts the report when a challenge ends.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // start builds the report intent; the host's shadow captures it, and the report is built
        // from it.
        NewBrushRankActivity.start(host, 1, System.currentTimeMillis(), false, 102);
        Intent intent = shadowOf(host).getNextStartedActivity();
        NewBrushRankActivity report = Robolectric.buildActivity(NewBrushRankActivity.class, intent).setup().get();
        assertEquals("1题", ((TextView) report.findViewById(R.id.count)).getText().toString());
        assertEquals("初出茅庐", ((TextView) report.findViewById(R.id.level)).getText().toString());
        assertEquals(View.VISIBLE, report.findViewById(R.id.record_link).getVisibility());
        // The share button shows once the server's ranking brings the user's own figures.
        AppTestRule.idleUntil(() -> report.findViewById(R.id.share).getVisibility() == View.VISIBLE);
        // The record link starts the exercise record screen, which is compared by class name
        // string.
        report.findViewById(R.id.record_link).performClick();
        assertEquals("com.lorlanex.android.tiku.ui.exerciserecord.ExerciseRecordActivity",
                shadowOf(report).getNextStartedActivity().getComponent().getClassName());

        // The rank page for subject 102 is added to the same host with commitNow, so its view
        // exists immediately.
        BrushRankListFragment page = BrushRankListFragment.newInstance(102, 102);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView list = host.findViewById(R.id.printSchemesListView);
        // Waits until more than three entries are present, header and footer views included,
        // meaning the ranking rows have loaded.
        AppTestRule.idleUntil(() -> list.getAdapter().getCount() > 3);
        // Today's bests, the best first: this user answered right, the other one wrong (other tests' users may rank too).
        BrushRankList.BrushList mine = row(list, "下单学员");
        assertEquals(1, mine.best_cnt);
        BrushRankList.BrushList other = row(list, "积分学员");
        assertEquals(0, other.best_cnt);
        // A larger ranking number is a lower place, so the wrong answer ranks after the right one.
        assertTrue(other.ranking > mine.ranking);
        // The status line must repeat the user's own ranking taken from their row.
        assertEquals("本周第" + mine.ranking + "名", ((TextView) host.findViewById(R.id.today_status)).getText().toString());
        assertEquals("1", ((TextView) host.findViewById(R.id.serial_count)).getText().toString());
        assertEquals("今日排行", ((TextView) host.findViewById(R.id.time_mark)).getText().toString());

        host.findViewById(R.id.brush_turn_hiostory).performClick();
        Intent records = shadowOf(host).getNextStartedActivity();
        BrushQuestionRecordListActivity recordList = Robolectric.buildActivity(BrushQuestionRecordListActivity.class, records).setup().get();
        ListView rows = recordList.findViewById(R.id.lv_brush_record);
        // The buyer's single challenge in this test gives one record row.
        AppTestRule.idleUntil(() -> rows.getAdapter().getCount() == 1);
        assertTrue(rows.getAdapter().getItem(0).toString().endsWith("答对1题 / 共1题"));
    }
}
