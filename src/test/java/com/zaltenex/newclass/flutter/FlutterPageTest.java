/*
 * Checks the Flutter host page that the credits entry opens. The test logs in, calls
 * openIntegrationPage on the application context, and builds the recorded intent into
 * MyFlutterActivity. It then invokes methods on the "com.lorlanex.flutter/user" channel through
 * the page's messenger. call gathers each reply into a list as the result, "error " plus the code,
 * or "notImplemented".
 */
package com.zaltenex.newclass.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import testsupport.AppTestRule;

/** The credits page that /flutter names: its host answers the page's user channel. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPageTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * The tests read element 0 straight after this returns, so they need the host to answer before
     * invokeMethod returns. A later answer leaves the list empty and get(0) throws
     * IndexOutOfBoundsException.
     */
    private static List<Object> call(MyFlutterActivity page, String method) {
        List<Object> answers = new ArrayList<>();
        page.getMessenger().invokeMethod("com.lorlanex.flutter/user", new MethodCall(method, null), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answers.add(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                // Errors are stored as text, so an error reply fails the equality checks with a
                // readable value.
                answers.add("error " + errorCode);
            }

            @Override
            public void notImplemented() {
                answers.add("notImplemented");
            }
        });
        return answers;
    }

    @Test
    public void creditsFlutterPage_I5() {
        AddressTest.login("tiku_demo", "demo1234");
        Application context = RuntimeEnvironment.getApplication();
        MyFlutterActivity.openIntegrationPage(context);
        MyFlutterActivity page = Robolectric.buildActivity(MyFlutterActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        // 10001 is the user id the page reports for the account logged in above.
        assertEquals(10001, call(page, "getUserId").get(0));
        // Only the token's non-emptiness is checked, not its value.
        assertFalse(((String) call(page, "getToken").get(0)).isEmpty());
        // A method the host's handler does not answer comes back as notImplemented rather than as
        // an error.
        assertEquals("notImplemented", call(page, "getBalance").get(0));
    }
}
