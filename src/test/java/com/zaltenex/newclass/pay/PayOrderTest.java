/*
 * Tests the pay page for an existing order. open() starts PayActivity with no price, so the amount
 * shown comes from the server's order info. For the unpaid order 9001, pressing the check button
 * gives the not-paid toast and the page stays open. For order 9002, after it is marked paid, the
 * same press gives the success toast and finishes the page.
 */
package com.zaltenex.newclass.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;
import com.zaltenex.newclass.address.AddressTest;
import com.zaltenex.newclass.pay.activity.PayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Mall;
import testsupport.AppTestRule;

/** Paying an existing order: the pay page's order info and pay check through PayPresenter. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    /**
     * Starts the test server and makes Rx work synchronous before each test.
     */
    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Builds and resumes the pay page for one order from the started intent, then idles the looper
     * so the order info has loaded.
     */
    private static PayActivity open(long orderId, String orderCode) {
        Application context = RuntimeEnvironment.getApplication();
        // no price handed on: the amount shown is the server's order info
        PayActivity.start(context, orderId, orderCode, 0);
        PayActivity page = Robolectric.buildActivity(PayActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void payOrder_G7() {
        AddressTest.login("tiku_demo", "demo1234");
        PayActivity page = open(9001, "T202612140001");
        String text = ((TextView) page.findViewById(R.id.order_detail_text)).getText().toString();
        assertTrue(text, text.contains("T202612140001") && text.contains("1374"));

        TextView check = page.findViewById(R.id.order_detail_button);
        // The check runs when the button is pressed, and its result arrives once the looper is
        // idled.
        check.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("订单还没支付哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        // the other order, once paid (9001 stays unpaid for the other tests)
        Mall.markPaid(9002);
        page = open(9002, "T202612140002");
        page.findViewById(R.id.order_detail_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A paid order is announced with a toast and closes the page.
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
