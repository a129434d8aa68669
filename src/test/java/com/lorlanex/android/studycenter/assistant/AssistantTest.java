/*
 * Robolectric tests that drive the study assistant's screens and presenters against a stub server,
 * then check both the rendered views and the messages the server recorded through
 * `stubserver.Assistant`. Most tests log in first, build an activity or fragment from the intent
 * its starter fired, send a question through the input box or straight through
 * `EventSourceClient`, and wait until the UI handler stops answering before reading rows. Rx
 * main-thread work is pointed at the main Looper, so nothing reaches the views until the test
 * idles the shadow looper. The list helpers measure and lay out each `RecyclerView` by hand so its
 * children exist to read. The `last` field is shared between the proxy views made by `view` and
 * the tests that read it.
 */
package com.lorlanex.android.studycenter.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.repository.sse.EventSourceClient;
import com.lorlanex.android.repository.sse.EventStringBean;
import com.lorlanex.android.studycenter.assistant.collect.AssistCollectMessageListActivity;
import com.lorlanex.android.studycenter.repo.AiStreamApi;
import com.lorlanex.android.ai.data.response.AssistUserRightRes;
import com.lorlanex.android.studycenter.assistant.free.AssistantFreeCategoryActivity;
import com.lorlanex.android.studycenter.assistant.free.AssistantFreeUiHandler;
import com.lorlanex.android.studycenter.assistant.free.TrialDialog;
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.assistant.ui.presenter.AssistantConfigContract;
import com.lorlanex.android.studycenter.assistant.ui.presenter.AssistantConfigPresenter;
import com.lorlanex.android.studycenter.assistant.detail.AssistantMessageDetailActivity;
import com.lorlanex.android.studycenter.assistant.repo.ChatStreamApi;
import com.lorlanex.android.studycenter.assistant.repo.RepositoryHolder;
import com.lorlanex.android.studycenter.assistant.ui.presenter.AssistantHistoryPresenter;
import com.lorlanex.android.studycenter.assistant.ui.presenter.AssistantLearningContract;
import com.lorlanex.android.service.assistant.AssistantParams;
import com.lorlanex.android.studycenter.assistant.ui.AssistantActivity;
import com.lorlanex.android.studycenter.assistant.speech.widgets.SpeechTouchLayout;
import assistant.AssistantHelper;
import com.lorlanex.android.studycenter.assistant.ui.widget.AssistantHomeDialogFragment;
import com.lorlanex.android.studycenter.assistant.ui.widget.AssistantUiHandler;
import com.lorlanex.android.studycenter.assistant.ui.widget.AssistantFragment;
import com.lorlanex.android.studycenter.assistant.ui.widget.UnderlineTextView;
import com.lorlanex.android.platform.mvp.MvpView;
import io.reactivex.disposables.CompositeDisposable;
import com.lorlanex.android.studycenter.assistant.ui.presenter.MessageCollectPresenter;
import com.lorlanex.android.studycenter.assistant.ui.widget.unlike.UnLikeDialog;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import res.R;
import stubserver.Assistant;
import stubserver.Mall;
import testsupport.AppTestRule;

