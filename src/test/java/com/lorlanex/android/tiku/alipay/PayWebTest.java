/*
 * Drives the web pay page from its route to its close. A logged-in user is routed to /payWeb with
 * a URL extra, and the activity is built from the intent the router recorded. The test checks that
 * the WebView loaded exactly that URL, reports a load failure through the page's own
 * WebViewClient, expects the error page to show, and finally clicks the title's close to finish
 * the activity.
 */
package com.lorlanex.android.tiku.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lorlanex.android.tiku.R;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import router.Router2;
import testsupport.AppTestRule;

/** The web pay page, opened by its route /payWeb: it loads the pay site's page; a failed load shows the error page. */
@RunWith(RobolectricTestRunner.class)
public class PayWebTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void payWebLoadsThePayPage() {
        AddressTest.login("tiku_buyer", "buyer9012");
        Application context = RuntimeEnvironment.getApplication();
        // Under Robolectric, navigate only records the started intent, so nothing runs until that
        // intent is read back and built into PayWebActivity below.
        Router2.build("/payWeb").withString(PayWebActivity.EXTRA_URL, "http://127.0.0.1:1/pay?groupId=202").navigate(context);
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(PayWebActivity.class.getName(), started.getComponent().getClassName());

        PayWebActivity page = Robolectric.buildActivity(PayWebActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:1/pay?groupId=202", shadowOf(web).getLastLoadedUrl());
        // The activity's installed WebViewClient is called directly, because no real network load
        // happens in the test; this failure is what makes the error page visible.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "unreachable", "http://127.0.0.1:1/pay?groupId=202");
        assertEquals(View.VISIBLE, page.findViewById(R.id.error_page).getVisibility());

        page.findViewById(R.id.close_title).performClick();
        assertTrue(page.isFinishing());
    }
}
