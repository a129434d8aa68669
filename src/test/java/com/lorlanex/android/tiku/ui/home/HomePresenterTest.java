/*
 * Tests HomePresenter with no activity. setUp starts the stub server and makes the RxJava io and
 * Android main schedulers trampoline, so each request runs and delivers on the test thread. It
 * then sets up the HTTP client and API factory and attaches a FakeView that keeps the last value
 * of each callback. Each test calls a presenter method and reads the FakeView's fields right
 * after. tearDown resets the scheduler handlers so later tests get the normal schedulers.
 */
package com.lorlanex.android.tiku.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.response.FreeOnLiveCourseResponse;
import com.lorlanex.android.tiku.net.NetManager;
import com.zaltenex.android.hqdns.OkHttpHelper;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

/** The home shell's live tab and live reminders: what HomePresenter hands the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {

    private final FakeView view = new FakeView();
    private HomePresenter<HomeContract.View> presenter;

    @Before
    public void setUp() {
        StubServer.start();
        // Trampoline runs work on the calling thread, so the result is already in the view when
        // the presenter call returns; without it the assertions would run before delivery.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // What the Application sets up: the shared HTTP client and the question-bank services.
        OkHttpHelper.init(RuntimeEnvironment.getApplication(), false);
        NetManager net = NetManager.getInstance();
        ApiFactory.getInstance().initServerApi(net.getBaseUrl(), net.getKjUrl(), "tikuapp", "1.0", "test", 2, 14, 2);
        presenter = new HomePresenter<>(ApiFactory.getInstance().getServerApi(), null, null,
                ApiFactory.getInstance().getJApi());
        // Attaching the view before any call gives the presenter somewhere to deliver results.
        presenter.onAttach(view);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void liveTab_shownForAnExamWithLivePractice_failureOtherwise() {
        // Exam 11 has live practice, so its details arrive and no failure is recorded.
        presenter.getLiveQuestion(11);
        assertEquals("初级会计职称直播刷题", view.live.cname);
        assertNull(view.failure);

        presenter.getLiveQuestion(21);
        // Exam 21 has none; FakeView keeps earlier values, so only the failure field is checked
        // here.
        assertNotNull(view.failure);
    }

    @Test
    public void freeLiveClasses_carryBookingOfTheUser() {
        // The login is used only to get a passport; no user is saved.
        String passport = AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_demo", "demo1234").blockingFirst().data.passport;
        presenter.getFreeLiveClassRes(passport, "11");
        // A status of 0 is the successful response.
        assertEquals(0, view.courses.status);
        assertEquals(2, view.courses.data.size());
        // Booking flags are strings: "1" for the first class and "0" for the second, for this
        // user.
        assertEquals("1", view.courses.data.get(0).isBook);
        assertEquals("0", view.courses.data.get(1).isBook);
    }

    /**
     * Keeps the last value of each callback it records and ignores the rest; isActive always
     * returns true.
     */
    private static class FakeView implements HomeContract.View {
        GoodsLiveDetailBean live;
        Throwable failure;
        FreeOnLiveCourseResponse courses;

        @Override public void onFreeOnLiveCourses(FreeOnLiveCourseResponse res) { courses = res; }
        @Override public void onLiveDetailLoaded(GoodsLiveDetailBean data) { live = data; }
        @Override public void onGetLiveQuestionFailure(Throwable e) { failure = e; }
        @Override public void setTabLayoutVisible(boolean visible) { }
        @Override public boolean isActive() { return true; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showLoadingView() { }
        @Override public void hideLoadingView() { }
    }
}
