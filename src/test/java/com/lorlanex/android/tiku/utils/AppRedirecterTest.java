package com.lorlanex.android.tiku.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app:// urls of pushes, messages and launch links: a url no handler knows opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class AppRedirecterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void redirect_unknownUrl_opensNothing() {
        assertFalse(AppRedirecter.redirect(app, "app://noSuchPage", null, null, null, null));

        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
