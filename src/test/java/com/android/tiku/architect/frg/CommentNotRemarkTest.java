/*
 * Checks the evaluation flow for an order marked paid in the stub mall. The flow runs from the
 * list of goods not yet evaluated, through the comment screen, to the comment tab of the goods
 * page. The list fragment is measured and laid out by hand so the RecyclerView binds holders that
 * can be clicked. The intent the list starts is kept and passed to commit twice: once to post the
 * evaluation, and once more to show that a second post is refused. shows walks the goods page's
 * view tree looking for the posted text.
 */
package com.android.tiku.architect.frg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.tiku.architect.R;
import com.android.tiku.architect.activity.CommentCommitActivity;
import com.android.tiku.architect.model.GoodsComment;
import com.android.tiku.architect.ui.pullrefreshlist.PullLoadMoreRecyclerView;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import com.google.android.material.tabs.TabLayout;
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsDetailActivityV2;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Mall;
import testsupport.AppTestRule;

/**
 * The older evaluation of bought goods: the list holds a paid order's goods until its evaluation
 * (CommentCommitActivity) is written, once.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentNotRemarkTest {

    @Rule
    public final AppTestRule rule = new AppTestRule();

    @Test
    public void goodsComment_aPaidOrdersGoodsIsListedUntilEvaluated() {
        // Login and markPaid come before the fragment is added, so the list loads this user's paid
        // orders.
        AddressTest.login("tiku_demo", "demo1234");
        Mall.markPaid(9002);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        CommentNotRemarkFragment page = CommentNotRemarkFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = ((PullLoadMoreRecyclerView) page.getView().findViewById(R.id.fragment_pull_recycler_list_view)).getRecyclerView();
        // Measuring and laying out in a 480x800 box gives the RecyclerView a size. Without layout,
        // findViewHolderForAdapterPosition finds no bound holder.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Order 9002 (goods 302) is paid; order 9001 is not.
        assertEquals(1, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_to_comment).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        // The chosen goods arrive as a serializable extra named goodsComment, carrying the order
        // and goods ids.
        GoodsComment chosen = (GoodsComment) next.getSerializableExtra("goodsComment");
        assertEquals(9002, chosen.buyOrderId);
        assertEquals(302, chosen.goodsId);

        // A successful commit finishes the comment screen and shows a toast.
        assertTrue(commit(next, "题目讲解很细致").isFinishing());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The list is empty right after the commit, with no reload started by the test.
        assertEquals(0, list.getAdapter().getItemCount());
        // It shows on the 评价 tab of the goods page of its group (201: goods 301 and 302).
        Request request = DRouter.build("/goodsCourseDetailActV2");
        request.getExtra().putInt("extra_group_id", 201);
        // Starting on the host records the intent in the host's shadow, where it is read back on
        // the next line.
        request.start(host);
        GoodsDetailActivityV2 goods = Robolectric.buildActivity(GoodsDetailActivityV2.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits until the page has three tabs before selecting the third, at index 2.
        AppTestRule.idleUntil(() -> ((TabLayout) goods.findViewById(com.lorlanex.android.tiku.R.id.tab_layout)).getTabCount() == 3);
        ((ViewPager) goods.findViewById(com.lorlanex.android.tiku.R.id.view_pager)).setCurrentItem(2);
        // Searching the whole decor view instead of a known id finds the text wherever the tab's
        // list places it.
        AppTestRule.idleUntil(() -> shows(goods.getWindow().getDecorView(), "题目讲解很细致"));
        // An order's goods is evaluated once.
        assertFalse(commit(next, "再评一次").isFinishing());
        assertEquals("已评价过", ShadowToast.getTextOfLatestToast());
    }

    /** Whether a text view under root reads the text. */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        // The loop condition rechecks instanceof, so the loop is skipped for views that are not
        // groups and the casts are reached only for groups.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static CommentCommitActivity commit(Intent intent, String text) {
        // Each call builds a new comment screen from the given intent, types the text and presses
        // commit.
        CommentCommitActivity screen = Robolectric.buildActivity(CommentCommitActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.mNoPasteEditText)).setText(text);
        screen.findViewById(R.id.text_commit).performClick();
        return screen;
    }
}
