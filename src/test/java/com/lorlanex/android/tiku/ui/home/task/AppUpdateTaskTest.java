package com.lorlanex.android.tiku.ui.home.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lorlanex.android.tiku.ui.home.task.impl.AppUpdateTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import kotlinx.coroutines.GlobalScope;
import testsupport.AppTestRule;

/** S7: the start-up update check finds the newer version on the server and downloads its package. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTaskTest {
    @Rule
    public AppTestRule rule = new AppTestRule();

    @Test
    public void update_S7() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new AppUpdateTask(activity, 4, activity.getSupportFragmentManager()).doTask(null, GlobalScope.INSTANCE);

        File apk = new File(activity.getCacheDir(), "update/update_2.apk");
        String title = null;
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
            title = dialog == null ? null : dialog.requireArguments().getString("title");
            if (apk.exists() && "新版本 1.1.0 已下载".equals(title)) {
                break;
            }
        }
        assertEquals("新版本 1.1.0 已下载", title);
        assertTrue(apk.length() > 0);
    }
}
