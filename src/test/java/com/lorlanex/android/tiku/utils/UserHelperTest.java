package com.lorlanex.android.tiku.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorlanex.android.account.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.UserSession;

/** The logged-in user is kept across restarts until logout; the session reads the same user. */
@RunWith(RobolectricTestRunner.class)
public class UserHelperTest {

    @Test
    public void savedUserIsReadBackUntilLogout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field field = app.context.AppContextHolder.class.getDeclaredField("appContext");
        field.setAccessible(true);
        field.set(null, context);
        assertFalse(UserHelper.isLogined(context));
        assertEquals("", UserHelper.getAuthorization());

        User user = new User();
        user.setId(1001);
        user.setPassport("passport-1001");
        user.setNickName("Ann");
        UserHelper.saveUser(context, user);

        assertTrue(UserHelper.isLogined());
        assertEquals(1001, (int) UserHelper.getUserId());
        assertEquals("passport-1001", UserHelper.getAuthorization());
        assertEquals("Ann", UserHelper.getUser(context).getNickName());
        assertTrue(UserSession.getInstance().isLogin());
        assertEquals("passport-1001", UserSession.getAccount().getToken());

        UserSession.getInstance().cancelLogin();
        assertNull(UserHelper.getUser(context));
        assertFalse(UserSession.getInstance().isLogin());
        assertEquals(0, (int) UserHelper.getUserId());
    }
}
