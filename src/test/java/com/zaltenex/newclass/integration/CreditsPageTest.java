package com.zaltenex.newclass.integration;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrono.data.server.integration.IntegrationServiceFactory;
import com.zaltenex.newclass.address.AddressTest;
import com.zaltenex.newclass.flutter.MyFlutterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestRule;

/** The credits page that /flutter names (a plain stand-in for the Flutter page). */
@RunWith(RobolectricTestRunner.class)
public class CreditsPageTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void creditsPage_I5() {
        AddressTest.login("tiku_demo", "demo1234");
        Application context = RuntimeEnvironment.getApplication();
        MyFlutterActivity.openIntegrationPage(context);
        Intent intent = shadowOf(context).getNextStartedActivity();
        assertEquals(MyFlutterActivity.class.getName(), intent.getComponent().getClassName());
        MyFlutterActivity page = Robolectric.buildActivity(MyFlutterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup root = page.findViewById(android.R.id.content);
        ViewGroup column = (ViewGroup) root.getChildAt(0);
        int credit = IntegrationServiceFactory.getInstance().getCreditApi()
                .getUserCredit(session.UserSession.getInstance().getToken(), true).blockingFirst().data.credit;
        assertEquals(credit + " 积分", ((TextView) column.getChildAt(0)).getText().toString());

        column.getChildAt(1).performClick();
        assertEquals(MyIntegrationTaskActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
