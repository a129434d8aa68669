/*
 * Tests the delivery list of order 9001 from start to end against the test server that AppTestRule
 * starts. The test logs in and opens the list through its own start helper. It confirms the first
 * delivery through the dialog's 是 button, then checks the toast and that the row's confirm button
 * has gone. It then opens the second delivery's detail and checks its tracking rows. Each screen
 * is built by Robolectric from the intent that the step before it started, and the main looper is
 * idled after each step so that queued work finishes before the asserts.
 */
package com.zaltenex.newclass.order.delivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTestRule;

/** The delivery list against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {

    /**
     * Starts the test server, runs RxJava io and main-thread work on the calling thread, and sets
     * the app context holder before each test.
     */
    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Depth-first search of the view tree for the first Button whose text equals text exactly,
     * giving null when none matches.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        // The instanceof test sits in the loop condition, so a plain View skips the loop and the
        // search falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void deliveries_G10() {
        AddressTest.login("tiku_demo", "demo1234");
        Application context = RuntimeEnvironment.getApplication();
        DeliveryListActivity.startWithOrderId(context, 9001);
        Intent opened = shadowOf(context).getNextStartedActivity();
        // setup() takes the activity through create, start and resume before the list is read.
        DeliveryListActivity screen = Robolectric.buildActivity(DeliveryListActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.getRecyclerView();
        // The list has no child views until it is measured and laid out, so getChildAt would give
        // null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        // A visible confirm button on row 0 marks that delivery as not yet confirmed.
        View confirm = list.getChildAt(0).findViewById(R.id.confirm_button);
        assertEquals(View.VISIBLE, confirm.getVisibility());

        confirm.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails with a NullPointerException when the dialog has no button labelled 是.
        button(dialog.getWindow().getDecorView(), "是").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发货单已确认", ShadowToast.getTextOfLatestToast());

        // Lays the list out again so that row 0 is rebound after the confirmation changed its
        // data.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.confirm_button).getVisibility());

        // a shipped delivery opens its track, newest step first
        list.getChildAt(1).performClick();
        // The detail is started by the list activity, not by the application, so its intent is
        // taken from the activity's shadow.
        DeliveryDetailActivity detail = Robolectric.buildActivity(DeliveryDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView track = detail.findViewById(R.id.recycler_view);
        track.measure(0, 0);
        track.layout(0, 0, 1080, 1920);
        // Six rows in the track adapter, with row 1 holding the courier name and row 2 the newest
        // step.
        assertEquals(6, track.getAdapter().getItemCount());
        assertEquals("顺丰速运 SF1001", ((TextView) track.getChildAt(1).findViewById(R.id.express_name)).getText().toString());
        assertEquals("已签收", ((TextView) track.getChildAt(2).findViewById(R.id.express_context)).getText().toString());
    }
}
