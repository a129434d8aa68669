package com.zaltenex.newclass.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;
import com.zaltenex.newclass.address.AddressTest;
import com.zaltenex.newclass.pay.activity.PayActivity;
import com.zaltenex.newclass.pay.data.entity.OrderInfo;
import com.zaltenex.newclass.pay.data.repository.PayRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.navigation2.PageNavigator;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import session.UserSession;
import testsupport.AppTestRule;

/** Confirming an order and paying it at once: the pay apps are not here, so it stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmNewTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    private static void await(BooleanSupplier done) throws InterruptedException {
        AppTestRule.idleUntil(done);
    }

    @Test
    public void orderConfirmNew_G6() throws InterruptedException {
        AddressTest.login("tiku_buyer", "buyer9012");
        // the page's requests answered on a worker thread, as in the app
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        Application context = RuntimeEnvironment.getApplication();
        PageNavigator.openOrderConfirmNew(context, 201, "301,302", false, false, -1, 0, "", PageNavigator.DEFAULT_FROM_PAGE);
        OrderConfirmActivityNew page = Robolectric.buildActivity(OrderConfirmActivityNew.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        TextView total = page.findViewById(R.id.tv_order_pay_amount);
        // 1280 + 199, less the coupon the first goods reaches (满1000减100); Alipay chosen first
        await(() -> total.getText().toString().equals("¥1379"));
        // the mall's further pay channel, and from 500 on, the order may also be split over several pay types
        ViewGroup payTypes = page.findViewById(R.id.pay_type_layout);
        await(() -> payTypes.getChildCount() == 5);
        assertEquals("京东支付", ((TextView) payTypes.getChildAt(3)).getText().toString());
        assertEquals("组合支付", ((TextView) payTypes.getChildAt(4)).getText().toString());

        page.findViewById(R.id.tv_create).performClick();
        await(page::isFinishing);
        Intent pay = shadowOf(context).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertNull(ShadowToast.getTextOfLatestToast()); // the pay parameters came: no error
        OrderInfo order = PayRepository.getInstance().getApi().getOrderInfo(UserSession.getInstance().getToken(),
                pay.getStringExtra("extra_order_code")).blockingFirst().data.orderInfo;
        assertEquals(1379, order.money, 0.001);
        assertEquals(0, order.state);
    }

    /** The new page has no agreement control: goods with a service agreement are ordered all the same. */
    @Test
    public void agreementGoodsOrdered() throws InterruptedException {
        AddressTest.login("tiku_buyer", "buyer9012");
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        Application context = RuntimeEnvironment.getApplication();
        PageNavigator.openOrderConfirmNew(context, 202, "303", false, false, -1, 0, "", PageNavigator.DEFAULT_FROM_PAGE);
        OrderConfirmActivityNew page = Robolectric.buildActivity(OrderConfirmActivityNew.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        TextView total = page.findViewById(R.id.tv_order_pay_amount);
        await(() -> total.getText().toString().equals("¥899"));
        page.findViewById(R.id.tv_create).performClick();
        await(page::isFinishing);
        assertEquals(PayActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }
}
