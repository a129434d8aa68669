/*
 * Tests the page shown after payment. The first test opens the goods detail page for group 201
 * through DRouter and keeps the bundle it cached. It marks order 9002 paid and presses the pay
 * page's check button. It then checks that the goods page loaded its detail again and that the
 * enroll-success page was started, showing the order code, the price and the teacher id. The
 * second test opens the success page directly for the unpaid order 9001 and expects the not-paid
 * message. Each page is built by Robolectric from its started intent, and the main looper is idled
 * so that server replies land first.
 */
package com.zaltenex.newclass.order.paysuccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import com.lorlanex.android.tiku.R;
import com.zaltenex.newclass.address.AddressTest;
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsDetailActivityV2;
import com.zaltenex.newclass.pay.activity.PayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation2.PageNavigator;
import mall.GoodsDetailCache;
import model.GoodsDetailBundle;
import stubserver.Mall;
import testsupport.AppTestRule;

/** The page after payment: shown as enrolled only for an order the server holds as paid. */
@RunWith(RobolectricTestRunner.class)
public class EnrollSuccessTest {

    /**
     * Starts the test server, runs Rx work on the calling thread, and sets the app context before
     * each test.
     */
    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Builds and resumes the success page from the given intent, then idles the main looper so
     * that its load finishes before the caller reads views.
     */
    private static EnrollSuccessActivity open(Intent intent) {
        EnrollSuccessActivity page = Robolectric.buildActivity(EnrollSuccessActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void enrollSuccess_G8() {
        AddressTest.login("tiku_demo", "demo1234");
        Application context = RuntimeEnvironment.getApplication();
        // an open goods detail page waits for the purchase
        Request request = DRouter.build("/goodsCourseDetailActV2");
        request.getExtra().putInt("extra_group_id", 201);
        request.start(context);
        Robolectric.buildActivity(GoodsDetailActivityV2.class, shadowOf(context).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Holds the bundle the goods page loaded first, so that a later reload can be seen by its
        // identity.
        GoodsDetailBundle shown = GoodsDetailCache.getCurrent();
        assertNotNull(shown);
        // Order 9002 is marked paid before the pay page opens, so the check below finds it paid.
        Mall.markPaid(9002);
        PayActivity.start(context, 9002, "T202612140002", 0);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing the check button on a paid order makes the goods page reload and starts the
        // success page.
        pay.findViewById(R.id.order_detail_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the goods page was told: it has loaded its detail again
        assertNotSame(shown, GoodsDetailCache.getCurrent());
        assertEquals(201, GoodsDetailCache.getCurrent().goodsDetail.id);
        // The intent of the goods page was taken earlier, so the next started intent is the
        // success page.
        Intent next = shadowOf(context).getNextStartedActivity();
        assertEquals(EnrollSuccessActivity.class.getName(), next.getComponent().getClassName());
        EnrollSuccessActivity page = open(next);
        String text = ((TextView) page.findViewById(R.id.order_detail_text)).getText().toString();
        // The page text is passed as the assert message, so a failure prints what was shown.
        assertTrue(text, text.startsWith("报名成功") && text.contains("T202612140002") && text.contains("¥199"));
        String teacher = ((TextView) page.findViewById(R.id.order_detail_button)).getText().toString();
        assertTrue(teacher, teacher.contains("kj-wang-011"));
    }

    @Test
    public void unpaidOrderIsNotEnrolled() {
        AddressTest.login("tiku_demo", "demo1234");
        Application context = RuntimeEnvironment.getApplication();
        // Opens the success page for order 9001, which no test marks paid, with price 1374.
        PageNavigator.openEnrollSuccess(context, 1374, 9001, "T202612140001", "", false);
        EnrollSuccessActivity page = open(shadowOf(context).getNextStartedActivity());
        assertEquals("订单还没支付哦~", ((TextView) page.findViewById(R.id.order_detail_text)).getText().toString());
    }
}
