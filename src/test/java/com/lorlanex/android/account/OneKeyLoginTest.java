/*
 * Checks that a failed one-key login in OneKeyLoginActivity falls back to starting
 * PhoneLoginActivity and keeps no user. startOneKeyLogin is called directly rather than from a
 * view, and the looper is idled so the failure has been handled before the started Intent is read.
 */
package com.lorlanex.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorlanex.android.account.ui.activity.OneKeyLoginActivity;
import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestRule;

/** One-key login: the carrier sign-in stand-in refuses, so the phone login opens. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void oneKeyLogin_A3() {
        OneKeyLoginActivity screen = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();

        screen.startOneKeyLogin();
        shadowOf(Looper.getMainLooper()).idle();

        // The started Intent must target the phone login, and UserHelper must still return no
        // user.
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserHelper.getUser());
    }
}
