/*
 * Exercises question comments against the app's JApi and its screens. Users made by
 * GoodsDetailV2Test.newUser write or read comments through direct API calls. CommentDetailActivity
 * or HomeworkQuestionExerciseActivity is then built from the intent the app recorded, and each UI
 * action is checked twice: on the screen's rows and again through the API. Every step that calls
 * the API is followed by idling the main looper, so results reach the views before the assertions
 * run. The helpers layout and text force a fixed-size layout so RecyclerView rows exist to be
 * read, and find walks a view tree depth-first.
 */
package com.lorlanex.android.tiku.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.exercise.HomeworkQuestionExerciseActivity;
import com.lorlanex.android.tiku.comment.detail.CommentDetailActivity;
import com.lorlanex.android.tiku.common.ui.question.QuestionNoteAdapter;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.JApi;
import com.lorlanex.android.tiku.model.QuestionComment;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.utils.AppRedirecter;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsDetailV2Test;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Predicate;

import testsupport.AppTestRule;

/** Q21: a question's comments under it, written there (W7's notes); a comment opens as a thread (app://question/comment); a reply and a like go to the server. */
@RunWith(RobolectricTestRunner.class)
public class QuestionCommentsTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void questionComments_Q21() {
        Application context = RuntimeEnvironment.getApplication();
        JApi api = ApiFactory.getInstance().getJApi();
        // The comment is written as the first user, and the passport read afterwards belongs to a
        // second user. The thread being viewed, replied to and liked is therefore someone else's
        // comment.
        GoodsDetailV2Test.newUser("13800007003");
        api.addComment(UserHelper.getUserPassport(context), 2, 7001, "这题选A", null, null, 1).blockingFirst();
        GoodsDetailV2Test.newUser("13800007004");
        String passport = UserHelper.getUserPassport(context);
        List<QuestionComment> comments = api.queryComment(passport, 7001L, 2, 2, 0, 10, 1).blockingFirst().data;
        // The first comment returned for question 7001 becomes the thread root, and its id feeds
        // the route and every later querySecondComment call.
        long root = comments.get(0).id;

