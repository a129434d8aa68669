package com.zaltenex.newclass.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import app.integration.IntegrationNavigator;

import com.lorlanex.android.tiku.R;
import com.velrono.data.server.integration.IntegrationServiceFactory;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import session.UserSession;
import testsupport.AppTestRule;

/** A course that credits buy (/integrationGoodsCourseDetailAct): redeemed once confirmed, the credits leave the balance. */
@RunWith(RobolectricTestRunner.class)
public class CreditGoodsRedeemTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static int balance() {
        return IntegrationServiceFactory.getInstance().getCreditApi()
                .getUserCredit(UserSession.getInstance().getToken(), true).blockingFirst().data.credit;
    }

    @Test
    public void redeemCreditGoods_I3() throws Exception {
        AddressTest.login("tiku_credits", "credits3456");
        Application context = RuntimeEnvironment.getApplication();
        IntegrationNavigator.openIntegrationDetail(context, 603);
        IntegrationGoodsDetailActivityV2 page = Robolectric.buildActivity(IntegrationGoodsDetailActivityV2.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        await(() -> "刷题技巧精讲课".contentEquals(((TextView) page.findViewById(R.id.name_text)).getText()));
        int before = balance();

        page.findViewById(R.id.buy_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.exchange_confirm_button).performClick();
        await(() -> balance() == before - 800);
    }
}
