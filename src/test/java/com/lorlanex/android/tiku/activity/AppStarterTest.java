/*
 * Feeds AppStarterActivity a VIEW intent carrying a custom-scheme link, as another app would, and
 * checks three things: the link's uid and token log the user in, a LiveActivityProxy start is
 * recorded, and that start carries the link's name. setUp starts StubServer, points
 * AppContextHolder at this test's Application, runs RxJava's io and main-thread work on the
 * calling thread, and grants runtime permissions. tearDown resets the Rx hooks.
 */
package com.lorlanex.android.tiku.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.liveplatform.LiveActivityProxy;
import com.lorlanex.android.liveplatform.LiveParams;
import com.lorlanex.android.tiku.utils.UserHelper;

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
import stubserver.StubServer;

/** Job S2: a link of another app enters a live class here, logging its user in first. */
@RunWith(RobolectricTestRunner.class)
public class AppStarterTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // The field is private, so it is set by reflection, and app code that reads it then gets
        // this test's Application.
        java.lang.reflect.Field field = AppContextHolder.class.getDeclaredField("appContext");
        field.setAccessible(true);
        field.set(null, app);
        // Trampoline runs each task on the thread that schedules it, so the login and the calls it
        // makes finish within setup() and the asserts below need no waiting.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Granted on the application's shadow so that checks of these permissions succeed during
        // the test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void appLink_S2() {
        // Starting logged out means the login asserted below can only come from the link.
        UserHelper.logout(app);
        // The other app's session of the user.
        String session = AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_demo", "demo1234").blockingFirst().data.passport;
        // The name is URI-encoded because it is not ASCII. The token is the passport the server
        // issued in the login call just above.
        Uri link = Uri.parse("edu24oltikuforaccountant://startapp?op=enterclass&sid=11&ssid=12&name="
                + Uri.encode("会计直播课") + "&uid=10001&token=" + session + "&lessonId=13&roomId=14");

        Robolectric.buildActivity(AppStarterActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();

        assertTrue(UserHelper.isLogined(app));
        assertEquals(10001, (int) UserHelper.getUserId(app));
        Intent live = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveActivityProxy.class.getName(), live.getComponent().getClassName());
        // The name in the params equals the raw text that was encoded into the link, so it arrives
        // decoded.
        assertEquals("会计直播课", ((LiveParams) live.getSerializableExtra(LiveActivityProxy.EXTRA_PARAMS)).name);
    }
}
