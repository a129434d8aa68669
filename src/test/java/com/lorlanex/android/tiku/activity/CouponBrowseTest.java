/*
 * Covers the campaign coupon page. In the first test, Router2 routes /couponBrowse with an extra
 * URL, and the page loads an address built from that URL's activity_id and the app's package name.
 * In the second test, a caller activity starts the page, and the share menu's chat target ends in
 * a toast when that app is absent. Only the first test points AppContextHolder at its own
 * Application and saves a user first.
 */
package com.lorlanex.android.tiku.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.context.AppContextHolder;
import router.Router2;

/** The coupon page of a campaign (job G12), opened by its route /couponBrowse. */
@RunWith(RobolectricTestRunner.class)
public class CouponBrowseTest {

    @Test
    public void couponBrowse_G12_opensTheCampaignsCouponPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The holder keeps the first Application it is given; each test has its own.
        java.lang.reflect.Field holder = AppContextHolder.class.getDeclaredField("appContext");
        holder.setAccessible(true);
        holder.set(null, app);
        // The user is saved directly, so no login request to a server is needed.
        User user = new User();
        user.setId(10001);
        user.setPassport("session-10001");
        UserHelper.saveUser(app, user);

        // navigate on the application context only records the start intent on its shadow; the
        // route must resolve to CouponBrowseActivity for the check below.
        Router2.build("/couponBrowse").withString("extra_url", "https://m.example/c?activity_id=42&from=push").navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CouponBrowseActivity.class.getName(), started.getComponent().getClassName());

        CouponBrowseActivity page = Robolectric.buildActivity(CouponBrowseActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // Only activity_id carries over from the given URL, so from=push is dropped, and _appid is
        // this app's package name.
        assertEquals("https://mapp.coupons.example/qbox/active/get_coupons?activity_id=42&_appid=" + app.getPackageName(),
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void couponBrowse_G12_sharesThePageToWechat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A plain activity acts as the caller, so the start is recorded on its shadow rather than
        // the application's.
        android.app.Activity from = Robolectric.setupActivity(android.app.Activity.class);
        CouponBrowseActivity.start(from, "", "https://m.example/c?activity_id=42");
        CouponBrowseActivity page = Robolectric.buildActivity(CouponBrowseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.web_share).performClick();
        // The share button shows a PopupWindow, which is the latest one the application's shadow
        // recorded.
        android.widget.PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.llWX).performClick();
        // The chat app is not installed here: the share says so.
        assertEquals("没有安装应用", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
