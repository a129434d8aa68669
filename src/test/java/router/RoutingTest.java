package router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.lorlanex.android.tiku.ui.privacyinfo.DeviceInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.context.AppContextHolder;

/**
 * The routing every job opens its pages through: a route behind the login interceptor goes to the
 * login page while logged out (the logged-in way through it: PrivacyInfoTest), an unknown path
 * opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field field = AppContextHolder.class.getDeclaredField("appContext");
        field.setAccessible(true);
        field.set(null, app);
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void routeBehindLogin_whenLoggedOut_opensLoginInstead() {
        DeviceInfoActivity.start(app);

        assertEquals(PhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }

    @Test
    public void unknownPath_opensNothing() {
        Router2.build("/noSuchPage").navigate(app);

        assertNull(nextStarted());
    }
}
