/*
 * Drives the question-error report screen under Robolectric, then checks what the server kept by
 * asking a presenter of its own. The first test signs in, opens the screen for question 7003,
 * clicks two option rows, types a detail and submits. It then attaches a recording view to a fresh
 * presenter and reads the stored status for 7003 and for 7004. The second test only opens the
 * screen for 7004 and checks that the feedback form is visible. After setup and after the submit,
 * the main looper is drained so that posted work reaches the views before anything is read.
 */
package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.commitBug.CommitQuestionBugActivity;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.commitbug.RectifyQuestionStatusRes.RectifyQuestionStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import rectify.CommitQuestionBugContract;
import rectify.CommitQuestionBugPresenterImpl;
import testsupport.AppTestRule;

/** Q20: reporting an error in a question from its screen; the report then stands as waiting to be fixed. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBugTest {

    /**
     * Keeps only the status the presenter hands over; every other callback is empty. If a request
     * fails, status stays null and the assertions below stop with a NullPointerException rather
     * than an assertion message. isActive always answers true.
     */
    static class BugView implements CommitQuestionBugContract.CommitQuestionBugView {
        RectifyQuestionStatus status;

        @Override public void onSubmitSuccess() { }
        @Override public void onSubmitError(Throwable e) { }
        @Override public void onStatusLoaded(RectifyQuestionStatus s) { status = s; }
        @Override public void onStatusError(Throwable e) { }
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
        // The passport is kept for the presenter calls at the end. signIn also saves the user
        // through UserHelper, where the app can read it.
        String passport = PracticeServer.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommitQuestionBugActivity.class)
                .putExtra("extra_questionId", 7003L);
        // The question id reaches the screen only through this extra. setup() takes the activity
        // through create, start and resume before the test touches it.
        CommitQuestionBugActivity screen = Robolectric.buildActivity(CommitQuestionBugActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView options = screen.findViewById(R.id.option_list_view);
        options.getAdapter().getView(0, null, options).findViewById(R.id.tv_option).performClick();
        options.getAdapter().getView(2, null, options).findViewById(R.id.tv_option).performClick();
        ((EditText) screen.findViewById(R.id.et_detail)).setText("解析有误");
        screen.findViewById(R.id.tv_submit).performClick();
        // Runs the work the submit posted to the main thread before the status is read back.
        shadowOf(Looper.getMainLooper()).idle();

        BugView view = new BugView();
        // A separate presenter, not the screen's, reads the report back from the server with the
        // same passport.
        CommitQuestionBugPresenterImpl presenter = new CommitQuestionBugPresenterImpl(ApiFactory.getInstance().getJApi());
        presenter.onAttach(view);
        presenter.getRectifyQuestionStatus(passport, 7003);
        // status is read right after the call returns, so the reply must reach the view on this
        // thread before getRectifyQuestionStatus returns.
        assertTrue(view.status.isHasNotFixQuestion());
        assertEquals(List.of(1, 3), view.status.getSelectedOptionList());
        assertEquals("解析有误", view.status.errorDetail);
        // This test sends no report for 7004. The same view field is overwritten by this second
        // reply, so the next assertion sees only 7004's status.
        presenter.getRectifyQuestionStatus(passport, 7004);
        assertFalse(view.status.isHasNotFixQuestion());
    }

    @Test
    public void reportQuestionError_Q20_firstReportShowsTheForm() {
        PracticeServer.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommitQuestionBugActivity.class)
                .putExtra("extra_questionId", 7004L);
        CommitQuestionBugActivity screen = Robolectric.buildActivity(CommitQuestionBugActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A question with no report yet shows the form rather than a pending status.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_feedback).getVisibility());
    }
}
