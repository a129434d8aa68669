/*
 * Drives the live features end to end under Robolectric against the server data of stubserver's
 * Accounts and CourseLive. Tests enter screens by following web links, app links and routes. They
 * build each started activity from the intent that getNextStartedActivity returns, then click
 * views found by child position. Results are checked both on screen and in what CourseLive has
 * stored. Most tests first log in, after which UserHelper supplies the user id and authorization
 * read later. Waiting goes through await, which hands a condition to AppTestRule.idleUntil, or
 * through idling the main looper.
 */
package app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.live.card.LiveEnterHelper;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.view.ViewGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;

import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.lorlanex.android.liveplatform.LiveActivityProxy;
import com.lorlanex.android.liveplatform.LiveParams;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.redirect.live.LiveCategoryRedirect;
import com.lorlanex.android.tiku.ui.browse.BrowseActivity;
import com.lorlanex.android.tiku.ui.live.CategoryLiveListActivity;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailModel;
import com.zaltenex.edu.module.brushquestion.answer.AnswerCardView;
import com.zaltenex.edu.module.team.view.TeamNoticePresenter;
import com.zaltenex.edu.Edu;
import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.module.livepreview.LivePreviewPresenterImpl;
import com.zaltenex.interactive.InteractiveService;
import com.zaltenex.edu.component.message.widget.MessageListAdapter;
import com.zaltenex.im.content.TextContent;
import com.zaltenex.edu.module.teacherinfo.detail.adapter.ClassMainTeacherModel;
import com.zaltenex.edu.module.teacherinfo.detail.adapter.TeacherInfoAdapter;
import com.zaltenex.edu.module.teacherinfo.view.TeacherInfoPresenter;
import com.zaltenex.edu.module.teacherinfo.view.TeacherInfoView;
import com.zaltenex.edu.component.teacherinfo.TeacherInfoComponent;
import com.zaltenex.edu.component.viewstate.ViewStateComponent;
import com.zaltenex.edu.component.viewstate.message.ViewStateMessage;
import de.greenrobot.event.EventBus;
import viewstate.ViewStateType;
import com.google.gson.JsonObject;
import com.zaltenex.newclass.mall.liveinfo.GoodsLiveDetailActivity;
import com.zaltenex.newclass.mall.liveinfo.livedetail.fragment.LiveIntroFragment;
import com.zaltenex.newclass.mall.liveinfo.livedetail.fragment.LiveRecommendFragment;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.AuditoriumAdapter;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.LiveItem;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.LiveSubscribeListFragment;
import com.lorlanex.android.tiku.redirect.live.LiveDetailRedirect;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.live.TikuExamChannelFragment;
import com.lorlanex.android.tiku.ui.home.course.CourseTabFragment;
import com.zaltenex.newclass.mall.examchannel.ExamChannelActivity;
import com.zaltenex.newclass.mall.liveinfo.presenter.LiveDetailContract;
import com.zaltenex.newclass.mall.liveinfo.presenter.LiveDetailPresenter;
import com.zaltenex.newclass.mall.liveinfo.LiveAuditoriumGroupListActivity;
import com.zaltenex.newclass.mall.liveinfo.LiveCategoryFragment;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.MySubscribeActivity;
import com.lorlanex.android.platform.share.ShareDialogActivity;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.velrono.data.DataApiFactory;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import router.Router2;
import com.lorlanex.android.tiku.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import live.data.LiveRoomListener;
import stubserver.Accounts;
import stubserver.CourseLive;
import testsupport.AppTestRule;

