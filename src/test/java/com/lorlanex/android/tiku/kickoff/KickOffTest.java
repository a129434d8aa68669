/*
 * Drives the kick-off flow against the stub server. It signs an account in and stores it as the
 * current user, runs the security-token worker directly, then requests a token for the same
 * account as another device and starts the kick-off check. The order matters: this device's token
 * must be saved before the other device's request, so that the later check finds this device no
 * longer current and logs it out with a toast. setUp must run first, since it fills the app
 * context holder and puts WorkManager in test mode before any worker is built or cancelled.
 */
package com.lorlanex.android.tiku.kickoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.workers.CheckKickoffWorker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Executors;

import app.context.AppContextHolder;
import testsupport.AppTestRule;
import stubserver.StubServer;

/** Job S8: a login of the same account on another device logs this one out. */
@RunWith(RobolectricTestRunner.class)
public class KickOffTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The stub server has to be up before any API call below, including the login in the test.
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // appContext is a static field, so it is written by reflection with a null receiver; code
        // that reads the holder then gets the Robolectric application.
        java.lang.reflect.Field field = AppContextHolder.class.getDeclaredField("appContext");
        field.setAccessible(true);
        field.set(null, app);
        // WorkManager is switched to its test mode here, so the cancel calls in the test have an
        // instance to act on.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
    }

    @Test
    public void kickOff_S8() throws Exception {
        UserResponseRes login = AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_second", "second5678").blockingFirst();
        User user = new User();
        user.setId(login.data.uid);
        user.setPassport(login.data.passport);
        // The password is stored on the user too; the other device's token request below sends the
        // same one.
        user.setSec("second5678");
        UserHelper.saveUser(app, user);

        // This device gets its security token, as HomeActivity schedules it; the check it starts
        // finds this device current.
        ListenableWorker.Result result = TestWorkerBuilder.from(app, GetUserSecTokenWorker.class,
                Executors.newSingleThreadExecutor()).build().doWork();
        assertEquals(ListenableWorker.Result.success(), result);
        assertFalse(UserHelper.getUserSecToken().isEmpty());
        // Cancels the check that the token worker started, so that only the one started explicitly
        // later runs.
        CheckKickoffWorker.cancel(app);

        // Requests a token for the same uid as "another-device", which should make the server
        // treat that device as the current one.
        AccountRepositoryProvider.getInstance().getUserApi()
                .getUserSecToken((int) login.data.uid, "another-device", "second5678").blockingFirst();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3));
        KickOffChecker.getInstance().start(app);
        // The check runs on a worker thread, then posts its toast to the main thread.
        AppTestRule.idleUntil(() -> !UserHelper.isLogined(app) && ShadowToast.getTextOfLatestToast() != null);
        // Cancels any check work still queued, so that it does not keep running after the test.
        CheckKickoffWorker.cancel(app);
        assertFalse(UserHelper.isLogined(app));
        // The latest toast must carry the other-device text, which shows that the logout came from
        // the kick-off check.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("其他设备"));
    }
}
