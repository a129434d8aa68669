/*
 * Checks buying course goods in the credits mall. redeemCredits_I3 opens the mall, lays out the
 * course list, opens the first course's detail page, and confirms an exchange that must take 800
 * credits. Rebuilding the detail page then shows the too-few-credits label, and the server refuses
 * the same 800-credit payment. A second goods, id 604, is added to the cart and turned into an
 * order whose payment intent carries a price of 99. coursesOpenOnAll_I3 checks the mall's default
 * category and its course count.
 */
package com.zaltenex.newclass.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.order.data.OrderRepository;
import com.lorlanex.android.tiku.R;
import com.velrono.data.server.integration.CreditApi;
import com.velrono.data.server.integration.IntegrationServiceFactory;
import com.zaltenex.newclass.address.AddressTest;
import com.zaltenex.newclass.order.activity.OrderConfirmActivity;
import com.zaltenex.newclass.pay.data.repository.PayRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import session.UserSession;
import stubserver.Credits;
import testsupport.AppTestRule;

/** Redeeming credits for a course goods from the credits mall: the exchange takes its price, and too few credits are refused. */
@RunWith(RobolectricTestRunner.class)
public class CreditGoodsTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void redeemCredits_I3() {
        AddressTest.login("tiku_credits", "credits3456");
        CreditApi api = IntegrationServiceFactory.getInstance().getCreditApi();
        // The expected balances below are computed from this starting value.
        int before = CreditTaskTest.credit(api);
        // visible() attaches the window, which the mall's nested list needs before it can be laid
        // out.
        IntegrationMallActivity mall = Robolectric.buildActivity(IntegrationMallActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View category = mall.findViewById(R.id.ic_category);
        // The course list is reached through the category label's parent, which also holds the
        // refresh layout that wraps the RecyclerView.
        RecyclerView courses = ((HqwxRefreshLayout) ((View) category.getParent()).findViewById(R.id.integration_refresh_layout)).getRecyclerView();
        courses.measure(0, 0);
        // Measuring and laying out gives the list view holders, so position 0 can be clicked.
        courses.layout(0, 0, 1080, 1920);
        courses.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The detail page is built from the intent the mall fired for the tapped course.
        IntegrationGoodsDetailActivityV2 page = Robolectric.buildActivity(IntegrationGoodsDetailActivityV2.class,
                shadowOf(mall).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("刷题技巧精讲课", ((TextView) page.findViewById(R.id.name_text)).getText().toString());
        TextView buy = page.findViewById(R.id.buy_button);
        assertEquals("立即兑换", buy.getText().toString());
        buy.performClick();
        // The exchange dialog has its own confirm button id, which is looked up in the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.exchange_confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The exchange takes the goods' price of 800 from the balance.
        assertEquals(before - 800, CreditTaskTest.credit(api));

        // now fewer credits than the price: the page offers no exchange, and the server refuses one
        page = Robolectric.buildActivity(IntegrationGoodsDetailActivityV2.class, page.getIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("积分不足", ((TextView) page.findViewById(R.id.buy_button)).getText().toString());
        // The same 800-credit payment for goods 603 is sent straight to the server and refused.
        assertFalse(IntegrationServiceFactory.getInstance().getIntegrationApi().payByCredit(UserSession.getInstance().getToken(),
                800, "[{\"goodsId\":603,\"num\":1}]").blockingFirst().isSuccessful());
        // The refused payment leaves the balance unchanged.
        assertEquals(before - 800, CreditTaskTest.credit(api));

        // a goods also sold for money: too few credits buy it at its price, through the cart and an order
        page = Robolectric.buildActivity(IntegrationGoodsDetailActivityV2.class,
                new Intent(page.getIntent()).putExtra("extra_integration_id", 604L)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.buy_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The buy tap puts only goods 604 into this user's cart.
        assertEquals(Arrays.asList(604L), Credits.cartOf(UserSession.getInstance().getId()));
        Intent confirm = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // the order page holds the goods at its price; the order made of it waits for payment
        OrderConfirmActivity order = Robolectric.buildActivity(OrderConfirmActivity.class, confirm).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The order page shows the money price, "¥99".
        assertEquals("¥99", ((TextView) order.findViewById(R.id.price)).getText().toString());
        order.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The payment intent is read from the application rather than the order activity, because
        // the order page's submit starts it there.
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The order code from the payment intent is looked up on the server, and its state must be
        // 0.
        assertEquals(0, PayRepository.getInstance().getApi().getOrderInfo(UserSession.getInstance().getToken(),
                pay.getStringExtra("extra_order_code")).blockingFirst().data.orderInfo.state);
        // The price extra is a double, so it is compared within 0.001.
        assertEquals(99, pay.getDoubleExtra("extra_pay_price", 0), 0.001);
        // a goods that only credits buy has no price to pay: the cart refuses it
        assertFalse(OrderRepository.getInstance().getOrderApi().exchangeGoods(UserSession.getInstance().getToken(), "603", null, 0)
                .blockingFirst().isSuccessful());
    }

    /** The mall's courses open on the category "全部": every course that credits buy is listed. */
    @Test
    public void coursesOpenOnAll_I3() {
        // Same login as the exchange test, so the mall loads the same course data.
        AddressTest.login("tiku_credits", "credits3456");
        IntegrationMallActivity mall = Robolectric.buildActivity(IntegrationMallActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The category label shows "全部" when the mall opens, before any category is chosen.
        TextView category = mall.findViewById(R.id.ic_category);
        assertEquals("全部", category.getText().toString());
        // Under that category the list holds two courses.
        assertEquals(2, ((HqwxRefreshLayout) ((View) category.getParent()).findViewById(R.id.integration_refresh_layout))
                .getRecyclerView().getAdapter().getItemCount());
    }
}
