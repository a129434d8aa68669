/*
 * Robolectric tests for the "me" tab's note and favourite lists and for the question detail link,
 * each run after the seed user signs in and category 101 is chosen as the exam's subject. Test
 * data is put on the server through JApi or the tiku API before the screen is built, and the list
 * length is checked against it. Tapping a row must start CollectionActivityV2 with exactly that
 * question's id. Both list tests end by removing what they added through further API calls. shows
 * searches a view tree for a TextView containing given text, so the detail test does not need to
 * know which view holds the question.
 */
package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.CollectionActivityV2;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.JApi;
import com.lorlanex.android.tiku.model.QuestionComment;
import com.lorlanex.android.tiku.ui.collection.MyCollectionActivity;
import com.lorlanex.android.tiku.ui.mynote.MyNoteActivity;
import com.lorlanex.android.tiku.utils.AppRedirecter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import testsupport.AppTestRule;

/** The "me" tab's notes and favourites of the current subject, and a question's details (W3). */
@RunWith(RobolectricTestRunner.class)
public class MyNotesAndFavoritesTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** Signs the seed user in and makes category 101 the one subject of the exam. */
    private static String signInWithSubject() {
        // Returns the passport from signIn so callers can use it for direct API calls.
        String passport = PracticeServer.signIn();
        AppTestRule.chooseSubject("11", 9L, 101, "初级会计");
        return passport;
    }

    /**
     * Measures and lays the list out so its view holders exist, and returns it for chaining.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void myNotes_W7() {
        String passport = signInWithSubject();
        JApi api = ApiFactory.getInstance().getJApi();
        // Note 7001 is added second, so a newest-first list puts it at position 0.
        api.addComment(passport, 2, 7002, "资产是过去的交易形成的", null, null, 1).blockingFirst();
        api.addComment(passport, 2, 7001, "核算和监督", null, null, 1).blockingFirst();
        // The expected count is read from the server rather than fixed at 2, so notes already held
        // there do not break the assertions.
        int held = api.myCategoryComment(passport, 101, 1, 2, 0, 10).blockingFirst().data.size();

        MyNoteActivity screen = Robolectric.buildActivity(MyNoteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = laidOut(((HqwxRefreshLayout) screen.findViewById(R.id.refreshLayout)).getRecyclerView());
        assertEquals(held, list.getAdapter().getItemCount());
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("核算和监督", ((TextView) newest.findViewById(R.id.tv_content)).getText().toString());

        // Tapping the question part of a note opens the question alone: the ids array has exactly
        // 7001.
        newest.findViewById(R.id.question_layout).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CollectionActivityV2.class.getName(), started.getComponent().getClassName());
        assertArrayEquals(new long[]{7001L}, started.getLongArrayExtra("extra_question_ids"));

        // Deleting the note (confirmed in the dialog) takes it off the list and the server.
        newest.findViewById(R.id.delete_button).performClick();
        ArrayList<View> buttons = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(buttons, "确定", View.FIND_VIEWS_WITH_TEXT);
        // Several views may contain the confirm text, such as the message, so only the first
        // Button among them is clicked.
        buttons.stream().filter(v -> v instanceof Button).findFirst().get().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(held - 1, list.getAdapter().getItemCount());
        // The server is queried again to show the deletion reached it, not just the adapter.
        assertEquals(held - 1, api.myCategoryComment(passport, 101, 1, 2, 0, 10).blockingFirst().data.size());
        // Position 0 now holds the other added note; its tag is the QuestionComment, whose id is
        // used to remove it from the server too.
        QuestionComment other = (QuestionComment) list.findViewHolderForAdapterPosition(0).itemView.getTag();
        api.deleteComment(passport, other.id).blockingFirst();
    }

    @Test
    public void myCollection_W6() {
        String passport = signInWithSubject();
        // Favourites are put straight on the server with the tiku API for category 101, one
        // question per call.
        ApiFactory.getInstance().getTikuApi().addOrDeleteMyFavorites(passport, "101", "7002", 1, null).blockingFirst();
        ApiFactory.getInstance().getTikuApi().addOrDeleteMyFavorites(passport, "101", "7004", 1, null).blockingFirst();

        MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = laidOut(screen.findViewById(R.id.recycler_view));
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("第一章 会计概述", ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());
        // The first row's progress text is "1".
        assertEquals("1", ((TextView) first.itemView.findViewById(R.id.tv_progress)).getText().toString());

        first.itemView.findViewById(R.id.tv_action).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CollectionActivityV2.class.getName(), started.getComponent().getClassName());
        assertArrayEquals(new long[]{7002L}, started.getLongArrayExtra("extra_question_ids"));
        // Same favourites call, this time naming both question ids comma-separated in its last
        // argument.
        ApiFactory.getInstance().getTikuApi().addOrDeleteMyFavorites(passport, null, null, 1, "7002,7004").blockingFirst();
    }

    @Test
    public void questionDetail_W3() {
        signInWithSubject();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppRedirecter.redirect(host, "app://question/questionDetail?questionId=7001", null, "", "", "");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CollectionActivityV2.class.getName(), started.getComponent().getClassName());

        CollectionActivityV2 screen = Robolectric.buildActivity(CollectionActivityV2.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // One question id gives one page.
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(shows(pager, "会计的基本职能是："));
    }

    /**
     * Depth-first search: true as soon as any TextView in the tree contains text (a part match is
     * enough); a view that is neither a TextView nor a ViewGroup yields false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
