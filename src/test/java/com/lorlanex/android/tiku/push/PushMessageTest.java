package com.lorlanex.android.tiku.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lorlanex.android.tiku.ui.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        PushMessageHandler.onMessageArrived(context, message, "p77");
        // The push service may deliver a message twice; it shows once.
        PushMessageHandler.onMessageArrived(context, message, "p77");
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("每日一练", shadowOf(shown).getContentTitle().toString());

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        new EduPushReceiver().onReceive(context, tap);
        // The link's page opens over the home (the latest start comes first).
        assertEquals("market://details?id=" + context.getPackageName(), shadowOf(context).getNextStartedActivity().getDataString());
        assertEquals(HomeActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }
}