/** Lives: the live lecture hall by category, one category's lives, and a live link entering its room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    private static void login() {
        login("13800000941");
    }

    /**
     * Logs in the way the app does. updateMobile is called for the phone first, then
     * loginByMobileCode with the code Accounts.smsCode gives for it. The response's data is
     * converted and saved through UserHelper. blockingFirst makes each call finish before the next
     * step.
     */
    private static void login(String phone) {
        Application application = RuntimeEnvironment.getApplication();
        AccountApi api = AccountRepositoryProvider.getInstance().getAccountApi();
        api.updateMobile(phone, 0, "login").blockingFirst();
        UserHelper.saveUser(application, UserConverter.convert(
                api.loginByMobileCode(phone, Accounts.smsCode(phone), "", true).blockingFirst().data));
    }

    /**
     * Opens a web page in BrowseActivity and offers the link to its WebViewClient. The client must
     * claim the link, that is, return true from shouldOverrideUrlLoading. The helper returns
     * whatever activity the app started in response, or null when it started none, which
     * unknownLive_entersNoRoom relies on.
     */
    private static Intent follow(String link) throws InterruptedException {
        login();
        Application application = RuntimeEnvironment.getApplication();
        BrowseActivity.start(application, "https://m.edu-app.example/live");
        // start leaves an intent behind rather than showing anything; building from that intent
        // with setup runs the page through create, start and resume.
        BrowseActivity page = Robolectric.buildActivity(BrowseActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        // the live's detail is asked for at once (the rule runs the app's requests on this thread)
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(application).getNextStartedActivity();
    }

    /**
     * A live link enters the live's room: its team notice opens the live it names; a chat message
     * written in the text input is kept by the server and shown in the message list; the room's goods
     * and the explained-goods card open their detail; sharing opens the share sheet; the room's
     * in-class question is answered on its card.
     */
    @Test
    public void liveRoom_L4() throws Exception {
        // The link's cid names the live, and its detail supplies the room's name, lesson 3101 and
        // room 88001, carried in LiveParams.
        Intent room = follow("https://v.learning.example/course/m?cid=7001");
        assertEquals(LiveActivityProxy.class.getName(), room.getComponent().getClassName());
        LiveParams params = (LiveParams) room.getSerializableExtra(LiveActivityProxy.EXTRA_PARAMS);
        assertEquals("开班直播", params.name);
        assertEquals(3101, params.lessonId);
        assertEquals(88001, params.roomId);

        // The team notice dialog appears only after the room's loading, hence the wait before
        // reading it.
        LiveActivityProxy roomScreen = Robolectric.buildActivity(LiveActivityProxy.class, room).setup().get();
        // The room's team notice; its button opens the live it names.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("案例专题直播", notice.<TextView>findViewById(com.zaltenex.edu.R.id.team_title).getText().toString());
        notice.findViewById(com.zaltenex.edu.R.id.team_button).performClick();
        // The notice's button starts a screen for live 7002, the live the notice names.
        assertEquals(7002, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("liveId", 0));
        // The room's views are reached by position under content's first child's first child.
        // Below, 1 is the chat list, 2 the text input, 3 the teacher panel, 4 the answer card, 5
        // the goods panel, 6 sharing and 7 the explained-goods card. A change in the room layout's
        // child order breaks these indexes.
        ViewGroup screen = (ViewGroup) ((ViewGroup) roomScreen.<ViewGroup>findViewById(android.R.id.content).getChildAt(0)).getChildAt(0);
        // Chat: written in the room's text input, kept by the server, shown in the message list.
        screen.getChildAt(2).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        input.<EditText>findViewById(com.zaltenex.edu.R.id.text_input_edit).setText("老师好");
        input.findViewById(com.zaltenex.edu.R.id.text_input_send).performClick();
        // CourseLive keeps messages per room id, so the first message of room 88001 holds the text
        // sent.
        assertEquals("老师好", CourseLive.ROOM_MESSAGES.get(88001L).get(0).get("content"));
        RecyclerView chat = (RecyclerView) screen.getChildAt(1);
        // A RecyclerView creates its child rows only during measure and layout, so getChildAt(0)
        // would be null without these two calls.
        chat.measure(0, 0);
        chat.layout(0, 0, 1080, 400);
        // Only the end is compared, because the shown text carries something before the full-width
        // colon.
        assertTrue(chat.getChildAt(0).<TextView>findViewById(com.zaltenex.edu.R.id.lcListItemImMessageContent)
                .getText().toString().endsWith("：老师好"));

        // The goods panel: the goods groups recommended in the room, priced from their goods; a card opens its detail.
        screen.getChildAt(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View goods = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Exact 1080 by 1920 specs give the pager and its list a real size, so their rows are
        // created.
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 1920);
        // The panel's pager holds its first page at child 0, and that page's refresh layout wraps
        // the goods list.
        RecyclerView cards = ((ViewGroup) goods.findViewById(com.zaltenex.edu.R.id.view_pager)).getChildAt(0)
                .<HqwxRefreshLayout>findViewById(com.zaltenex.edu.R.id.smartRefreshLayout).getRecyclerView();
        assertEquals(2, cards.getAdapter().getItemCount());
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1600);
        assertEquals("初级会计 全程套餐", cards.getChildAt(0).<TextView>findViewById(com.zaltenex.edu.R.id.tvCourseName).getText().toString());
        // The price shown is the lowest one, followed by "起", meaning "from".
        assertEquals("¥199起", cards.getChildAt(0).<TextView>findViewById(com.zaltenex.edu.R.id.tvPriceFinal).getText().toString());
        cards.getChildAt(0).findViewById(com.zaltenex.edu.R.id.rootView).performClick();
        // The first card opens goods group 201; the explained card below opens group 202.
        assertEquals(201, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("extra_group_id", 0));
        // The card of the goods group the teacher is explaining; it opens that group's detail.
        View explained = screen.getChildAt(7);
        // Room 88001 has an explained goods group, so the card shows; room 88002 in the next test
        // has none, so it is gone.
        assertEquals(View.VISIBLE, explained.getVisibility());
        assertEquals("中级会计 冲刺套餐", explained.<TextView>findViewById(com.zaltenex.edu.R.id.title).getText().toString());
        explained.findViewById(com.zaltenex.edu.R.id.buyView).performClick();
        assertEquals(202, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("extra_group_id", 0));
        // Sharing the live opens the app's share sheet.
        screen.getChildAt(6).performClick();
        assertEquals(ShareDialogActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        AnswerCardView card = (AnswerCardView) screen.getChildAt(4);
        assertEquals(9101, card.getQuestionId());
        RecyclerView options = card.findViewById(com.zaltenex.edu.R.id.answerCardRecyclerView);
        options.measure(0, 0);
        options.layout(0, 0, 400, 800);
        // Child 1 is the card's second option, chosen before submitting.
        options.getChildAt(1).performClick();
        card.findViewById(com.zaltenex.edu.R.id.submitView).performClick();
        // CourseLive.ANSWERS is keyed by question id and then by user id; the value stored for
        // this user's answer to question 9101 must be true.
        assertTrue(CourseLive.ANSWERS.get(9101L).get((long) UserHelper.getUserId()));
        // The user's own result shows the right answer.
        shadowOf(Looper.getMainLooper()).idle();
        // A width above zero shows the right-answer view was laid out in the dialog, not merely
        // present in it.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(com.zaltenex.edu.R.id.tvRightAnswer).getWidth() > 0);
        assertEquals(android.view.View.GONE, card.getVisibility());
        // When the question's time is up, how the room answered it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        // idleFor moved the main looper's clock on by 60 seconds, past the question's time, so the
        // room's result dialog is the latest. With one answer, right, it reads 100%.
        assertEquals("答对100%", ShadowDialog.getLatestDialog().<TextView>findViewById(com.zaltenex.edu.R.id.rightPercent).getText().toString());

        // The user's picture, set as the avatar page sets it, goes with the evaluation.
        String passport = UserHelper.getUserPassport(RuntimeEnvironment.getApplication());
        // A blank 60 by 60 bitmap is uploaded with the user's passport. The returned face value is
        // then saved with updateFace, so the evaluation below can be checked to carry it.
        String face = com.velrono.data.FileUploader.uploadBitmap(passport, android.graphics.Bitmap.createBitmap(60, 60, android.graphics.Bitmap.Config.ARGB_8888));
        AccountRepositoryProvider.getInstance().getUserRepository().updateFace(UserHelper.getUserId(), passport, face).blockingFirst();
        // The teacher panel: the lesson's teacher, then writing an evaluation, which the server keeps.
        screen.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        RecyclerView sections = panel.findViewById(com.zaltenex.edu.R.id.teacherInfoFragment)
                .<HqwxRefreshLayout>findViewById(com.zaltenex.edu.R.id.smartRefreshLayout).getRecyclerView();
        // The teacher list's first item is the class's main teacher.
        assertEquals("王老师", ((ClassMainTeacherModel) ((TeacherInfoAdapter) sections.getAdapter()).getItem(0)).getTeacher().teacherName);
        // submitBtn opens the evaluation as a DialogFragment, found by its tag once the looper has
        // run.
        panel.findViewById(com.zaltenex.edu.R.id.submitBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View evaluate = ((DialogFragment) roomScreen.getSupportFragmentManager()
                .findFragmentByTag("CourseEvaluateCommitDialog")).requireView();
        // The course gets five stars and the teacher four; only the teacher's four is checked on
        // the server.
        evaluate.<RatingBar>findViewById(com.zaltenex.edu.R.id.rbCourseEvaluate).setRating(5);
        evaluate.<RatingBar>findViewById(com.zaltenex.edu.R.id.teacherEvaluateCommitActRatingBar).setRating(4);
        evaluate.<EditText>findViewById(com.zaltenex.edu.R.id.etEvaluateContent).setText("案例讲得清楚");
        evaluate.findViewById(com.zaltenex.edu.R.id.tvCommit).performClick();
        // The newest evaluation is the last one in CourseLive.EVALUATIONS. It must carry the text,
        // teacher 81, the teacher's stars, lesson 3101 as objId and the face uploaded above.
        JsonObject kept = CourseLive.EVALUATIONS.get(CourseLive.EVALUATIONS.size() - 1);
        assertEquals("案例讲得清楚", kept.get("content").getAsString());
        assertEquals(81, kept.get("teacherId").getAsInt());
        assertEquals(4, kept.get("teacherStar").getAsInt());
        assertEquals(3101, kept.get("objId").getAsInt());
        assertEquals(face, kept.get("faceUrl").getAsString());

        // A second room built from the same intent shows the message sent earlier, so the chat
        // history comes from the server rather than from the first screen.
        ViewGroup again = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(LiveActivityProxy.class, room).setup().get()
                .<ViewGroup>findViewById(android.R.id.content).getChildAt(0)).getChildAt(0);
        assertEquals("老师好", ((TextContent) ((MessageListAdapter) ((RecyclerView) again.getChildAt(1)).getAdapter())
                .getItem(0).getContent()).getText().toString());
    }

    /** A room whose teacher explains no goods shows no explained-goods card; an empty text input can't send. */
    @Test
    public void roomWithoutExplainedGoods_showsNoCard() throws Exception {
        login();
        // The intent is made directly from LiveParams for lesson 3102 in room 88002, without
        // following a link.
        ViewGroup screen = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(LiveActivityProxy.class, LiveActivityProxy.createIntent(
                RuntimeEnvironment.getApplication(), new LiveParams(0, 0, 3102, "案例专题直播", 88002))).setup().get()
                .<ViewGroup>findViewById(android.R.id.content).getChildAt(0)).getChildAt(0);
        assertEquals(View.GONE, screen.getChildAt(7).getVisibility());
        screen.getChildAt(2).performClick();
        // The text input is opened and left empty, so its send button must be disabled.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(com.zaltenex.edu.R.id.text_input_send).isEnabled());
    }

    /** A room title of plain text (no team notices in it) is passed over: the room goes on. */
    @Test
    public void plainRoomTitle_isIgnored() {
        // The one-element array lets the anonymous service hand out the listener that the
        // presenter registers while it is being built.
        LiveRoomListener[] listener = new LiveRoomListener[1];
        TeamNoticePresenter notices = new TeamNoticePresenter(new InteractiveService("", "", 0) {
            @Override
            public void addListener(LiveRoomListener added) {
                listener[0] = added;
            }
        });
        // The test passes when a title with no notices in it throws nothing.
        listener[0].onTitleChanged("开班直播");
        notices.destroy();
    }

    /** The teacher page shows only while the room is on its teacher panel; the room opens on its chat. */
    @Test
    public void teacherPage_followsRoomPanel() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The launcher names room 88001 and lesson 3101, as the room in liveRoom_L4 does.
        TeacherInfoPresenter presenter = new TeacherInfoPresenter(new EduLauncher("", "", "", 0, "", "", "", 88001, 3101),
                new TeacherInfoComponent(), new ViewStateComponent());
        TeacherInfoView page = new TeacherInfoView();
        page.setPresenter(presenter);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The page starts hidden. Each ViewStateMessage posted on the default EventBus then shows
        // it for TeacherInfo and hides it for Discuss, once the looper has run.
        assertTrue(page.isHidden());
        EventBus.getDefault().post(new ViewStateMessage(ViewStateType.TeacherInfo));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isHidden());
        EventBus.getDefault().post(new ViewStateMessage(ViewStateType.Discuss));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isHidden());
        presenter.destroy();
    }

    /** The live preview's presenter, destroyed with its screen, leaves the room's listeners. */
    @Test
    public void livePreviewDestroyed_leavesRoom() {
        List<LiveRoomListener> listeners = new ArrayList<>();
        // The room is entered before the service is set. The presenter built afterwards registers
        // its listeners with this service, and destroy must remove every one it added.
        Edu.INSTANCE.enter(new EduLauncher("", "", "", 0, "", "", "", 88001, 3101), null);
        Edu.INSTANCE.setInteractiveService(new InteractiveService("", "", 0) {
            @Override
            public void addListener(LiveRoomListener added) {
                listeners.add(added);
            }

            @Override
            public void removeListener(LiveRoomListener removed) {
                listeners.remove(removed);
            }
        });
        new LivePreviewPresenterImpl().destroy();
        Edu.INSTANCE.leave();
        assertTrue(listeners.isEmpty());
    }

    /** A live the server does not have enters no room. */
    @Test
    public void unknownLive_entersNoRoom() throws Exception {
        // The server has no live 7999, so following the link starts no activity and follow returns
        // null.
        assertNull(follow("https://v.learning.example/course/m?cid=7999"));
    }

    /**
     * Opens a category's live list through its app link. It waits until either lives are loaded or
     * the page's child 1, its no-lives view, is visible, so callers can check either outcome.
     */
    private static CategoryLiveListActivity openCategory(int id) throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        // redirect returns true when it has handled the link by starting the list screen.
        assertTrue(new LiveCategoryRedirect().redirect(application, "app://live/category?id=" + id, null, null, null));
        CategoryLiveListActivity screen = Robolectric.buildActivity(CategoryLiveListActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().get();
        // the lives shown, or the page's "no lives" text
        ViewGroup page = (ViewGroup) screen.getSupportFragmentManager().getFragments().get(0).getView();
        await(() -> !screen.getLives().isEmpty() || page.getChildAt(1).getVisibility() == android.view.View.VISIBLE);
        return screen;
    }

    private static LiveItem categoryItem(CategoryLiveListActivity screen, int position) {
        // The list is the first child of the screen's first fragment's view, and its adapter's
        // items are LiveItems.
        RecyclerView list = (RecyclerView) ((ViewGroup) screen.getSupportFragmentManager().getFragments().get(0).getView()).getChildAt(0);
        return (LiveItem) ((AuditoriumAdapter) list.getAdapter()).getItem(position);
    }

    /** Signed out, subscribing from a live list's dialog opens the login screen. */
    @Test
    public void subscribeSignedOut_opensLogin() throws Exception {
        // No login comes first here, so confirming the subscribe dialog leads to the phone login
        // screen.
        LiveItem first = categoryItem(openCategory(2), 0);
        first.getListener().onSubscribeClick(first.getBean());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PhoneLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The list's one subscribe dialog, opened for a second live, shares that live once subscribed. */
    @Test
    public void subscribeSecondLive_sharesThatLive() throws Exception {
        login("13800000947");
        CategoryLiveListActivity screen = openCategory(2);
        LiveItem first = categoryItem(screen, 0);
        first.getListener().onSubscribeClick(first.getBean());
        // The first live's dialog is opened and dismissed before the second live uses it. The
        // shared link must then name 7002, the live the dialog was opened for last.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        LiveItem second = categoryItem(screen, 1);
        second.getListener().onSubscribeClick(second.getBean());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirm runs the subscription and a new dialog says "预约成功" (booked); its positive
        // button opens sharing.
        await(() -> "预约成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("app://live/detail?id=7002", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("extra_share_url"));
    }

    /** The lives of one exam category, in start order; a category without lives shows none. */
    @Test
    public void liveCategoryList_L3() throws Exception {
        login();
        CategoryLiveListActivity screen = openCategory(2);
        List<GoodsLiveDetailBean> lives = screen.getLives();
        // Category 2 holds two lives in start order, 7001's "开班直播" before 7002.
        assertEquals(2, lives.size());
        assertEquals("开班直播", lives.get(0).liveTheme);
        assertEquals(7002, lives.get(1).id);
        // A tap on a live opens its detail.
        LiveItem second = categoryItem(screen, 1);
        second.getListener().onItemClick(second.getBean());
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsLiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7002, detail.getIntExtra("liveId", 0));

        // Category 3 has no lives, so openCategory returns once its no-lives view is visible.
        assertTrue(openCategory(3).getLives().isEmpty());
    }

    /** The lives page, turned (recreated from its saved state), still shows its one list of lives. */
    @Test
    public void liveCategoryList_recreatedKeepsItsLives() throws Exception {
        login();
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(new LiveCategoryRedirect().redirect(application, "app://live/category?id=2", null, null, null));
        // recreate rebuilds the activity from its saved state. The screen must then hold exactly
        // one fragment, not a restored one plus a new one.
        CategoryLiveListActivity screen = Robolectric.buildActivity(CategoryLiveListActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().recreate().get();
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());
        await(() -> screen.getLives().size() == 2);
    }

    /** My subscriptions, turned (recreated from its saved state), still shows its one list of lives. */
    @Test
    public void mySubscriptions_recreatedKeepsItsList() throws Exception {
        login("13800000948");
        // The subscription is made straight through the API with the user's authorization, before
        // the screen opens.
        DataApiFactory.getInstance().getLiveInfoApi().subscribeGoodsLive(7003, UserHelper.getAuthorization(), "直播大讲堂", null)
                .blockingFirst();
        MySubscribeActivity mine = Robolectric.buildActivity(MySubscribeActivity.class).setup().recreate().get();
        assertEquals(1, mine.getSupportFragmentManager().getFragments().size());
        // Item 0 is the day's header, so the live subscribed to is item 1.
        assertEquals(7003, ((LiveItem) shownItems(mine, LiveSubscribeListFragment.class).getItem(1)).getBean().id);
    }

    /**
     * Waits until a resumed LiveCategoryFragment holds lives and returns its list. The list of
     * lists lets the lambda hand out its result, and add returning true ends the wait.
     */
    private static List<GoodsLiveDetailBean> shownLives(LiveAuditoriumGroupListActivity screen) throws InterruptedException {
        List<List<GoodsLiveDetailBean>> shown = new ArrayList<>();
        await(() -> {
            // Only the current tab's fragment is resumed.
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f.isResumed() && f instanceof LiveCategoryFragment && !((LiveCategoryFragment) f).getLives().isEmpty()) {
                    return shown.add(((LiveCategoryFragment) f).getLives());
                }
            }
            return false;
        });
        return shown.get(0);
    }

    /** The live lecture hall: a tab for all lives, then one per exam category that has lives; my subscriptions. */
    @Test
    public void livesByCategory_L1() throws Exception {
        login();
        Application application = RuntimeEnvironment.getApplication();
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the application context
        // rather than from an activity.
        Router2.build("/liveAuditoriumGroupListAct").flags(Intent.FLAG_ACTIVITY_NEW_TASK).start(application);
        LiveAuditoriumGroupListActivity screen = Robolectric.buildActivity(LiveAuditoriumGroupListActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().get();
        TabLayout tabs = screen.findViewById(com.zaltenex.newclass.mall.liveinfo.R.id.tab_layout);
        await(() -> tabs.getTabCount() > 0);
        // The tabs are "全部" (all) plus one per category that has lives; tab 2 is "消防工程师".
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("消防工程师", tabs.getTabAt(2).getText().toString());
        assertEquals(3, shownLives(screen).size());

        // Selecting category 4 resumes that tab's fragment, which lists the single fire-safety
        // live.
        screen.selectCategoryById(4);
        List<GoodsLiveDetailBean> fire = shownLives(screen);
        assertEquals(1, fire.size());
        assertEquals("消防实务直播", fire.get(0).liveTheme);

        // My subscriptions, from the title bar: the live subscribed to is there.
        DataApiFactory.getInstance().getLiveInfoApi().subscribeGoodsLive(7003, UserHelper.getAuthorization(), "直播大讲堂", null)
                .blockingFirst();
        TitleBar titleBar = screen.findViewById(com.zaltenex.newclass.mall.liveinfo.R.id.title_bar);
        // The title bar's child 2 opens my subscriptions, started from this screen, so the intent
        // is read from the screen's shadow.
        titleBar.getChildAt(2).performClick();
        MySubscribeActivity mine = Robolectric.buildActivity(MySubscribeActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // The day's header, then the live.
        AuditoriumAdapter shown = shownItems(mine, LiveSubscribeListFragment.class);
        assertEquals(2, shown.getItemCount());
        assertEquals(7003, ((LiveItem) shown.getItem(1)).getBean().id);
    }

    /** The course tab's 免费直播 icon (app://live/index) opens the live hall. */
    @Test
    public void courseTabFreeLive_opensLiveHall() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The second category "11" decides which course tab loads, and with it the 免费直播 icon.
        AppPrefs.getInstance().setSecondCategory(application, "11");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CourseTabFragment.newInstance()).commitNow();
        View root = host.findViewById(android.R.id.content);
        View[] icon = new View[1];
        // Content arrives asynchronously, so each wait pass lays the root out again at 1080 by
        // 4000 before searching for the icon's text.
        await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            return (icon[0] = find(root, "免费直播")) != null;
        });
        icon[0].performClick();
        assertEquals(LiveAuditoriumGroupListActivity.class.getName(),
                shadowOf(application).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string.
     * contentEquals compares styled text by its characters. The result is null when no view
     * matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Loads a live's detail through LiveDetailPresenter attached to a minimal view. The view keeps
     * the model shown and turns any error into a test failure. The call returns the bean inside
     * the model, once it has arrived.
     */
    private static GoodsLiveDetailBean loadDetail(int id) throws InterruptedException {
        GoodsLiveDetailModel[] shown = new GoodsLiveDetailModel[1];
        LiveDetailPresenter presenter = new LiveDetailPresenter();
        presenter.onAttach(new LiveDetailContract.LiveDetailView() {
            public void showLiveDetail(GoodsLiveDetailModel data) { shown[0] = data; }
            public void onError(Throwable e) { throw new AssertionError(e); }
            public boolean isActive() { return true; }
            public void showLoading() { }
            public void hideLoading() { }
            public void showLoadingView() { }
            public void hideLoadingView() { }
        });
        presenter.loadLiveDetail(id);
        await(() -> shown[0] != null);
        return shown[0].mGoodsLiveDetailBean;
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        AppTestRule.idleUntil(done);
    }

    /** The live list of the screen's fragment of the type, once it holds items. */
    private static AuditoriumAdapter shownItems(FragmentActivity screen, Class<? extends Fragment> type) throws InterruptedException {
        // Fragments are scanned again on each pass because the fragment's view appears later; if
        // several match, the last one scanned wins. The wait ends once its adapter holds any
        // items.
        AuditoriumAdapter[] adapter = new AuditoriumAdapter[1];
        await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    adapter[0] = (AuditoriumAdapter) f.getView().<HqwxRefreshLayout>findViewById(
                            com.zaltenex.newclass.mall.liveinfo.R.id.refreshLayout).getRecyclerView().getAdapter();
                }
            }
            return adapter[0] != null && adapter[0].getItemCount() > 0;
        });
        return adapter[0];
    }

    /**
     * A live's detail opened from its app link: subscribing from its header, sharing, then the
     * category's other live from the recommend tab's subscribe dialog; the server holds both.
     */
    @Test
    public void liveDetail_L2() throws Exception {
        login();
        Application application = RuntimeEnvironment.getApplication();
        // The app link opens the detail of live 7001. visible attaches the window so the header's
        // button can be used.
        assertTrue(new LiveDetailRedirect().redirect(application, "app://live/detail?id=7001", null, null, null));
        GoodsLiveDetailActivity screen = Robolectric.buildActivity(GoodsLiveDetailActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().visible().get();
        Button subscribe = screen.binding.headerLayout.getSubscribeButton();
        await(() -> "预约".contentEquals(subscribe.getText()));
        assertEquals("预约", subscribe.getText().toString());
        subscribe.performClick();
        // The button changes from "预约" to "已预约" after the click. Reloading the detail then
        // confirms the server holds the subscription.
        await(() -> "已预约".contentEquals(subscribe.getText()));
        GoodsLiveDetailBean shown = loadDetail(7001);
        assertTrue(shown.isSubscribe());
        // The live's teacher, found as an author.
        assertEquals("王老师", shown.articleAuthor.name);
        // Sharing opens the share sheet.
        screen.shareLive();
        assertEquals(ShareDialogActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());

        // Page 1 of the pager is the recommend tab, whose list holds the category's other live,
        // 7002.
        screen.binding.viewPager.setCurrentItem(1);
        AuditoriumAdapter adapter = shownItems(screen, LiveRecommendFragment.class);
        assertEquals(1, adapter.getItemCount());
        LiveItem item = (LiveItem) adapter.getItem(0);
        assertEquals(7002, item.getBean().id);
        item.getListener().onSubscribeClick(item.getBean());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "预约成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // After the confirm and its "预约成功" message, a fresh detail load shows live 7002 as
        // subscribed too.
        assertTrue(loadDetail(7002).isSubscribe());
    }

    /** A live's intro tab, the detail's first, shows the live's introduction. */
    @Test
    public void liveDetailIntroTab() throws Exception {
        login();
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(new LiveDetailRedirect().redirect(application, "app://live/detail?id=7001", null, null, null));
        GoodsLiveDetailActivity screen = Robolectric.buildActivity(GoodsLiveDetailActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().visible().get();
        // The intro fragment's view is itself the WebView, found once the fragment has a view.
        WebView[] intro = new WebView[1];
        await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof LiveIntroFragment && f.getView() != null) {
                    intro[0] = (WebView) f.getView();
                }
            }
            return intro[0] != null;
        });
        // A WebView that never loaded data gives an empty string, and the assertion prints what
        // was loaded when it fails.
        String shown = shadowOf(intro[0]).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(intro[0]).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("开班直播：课程安排与备考方法"));
    }

    /** An exam's channel (as the web's course channel link opens it): its banners, lives, course groups and courses; 更多 opens the exam's lives. */
    @Test
    public void examChannel_C2() throws Exception {
        // The second category is set before following the link; follow logs in and returns the
        // channel's intent.
        AppPrefs.getInstance().setSecondCategory(RuntimeEnvironment.getApplication(), "2");
        Intent link = follow("https://m.learning.example/ke/class/channel?examId=2");
        ExamChannelActivity screen = Robolectric.buildActivity(ExamChannelActivity.class, link).setup().get();
        TikuExamChannelFragment channel = (TikuExamChannelFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // The channel's home data loads asynchronously; its first live is 7001 and its first
        // course group is the 精讲班 one.
        await(() -> channel.getHomeData() != null);
        assertEquals(7001, channel.getHomeData().liveList.get(0).id);
        assertEquals(2, channel.getHomeData().liveList.size());
        assertEquals("一级建造师 精讲班", channel.getHomeData().goodsGroups.get(0).name);
        ViewGroup page = (ViewGroup) channel.getView();
        // Page child 0 holds the banner title, child 1 the lives' 更多 entry and child 3 the course
        // groups section, whose first child is its heading.
        assertEquals("一级建造师 备考季", ((TextView) ((ViewGroup) page.getChildAt(0)).getChildAt(0)).getText().toString());
        ViewGroup groups = (ViewGroup) page.getChildAt(3);
        assertEquals("精品课程", ((TextView) groups.getChildAt(0)).getText().toString());
        assertEquals("一级建造师 精讲班", ((TextView) groups.getChildAt(1)).getText().toString());

        page.getChildAt(1).performClick();
        Intent lives = shadowOf(screen).getNextStartedActivity();
        assertEquals(CategoryLiveListActivity.class.getName(), lives.getComponent().getClassName());
        // 更多 opens the category live list for exam 2.
        assertEquals(2, lives.getIntExtra("categoryId", 0));
    }

    /** A live card enters the room of a live that is on and free; one not on yet opens its detail. */
    @Test
    public void liveCard_entersRoomOnlyWhileOn() {
        Application application = RuntimeEnvironment.getApplication();
        // A bare View made with the application context is enough for enterLive to start screens
        // from.
        android.view.View card = new android.view.View(application);
        GoodsLiveDetailBean live = new GoodsLiveDetailBean();
        live.id = 7001;
        live.cname = "开班直播";
        live.lessonId = 3101;
        live.classId = 88001;
        // The live is free and runs from one minute ago to one minute ahead, so it counts as on
        // and enterLive starts the room.
        live.free = 1;
        live.startTime = System.currentTimeMillis() - 60_000;
        live.endTime = System.currentTimeMillis() + 60_000;
        LiveEnterHelper.enterLive(card, live, null, "test");
        Intent room = shadowOf(application).getNextStartedActivity();
        assertEquals(LiveActivityProxy.class.getName(), room.getComponent().getClassName());
        assertEquals("开班直播", ((LiveParams) room.getSerializableExtra(LiveActivityProxy.EXTRA_PARAMS)).name);

        // Moving the start an hour ahead makes the live not yet on, so the same call opens the
        // live's detail with its id instead.
        live.startTime = System.currentTimeMillis() + 3_600_000;
        live.endTime = live.startTime + 3_600_000;
        LiveEnterHelper.enterLive(card, live, null, "test");
        Intent detail = shadowOf(application).getNextStartedActivity();
        assertEquals(GoodsLiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7001, detail.getIntExtra("liveId", 0));
    }
}
