package com.zaltenex.newclass.integration;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;
import com.zaltenex.newclass.address.AddressTest;
import com.zaltenex.newclass.coupon.detail.CouponDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.integration.IntegrationNavigator;
import testsupport.AppTestRule;

/** Redeeming credits for a coupon of the credits mall, within the user's limit. */
@RunWith(RobolectricTestRunner.class)
public class CreditCouponTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(IntegrationCouponDetailActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void creditCoupon_I4() {
        AddressTest.login("tiku_second", "second5678");
        Application context = RuntimeEnvironment.getApplication();
        IntegrationNavigator.openCouponDetail(context, 601);
        IntegrationCouponDetailActivity page = Robolectric.buildActivity(IntegrationCouponDetailActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("800", text(page, R.id.user_credit_text));
        assertEquals("可兑换次数：1次", text(page, R.id.exchange_count_text));

        page.findViewById(R.id.exchange_button).performClick();
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("500", text(page, R.id.user_credit_text));
        Intent coupon = shadowOf(page).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), coupon.getComponent().getClassName());

        // the user's limit is reached: the page refuses before asking the server
        page.findViewById(R.id.exchange_button).performClick();
        assertEquals("兑换次数已达上限", ShadowToast.getTextOfLatestToast());
    }
}
