/*
 * Checks exchanging credits for a coupon. The user first earns credits by notifying and finishing
 * two task ids, and the balance is read through CreditTaskTest.credit. The coupon detail page is
 * opened through IntegrationNavigator and the exchange dialog is confirmed. Afterwards the balance
 * must be 30 lower and the coupon detail activity must have started. A direct exchange request for
 * a second coupon must be refused and leave the balance as it was.
 */
package com.zaltenex.newclass.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;
import com.velrono.data.server.integration.CreditApi;
import com.velrono.data.server.integration.IntegrationServiceFactory;
import com.zaltenex.newclass.address.AddressTest;
import com.zaltenex.newclass.coupon.detail.CouponDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.integration.IntegrationNavigator;
import session.UserSession;
import testsupport.AppTestRule;

/** Redeeming credits for a coupon: only with enough credits, which the exchange takes. */
@RunWith(RobolectricTestRunner.class)
public class CreditCouponTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Depth-first search that returns the first TextView whose text string equals the given text,
     * or null. It is called on a dialog's decor view, so it searches the whole dialog window.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void redeemCoupon_I4() {
        AddressTest.login("tiku_second", "second5678");
        CreditApi api = IntegrationServiceFactory.getInstance().getCreditApi();
        String token = UserSession.getInstance().getToken();
        // credits earned first: the newbie tasks done and claimed
        for (int task = 100001; task <= 100002; task++) {
            api.notifyCreditTask(token, task, null).blockingFirst();
            api.finishCreditTask(token, task).blockingFirst();
        }
        // All later checks are measured against this balance rather than a fixed number, so they
        // hold whatever the account started with.
        int before = CreditTaskTest.credit(api);

        Application context = RuntimeEnvironment.getApplication();
        // 601 is the coupon id the page loads, and its price is shown as "30".
        IntegrationNavigator.openCouponDetail(context, 601);
        Intent intent = shadowOf(context).getNextStartedActivity();
        IntegrationCouponDetailActivity page = Robolectric.buildActivity(IntegrationCouponDetailActivity.class, intent).setup().get();
        // Idling lets the page's loads settle before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30", ((TextView) page.findViewById(R.id.goods_credit_text)).getText().toString());
        // The page shows the same balance that the API returned.
        assertEquals(String.valueOf(before), ((TextView) page.findViewById(R.id.user_credit_text)).getText().toString());

        page.findViewById(R.id.exchange_button).performClick();
        // The decor view is searched because the confirm button is inside the dialog window, not
        // the activity.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the exchange takes exactly the coupon's 30 credits.
        assertEquals(before - 30, CreditTaskTest.credit(api));
        assertEquals(CouponDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // 5000 credits are more than the user has: refused, nothing taken
        assertFalse(api.exchangeCoupon(token, 602).blockingFirst().isSuccessful());
        assertEquals(before - 30, CreditTaskTest.credit(api));
    }
}
