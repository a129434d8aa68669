/*
 * Robolectric tests that drive PaperSubmitPresenter through PaperView, a view that only records
 * the paper, questions, answer brief or error it is given. Each test logs in through
 * PracticeServer before it runs, attaches the view, submits answers and reads the recorded fields
 * right after the call. The first test submits paper 9999 and expects the server's error code in
 * the message with no brief. The second makes the server's scoring take 500 ms and expects the
 * brief for paper 8001 with no error.
 */
package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.model.PaperUserAnswerBrief;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.wrapper.PaperContent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.QuestionBank;
import testsupport.AppTestRule;

import java.util.List;

import app.exam.mvp.PaperContentContracts;
import app.exam.mvp.PaperSubmitPresenter;
import app.exam.mvp.QuestionListContracts;
import app.exam.mvp.UserAnswerContracts;

/** The error path under Q9: a paper the server does not hold is not handed in, and the presenter says why. */
@RunWith(RobolectricTestRunner.class)
public class PaperTest {

    /**
     * The three error callbacks all write the single error field, so it holds whichever error came
     * last.
     */
    static class PaperView implements PaperContentContracts.PaperContentView, UserAnswerContracts.UserAnswerView,
            QuestionListContracts.QuestionListView {
        PaperContent paper;
        List<? extends Question> questions;
        PaperUserAnswerBrief brief;
        Throwable error;

        @Override public void showPaperContent(PaperContent paperContent) { paper = paperContent; }
        @Override public void showPaperError(Throwable e) { error = e; }
        @Override public void showUserAnswer(PaperUserAnswerBrief b) { brief = b; }
        @Override public void showUserAnswerError(Throwable e) { error = e; }
        @Override public void showQuestionList(List<? extends Question> list) { questions = list; }
        @Override public void showQuestionListError(Throwable e) { error = e; }
        @Override public void onRetry() { }
        @Override public boolean isActive() { return true; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showLoadingView() { }
        @Override public void hideLoadingView() { }
    }

    /**
     * JUnit builds a new test instance per test, so each test starts with an empty view.
     */
    private final PaperView view = new PaperView();
    private String passport;

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test has a fresh passport.
        passport = PracticeServer.login();
    }

    @Test
    public void paperSubmit_unknownPaperReportsError() {
        PaperSubmitPresenter<PaperView> presenter = new PaperSubmitPresenter<>(ApiFactory.getInstance().getTikuApi(), ApiFactory.getInstance().getJApi());
        presenter.onAttach(view);
        // Paper 9999 is not held by the server; the presenter must report that through an error
        // callback and never set a brief.
        presenter.submitUserAnswer(passport, 101, 101, 9999, 1, 0L, 0L, "[]");
        assertNull(view.brief);
        assertEquals("提交试卷失败：试卷不存在(40004)", view.error.getMessage());
    }

    @Test
    public void paperSubmit_waitsForTheServerToScoreThePaper() throws Exception {
        PaperSubmitPresenter<PaperView> presenter = new PaperSubmitPresenter<>(ApiFactory.getInstance().getTikuApi(), ApiFactory.getInstance().getJApi());
        presenter.onAttach(view);
        // A static setting on the server's question bank that delays scoring; the finally block
        // resets it to 0 even if the submit throws, so other tests are not slowed.
        QuestionBank.scoringMillis = 500;
        try {
            presenter.submitUserAnswer(passport, 101, 101, 8001, 1, 0L, 1000L, "[{\"question_id\":7001,\"topic_id\":17001,\"answer\":[\"A\"]}]");
        } finally {
            QuestionBank.scoringMillis = 0;
        }
        // The submission took the 500 ms delay, yet a brief and no error are recorded once
        // submitUserAnswer returns, so the presenter waited for the scored paper.
        assertNull(view.error);
        assertEquals(8001L, view.brief.paper_id);
    }
}