        AppRedirecter.redirect(context, "app://question/comment?id=" + root, null, "做题页", null, passport);
        Intent opened = shadowOf(context).getNextStartedActivity();
        CommentDetailActivity thread = Robolectric.buildActivity(CommentDetailActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((HqwxRefreshLayout) thread.findViewById(R.id.refresh_layout)).getRecyclerView();
        assertEquals("这题选A", text(rows, 0, R.id.content_text));

        // An empty reply is refused on the page; a reply joins the thread.
        EditText input = thread.findViewById(R.id.comment_input);
        // Sending with nothing typed must produce the toast checked next. The padded "  同意  " that
        // follows checks that the stored and shown reply is trimmed to 同意.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请填写正确的评论内容", ShadowToast.getTextOfLatestToast());
        input.setText("  同意  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        // Two rows means the root comment at 0 and the new reply at 1.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("同意", text(rows, 1, R.id.content_text));
        // The reply count held by the API for the root is 1, so the send stored the reply once.
        QuestionComment kept = api.querySecondComment(passport, root, 0, 10).blockingFirst().data;
        assertEquals(1, kept.getReplyNum());

        // A like on the comment counts once on the server and shows on the row.
        layout(rows).getChildAt(0).findViewById(R.id.like_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(rows, 0, R.id.like_text));
        // The like must be recorded for this passport through the API, not only drawn on the row.
        assertTrue(api.querySecondComment(passport, root, 0, 10).blockingFirst().data.isLike());
    }

    /** Q21 and W7 from a question: its notes show under its revealed answer, and the user writes one there. */
    @Test
    public void questionComments_Q21_W7_shownAndWrittenUnderTheQuestion() {
        Application context = RuntimeEnvironment.getApplication();
        JApi api = ApiFactory.getInstance().getJApi();
        GoodsDetailV2Test.newUser("13800007005");
        api.addComment(UserHelper.getUserPassport(context), 2, 7003, "主体不一定是法律主体", null, null, 1).blockingFirst();
        GoodsDetailV2Test.newUser("13800007006");
        String passport = UserHelper.getUserPassport(context);
        // Category 101 set here is the subject the note is filed under, which
        // myCategoryComment(passport, 101, ...) checks at the end.
        AppPrefs.getInstance().setCurrentQuestionCategoryId(context, "101");
        AppPrefs.getInstance().setCurrentQuestionBoxId(context, "9");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts a homework exercise of the single question 7003 from a plain caller activity. The
        // screen is built from the intent that start recorded.
        HomeworkQuestionExerciseActivity.start(caller, new long[]{7003}, 2002, null);
        HomeworkQuestionExerciseActivity screen = Robolectric.buildActivity(HomeworkQuestionExerciseActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Reveals the answer from the bottom bar, which brings the notes list beneath it.
        screen.onBottomBarThirdClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The notes list is found because its adapter is a QuestionNoteAdapter, not by view id.
        RecyclerView notes = find(screen.getWindow().getDecorView(), RecyclerView.class, v -> v.getAdapter() instanceof QuestionNoteAdapter);
        // Row 0 holds the write-note button clicked below, so the first note sits at row 1.
        assertEquals("主体不一定是法律主体", text(notes, 1, R.id.content_text));

        layout(notes).getChildAt(0).findViewById(R.id.write_note_button).performClick();
        // The note input opens as a popup. Its first EditText and first Button in tree order are
        // used as the text field and the submit.
        PopupWindow input = shadowOf(context).getLatestPopupWindow();
        find(input.getContentView(), EditText.class, v -> true).setText("看主体的定义");
        find(input.getContentView(), Button.class, v -> true).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The user's own note first, then the others'; kept as the user's note of subject 101 (W7).
        assertEquals("看主体的定义", text(notes, 1, R.id.content_text));
        assertEquals("主体不一定是法律主体", text(notes, 2, R.id.content_text));
        assertEquals("看主体的定义", api.myCategoryComment(passport, 101, 1, 2, 0, 10).blockingFirst().data.get(0).content);
    }

    /** A pull on a thread whose comment has no replies lists the comment once. */
    @Test
    public void commentThreadWithoutReplies_pullListsTheCommentOnce() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        JApi api = ApiFactory.getInstance().getJApi();
        GoodsDetailV2Test.newUser("13800007007");
        String passport = UserHelper.getUserPassport(context);
        api.addComment(passport, 2, 7002, "先看题干", null, null, 1).blockingFirst();
        long root = api.queryComment(passport, 7002L, 2, 2, 0, 10, 1).blockingFirst().data.get(0).id;
        CommentDetailActivity thread = openThread(root);
        HqwxRefreshLayout refresh = thread.findViewById(R.id.refresh_layout);
        assertEquals(1, refresh.getRecyclerView().getAdapter().getItemCount());

        // SwipeRefreshLayout keeps its listener in the private field mListener. Reflection reads
        // it from the refresh layout's first child and calls onRefresh, as a pull gesture would.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(refresh.getChildAt(0))).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // There is still one row after the pull, so the reload replaced the list instead of
        // appending the comment a second time.
        assertEquals(1, refresh.getRecyclerView().getAdapter().getItemCount());
        assertEquals("先看题干", text(refresh.getRecyclerView(), 0, R.id.content_text));
    }

    /** After a reply to a reply, the next text typed under the default hint goes to the thread's comment. */
    @Test
    public void commentThread_afterAReplyToAReplyTheNextGoesToTheComment() {
        Application context = RuntimeEnvironment.getApplication();
        JApi api = ApiFactory.getInstance().getJApi();
        GoodsDetailV2Test.newUser("13800007008");
        String passport = UserHelper.getUserPassport(context);
        api.addComment(passport, 2, 7002, "先看题干", null, null, 1).blockingFirst();
        long root = api.queryComment(passport, 7002L, 2, 2, 0, 10, 1).blockingFirst().data.get(0).id;
        CommentDetailActivity thread = openThread(root);
        RecyclerView rows = ((HqwxRefreshLayout) thread.findViewById(R.id.refresh_layout)).getRecyclerView();
        EditText input = thread.findViewById(R.id.comment_input);
        input.setText("同意");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();

        // Clicking child 1, the first reply, aims the next send at that reply, so "对" becomes a
        // reply to a reply.
        layout(rows).getChildAt(1).performClick();
        input.setText("对");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        // "再补充" is sent with no new row click. It must land as the root's third reply, which shows
        // the reply target went back to the thread's comment after the previous send.
        input.setText("再补充");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        List<QuestionComment> replies = api.querySecondComment(passport, root, 0, 10).blockingFirst().data.getSecondCommentList();
        assertEquals(3, replies.size());
        assertEquals("再补充", replies.get(2).content);
    }

    /**
     * Opens the thread of root through CommentDetailActivity.Companion.showActivity, builds it
     * from the recorded intent, and idles the looper so its rows are loaded when it returns.
     */
    private static CommentDetailActivity openThread(long root) {
        Application context = RuntimeEnvironment.getApplication();
        CommentDetailActivity.Companion.showActivity(context, root, false, null);
        CommentDetailActivity thread = Robolectric.buildActivity(CommentDetailActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return thread;
    }

    /**
     * Searches depth-first in pre-order and returns the first view of type that passes which, or
     * null if none does. Children are visited in index order, so the earliest match in the tree
     * wins.
     */
    private static <T extends View> T find(View view, Class<T> type, Predicate<T> which) {
        if (type.isInstance(view) && which.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, which);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Measures exactly 1080 by 4000 pixels and lays out at that size, so the RecyclerView binds
     * its visible rows. Child indexes match adapter positions only while the list is unscrolled
     * and the rows fit in 4000 pixels.
     */
    private static RecyclerView layout(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        return rows;
    }

    /**
     * Lays the list out again on every read, so items added since the last read are bound before
     * the row's TextView is fetched.
     */
    private static String text(RecyclerView rows, int row, int id) {
        return ((TextView) layout(rows).getChildAt(row).findViewById(id)).getText().toString();
    }
}
