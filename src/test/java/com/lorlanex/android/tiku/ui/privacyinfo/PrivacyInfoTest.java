/*
 * Opens the device-info and app-info pages through their static start methods and checks one field
 * on each. setUp writes the Robolectric application into AppContextHolder's private static field
 * by reflection. The test saves a user so the login check behind the start methods passes. Each
 * start is caught as the app's next started activity and rebuilt with Robolectric.
 */
package com.lorlanex.android.tiku.ui.privacyinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.context.AppContextHolder;

/** Job P6: the pages that show what the app collects, opened by route behind the login check. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyInfoTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The field is static, so set(null, app) writes the class-level value. This runs before
        // every test because Robolectric gives each test a new application.
        java.lang.reflect.Field field = AppContextHolder.class.getDeclaredField("appContext");
        field.setAccessible(true);
        field.set(null, app);
    }

    @Test
    public void privacyPages_P6() {
        // Only a locally saved user is needed here; no login call is made.
        User user = new User();
        user.setId(10001);
        user.setPassport("session");
        UserHelper.saveUser(app, user);

        DeviceInfoActivity.start(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceInfoActivity.class.getName(), opened.getComponent().getClassName());
        DeviceInfoActivity page = Robolectric.buildActivity(DeviceInfoActivity.class, opened).setup().get();
        TextView model = page.binding.modelItem.findViewById(R.id.privacy_item_content);
        // Build.MODEL is whatever Robolectric reports, so the page is checked against the runtime
        // value rather than a fixed model name.
        assertEquals(Build.MODEL, model.getText().toString());

        AppInfoActivity.start(app);
        // The device-info intent was already consumed above, so this read returns the app-info
        // start.
        opened = shadowOf(app).getNextStartedActivity();
        AppInfoActivity info = Robolectric.buildActivity(AppInfoActivity.class, opened).setup().get();
        TextView channel = info.binding.channelItem.findViewById(R.id.privacy_item_content);
        assertEquals("official", channel.getText().toString());
    }
}
