/*
 * Tests the push path from arrival to tap. PushMessageHandler.onMessageArrived takes a JSON
 * message and posts a notification. The notification's content intent is then handed to
 * EduPushReceiver.onReceive, as a tap would hand it. The activities started on the application
 * context are read back in order through Robolectric shadows. Each test runs under AppTestRule,
 * and the web-link tests log a user in first so the token in the loaded URL can be checked against
 * the saved passport.
 */
package com.lorlanex.android.tiku.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import android.webkit.WebView;

import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.PushH5Activity;
import com.lorlanex.android.tiku.common.base.BaseWebViewActivity;
import com.lorlanex.android.tiku.ui.home.HomeActivity;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.ApiConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import testsupport.AppTestRule;

/** Job S10: a push message shows as a notification once; tapping it opens the home and the message's link. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void tappedPushMessage_S10() {
        Application context = RuntimeEnvironment.getApplication();
        String message = "{\"msgId\":77,\"evType\":1,\"data\":{\"title\":\"每日一练\",\"content\":\"今天的题目已更新\","
                + "\"url\":\"app://market\",\"expTime\":0}}";
        // This first arrival posts the notification that the rest of the test inspects.
        PushMessageHandler.onMessageArrived(context, message, "p77");
        // The push service may deliver a message twice; it shows once.
        PushMessageHandler.onMessageArrived(context, message, "p77");
        // The shadow of the system NotificationManager lists every notification posted during the
        // test, so a size of one covers both arrivals.
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("每日一练", shadowOf(shown).getContentTitle().toString());

        // The saved intent is the one wrapped by the notification's PendingIntent, so passing it
        // to onReceive reproduces a tap without a notification shade.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        new EduPushReceiver().onReceive(context, tap);
        // The link's page opens over the home (the latest start comes first).
        assertEquals("market://details?id=" + context.getPackageName(), shadowOf(context).getNextStartedActivity().getDataString());
        // This second read returns the home, which was started before the link's page, so the two
        // assertions only pass in this order.
        assertEquals(HomeActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }

    /** A push with a link to the app's own web host opens it, with the user's token, in the push's web page (over the home). */
    @Test
    public void tappedPushWebLink_S10() {
        Application context = RuntimeEnvironment.getApplication();
        // Logging in through the account API and saving the converted user gives UserHelper a
        // passport, which the loaded URL must carry as its token.
        UserHelper.saveUser(context, UserConverter.convert(AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_demo", "demo1234").blockingFirst().data));
        // The url is built on ApiConfig.getServer(), so it counts as the app's own web host
        // wherever the server points in the test.
        PushMessageHandler.onMessageArrived(context, "{\"msgId\":78,\"evType\":1,\"data\":{\"title\":\"备考指南\","
                + "\"content\":\"新的指南\",\"url\":\"" + ApiConfig.getServer() + "/guide?from=push\",\"expTime\":0}}", "p78");
        Notification shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        new EduPushReceiver().onReceive(context, shadowOf(shown.contentIntent).getSavedIntent());

        // Only one intent is read, so the web page has to be the latest start.
        Intent page = shadowOf(context).getNextStartedActivity();
        assertEquals(PushH5Activity.class.getName(), page.getComponent().getClassName());
        PushH5Activity screen = Robolectric.buildActivity(PushH5Activity.class, page).setup().get();
        WebView web = screen.findViewById(R.id.web_view);
        // The token is joined with & after the link's existing from=push query, and its value is
        // the passport saved above.
        assertEquals(ApiConfig.getServer() + "/guide?from=push&token=" + UserHelper.getUserPassport(context),
                shadowOf(web).getLastLoadedUrl());
    }

    /** A web link to another host opens without the user's token. */
    @Test
    public void tappedPushWebLinkOtherHost_S10() {
        Application context = RuntimeEnvironment.getApplication();
        UserHelper.saveUser(context, UserConverter.convert(AccountRepositoryProvider.getInstance().getAccountApi()
                .loginByAccount("tiku_demo", "demo1234").blockingFirst().data));
        // The click handler is called directly with the URL, title, content, a null and an id,
        // which skips both arrival and the notification.
        PushMessageHandler.onMessageClicked(context, "https://m.example-exam.cn/guide?from=push", "备考指南", "新的指南", null, "79");
        // The URL extra must equal the link unchanged, so no token is added even though a user is
        // logged in.
        assertEquals("https://m.example-exam.cn/guide?from=push",
                shadowOf(context).getNextStartedActivity().getStringExtra(BaseWebViewActivity.EXTRA_URL));
    }
}
