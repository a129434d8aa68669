/*
 * Saves a user through UserHelper and opens an unrelated AppAboutActivity first. It then reaches
 * SettingActivity through ActUtils.toSettingAct and confirms the log-out dialog. After the main
 * looper idles, both activities must be finishing and settings must have started the phone login
 * screen. This shows the log-out also closes screens that the settings page did not open.
 */
package com.lorlanex.android.tiku.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.AppAboutActivity;
import com.lorlanex.android.tiku.activity.SettingActivity;
import com.lorlanex.android.tiku.utils.ActUtils;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen's log-out tells the application, which closes the logged-out user's screens (job P2). */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void settingsLogOut_P2_closesTheUsersScreensAndOpensLogin() {
        User user = new User();
        user.setId(10001);
        user.setName("tiku_demo");
        UserHelper.saveUser(RuntimeEnvironment.getApplication(), user);
        // Built before settings, so it stands for an earlier screen of the logged-in user that
        // settings holds no reference to.
        AppAboutActivity earlier = Robolectric.buildActivity(AppAboutActivity.class).setup().get();
        ActUtils.toSettingAct(RuntimeEnvironment.getApplication(), false);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started).setup().get();

        // The exit button only opens a confirm dialog; its positive button, clicked next, performs
        // the log-out.
        settings.findViewById(R.id.btn_exit_logined).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(earlier.isFinishing());
        assertTrue(settings.isFinishing());
        assertEquals("com.lorlanex.android.account.ui.activity.PhoneLoginActivity",
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
