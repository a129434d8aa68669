/*
 * Starts the app from its launcher entry and checks where the splash screen leads. With no saved
 * user, or a refused one, it goes to the phone login screen. When a saved account or a saved token
 * logs in again against the stub server, it goes to home. startLauncher first checks that the
 * launcher intent resolves to SplashActivity, then builds it and idles the main looper so
 * auto-login finishes. saveUser seeds the stored user that each case starts from.
 */
package com.lorlanex.android.tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.lorlanex.android.account.util.AccountUtil;
import com.lorlanex.android.tiku.activity.splash.SplashActivity;
import com.lorlanex.android.tiku.ui.home.HomeActivity;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Accounts;
import testsupport.AppTestRule;

/** The app's start (job S1): Application, splash, auto-login, and the way to home or login. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    private SplashActivity startLauncher() {
        // Limiting the intent to the app's own package makes the lookup resolve to this app's
        // launcher activity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void appStart_S1_loggedOutOpensLoginScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TikuApp);
        SplashActivity splash = startLauncher();

        // The login screen is built from the intent the splash started, and its get-code button
        // must be shown.
        Intent next = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(PhoneLoginActivity.class, next).setup().get()
                .findViewById(R.id.login_bt_get_verify_code).isShown());
    }

    private static void saveUser(String name, String sec) {
        User saved = new User();
        saved.setId(10001);
        saved.setName(name);
        saved.setSec(sec);
        // The stored passport is a made-up value, so the user comes back logged in only if a fresh
        // session replaces it.
        saved.setPassport("expired-session");
        UserHelper.saveUser(RuntimeEnvironment.getApplication(), saved);
    }

    @Test
    public void appStart_S1_savedAccountIsLoggedInAgain() {
        saveUser("tiku_demo", "demo1234");

        SplashActivity splash = startLauncher();

        User user = UserHelper.getUser();
        // The passport after start maps to id 10001 on the stub server, so the name and secret
        // produced a new session; the secret is kept.
        assertEquals(10001, Accounts.bySession(user.getPassport()).uid);
        assertEquals("demo1234", user.getSec());
        assertTrue(splash.isFinishing());
        // The route /home opens the home shell.
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void appStart_S1_savedTokenIsLoggedInAgain() {
        String token = AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_demo", "demo1234").blockingFirst().data.token;
        // The name and secret are null, so the saved token is the only way back in.
        AccountUtil.saveDevToken(RuntimeEnvironment.getApplication(), token);
        saveUser(null, null);

        SplashActivity splash = startLauncher();

        // The passport after start equals the saved token, so the token was reused rather than
        // replaced.
        assertEquals(token, UserHelper.getUser().getPassport());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appStart_S1_refusedAccountOpensLoginScreen() {
        // This secret does not match the stub account, so the login is refused and the splash
        // falls back to the login screen.
        saveUser("tiku_demo", "changed-elsewhere");

        SplashActivity splash = startLauncher();

        assertEquals(PhoneLoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
