package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.JApi;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.model.wrapper.Homework;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.challengequestions.ChallengeHomeActivity;
import com.lorlanex.android.tiku.ui.challengequestions.ChallengeReportActivity;
import com.lorlanex.android.tiku.ui.challengequestions.match.ChallengeMatchActivity;
import com.lorlanex.android.tiku.ui.rank.RankActivity;
import com.lorlanex.android.tiku.ui.challengequestions.WelvoTraListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import testsupport.AppTestRule;

/**
 * Q15: the PK home (wins and days in a row), matching an opponent, the PK records of the subject
 * and a PK's report; the server decides the outcome from both records.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void pkHistory_Q15() {
        JApi api = ApiFactory.getInstance().getJApi();
        String opponent = UserConverter.convert(AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_second", "second5678").blockingFirst().data).getPassport();
        long opRecord = api.saveUserPkRecord(opponent, 101, 0L, 60000L, "[]", 0L, 0L, 0L, 0, 5).blockingFirst().data;
        String passport = PracticeServer.signIn();
        // The user answers 8 right against the opponent's 5 (the app's own outcome is not taken).
        api.saveUserPkRecord(passport, 101, 0L, 45000L, "[]", 0L, 0L, opRecord, 0, 8).blockingFirst();

        Application context = RuntimeEnvironment.getApplication();
        AppPrefs.getInstance().setCurrentQuestionCategoryId(context, "101");
        WelvoTraListActivity list = Robolectric.buildActivity(WelvoTraListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView result = list.findViewById(R.id.tv_result);
        assertEquals("胜利", result.getText().toString());

        ((android.view.View) result.getParent()).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        ChallengeReportActivity report = Robolectric.buildActivity(ChallengeReportActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我答对8题  第二位学员答对5题", ((TextView) report.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("用时45秒", ((TextView) report.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void challengeHome_Q15() {
        JApi api = ApiFactory.getInstance().getJApi();
        String opponent = UserConverter.convert(AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_second", "second5678").blockingFirst().data).getPassport();
        long opRecord = api.saveUserPkRecord(opponent, 102, 0L, 60000L, "[]", 0L, 0L, 0L, 0, 2).blockingFirst().data;
        String passport = PracticeServer.signIn();
        long now = System.currentTimeMillis();
        api.saveUserPkRecord(passport, 102, now - 30000L, now, "[]", 0L, 0L, opRecord, 0, 3).blockingFirst();

        Application context = RuntimeEnvironment.getApplication();
        AppPrefs.getInstance().setCurrentQuestionCategoryId(context, "102");
        ChallengeHomeActivity home = Robolectric.buildActivity(ChallengeHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1场", ((TextView) home.findViewById(R.id.tv_rank_success_count)).getText().toString());
        assertEquals("1天", ((TextView) home.findViewById(R.id.tv_rank_continuous_count)).getText().toString());

        // The ranking by PKs won: the user's one win leads the opponent's none.
        QuestionBox box = new QuestionBox();
        box.setId(102L);
        box.setCategory_id(102);
        box.setName("经济法基础");
        AppPrefs.getInstance().setSecondCategory(context, "11");
        AppPrefs.getInstance().saveEditSubjectBoxes(context, 11, List.of(box));
        home.findViewById(R.id.view_rank_success).performClick();
        RankActivity ranks = Robolectric.buildActivity(RankActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((HqwxRefreshLayout) ranks.findViewById(R.id.refresh_layout)).getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("1. 题库学员　答对1题", ((TextView) rows.findViewHolderForAdapterPosition(2).itemView).getText().toString());
        assertEquals("2. 第二位学员　答对0题", ((TextView) rows.findViewHolderForAdapterPosition(3).itemView).getText().toString());

        // Matching: the subject's questions and the opponent's record, then the PK's questions open.
        home.findViewById(R.id.tv_start_match).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ChallengeMatchActivity.class.getName(), next.getComponent().getClassName());
        ChallengeMatchActivity match = Robolectric.buildActivity(ChallengeMatchActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第***员", ((TextView) match.findViewById(R.id.tv_opponent_name)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent exercise = shadowOf(match).getNextStartedActivity();
        Homework homework = exercise.getParcelableExtra("extra_homework");
        assertEquals(1, homework.questionList.size());
    }
}