/**
 * The AI study assistant: streamed answers (job AI1), through ChatStreamApi and EventSourceClient;
 * like, dislike with a reason (through its form), collect and suggested questions (AI2), the collected messages (AI3)
 * through their screens, the free trial by subject (AI5) through its screen, and AI marking (AI6).
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantTest {

    /**
     * Applied around every test; its static `idleUntil` is the polling wait that the helpers below
     * use to let a stream finish.
     */
    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Shorthand for goods 1 in session "s1". Like the longer form, it only builds the request, so
     * callers must hand it to `EventSourceClient` to send it.
     */
    private static Request ask(String passport, String question) {
        return ask(passport, 1L, "s1", question);
    }

    /**
     * Builds the streaming chat call through the API factory and takes its OkHttp `Request`
     * without executing it. Every trailing optional argument is null, and the third argument is
     * fixed at 1.
     */
    private static Request ask(String passport, long goodsId, String sessionId, String question) {
        // A fresh API is made on each call, pointed at whatever server `ApiConfig` reports at that
        // moment.
        ChatStreamApi api = DataApiFactory.createApi(ApiConfig.getServer(), ChatStreamApi.class);
        return api.streamChat(passport, goodsId, 1L, sessionId, "assistant", question, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null).request();
    }

    @Test
    public void assistantChat_AI1() {
        // The passport and user id read later belong to this signed-in user, so the login must
        // come before anything else.
        AddressTest.login("tiku_demo", "demo1234");
        Application context = RuntimeEnvironment.getApplication();
        AssistantParams params = new AssistantParams(1, 0L, "assistant");
        params.setGoodsId(1L);
        params.setProductId(1L);
        // as a question screen opens it; the route's interceptor opens a conversation on the server before the screen starts
        AssistantHelper.startChat(context, params, "");
        // `startChat` only fires an intent. Robolectric records it, and the test takes that intent
        // both to build the screen and to read the session id that the route stored in the params
        // extra.
        Intent started = shadowOf(context).getNextStartedActivity();
        String sessionId = ((AssistantParams) started.getParcelableExtra("extra_assistant_params")).getSessionId();
        // Routes `AndroidSchedulers.mainThread()` to the main Looper, so stream results are only
        // delivered when the test idles the shadow looper. It is set before the activity is built
        // so that the screen's subscriptions use it.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        // `setup()` drives the activity through create, start, resume and visible, so its views
        // and header exist before the first question.
        AssistantActivity screen = Robolectric.buildActivity(AssistantActivity.class, started).setup().get();

        // the header shows the trial's questions left; the question and the answer streamed in, composed
        // from the matching question, its solution and knowledge point; one question less is left
        TextView left = screen.findViewById(R.id.headerTvUserRightCount);
        // Strips every non-digit from the header, for example "剩5次" becomes 5. The assertion after
        // the question then expects exactly `before - 1`, that is "剩4次".
        int before = Integer.parseInt(left.getText().toString().replaceAll("\\D", ""));
        String answer = askOnScreen(screen.getWindow().getDecorView(), screen.getAssistantUiHandler(), "会计的基本职能是什么？");
        assertEquals("剩" + (before - 1) + "次", left.getText().toString());
        assertTrue(answer, answer.contains("正确答案是A"));
        assertTrue(answer, answer.contains("知识点「会计的基本职能」"));
        // The stub server's record of this user's messages; the newest entry must carry the
        // session id the route opened.
        List<Assistant.Message> kept = Assistant.conversation(UserHelper.getUserId());
        assertEquals(sessionId, kept.get(kept.size() - 1).sessionId);

        // clearing the record empties the chat and opens a new conversation for the next question
        screen.findViewById(R.id.headerIvClearRecord).performClick();
        // Runs the work the clear click posted to the main looper before the list and params are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((HqwxRefreshLayout) screen.findViewById(R.id.smartRefreshLayout)).getRecyclerView().getAdapter().getItemCount());
        String newSession = screen.getAssistantParams().getSessionId();
        assertFalse(sessionId.equals(newSession));
        askOnScreen(screen.getWindow().getDecorView(), screen.getAssistantUiHandler(), "流动资产有哪些？");
        kept = Assistant.conversation(UserHelper.getUserId());
        // The question after clearing must be filed under the new session, not the one read before
        // the clear.
        assertEquals(newSession, kept.get(kept.size() - 1).sessionId);
    }

    @Test
    public void assistantHistory_AI1() {
        AddressTest.login("tiku_demo", "demo1234");
        Application context = RuntimeEnvironment.getApplication();
        AssistantParams params = new AssistantParams(1, 0L, "assistant");
        params.setGoodsId(1L);
        AssistantHelper.startChat(context, params, "");
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        // This test builds the screen straight from the recorded intent and reads the session id
        // from the screen's params instead.
        AssistantActivity screen = Robolectric.buildActivity(AssistantActivity.class, shadowOf(context).getNextStartedActivity()).setup().get();
        // Read before the clear, because clearing replaces the session id in the screen's params.
        String sessionId = screen.getAssistantParams().getSessionId();
        View view = screen.getWindow().getDecorView();
        String answer = askOnScreen(view, screen.getAssistantUiHandler(), "流动资产有哪些？");
        screen.findViewById(R.id.headerIvClearRecord).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the history lists the conversation just left first, by its question; picked, it shows again and goes on
        screen.findViewById(R.id.headerIvHistory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The history is shown as an `AlertDialog` list whose items are the conversations'
        // questions, newest first.
        android.app.AlertDialog history = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("流动资产有哪些？", history.getListView().getAdapter().getItem(0));
        shadowOf(history).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sessionId, screen.getAssistantParams().getSessionId());
        // Two rows, the one question and its answer, restored from the picked conversation.
        assertEquals(2, ((HqwxRefreshLayout) screen.findViewById(R.id.smartRefreshLayout)).getRecyclerView().getAdapter().getItemCount());
        // `answered` is called here without sending anything. It re-reads the last two restored
        // rows, so equality with the first answer proves the restored text matches.
        assertEquals(answer, answered(view, screen.getAssistantUiHandler(), "流动资产有哪些？"));
    }

    /** A conversation longer than a page opens at its latest page; pulled down, the chat shows the page before above it. */
    @Test
    public void assistantHistory_pullDown_showsEarlierPage() throws Exception {
        AddressTest.login("tiku_demo", "demo1234");
        // Marks the order holding goods 302 paid, as in
        // `assistantRight_boughtGoods_showsNoTrialCount`, so these questions run on bought goods
        // with no trial count.
        Mall.markPaid(9002);
        String passport = UserHelper.getUserPassport(RuntimeEnvironment.getApplication());
        // The loop is inclusive, so it asks PAGE_SIZE + 1 questions. With a PAGE_SIZE of 10 that
        // is 11 questions and 22 messages. `blockingGet` waits for each stream to complete before
        // the next question.
        for (int i = 0; i <= AssistantHistoryPresenter.PAGE_SIZE; i++) {
            EventSourceClient.getInstance().events(ask(passport, 302L, "long", "问题" + i)).toList().blockingGet();
        }
        AssistantParams params = new AssistantParams(1, 0L, "assistant");
        params.setGoodsId(302L);
        // A session id other than "long", so the screen opens without the stored conversation, and
        // picking it from the history is what loads it.
        params.setSessionId("new");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssistantActivity.class).putExtra("extra_assistant_params", params);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        AssistantActivity screen = Robolectric.buildActivity(AssistantActivity.class, intent).setup().get();
        screen.findViewById(R.id.headerIvHistory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        HqwxRefreshLayout refresh = screen.findViewById(R.id.smartRefreshLayout);
        RecyclerView list = refresh.getRecyclerView();
        // The latest page holds PAGE_SIZE questions with their answers, which is 2 * PAGE_SIZE
        // rows. That leaves one question and answer pair on the earlier page.
        assertEquals(2 * AssistantHistoryPresenter.PAGE_SIZE, list.getAdapter().getItemCount());

        // The refresh listener is private to `SwipeRefreshLayout`. It is read by reflection from
        // the layout's first child and called directly, as a pull gesture would call it.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(refresh.getChildAt(0))).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // Two more rows: the single pair from the earlier page, placed above the others.
        assertEquals(2 * AssistantHistoryPresenter.PAGE_SIZE + 2, list.getAdapter().getItemCount());
        // The rows are not laid out here, so a holder of view type 1 is created and bound to
        // position 0 by hand to read the top row's text.
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, 1);
        list.getAdapter().bindViewHolder(first, 0);
        assertEquals("问题0", ((TextView) first.itemView).getText().toString());
    }

    /** Signed out, the server refuses the question: the answer row says why and the trial count is not shown. */
    @Test
    public void assistantChat_signedOut_showsTheRefusal() {
        // No login here, so the request goes out without a signed-in passport.
        AssistantParams params = new AssistantParams(1, 0L, "assistant");
        params.setGoodsId(1L);
        params.setSessionId("s1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssistantActivity.class).putExtra("extra_assistant_params", params);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        AssistantActivity screen = Robolectric.buildActivity(AssistantActivity.class, intent).setup().get();

        String answer = askOnScreen(screen.getWindow().getDecorView(), screen.getAssistantUiHandler(), "资产");
        assertEquals("登录已过期，请重新登录", answer);
        // The header's trial count stays hidden when the question is refused.
        assertEquals(View.GONE, screen.findViewById(R.id.headerTvUserRightCount).getVisibility());
    }

    /** Without the speech service, holding to talk says it can't start, and the chat stays ready to ask. */
    @Test
    public void assistantVoice_withoutSpeechService_saysSo() {
        AddressTest.login("tiku_demo", "demo1234");
        AssistantParams params = new AssistantParams(1, 0L, "assistant");
        params.setSessionId("s1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssistantActivity.class).putExtra("extra_assistant_params", params);
        // The record permission is granted so the tap reaches the speech layer instead of a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        AssistantActivity screen = Robolectric.buildActivity(AssistantActivity.class, intent).setup().get();

        screen.findViewById(R.id.ivVoice).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutSpeechRecording).getVisibility());
        View talk = screen.findViewById(R.id.speechTouchLayout);
        // A press and a release at the same point 500 ms later, which is a complete hold with
        // nothing slid.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("初始化错误，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.getAssistantUiHandler().isRecording());
        // No rows at all, because the failed recording never sent a question.
        assertEquals(0, ((HqwxRefreshLayout) screen.findViewById(R.id.smartRefreshLayout)).getRecyclerView().getAdapter().getItemCount());

        screen.findViewById(R.id.closeView).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.layoutSpeechRecording).getVisibility());
    }

    /** Hold to talk: a recording slid up is cancelled; the next press, released where it was, is sent. */
    @Test
    public void assistantVoice_pressAfterCancel_sends() {
        // The touch layout is built on its own, with no activity, so only its gesture handling is
        // under test.
        SpeechTouchLayout talk = new SpeechTouchLayout(RuntimeEnvironment.getApplication());
        List<String> told = new ArrayList<>();
        // The listener records only finishes and cancels, in order. `canRecord` returning true
        // lets every press start.
        talk.setOnRecordListener(new SpeechTouchLayout.OnRecordListener() {
            @Override public boolean canRecord() { return true; }
            @Override public void onRecordStart() { }
            @Override public void onRecordFinish() { told.add("sent"); }
            @Override public void onRecordCancel() { told.add("cancelled"); }
            @Override public void showHint(String text) { }
        });
        // The first press starts at y = 100, moves 60 px up to y = 40, and lifts there, which must
        // count as a cancel.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 10, 40, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 10, 40, 0));
        // The second press starts 300 ms later and lifts where it went down. Expecting "sent"
        // after "cancelled" shows the slide state of the first press does not carry into the next
        // one.
        talk.dispatchTouchEvent(MotionEvent.obtain(300, 300, MotionEvent.ACTION_DOWN, 10, 100, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(300, 500, MotionEvent.ACTION_UP, 10, 100, 0));
        assertEquals(java.util.Arrays.asList("cancelled", "sent"), told);
    }

    /** Types the question into the chat's input, sends it and waits for the streamed answer, which it returns from the list. */
    private static String askOnScreen(View screen, AssistantUiHandler handler, String question) {
        ((EditText) screen.findViewById(R.id.etInput)).setText(question);
        // After the click, the helper waits on the handler rather than on the view, because the
        // answer streams in asynchronously.
        screen.findViewById(R.id.ivSend).performClick();
        return answered(screen, handler, question);
    }

    /** Waits for the streamed answer to the question and returns it from the chat's list. */
    private static String answered(View screen, AssistantUiHandler handler, String question) {
        // Polls every 20 ms until the handler stops answering. The extra idle then flushes UI
        // updates posted as the stream ended.
        AppTestRule.idleUntil(Duration.ofMillis(20), () -> !handler.isAnswering());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((HqwxRefreshLayout) screen.findViewById(R.id.smartRefreshLayout)).getRecyclerView();
        // A measure spec of 0 is UNSPECIFIED. The list is laid out at 1080 × 1920 by hand because
        // Robolectric has no real layout pass, and `getChildAt` returns nothing until one has run.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        int rows = list.getAdapter().getItemCount();
        // Children are indexed by adapter position, so this relies on every row from position 0
        // onward being laid out in the 1920 px window.
        assertEquals(question, ((TextView) list.getChildAt(rows - 2)).getText().toString());
        // The input box must be empty again once the question has gone.
        assertEquals("", ((EditText) screen.findViewById(R.id.etInput)).getText().toString());
        return ((TextView) list.getChildAt(rows - 1)).getText().toString();
    }

    @Test
    public void assistantDialog_AI4() {
        AddressTest.login("tiku_demo", "demo1234");
        AssistantParams params = new AssistantParams(1, 0L, "assistant");
        params.setGoodsId(1L);
        params.setProductId(1L);
        params.setSessionId("s4");
        // The content set on the params is the question the dialog asks by itself when it opens,
        // so the test never types it.
        params.setContent("流动资产有哪些？");
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        // A bare `FragmentActivity` stands in for the host the dialog is shown from.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AssistantHomeDialogFragment dialog = AssistantHomeDialogFragment.Companion.newInstance(params);
        dialog.show(home.getSupportFragmentManager(), "assistant");
        // Lets the dialog's show transaction and its first question start before the expanded
        // state is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // the home's dialog opens expanded, with its full header, and asks the question it was opened with
        assertTrue(dialog.getExpanded());
        assertEquals(View.VISIBLE, dialog.getBinding().expandedHeader.getRoot().getVisibility());
        // `answered` waits for the dialog's own handler and reads the dialog's view rather than an
        // activity's.
        String answer = answered(dialog.requireView(), dialog.getAssistantUiHandler(), "流动资产有哪些？");
        assertTrue(answer, answer.contains("知识点「流动资产」"));
        List<Assistant.Message> kept = Assistant.conversation(UserHelper.getUserId());
        assertEquals("s4", kept.get(kept.size() - 1).sessionId);
    }

    /** The first argument of the view's last call. */
    private Object last;

    /** A view of the type that keeps the first argument of its last call. */
    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type) {
        // A dynamic proxy implementing the interface. Methods returning `boolean` answer true;
        // every other call stores its first argument, or null when there is none, and returns
        // null.
        return (V) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getReturnType() == boolean.class) {
                return true;
            }
            last = args != null && args.length > 0 ? args[0] : null;
            return null;
        });
    }

    /** The screen shows, the server answers the requests made, and the answers reach the screen. */
    private static void answered(TestScheduler network) {
        // The first idle runs main-thread work that queues requests. `triggerActions` runs the IO
        // actions due at the scheduler's current virtual time without advancing it. The last idle
        // delivers the replies to the views.
        shadowOf(Looper.getMainLooper()).idle();
        network.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void assistantReact_AI2() {
        // A second user, so this test's likes and collections are kept apart from the demo user's.
        AddressTest.login("tiku_second", "second5678");
        Application context = RuntimeEnvironment.getApplication();
        AssistantParams params = new AssistantParams(0, 0L, "免费智能教辅");
        params.setSecondCategoryId(11);
        params.setCategoryName("初级会计职称");
        AssistantFreeCategoryActivity.start(context, params);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        AssistantFreeCategoryActivity screen = Robolectric.buildActivity(AssistantFreeCategoryActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        // Advances the main looper clock by 600 ms so delayed startup work on the free trial
        // screen runs before the page is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View page = screen.getCurrentFragment().requireView();
        askFree(screen, page, screen.getCurrentFragment().getPresenter(), "会计主体一定是法律主体吗？");
        List<Assistant.Message> conversation = Assistant.conversation(UserHelper.getUserId());
        // The stored record of the answer just asked; its `like`, `unlikeReason` and `collected`
        // fields are checked after each action.
        Assistant.Message answer = conversation.get(conversation.size() - 1);

        // the actions under the answer: like; dislike, whose form offers the server's reasons (the server
        // answers, as in the app, after the form is on the screen): one chosen, a word added, submitted
        assertEquals("已赞", act(page, R.id.assistant_answer_like));
        assertEquals(Integer.valueOf(1), answer.like);
        // IO work is moved onto a `TestScheduler`, so the dislike reasons request only completes
        // at `answered(network)`, after the form is already on screen.
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        assertEquals("已踩", act(page, R.id.assistant_answer_dislike));
        answered(network);
        // After a dislike, the record's `like` is 0, where a like had set it to 1.
        assertEquals(Integer.valueOf(0), answer.like);
        UnLikeDialog dialog = (UnLikeDialog) ShadowDialog.getLatestDialog();
        RecyclerView reasons = dialog.findViewById(R.id.recycle_view);
        // Lays out the reasons so child views exist. Of the five reasons, the child at index 1,
        // the second, is picked.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1080, 600);
        assertEquals(5, reasons.getAdapter().getItemCount());
        TextView chosen = (TextView) reasons.getChildAt(1);
        assertEquals("答非所问", chosen.getText().toString());
        chosen.performClick();
        ((TextView) dialog.findViewById(R.id.edit_text)).setText("没讲分公司");
        dialog.findViewById(R.id.tv_submit).performClick();
        answered(network);
        // The server stores the chosen reason and the added words joined by "：".
        assertEquals("答非所问：没讲分公司", answer.unlikeReason);
        assertFalse(dialog.isShowing());
        // Trampoline runs IO work at once on the calling thread, so the collect request completes
        // inside the click.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        assertEquals("已收藏", act(page, R.id.assistant_answer_collect));
        assertTrue(answer.collected);

        // a suggested question, picked in the assistant chat's suggestions panel, is answered from its knowledge point
        AssistantParams chatParams = new AssistantParams(1, 0L, "assistant");
        chatParams.setGoodsId(1L);
        chatParams.setSessionId("s1");
        // A separate assistant chat for goods 1 in session "s1" is built to reach the suggestions
        // panel.
        AssistantActivity chat = Robolectric.buildActivity(AssistantActivity.class,
                new Intent(context, AssistantActivity.class).putExtra("extra_assistant_params", chatParams)).setup().get();
        chat.findViewById(R.id.ivInspiration).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cards live inside the suggestions view's own `RecyclerView`. They are laid out by
        // hand so `findViewByPosition(3)` returns a view to click.
        RecyclerView cards = chat.findViewById(R.id.inspirationView).findViewById(R.id.recyclerView);
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 600);
        cards.getLayoutManager().findViewByPosition(3).performClick();
        // The question row must hold the text of the card picked at position 3, which `answered`
        // checks.
        String suggested = answered(chat.getWindow().getDecorView(), chat.getAssistantUiHandler(), "流动资产是什么？怎么解题？");
        assertTrue(suggested, suggested.contains("知识点「流动资产」"));
    }

    /** Taps an action under the last complete answer of the free trial's list; returns the action's text after. */
    private static String act(View page, int action) {
        // Works in two passes. The first lays out the list, finds the row to act on and clicks the
        // action. The second lays out again after the click and finds the row afresh before its
        // text is read.
        RecyclerView list = ((HqwxRefreshLayout) page.findViewById(R.id.smartRefreshLayout)).getRecyclerView();
        View row = null;
        for (int pass = 0; pass < 2; pass++) {
            list.measure(0, 0);
            // The very tall layout height lets every row be created, so the loop can see the whole
            // list.
            list.layout(0, 0, 1080, 100000);
            // `row` is overwritten on each match, so it ends as the last row whose action bar is
            // visible.
            for (int i = 0; i < list.getChildCount(); i++) {
                View actions = list.getChildAt(i).findViewById(R.id.assistant_answer_actions);
                if (actions != null && actions.getVisibility() == View.VISIBLE) {
                    row = list.getChildAt(i);
                }
            }
            if (pass == 0) {
                row.findViewById(action).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Read in the second pass, so the text reflects any rebinding the click caused.
        return ((TextView) row.findViewById(action)).getText().toString();
    }

    @Test
    public void collectedMessages_AI3() {
        AddressTest.login("tiku_demo", "demo1234");
        String passport = UserHelper.getUserPassport(RuntimeEnvironment.getApplication());
        // the assistant's fragment made as a page makes it: with no conversation yet, the server opens one first
        AssistantParams params = new AssistantParams(1, 0L, "assistant");
        params.setGoodsId(1L);
        List<AssistantFragment> made = new ArrayList<>();
        // Builds the fragment the way a page does, with a proxy view and a fresh
        // `CompositeDisposable`. The next lines read the session id from the params and the
        // fragment from `made`, so the callback must have run by then; `onError` fails the test
        // instead.
        AssistantFragment.launchAssistantFlags(params, view(MvpView.class), new CompositeDisposable(),
                new AssistantFragment.AssistantFragmentCallback() {
                    @Override
                    public void onSuccess(AssistantFragment fragment) {
                        made.add(fragment);
                    }

                    @Override
                    public void onError(Throwable it) {
                        throw new AssertionError(it);
                    }
                });
        // Filled into the params by the launch, since none was set before it.
        String sessionId = params.getSessionId();
        // Asks directly through the client on the fragment's session, so the stored answer belongs
        // to that session.
        EventSourceClient.getInstance().events(ask(passport, 1L, sessionId, "会计的基本职能是什么？")).toList().blockingGet();
        List<Assistant.Message> conversation = Assistant.conversation(UserHelper.getUserId());
        Assistant.Message answer = conversation.get(conversation.size() - 1);
        // A `MessageCollectPresenter` with a proxy view. The `loadLearningContent` call below is
        // what puts this answer into the collection that the list later shows as its single row.
        MessageCollectPresenter<AssistantLearningContract.View2> collect = new MessageCollectPresenter<>(RepositoryHolder.getInstance().getAssistantRepo());
        collect.onAttach(view(AssistantLearningContract.View2.class));
        collect.loadLearningContent(passport, sessionId, true, answer.msgId, 1L, 1L, "assistant");

        // the collected list as the fragment's header opens it: one row, with the question and answer
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // `commitNow` attaches the fragment synchronously, so its header button exists before the
        // click.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, made.get(0)).commitNow();
        host.findViewById(R.id.collectButton).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        // The intent the header fires carries the session id. It is kept as `opened` to build the
        // list page later.
        assertEquals(sessionId, opened.getStringExtra("sessionId"));
        // and so does its exit dialog, as a page that leaves through it shows it
        LeavingAssistantFragment leaving = new LeavingAssistantFragment();
        // Reuses the made fragment's arguments so the leaving fragment works on the same
        // conversation.
        leaving.setArguments(made.get(0).getArguments());
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, leaving).commitNow();
        leaving.leave();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The exit dialog's positive button must open the same collected-messages screen.
        assertEquals(AssistCollectMessageListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Built from the header's intent, not the dialog's one, which is only checked for its
        // target class.
        AssistCollectMessageListActivity page = Robolectric.buildActivity(AssistCollectMessageListActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((HqwxRefreshLayout) page.findViewById(R.id.refreshLayout)).getRecyclerView();
        // Exactly one collected row: the answer collected above.
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals(answer.answer, ((TextView) row.findViewById(R.id.collect_answer)).getText().toString());

        // a tap opens the message in full
        row.findViewById(R.id.collect_content).performClick();
        // The detail screen is built from the intent the row tap fired on the list page.
        AssistantMessageDetailActivity detail = Robolectric.buildActivity(AssistantMessageDetailActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(answer.question, ((TextView) detail.findViewById(R.id.assistant_detail_question)).getText().toString());
        assertEquals(answer.answer, ((TextView) detail.findViewById(R.id.assistant_detail_answer)).getText().toString());

        // delete takes the row away and the collection on the server
        row.findViewById(R.id.collect_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting clears the collected flag on the server's record, not just the row in the list.
        assertFalse(answer.collected);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** A page's assistant that leaves through the fragment's exit dialog. */
    public static class LeavingAssistantFragment extends AssistantFragment {
        /**
         * Package-private so the test can call it; it only forwards to `showExitDialog`.
         */
        void leave() {
            showExitDialog();
        }
    }

    /** Goods the user bought (the order holding goods 302 paid, by this test's own call) ask freely, with no trial count; others count it. */
    @Test
    public void assistantRight_boughtGoods_showsNoTrialCount() {
        AddressTest.login("tiku_demo", "demo1234");
        String passport = UserHelper.getUserPassport(RuntimeEnvironment.getApplication());
        AssistantConfigPresenter<AssistantConfigContract.View2> config =
                new AssistantConfigPresenter<>(RepositoryHolder.getInstance().getAssistantRepo());
        // The proxy's `last` receives the first argument the presenter passes to its view, and
        // each check casts it to the user-right object.
        config.onAttach(view(AssistantConfigContract.View2.class));
        // With goods 0 the right is shown, meaning a trial count. `last` is read straight after
        // the call, so the result must have reached the view synchronously.
        config.loadConfig(passport, 0L, 0L, false);
        assertTrue(((AssistUserRightRes.AssistUserRight) last).isShowRight());
        Mall.markPaid(9002);
        // After the order is marked paid, goods 302 reports no trial count.
        config.loadConfig(passport, 302L, 0L, false);
        assertFalse(((AssistUserRightRes.AssistUserRight) last).isShowRight());
    }

    @Test
    public void assistantFree_AI5() {
        AddressTest.login("tiku_demo", "demo1234");
        Application context = RuntimeEnvironment.getApplication();
        AssistantParams params = new AssistantParams(0, 0L, "免费智能教辅");
        params.setSecondCategoryId(11);
        // as the route opens it: its interceptor opens a conversation on the server before the screen starts
        AssistantFreeCategoryActivity.start(context, params);
        Intent started = shadowOf(context).getNextStartedActivity();
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        AssistantFreeCategoryActivity screen = Robolectric.buildActivity(AssistantFreeCategoryActivity.class, started).setup().get();
        // Lets delayed work on the main looper run for 600 ms so the tabs and first page exist
        // before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // a tab for each of the exam's subjects; the first one's chat asks and streams the answer into its list
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals("实务", tabs.getTabAt(0).getText().toString());
        View page = screen.getCurrentFragment().requireView();
        AssistantFreeUiHandler chat = screen.getCurrentFragment().getPresenter();
        // Element 0 of the rows after the question is the answer itself.
        String answer = askFree(screen, page, chat, "流动资产有哪些？").get(0);
        assertTrue(answer, answer.contains("知识点「流动资产」"));
        List<Assistant.Message> kept = Assistant.conversation(UserHelper.getUserId());
        assertEquals("流动资产有哪些？", kept.get(kept.size() - 1).question);

        // the trial's questions used up: the chat says so, the purchase dialog shows, and the server refuses the next question
        List<String> rows = null;
        // Four more questions, indices 1 to 4, make five in all with the first one. `rows.get(1)`
        // is then the row right after the fifth answer.
        for (int i = 1; i < 5; i++) {
            rows = askFree(screen, page, chat, "会计的基本职能是什么？");
        }
        assertEquals("5次免费体验已用完，购买正式课程后可继续提问", rows.get(1));
        // The purchase dialog appears asynchronously, so the test polls every 20 ms until it is
        // the latest dialog.
        AppTestRule.idleUntil(Duration.ofMillis(20), () -> ShadowDialog.getLatestDialog() instanceof TrialDialog);
        // the dialog's goods (the exam's cheapest course) opens on the goods page, to buy
        TrialDialog offer = (TrialDialog) ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.layoutGoods).performClick();
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The goods page's group id extra must match the dialog's goods group. The default 0 would
        // show a missing extra as a mismatch.
        assertEquals(offer.getGoodsGroup().id, goods.getIntExtra("extra_group_id", 0));
        // Dismissed first so the sixth question is asked on the page itself. Its refusal is then
        // the first row after the question.
        offer.dismiss();
        assertEquals("免费体验次数已用完，请购买正式课程", askFree(screen, page, chat, "资产").get(0));
    }

    /** Opened with the trial's questions used up, the free trial offers the exam's cheapest course (一级建造师's, 9.9) at ¥9.9. */
    @Test
    public void assistantFree_usedUp_offerShowsPrice() {
        AddressTest.login("tiku_buyer", "buyer9012");
        Application context = RuntimeEnvironment.getApplication();
        // Five questions sent directly on goods 0 in session "used", so the trial is already used
        // up before the screen opens.
        for (int i = 0; i < 5; i++) {
            EventSourceClient.getInstance().events(ask(UserHelper.getUserPassport(context), 0L, "used", "资产")).toList().blockingGet();
        }
        AssistantParams params = new AssistantParams(0, 0L, "免费智能教辅");
        params.setSecondCategoryId(21);
        AssistantFreeCategoryActivity.start(context, params);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        // Only setup is needed, because the offer dialog is what is checked, not the activity.
        Robolectric.buildActivity(AssistantFreeCategoryActivity.class, shadowOf(context).getNextStartedActivity()).setup();
        AppTestRule.idleUntil(Duration.ofMillis(20), () -> ShadowDialog.getLatestDialog() instanceof TrialDialog);
        assertEquals("¥9.9", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvPrice)).getText().toString());
    }

    /** Asks on the free trial's page and returns the rows of its list from the answer on. */
    private static List<String> askFree(Activity screen, View page, AssistantFreeUiHandler chat, String question) {
        ((EditText) screen.findViewById(R.id.etInput)).setText(question);
        // The input is checked for being empty right after the click, before any waiting, so
        // clearing must happen synchronously on send.
        screen.findViewById(R.id.ivSend).performClick();
        assertEquals("", ((EditText) screen.findViewById(R.id.etInput)).getText().toString());
        AppTestRule.idleUntil(Duration.ofMillis(20), () -> !chat.isAnswering());
        // After answering stops, an extra 200 ms of main-looper time lets delayed rows such as the
        // used-up hint appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView list = ((HqwxRefreshLayout) page.findViewById(R.id.smartRefreshLayout)).getRecyclerView();
        list.measure(0, 0);
        // The very tall layout lets every position be created, so `findViewByPosition` returns a
        // view for each index.
        list.layout(0, 0, 1080, 100000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            // A row that is itself a `TextView` gives its own text. Any other row gives its answer
            // text child, or "" when it has none.
            TextView text = row instanceof TextView ? (TextView) row : row.findViewById(R.id.assistant_answer_text);
            rows.add(text != null ? text.getText().toString() : "");
        }
        // Uses the last occurrence of the question, so repeated questions return only the latest
        // answer's rows. For example, rows [q, a, q, a2, hint] give [a2, hint]. If the question is
        // absent, `lastIndexOf` is -1 and the whole list is returned.
        return rows.subList(rows.lastIndexOf(question) + 1, rows.size());
    }

    @Test
    public void aiMarking_AI6() {
        AddressTest.login("tiku_demo", "demo1234");
        String passport = UserHelper.getUserPassport(RuntimeEnvironment.getApplication());
        AiStreamApi api = DataApiFactory.createApi(ApiConfig.getServer(), AiStreamApi.class);
        // The marking is streamed, so `blockingGet` waits for every event before any text is read.
        List<EventStringBean> events = EventSourceClient.getInstance()
                .events(api.postAiCorrectingStream(passport, 7201L, 0L, 1L, "会计的基本职能是核算，核算是基础。").request())
                .toList().blockingGet();
        StringBuilder marking = new StringBuilder();
        // Skips the first and last events, so the marking text comes only from the events in
        // between. This needs at least two events; `subList` throws with fewer.
        for (EventStringBean event : events.subList(1, events.size() - 1)) {
            marking.append(event.getResponse());
        }
        // each scoring point the answer names earns its score
        assertTrue(marking.toString(), events.get(1).getResponse().contains("得分：6/10。"));
        assertTrue(marking.toString(), marking.toString().contains("缺少要点：监督职能（0/4分）"));
    }

    /** An underline whose width and colour are changed after the view is made is drawn with them. */
    @Test
    public void underline_widthAndColourSetLater_drawnWithThem() {
        UnderlineTextView view = new UnderlineTextView(RuntimeEnvironment.getApplication());
        view.setText("会计的基本职能");
        // Underlines the first two characters, so at least one line is drawn.
        view.addRange(0, 2);
        view.setUnderlineWidth(7f);
        view.setUnderLineColor(0xFF0000FF);
        // Exactly 600 px wide, with height 0 as UNSPECIFIED, so the view picks its own height for
        // layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), 0);
        view.layout(0, 0, 600, view.getMeasuredHeight());
        Canvas canvas = new Canvas(Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // Robolectric's shadow canvas records each `drawLine` with its paint. The first line's
        // stroke must be exactly 7, with a delta of 0, and its colour the opaque blue set above.
        assertEquals(7f, shadowOf(canvas).getDrawnLine(0).paint.getStrokeWidth(), 0f);
        assertEquals(0xFF0000FF, shadowOf(canvas).getDrawnLine(0).paint.getColor());
    }
}
