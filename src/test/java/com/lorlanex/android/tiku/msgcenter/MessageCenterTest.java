/*
 * Exercises the message-center screens and the background syncs of MyIntentService against the
 * stub server. setUp points the app context at the Robolectric application, makes RxJava's io and
 * main-thread schedulers run on the calling thread, and sets up the HTTP client and the data
 * services. It also registers a local broadcast receiver that keeps the last unread-count payload
 * in a field. Each test logs an account in, triggers a service request, and runs that service by
 * hand through runStartedService, because Robolectric only records started services. The
 * assertions then read the captured unread data, the stored materials or the stub server's saved
 * chapter.
 */
package com.lorlanex.android.tiku.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.service.MyIntentService;
import com.lorlanex.android.tiku.storage.MaterialStorage;
import com.lorlanex.android.tiku.storage.bean.Materiale;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.chapterexercise.model.ChapterExerciseParams;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.msgcenter.UnReadMsgRes;
import com.zaltenex.android.hqdns.OkHttpHelper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.context.AppContextHolder;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.Home;
import stubserver.StubServer;

/** Jobs P5 (message center) and S9 (the background syncs: the unread count the home screen shows, the textbooks). */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    private Application app;
    /**
     * Set only by the receiver registered in setUp and null until a broadcast arrives, so tests
     * read it after runStartedService has delivered one.
     */
    private UnReadMsgRes.DataBean unread;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field field = AppContextHolder.class.getDeclaredField("appContext");
        field.setAccessible(true);
        field.set(null, app);
        // With trampoline schedulers, network calls made through these schedulers finish before
        // the call that started them returns, so the assertions see their results without waiting.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // What the Application sets up: the shared HTTP client and the data services.
        OkHttpHelper.init(app, false);
        DataApiFactory.init("test", "1.0", "tikuapp", ApiConfig.getServer());
        // Registered on the application's LocalBroadcastManager, so only broadcasts with
        // ACTION_CHECK_UNREAD_MSG reach it; the extra is cast to UnReadMsgRes.DataBean.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                unread = (UnReadMsgRes.DataBean) intent.getSerializableExtra(MyIntentService.EXTRA_UNREAD_DATA);
            }
        }, new IntentFilter(MyIntentService.ACTION_CHECK_UNREAD_MSG));
    }

    @After
    public void tearDown() {
        // Puts back the default schedulers so the trampoline hooks do not leak into other test
        // classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Each test reads the messages of its own account, as the server keeps what was read. */
    private void login(String name, String password) {
        // Logs in over the network and saves a user holding only the uid and passport the server
        // returned; the service requests then run as that account.
        UserResponseRes login = AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount(name, password).blockingFirst();
        User user = new User();
        user.setId(login.data.uid);
        user.setPassport(login.data.passport);
        UserHelper.saveUser(app, user);
    }

    private void runStartedService() {
        // Takes the next service intent the shadow application recorded; each test call consumes
        // one started intent.
        Intent started = shadowOf(app).getNextStartedService();
        // handleIntent runs the service's work on the test thread instead of a background thread.
        Robolectric.buildIntentService(MyIntentService.class, started).handleIntent();
        // LocalBroadcastManager delivers through a main-looper handler, so the looper must idle
        // before the receiver sets unread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unreadSync_S9() {
        login("tiku_second", "second5678");
        MyIntentService.startSync(app);
        runStartedService();
        // The stub holds three unread messages for this account.
        assertEquals(3, unread.total);

        // Marking message 7001 read lowers the total from 3 to 2.
        MyIntentService.markMessageRead(app, "7001");
        runStartedService();
        assertEquals(2, unread.total);
    }

    @Test
    public void categorySync_S9() {
        login("tiku_demo", "demo1234");
        // The category sync reads the second category saved here, and the materials are then
        // looked up under the same "101".
        AppPrefs.getInstance().setSecondCategory(app, "101");
        MyIntentService.startCategorySync(app);
        runStartedService();
        List<Materiale> stored = MaterialStorage.getInstance().getMaterials("101");
        assertEquals(2, stored.size());
        assertEquals("经济法基础", stored.get(1).getName());
    }

    @Test
    public void saveChapterParams_S9() {
        login("tiku_demo", "demo1234");
        ChapterExerciseParams params = new ChapterExerciseParams();
        params.setBookId(11);
        params.setBoxId(301);
        params.setChapterId(21);
        params.setChapterName("第一章 总论");
        MyIntentService.saveChapterParams(app, params);
        runStartedService();
        // The stub keys the last chapter by "<user id>/<box id>"; for box 301 the key is the
        // current user's id followed by "/301".
        assertEquals("第一章 总论", Home.LAST_CHAPTER.get(UserHelper.getUserId() + "/301").get("chapterName"));
    }

    @Test
    public void messageCenter_P5() {
        login("tiku_demo", "demo1234");
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = center.findViewById(R.id.message_list);
        // Measuring and laying the list out makes RecyclerView bind its rows, so the view holders
        // below exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("题库更新公告", ((TextView) first.itemView.findViewById(R.id.message_title)).getText().toString());

        // The tap opens the detail screen and also starts a service request; running that request
        // brings the unread total from three to two, so opening a message marks it read.
        first.itemView.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        runStartedService();
        assertEquals(2, unread.total);

        // The detail screen is built from the intent the tap recorded, so it gets the same extras
        // the app would pass.
        MessageDetailActivity page = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertEquals("初级会计实务新增 200 道真题，快去练习吧",
                ((TextView) page.findViewById(R.id.message_body)).getText().toString());
        assertNotNull(page);
    }
}
