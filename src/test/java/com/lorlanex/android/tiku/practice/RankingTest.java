package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.rank.RankingModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.exam.mvp.PaperSubmitPresenter;
import presenter.RankingContract;
import presenter.RankingPresenter;
import testsupport.AppTestRule;

/** Q17: the practice ranking of a category, from the questions users answered right. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    static class RankView extends PaperTest.PaperView implements RankingContract.View2 {
        RankingModel ranking;

        @Override public void onGetRankingData(int type, RankingModel model) { ranking = model; }
        @Override public void onRankingFailure(Throwable e) { error = e; }
    }

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void practiceRanking_Q17() throws Exception {
        String passport = PracticeServer.login();
        RankView view = new RankView();
        PaperSubmitPresenter<RankView> submit = new PaperSubmitPresenter<>(ApiFactory.getInstance().getTikuApi(), ApiFactory.getInstance().getJApi());
        submit.onAttach(view);
        submit.submitUserAnswer(passport, 101, 101, 8001, 1, 0L, 1000L, "[{\"question_id\":7001,\"topic_id\":17001,\"answer\":[\"A\"]}]");

        RankingPresenter ranking = new RankingPresenter(ApiFactory.getInstance().getJApi());
        ranking.onAttach(view);
        ranking.getRankingData(passport, 101, 1);
        RankingModel.RankingBean me = view.ranking.userRank;
        assertEquals("题库学员", me.name);
        assertEquals(1, me.rank);
        assertTrue(me.count >= 1);
        assertEquals(me.uid, view.ranking.rankingBeanList.get(0).uid);
    }
}
