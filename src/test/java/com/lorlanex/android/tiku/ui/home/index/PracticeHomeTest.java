/*
 * Exercises the practice home's presenters and adapters. load puts a HomeAdapter, or its
 * HomeIndexAdapter subtype, in a RecyclerView and attaches a proxy view that feeds
 * showModuleGroup's items into that adapter. It then asks HomePresenter for the exam's home card
 * and lays the list out. Other tests drive HomePresenter, PopMsgPresenter or
 * TestPreContractPresenter against proxy views that record calls, and read the recorded arguments
 * back with shown; the booking test hosts HomeIndexFragment and confirms its dialog. Each proxy
 * answers true to isActive and null otherwise, so presenters treat the view as live.
 */
package com.lorlanex.android.tiku.ui.home.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.viewpager.BannerPagerAdapter;
import com.lorlanex.android.platform.widgets.viewpager.LoopViewPager;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.home.course.PopMsgPresenter;
import com.lorlanex.android.tiku.ui.testprediction.presenter.TestPreContract;
import com.lorlanex.android.tiku.ui.testprediction.presenter.TestPreContractPresenter;
import com.lorlanex.android.tiku.ui.testprediction.response.TestPredictionInfo;
import com.lorlanex.android.tiku.ui.home.index.model.HomeModuleGroup;
import com.lorlanex.android.tiku.ui.home.index.model.HomeModuleItem;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.ui.home.index.model.LastExerciseInfo;
import com.lorlanex.android.tiku.ui.home.index.response.UserLastChapterExerciseRes;
import com.lorlanex.android.tiku.utils.cache.SimpleDiskLruCache;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import testsupport.AppTestRule;
import unnamed.HomeCallbacks;

