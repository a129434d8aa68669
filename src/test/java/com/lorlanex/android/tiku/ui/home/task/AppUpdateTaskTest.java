/*
 * Exercises the home's update flow on the stub server. Two tests start the signed-in home and wait
 * until the package of version 1.1.0 is downloaded into the cache and its update dialog is up. A
 * third test checks the download dialog alone on a bare activity. The waiting runs the main looper
 * in steps, because the check and the download pass between the page's thread and the shared
 * background executor. Each home test idles out the remaining start-up tasks before destroying the
 * page.
 */
package com.lorlanex.android.tiku.ui.home.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.platform.utils.BackgroundExecutor;
import com.lorlanex.android.tiku.ui.home.HomeActivity;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import app.update.download.UpdateManager;
import app.update.model.UpdateInfo;
import appupdate.UpdateDialogController;

import testsupport.AppTestRule;

/** S7: once the home opens, its start-up tasks check for a newer version on the server and download its package. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTaskTest {
    @Rule
    public AppTestRule rule = new AppTestRule();

    @Test
    public void update_S7() throws Exception {
        ActivityController<HomeActivity> controller = startHome();
        HomeActivity home = controller.get();

        // The file the downloaded package is expected to land in, under the page's cache
        // directory.
        File apk = new File(home.getCacheDir(), "update/update_2.apk");
        AppTestRule.idleUntil(java.time.Duration.ofMillis(200), () -> {
            DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
            return apk.exists() && dialog != null && "新版本 1.1.0 已下载".equals(dialog.requireArguments().getString("title"));
        });
        // The home's remaining start-up tasks run out (each has its timeout) before it closes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        // Tearing the page down before the assertion shows that the package outlives it.
        controller.pause().stop().destroy();
        assertTrue(apk.length() > 0);
    }

    /** On a busy start (nothing runs on the page's thread from the update check until the package is in) one update dialog is up at a time. */
    @Test
    public void updateDialogsOneAtATime_S7() {
        ActivityController<HomeActivity> controller = startHome();
        HomeActivity home = controller.get();
        File apk = new File(home.getCacheDir(), "update/update_2.apk");
        // The cast relies on the shared background executor being a ThreadPoolExecutor, whose task
        // count shows when work is handed to it.
        ThreadPoolExecutor background = (ThreadPoolExecutor) BackgroundExecutor.getExecutor();
        long before = background.getTaskCount();
        // One deadline of a minute bounds both waiting loops together.
        long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(1);
        // Runs the main looper one task at a time, and only until a new background task is
        // submitted, so the page's thread stops right after the update check hands off.
        while (background.getTaskCount() == before && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(1));
        }
        // Then it waits by parking alone, leaving the main looper untouched, until the package
        // file has bytes.
        while (apk.length() == 0 && System.nanoTime() < end) {
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(20));
        }
        AppTestRule.idleUntil(java.time.Duration.ofMillis(200), () -> {
            DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
            return dialog != null && "新版本 1.1.0 已下载".equals(dialog.requireArguments().getString("title"));
        });
        // Once the looper has caught up, exactly one update dialog fragment must exist.
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UpdateDialogController.UpdateDialog).count());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        controller.pause().stop().destroy();
    }

    /** The download dialog, brought back by a rotation, still cancels the download. */
    @Test
    public void recreatedDownloadDialogCancels_S7() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        boolean[] cancelled = {false};
        // Every call on this proxy goes to the handler, which only records whether cancelDownload
        // was among the calls.
        UpdateManager manager = (UpdateManager) Proxy.newProxyInstance(UpdateManager.class.getClassLoader(),
                new Class<?>[]{UpdateManager.class}, (proxy, method, args) -> cancelled[0] |= "cancelDownload".equals(method.getName()));
        UpdateInfo info = new UpdateInfo();
        info.versionName = "1.1.0";
        new UpdateDialogController(controller.get().getSupportFragmentManager()).onDownloadStart(info, manager);
        // Lets the dialog fragment's transaction commit before the rotation.
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating the activity stands in for a rotation, and the dialog is then found again by
        // its tag in the new fragment manager.
        controller.recreate();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("UpdateDialog");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the click's work so that the cancel reaches the proxy.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
    }

    /** The home, signed in with an exam and its subject chosen. */
    private static ActivityController<HomeActivity> startHome() {
        Context context = RuntimeEnvironment.getApplication();
        // Gives the home a test WorkManager, so any WorkManager use during start-up finds an
        // initialised instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        // Logs in on the stub account and saves the converted user.
        UserHelper.saveUser(context, UserConverter.convert(AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_demo", "demo1234").blockingFirst().data));
        AppTestRule.chooseSubject("11", 101L, 101, "初级会计实务");
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }
}
