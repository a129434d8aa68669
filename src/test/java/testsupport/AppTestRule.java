package testsupport;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.context.AppContextHolder;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * For Robolectric tests through the app's own classes: starts the stand-in server (the app's server
 * setting points at it), runs RxJava's io and main-thread work at once on the calling thread, and
 * gives the app context holder this test's Application (it keeps the first one it is given, and
 * each test has its own).
 */
public class AppTestRule extends ExternalResource {

    @Override
    protected void before() throws Exception {
        StubServer.start();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Field field = AppContextHolder.class.getDeclaredField("appContext");
        field.setAccessible(true);
        field.set(null, RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
