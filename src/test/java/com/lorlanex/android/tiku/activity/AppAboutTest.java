/*
 * Opens SettingActivity through ActUtils, clicks its about row, and builds the AppAboutActivity
 * that the click started from the recorded intent. Its version text is checked once before and
 * once after the check-version row is clicked.
 */
package com.lorlanex.android.tiku.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.utils.ActUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestRule;

/** Settings' about page (job P2) asks the server for a newer version. */
@RunWith(RobolectricTestRunner.class)
public class AppAboutTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void settings_P2_aboutChecksForANewerVersion() {
        Application context = RuntimeEnvironment.getApplication();
        // Robolectric only records the start on the application's shadow, so the activity is built
        // by hand from that intent on the next line.
        ActUtils.toSettingAct(context, false);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(context).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.tv_about).performClick();
        AppAboutActivity about = Robolectric.buildActivity(AppAboutActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        TextView state = about.findViewById(R.id.tv_have_new_version);
        assertEquals("已是最新版本", state.getText().toString());

        // The server's newest version (seed appUpdate: 1.1.0, code 2) is above this build's code 1.
        about.findViewById(R.id.rlty_check_version).performClick();
        // The check answers asynchronously, so the text is polled with idleUntil rather than read
        // once; a plain assertEquals right after the click could run before the reply.
        AppTestRule.idleUntil(() -> "发现新版本 1.1.0".equals(state.getText().toString()));
    }
}
