package com.android.tiku.architect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.android.tiku.architect.R;
import com.android.tiku.architect.model.GoodsComment;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTestRule;

/** The older evaluation of a bought goods (CommentCommitActivity): written once an order's goods. */
@RunWith(RobolectricTestRunner.class)
public class CommentCommitTest {

    @Rule
    public final AppTestRule rule = new AppTestRule();

    private static CommentCommitActivity commit(GoodsComment comment, String text) {
        Activity from = Robolectric.setupActivity(Activity.class);
        CommentCommitActivity.start(from, comment);
        CommentCommitActivity screen = Robolectric.buildActivity(CommentCommitActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.mNoPasteEditText)).setText(text);
        screen.findViewById(R.id.text_commit).performClick();
        return screen;
    }

    @Test
    public void goodsComment_anOrdersGoodsIsEvaluatedOnce() {
        AddressTest.login("tiku_demo", "demo1234");
        GoodsComment comment = new GoodsComment();
        comment.goodsId = 306;
        comment.buyOrderId = 9;
        comment.goodsName = "初级会计 实务精讲班";

        assertTrue(commit(comment, "讲得很清楚").isFinishing());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        assertFalse(commit(comment, "再评一次").isFinishing());
        assertEquals("已评价过", ShadowToast.getTextOfLatestToast());
    }
}
