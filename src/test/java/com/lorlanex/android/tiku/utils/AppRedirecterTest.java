package com.lorlanex.android.tiku.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app:// urls of pushes, messages and launch links: the handler that knows a url opens its
 * page; a url no handler knows opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRedirecterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void redirect_handsTheUrlToItsHandler() {
        assertTrue(AppRedirecter.redirect(app, "app://market", null, "消息中心页", "消息详情", null));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), started.getDataString());
    }

    @Test
    public void redirect_unknownUrl_opensNothing() {
        assertFalse(AppRedirecter.redirect(app, "app://noSuchPage", null, null, null, null));

        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
