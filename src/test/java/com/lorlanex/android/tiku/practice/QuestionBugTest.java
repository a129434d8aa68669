package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.commitbug.RectifyQuestionStatusRes.RectifyQuestionStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import rectify.CommitQuestionBugContract;
import rectify.CommitQuestionBugPresenterImpl;
import testsupport.AppTestRule;

/** Q20: reporting an error in a question; the report then stands as waiting to be fixed. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBugTest {

    static class BugView implements CommitQuestionBugContract.CommitQuestionBugView {
        boolean submitted;
        RectifyQuestionStatus status;
        Throwable error;

        @Override public void onSubmitSuccess() { submitted = true; }
        @Override public void onSubmitError(Throwable e) { error = e; }
        @Override public void onStatusLoaded(RectifyQuestionStatus s) { status = s; }
        @Override public void onStatusError(Throwable e) { error = e; }
        @Override public boolean isActive() { return true; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showLoadingView() { }
        @Override public void hideLoadingView() { }
    }

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void reportQuestionError_Q20() throws Exception {
        String passport = PracticeServer.login();
        BugView view = new BugView();
        CommitQuestionBugPresenterImpl presenter = new CommitQuestionBugPresenterImpl(ApiFactory.getInstance().getJApi());
        presenter.onAttach(view);

        presenter.getRectifyQuestionStatus(passport, 7003);
        assertFalse(view.status.isHasNotFixQuestion());

        // As CommitQuestionBugActivity submits: source, source id, 1-based error types, the text.
        presenter.rectifyQuestion(passport, 7003, "0", "0", "1,3", "解析有误");
        assertTrue(view.submitted);
        presenter.getRectifyQuestionStatus(passport, 7003);
        assertTrue(view.status.isHasNotFixQuestion());
        assertEquals(List.of(1, 3), view.status.getSelectedOptionList());
        assertEquals("解析有误", view.status.errorDetail);
    }
}
