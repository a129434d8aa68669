package com.lorlanex.android.tiku.ui.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.lorlanex.android.tiku.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestRule;

/** Job P10: a web page inside the app, whose links to app screens open those screens. */
@RunWith(RobolectricTestRunner.class)
public class BrowseActivityTest {

    @Rule
    public final AppTestRule rule = new AppTestRule();

    @Test
    public void webPages_P10() {
        Application app = RuntimeEnvironment.getApplication();
        BrowseActivity.start(app, "https://m.edu-app.example/micropage/xhs");
        Intent opened = shadowOf(app).getNextStartedActivity();
        BrowseActivity page = Robolectric.buildActivity(BrowseActivity.class, opened).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://m.edu-app.example/micropage/xhs", shadowOf(web).getLastLoadedUrl());

        // A phone link opens the dialer instead of loading; any other link loads in the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4006001234"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://m.edu-app.example/a"));
        // The learning site's "back to home" link goes to the home shell, whose route signs in first.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://m.learning.example/p?toHome=1"));
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
