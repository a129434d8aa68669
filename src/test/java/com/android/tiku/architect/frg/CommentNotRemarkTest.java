package com.android.tiku.architect.frg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.activity.CommentCommitActivity;
import com.android.tiku.architect.model.GoodsComment;
import com.android.tiku.architect.ui.pullrefreshlist.PullLoadMoreRecyclerView;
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
        AddressTest.login("tiku_demo", "demo1234");
        Mall.markPaid(9002);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        CommentNotRemarkFragment page = CommentNotRemarkFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = ((PullLoadMoreRecyclerView) page.getView().findViewById(R.id.fragment_pull_recycler_list_view)).getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Order 9002 (goods 302) is paid; order 9001 is not.
        assertEquals(1, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_to_comment).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        GoodsComment chosen = (GoodsComment) next.getSerializableExtra("goodsComment");
        assertEquals(9002, chosen.buyOrderId);
        assertEquals(302, chosen.goodsId);

        assertTrue(commit(next, "讲得很清楚").isFinishing());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
        // An order's goods is evaluated once.
        assertFalse(commit(next, "再评一次").isFinishing());
        assertEquals("已评价过", ShadowToast.getTextOfLatestToast());
    }

    private static CommentCommitActivity commit(Intent intent, String text) {
        CommentCommitActivity screen = Robolectric.buildActivity(CommentCommitActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.mNoPasteEditText)).setText(text);
        screen.findViewById(R.id.text_commit).performClick();
        return screen;
    }
}
