package testsupport;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import app.context.AppContextHolder;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /**
     * Runs the main looper until the condition holds (answers come from the server's and the app's
     * own threads), for up to a minute of real time so that a busy machine passes too; fails when it
     * never holds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        idleUntil(Duration.ZERO, condition);
    }

    /** The same, moving the main looper's clock on by the tick between looks (for work it posts with a delay). */
    public static void idleUntil(Duration tick, BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(1);
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(tick);
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(20));
        }
        assertTrue("the screen did not reach the state waited for", condition.getAsBoolean());
    }

    /** Leaves the exam and its one subject (box boxId of category categoryId) chosen, as the app does before home opens. */
    public static void chooseSubject(String exam, long boxId, int categoryId, String name) {
        QuestionBox box = new QuestionBox();
        box.setId(boxId);
        box.setCategory_id(categoryId);
        box.setName(name);
        AppPrefs.getInstance().setSecondCategory(RuntimeEnvironment.getApplication(), exam);
        AppPrefs.getInstance().saveEditSubjectBoxes(RuntimeEnvironment.getApplication(), Integer.parseInt(exam), List.of(box));
    }
}
