package com.lorlanex.android.tiku.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.utils.ActUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings and the pages it opens (job P2). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static <T extends Activity> T open(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void settings_P2_aboutShowsTheVersion() {
        ActUtils.toAboutAct(RuntimeEnvironment.getApplication(), false);
        AppAboutActivity about = open(AppAboutActivity.class);
        assertTrue(about.<TextView>findViewById(R.id.about_text_version).getText().toString().startsWith("V "));
    }

    @Test
    public void settings_P2_announcementsWithoutAnyShowTheEmptyPage() {
        ActUtils.toAnnounceAct(RuntimeEnvironment.getApplication(), false);
        AnnounceActivity announces = open(AnnounceActivity.class);
        assertEquals(View.VISIBLE, announces.findViewById(R.id.app_error_page).getVisibility());
    }
}
