package com.lorlanex.android.tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.tiku.activity.splash.SplashActivity;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.ApiConfig;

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
import stubserver.Accounts;
import stubserver.StubServer;

/** The app's start (job S1): Application, splash, auto-login, and the way to home or login. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        ApiConfig.setServer(StubServer.url(StubServer.start()));
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // The holder keeps the first Application it is given; each test has its own.
        java.lang.reflect.Field field = AppContextHolder.class.getDeclaredField("appContext");
        field.setAccessible(true);
        field.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private SplashActivity startLauncher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void appStart_S1_tikuAppCreatedAndSplashShows() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TikuApp);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.getAdContainer());
        assertTrue(TikuApp.getInstance().isActivityAlive(SplashActivity.class.getName()));
    }

    @Test
    public void appStart_S1_savedAccountIsLoggedInAgain() {
        User saved = new User();
        saved.setId(10001);
        saved.setName("tiku_demo");
        saved.setSec("demo1234");
        saved.setPassport("expired-session");
        UserHelper.saveUser(RuntimeEnvironment.getApplication(), saved);

        SplashActivity splash = startLauncher();

        User user = UserHelper.getUser();
        assertEquals(10001, Accounts.bySession(user.getPassport()).uid);
        assertEquals("demo1234", user.getSec());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivityForResult());
    }
}
