/*
 * Checks the user's page of question comments. One test posts comments under two new users, then
 * checks that only the second user's comments are listed, newest first, in bold until opened. The
 * other test checks that the list survives the fragment's view being detached and reattached.
 * Comments are posted through the API with blockingFirst, so they exist before the fragment loads.
 * list reads the RecyclerView from the fragment's current view, which matters after reattach
 * because the old view is gone.
 */
package com.android.tiku.architect.frg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.ui.pullrefreshlist.PullLoadMoreRecyclerView;
import com.lorlanex.android.tiku.activity.CollectionActivityV2;
import com.lorlanex.android.tiku.data.JApi;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsDetailV2Test;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestRule;

/** The older "my comments" page of questions: the user's own comments, each opening its question. */
@RunWith(RobolectricTestRunner.class)
public class CommentOfQuestionTest {

    @Rule
    public final AppTestRule rule = new AppTestRule();

    @Test
    public void questionComments_Q21_theUsersCommentsOpenTheirQuestion() {
        JApi api = ApiFactory.getInstance().getJApi();
        // Each newUser call changes the saved user, so the passport read right after it belongs to
        // that number.
        GoodsDetailV2Test.newUser("13800007011");
        // This comment on question 7001 belongs to another user and must not appear in the list.
        api.addComment(UserHelper.getUserPassport(RuntimeEnvironment.getApplication()), 2, 7001, "别人的评论", null, null, 1).blockingFirst();
        GoodsDetailV2Test.newUser("13800007012");
        String passport = UserHelper.getUserPassport(RuntimeEnvironment.getApplication());
        // 7002 is posted before 7001, so "选A" on 7001 is the newest and comes first.
        api.addComment(passport, 2, 7002, "资产的定义", null, null, 1).blockingFirst();
        api.addComment(passport, 2, 7001, "选A", null, null, 1).blockingFirst();

        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        CommentOfQuestionFragment page = CommentOfQuestionFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = ((PullLoadMoreRecyclerView) page.getView().findViewById(R.id.fragment_pull_recycler_list_view)).getRecyclerView();
        // The wait comes before measure and layout, because laying out a list that is still empty
        // binds no holders.
        AppTestRule.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Only this user's comments, newest first, each under its question.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_comment_content);
        assertEquals("选A", first.getText().toString());
        assertEquals("会计的基本职能是：", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.text_question_title)).getText().toString());
        // Bold marks a comment that has not been opened yet.
        assertEquals(Typeface.BOLD, first.getTypeface().getStyle());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CollectionActivityV2.class.getName(), next.getComponent().getClassName());
        // Opening the comment starts the collection screen with only its question's id, 7001.
        assertArrayEquals(new long[]{7001}, next.getLongArrayExtra("extra_question_ids"));
        // Laying out again rebinds the row, so the changed style can be read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_comment_content);
        // A null typeface counts as normal, since a TextView with no typeface set can return null.
        assertEquals(Typeface.NORMAL, first.getTypeface() == null ? Typeface.NORMAL : first.getTypeface().getStyle());
    }

    @Test
    public void questionComments_keptWhenThePageViewIsMadeAgain() {
        GoodsDetailV2Test.newUser("13800007013");
        ApiFactory.getInstance().getJApi().addComment(UserHelper.getUserPassport(RuntimeEnvironment.getApplication()),
                2, 7001, "选A", null, null, 1).blockingFirst();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        CommentOfQuestionFragment page = CommentOfQuestionFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        AppTestRule.idleUntil(() -> list(page).getAdapter().getItemCount() == 1);
        // As a pager does with a page out of reach: the view goes, the fragment stays.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        AppTestRule.idleUntil(() -> page.getView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // The recreated view's adapter still holds the one comment.
        assertEquals(1, list(page).getAdapter().getItemCount());
    }

    private static RecyclerView list(CommentOfQuestionFragment page) {
        // getView() is called on each use, so after reattach the new view's list is returned.
        return ((PullLoadMoreRecyclerView) page.getView().findViewById(R.id.fragment_pull_recycler_list_view)).getRecyclerView();
    }
}