/** The practice home's sections as its presenter loads them from the server and its adapter shows them. */
@RunWith(RobolectricTestRunner.class)
public class PracticeHomeTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** The exam's home banners loop in the pager; the feature grid shows the entrances and hands a tapped one on. */
    @Test
    public void bannersAndFeatureGridOfTheExam() {
        // A plain Activity is enough because the adapter is driven directly, with no fragments.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<HomeModuleItem> clicked = new ArrayList<>();
        // The first listener records tapped grid items; each returns Unit because these parameters
        // are Kotlin function types.
        HomeAdapter adapter = new HomeAdapter(host, 5583, 11, new Handler(Looper.getMainLooper()),
                item -> { clicked.add(item); return kotlin.Unit.INSTANCE; }, item -> kotlin.Unit.INSTANCE,
                callback(), null, null, "首页", null);
        // The 11 here is the exam passed on to requestHomeExamCard.
        RecyclerView list = load(host, adapter, 11);

        LoopViewPager pager = find(list, LoopViewPager.class);
        BannerPagerAdapter<?> banners = (BannerPagerAdapter<?>) pager.getAdapter();
        // The real count is the exam's banners without the loop's extra pages. Pager position 1
        // maps to real banner 0, so the first banner shows first without sitting at adapter
        // position 0.
        assertEquals(2, banners.getRealCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0, banners.toRealPosition(pager.getCurrentItem()));

        ((View) text(list, "错题本").getParent()).performClick();
        assertEquals(2131690017, clicked.get(0).getType());
    }

    /** The home's rows bound again (it redraws them when the user's card arrives) keep the exam's two banners. */
    @Test
    public void bannersStayTheExamsWhenTheHomeRedraws() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeAdapter adapter = new HomeAdapter(host, 5583, 11, new Handler(Looper.getMainLooper()),
                item -> kotlin.Unit.INSTANCE, item -> kotlin.Unit.INSTANCE,
                callback(), null, null, "首页", null);
        RecyclerView list = load(host, adapter, 11);

        // Rebinding every row and laying out again must leave the banner row with exactly two real
        // banners; any other count fails.
        adapter.notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        LoopViewPager pager = find(list, LoopViewPager.class);
        assertEquals(2, ((BannerPagerAdapter<?>) pager.getAdapter()).getRealCount());
    }

    /** The exam's lives show as rows of the home's live list; booking one hands that live on. */
    @Test
    public void livesOfTheExam() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<GoodsLiveDetailBean> booked = new ArrayList<>();
        // HomeIndexAdapter takes one more listener, second in order, which records the booked
        // live.
        HomeIndexAdapter adapter = new HomeIndexAdapter(host, 0, 2, new Handler(Looper.getMainLooper()),
                item -> kotlin.Unit.INSTANCE, (view, live) -> booked.add(live), item -> kotlin.Unit.INSTANCE,
                callback(), null, null, "首页", null);
        RecyclerView list = load(host, adapter, 2);

        // text throws when nothing matches, so calling it without using the result asserts that
        // the title is shown.
        text(list, "案例专题直播");
        TextView book = text(list, "开班直播");
        ((View) book.getParent()).findViewById(com.lorlanex.android.tiku.R.id.btn_book).performClick();
        assertEquals(7001, booked.get(0).id);
    }

    /** Booking a live from the home's row, signed in: once the server takes it, the home marks that row booked. */
    @Test
    public void bookedLiveIsMarkedOnTheHome() {
        Application context = RuntimeEnvironment.getApplication();
        // Signs in through the account API and saves the user, so the booking is made as a
        // signed-in user; blockingFirst waits for the answer.
        UserHelper.saveUser(context, UserConverter.convert(AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_demo", "demo1234").blockingFirst().data));
        AppPrefs.getInstance().setSecondCategory(context, "2");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HomeIndexFragment.createFragment(0, 0, "首页")).commitNow();
        View root = host.findViewById(android.R.id.content);

        // bookButton idles and lays out again on each call, so the second call reads the row as
        // rebound after the server's answer.
        bookButton(root).performClick();
        // Confirms the dialog the booking opens, taken from Robolectric's record of the latest
        // one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("已预约", bookButton(root).getText().toString());
    }

    /** After a chapter practice the home asks how the user's practice of the box stands: its questions and where it was left. */
    @Test
    public void chapterRecordOfTheBox() {
        Application context = RuntimeEnvironment.getApplication();
        UserHelper.saveUser(context, UserConverter.convert(AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_credits", "credits3456").blockingFirst().data));
        String passport = UserHelper.getAuthorization();
        // Stores a last chapter exercise on the server first, so the request below has a record to
        // return.
        ApiFactory.getInstance().getJApi().saveUserLastChapterExercise(11, 101, 5002, "第二章 资产", 5002, 1, 0, null,
                0, null, passport).blockingFirst();
        List<LastExerciseInfo> shown = new ArrayList<>();
        // The proxy keeps every LastExerciseInfo passed to showLastExercise; all other calls are
        // ignored.
        HomeContract.HomeView view = (HomeContract.HomeView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{HomeContract.HomeView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showLastExercise")) {
                        shown.add((LastExerciseInfo) args[0]);
                    }
                    return method.getName().equals("isActive") ? true : null;
                });
        HomePresenter<HomeContract.HomeView> presenter = new HomePresenter<>(context,
                ApiFactory.getInstance().getJApi(), ApiFactory.getInstance().getTikuApi(),
                DataApiFactory.getInstance().getServerApi(), DataApiFactory.getInstance().getOtherjApi(),
                ApiFactory.getInstance().getRetrofitKjApi(), SimpleDiskLruCache.newInstance(context));
        // The view is attached before the request so its result has somewhere to go.
        presenter.onAttach(view);
        presenter.requestChapterExercise(11, 101, passport, 101);
        shadowOf(Looper.getMainLooper()).idle();
        UserLastChapterExerciseRes.DataBean record = shown.get(0).getLastExercise();
        assertEquals(4, record.questionTotal);
        assertEquals("第二章 资产", record.tikuLastChapterExercise.chapterName);
        // The box counts as done once the user has answered all its questions (other tests may have).
        assertEquals(record.userDoneQuestionTotal == 4, shown.get(0).isCompleted());
    }

    /**
     * Idles the main looper, lays out the root at the fixed size, and returns the book button in
     * the row titled by the live's name.
     */
    private static TextView bookButton(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return ((View) text(root, "开班直播").getParent()).findViewById(com.lorlanex.android.tiku.R.id.btn_book);
    }

    /** The countdown shows the days left to the exam's date this year, and its page; an exam without a date hides it. */
    @Test
    public void examCountdown() {
        // Records each call's name with its first argument, or null when it has none, so shown can
        // return that argument.
        List<Object[]> calls = new ArrayList<>();
        MessageContract.MessageView view = (MessageContract.MessageView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MessageContract.MessageView.class}, (proxy, method, args) -> {
                    calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
                    return method.getName().equals("isActive") ? true : null;
                });
        PopMsgPresenter<MessageContract.MessageView> presenter = new PopMsgPresenter<>(ApiFactory.getInstance().getJApi());
        presenter.onAttach(view);
        presenter.loadData(11);
        shadowOf(Looper.getMainLooper()).idle();

        // The expected count is computed when the test runs: days from today to 27 December of the
        // current year, clamped at 0. On 20 December it is 7; after the 27th it is 0.
        java.time.LocalDate today = java.time.LocalDate.now();
        long days = Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(today, java.time.LocalDate.of(today.getYear(), 12, 27)));
        // The day count reaches the view through showSubscribeState, and the calendar page's path
        // through showToast.
        assertEquals((int) days, shown(calls, "showSubscribeState"));
        assertEquals("/h5/exam/calendar?exam=11", shown(calls, "showToast"));

        // The second exam has no date, so its error reaches showError.
        presenter.loadData(12);
        shadowOf(Looper.getMainLooper()).idle();
        // shown returns the first matching call, so this reads the second load's error only
        // because the first load called no showError.
        assertEquals("该考试暂无考试日期(404)", ((Throwable) shown(calls, "showError")).getMessage());
    }

    /** The exam's test prediction comes unbought, so opening it leads to its goods group first. */
    @Test
    public void testPredictionIsSoldFirst() {
        List<Object[]> calls = new ArrayList<>();
        TestPreContract.View view = (TestPreContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{TestPreContract.View.class}, (proxy, method, args) -> {
                    // Here the recorded value is each call's second argument, so shown returns
                    // that one.
                    calls.add(new Object[]{method.getName(), args == null ? null : args[1]});
                    return method.getName().equals("isActive") ? true : null;
                });
        TestPreContractPresenter<TestPreContract.View> presenter = new TestPreContractPresenter<>(ApiFactory.getInstance().getJApi());
        presenter.onAttach(view);
        presenter.getTestPrediction("", 11);
        shadowOf(Looper.getMainLooper()).idle();

        TestPredictionInfo info = (TestPredictionInfo) shown(calls, "onGetTestPredictionSuccess");
        assertEquals(301, info.getGoodsGroupId());
        // The paper map holds two papers under the key 5583.
        assertEquals(2, info.getPaperMap().get(5583L).size());
        assertTrue(info.handleToBuy());
    }

    /**
     * Returns the recorded argument of the first call with that name, ignoring any later ones, or
     * throws an AssertionError naming the method when it was never called.
     */
    private static Object shown(List<Object[]> calls, String name) {
        for (Object[] call : calls) {
            if (call[0].equals(name)) {
                return call[1];
            }
        }
        throw new AssertionError(name + " not called");
    }

    /**
     * A proxy that answers null to every call; it only works while the adapter calls methods
     * returning void or an object, since a null answer for a primitive return throws.
     */
    private HomeCallbacks.HomeFragmentCallback callback() {
        return (HomeCallbacks.HomeFragmentCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{HomeCallbacks.HomeFragmentCallback.class}, (proxy, method, args) -> null);
    }

    /** The presenter's home of the exam, shown by the adapter in a list that fills the host. */
    private RecyclerView load(Activity host, HomeAdapter adapter, int exam) {
        Application context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // Only showModuleGroup acts: its items become the adapter's rows and the adapter is told
        // to rebind. Other view calls are ignored.
        HomeContract.HomeView view = (HomeContract.HomeView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{HomeContract.HomeView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showModuleGroup")) {
                        adapter.setMPairs(((HomeModuleGroup) args[0]).getItems());
                        adapter.notifyDataSetChanged();
                    }
                    return method.getName().equals("isActive") ? true : null;
                });
        HomePresenter<HomeContract.HomeView> presenter = new HomePresenter<>(context,
                ApiFactory.getInstance().getJApi(), ApiFactory.getInstance().getTikuApi(),
                DataApiFactory.getInstance().getServerApi(), DataApiFactory.getInstance().getOtherjApi(),
                ApiFactory.getInstance().getRetrofitKjApi(), SimpleDiskLruCache.newInstance(context));
        presenter.onAttach(view);
        presenter.requestHomeExamCard("", 0, exam, 0, 0, "tikuapp", true);
        // Lets the response reach the proxy, and so the adapter, before the list is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // Measure and layout after the data arrives make the list create and bind its rows, which
        // the searches below rely on.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Collects every TextView, visible or not, and returns the first match in depth-first order;
     * throws naming the text when none matches.
     */
    private static TextView text(View root, String text) {
        List<TextView> texts = new ArrayList<>();
        collect(root, texts);
        for (TextView t : texts) {
            if (text.contentEquals(t.getText())) {
                return t;
            }
        }
        throw new AssertionError(text + " not shown");
    }

    /**
     * Returns the root itself when it is of the type, otherwise the first match among its
     * descendants in depth-first order, or null.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A TextView is added and not descended into; other views are searched only when they are
     * ViewGroups.
     */
    private static void collect(View root, List<TextView> out) {
        if (root instanceof TextView) {
            out.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), out);
            }
        }
    }
}
