/*
 * Logs in by posting the login form straight to the server, then sends three like requests for
 * note 501 through one presenter and reads what the view recorded after each. The calls depend on
 * the server state left by the one before: like, like again, take the like back. Each result is
 * read right after its call, so the presenter's reply must arrive before the call returns.
 */
package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.ui.mynote.presenter.ThumbUpContract;
import com.lorlanex.android.tiku.ui.mynote.presenter.ThumbUpPresenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestRule;

/** W7: liking a note (comment) and taking the like back; a second like is refused. */
@RunWith(RobolectricTestRunner.class)
public class ThumbUpTest {

    /**
     * Extends PaperView for the view callbacks it already implements. result is "true ok" or
     * "false ok" on success, or the direction followed by the error message, so one string carries
     * both.
     */
    static class LikeView extends PaperTest.PaperView implements ThumbUpContract.ThumbUpView {
        String result;

        @Override public void onThumbUpSuccess(boolean thumbUp, long commentId) { result = thumbUp + " ok"; }
        @Override public void onThumbUpFailed(boolean thumbUp, long commentId, Throwable e) { result = thumbUp + " " + e.getMessage(); }
    }

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void noteThumbUp_secondLikeRefusedUntilTakenBack() throws Exception {
        String passport = PracticeServer.login();
        LikeView view = new LikeView();
        ThumbUpPresenter<LikeView> presenter = new ThumbUpPresenter<>(ApiFactory.getInstance().getJApi());
        presenter.onAttach(view);

        presenter.thumpUp(passport, 501, 0, true);
        assertEquals("true ok", view.result);
        // The server refuses the repeated like, and its message comes through e.getMessage().
        presenter.thumpUp(passport, 501, 0, true);
        assertEquals("true 已经点过赞了", view.result);
        presenter.thumpUp(passport, 501, 0, false);
        assertEquals("false ok", view.result);
    }
}
