package com.lorlanex.android.tiku.ui.home.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.lorlanex.android.task.BaseTask2;
import com.lorlanex.android.task.IdleTask;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.dayexercise.ClockReminderDialog;
import com.lorlanex.android.tiku.ui.help.helpcenter.HelpActivity;
import com.lorlanex.android.tiku.activity.migration.DataMigrationActivity;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.ui.home.HomeActivity;
import com.lorlanex.android.tiku.ui.home.task.impl.CheckNewGiftTask;
import com.lorlanex.android.tiku.ui.home.task.impl.MigrationTask;
import com.lorlanex.android.tiku.ui.home.task.impl.ChooseYearAndProvinceTask;
import com.lorlanex.android.tiku.ui.home.task.impl.DayExerciseClockTask;
import com.lorlanex.android.tiku.ui.home.task.impl.TaskState;
import com.lorlanex.android.tiku.ui.home.task.network.TaskNetwork;
import com.lorlanex.android.tiku.ui.newguide.ChooseYearAndProvinceActivity;

import io.reactivex.plugins.RxJavaPlugins;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import session.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.tiku.ui.chapterexercise.active.ChapterExerciseActiveController;
import com.lorlanex.android.tiku.utils.UserHelper;

import stubserver.Home;
import testsupport.AppTestRule;

/**
 * Job S5's rules: the home page's start-up tasks run one after another on the idle task queue of
 * the screen in front; the exam-year question goes to the exam that needs it, the daily practice
 * reminder shows once a day.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTasksTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** The screen in front, which the tasks run over once the app has launched (as the home shell says). */
    private HelpActivity host() {
        BaseTask2.Companion.setWaitForLaunch(false);
        return Robolectric.buildActivity(HelpActivity.class).setup().get();
    }

    @Test
    public void startupPopups_S5() {
        AppPrefs.getInstance().setSecondCategory(app(), "5583");
        HelpActivity host = host();
        IdleTask.INSTANCE.addTask(new ChooseYearAndProvinceTask(host, 0));
        IdleTask.INSTANCE.start(host);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ChooseYearAndProvinceActivity.class.getName(), next.getComponent().getClassName());
        // The task hands over to the next one shortly after.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void dayExerciseReminderOncePerDay() {
        AppPrefs.getInstance().setLastDayExerciseDialogShowTime(0);
        HelpActivity host = host();
        IdleTask.INSTANCE.addTask(new DayExerciseClockTask(host, 6));
        IdleTask.INSTANCE.start(host);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof ClockReminderDialog);
        shown.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        ShadowDialog.reset();
        IdleTask.INSTANCE.addTask(new DayExerciseClockTask(host, 6));
        IdleTask.INSTANCE.start(host);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * The unlock page that the activation check leads to is needed until the user opens the
     * exam's equity card (or adds its teacher, see ActiveTikuTest); the server answers "not entitled" otherwise.
     */
    @Test
    public void chapterPracticeNeedsActivationUntilCardOpened() throws InterruptedException {
        UserResponseRes login = AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_demo", "demo1234").blockingFirst();
        User user = new User();
        user.setId(login.data.uid);
        user.setPassport(login.data.passport);
        UserHelper.saveUser(app(), user);
        AppPrefs.getInstance().setSecondCategory(app(), "101");

        assertTrue(ChapterExerciseActiveController.needToActive(null));
        // the home's activation check: FinishedState tells its listener (TikuActiveTask), ActiveState does nothing
        assertEquals(TaskState.FinishedState.INSTANCE, tikuActiveState());
        Home.OPENED_CARDS.add(login.data.uid + "/101");
        assertEquals(false, ChapterExerciseActiveController.needToActive(null));
        assertEquals(TaskState.ActiveState.INSTANCE, tikuActiveState());
        Home.OPENED_CARDS.clear();
    }

    private static Object tikuActiveState() throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> TaskNetwork.INSTANCE.checkTikuActive(UserSession.getInstance().getHqToken(), c));
    }

    /** A user who claimed the newcomer gift gets no gift pop-up, and the next start-up task still runs. */
    @Test
    public void claimedGiftLeavesTheQueueGoing() {
        UserResponseRes login = AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_demo", "demo1234").blockingFirst();
        User user = new User();
        user.setId(login.data.uid);
        user.setPassport(login.data.passport);
        UserHelper.saveUser(app(), user);
        Home.GIFT_CLAIMED.add(login.data.uid);
        AppPrefs.getInstance().setLastDayExerciseDialogShowTime(0);

        HelpActivity host = host();
        IdleTask.INSTANCE.addTask(new CheckNewGiftTask(host, 2));
        IdleTask.INSTANCE.addTask(new DayExerciseClockTask(host, 6));
        IdleTask.INSTANCE.start(host);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ClockReminderDialog);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Home.GIFT_CLAIMED.clear();
    }

    /**
     * A user with records of the older app is sent to the migration screen, which moves them to the
     * server and then opens the home; the server no longer asks for it.
     */
    @Test
    public void migrateOldRecords_S6() throws InterruptedException {
        UserResponseRes login = AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_second", "second5678").blockingFirst();
        User user = new User();
        user.setId(login.data.uid);
        user.setPassport(login.data.passport);
        UserHelper.saveUser(app(), user);

        HelpActivity host = host();
        IdleTask.INSTANCE.addTask(new MigrationTask(host, 1));
        IdleTask.INSTANCE.start(host);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(DataMigrationActivity.class.getName(), next.getComponent().getClassName());

        // The move runs off the main thread, as on a device, while the progress counts up.
        RxJavaPlugins.setIoSchedulerHandler(null);
        DataMigrationActivity migration = Robolectric.buildActivity(DataMigrationActivity.class, next).setup().get();
        AppTestRule.idleUntil(() -> Home.MIGRATED.contains(login.data.uid));
        AppTestRule.idleUntil(java.time.Duration.ofSeconds(1), () -> shadowOf(migration).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(migration).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Home.MIGRATED.contains(login.data.uid));
        assertEquals(false, ApiFactory.getInstance().getJApi().needSyncData(login.data.passport)
                .blockingFirst().data.isNeedSyncData());
        Home.MIGRATED.clear();
    }

    private static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
