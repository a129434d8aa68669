package com.zaltenex.newclass.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;
import com.zaltenex.newclass.address.AddressTest;
import com.zaltenex.newclass.pay.activity.PayActivity;
import com.zaltenex.newclass.pay.data.entity.OrderInfo;
import com.zaltenex.newclass.pay.data.repository.PayRepository;
import com.zaltenex.newclass.protocol.funsupervision.ProtocolDetailView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import app.navigation2.PageNavigator;
import session.UserSession;
import testsupport.AppTestRule;

/** Confirming an order: the cart, its coupon and agreement, and the new order the server holds. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * The page's requests answered as in the app: on a worker thread, their results on the main
     * thread in the order they come (the cart's own price before the coupon's).
     */
    private static void asyncRequests() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Runs the main thread until the condition holds (the answers are in). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        AppTestRule.idleUntil(done);
    }

    private static String text(OrderConfirmActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void orderConfirm_G5() throws InterruptedException {
        AddressTest.login("tiku_buyer", "buyer9012");
        asyncRequests();
        Application context = RuntimeEnvironment.getApplication();
        // as the goods detail opens it, from its page: the group and the goods picked, no group buy
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        OrderConfirmActivity.startOrderConfirm(detail, 201, "301,302", -1, false, -1, -1, 0, "goodsDetail", null);
        OrderConfirmActivity page = Robolectric.buildActivity(OrderConfirmActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // 1280 + 199, less the coupon that the first goods reaches (满1000减100)
        await(() -> text(page, R.id.price).equals("¥1379"));
        assertEquals("-¥100.0", text(page, R.id.coupon_text));

        page.findViewById(R.id.submit).performClick();
        await(page::isFinishing);
        Intent pay = shadowOf(context).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1379, pay.getDoubleExtra("extra_pay_price", 0), 0.001);

        OrderInfo order = PayRepository.getInstance().getApi().getOrderInfo(UserSession.getInstance().getToken(),
                pay.getStringExtra("extra_order_code")).blockingFirst().data.orderInfo;
        assertEquals(1379, order.money, 0.001);
        assertEquals(0, order.state);
    }

    private static Button button(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Goods with a service agreement: no order until the buyer agrees (the dialog's "同意"). */
    @Test
    public void agreementBeforeOrder() throws InterruptedException {
        AddressTest.login("tiku_buyer", "buyer9012");
        asyncRequests();
        Application context = RuntimeEnvironment.getApplication();
        PageNavigator.openOrderConfirm(context, 202, "303");
        OrderConfirmActivity page = Robolectric.buildActivity(OrderConfirmActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        ViewGroup content = page.findViewById(R.id.realRootLayout);
        await(() -> content.getChildAt(content.getChildCount() - 1) instanceof ProtocolDetailView
                && text(page, R.id.price).equals("¥899"));
        ProtocolDetailView agreement = (ProtocolDetailView) content.getChildAt(content.getChildCount() - 1);

        page.findViewById(R.id.submit).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertFalse(page.isFinishing());
        button(ask.getWindow().getDecorView(), "同意").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(agreement.isAgreeChecked());

        page.findViewById(R.id.submit).performClick();
        await(page::isFinishing);
        assertEquals(899, shadowOf(context).getNextStartedActivity().getDoubleExtra("extra_pay_price", 0), 0.001);
    }

    /**
     * The registration service offered with a goods: once chosen it is priced in, and the order
     * waits until its form is saved; the order then holds it, and its progress page shows it.
     */
    @Test
    public void proxySignFormBeforeOrder() throws InterruptedException {
        AddressTest.login("tiku_buyer", "buyer9012");
        asyncRequests();
        Application context = RuntimeEnvironment.getApplication();
        PageNavigator.openOrderConfirm(context, 201, "301");
        OrderConfirmActivity page = Robolectric.buildActivity(OrderConfirmActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        RecyclerView rows = page.findViewById(R.id.rv_order_confirm);
        await(() -> rows.getChildCount() == 1 && text(page, R.id.price).equals("¥1180"));
        View service = rows.getChildAt(0);

        service.findViewById(R.id.cb_goods).performClick();
        await(() -> text(page, R.id.price).equals("¥1240"));
        page.findViewById(R.id.submit).performClick();
        assertEquals("请保存代报名信息", ShadowToast.getTextOfLatestToast());

        ((EditText) service.findViewById(R.id.et_name)).setText("李四");
        ((EditText) service.findViewById(R.id.et_phone)).setText("13900000009");
        ((EditText) service.findViewById(R.id.et_email)).setText("lisi@example.com");
        service.findViewById(R.id.layout_agreement).performClick();
        service.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.submit).performClick();
        await(page::isFinishing);
        OrderInfo order = PayRepository.getInstance().getApi().getOrderInfo(UserSession.getInstance().getToken(),
                shadowOf(context).getNextStartedActivity().getStringExtra("extra_order_code")).blockingFirst().data.orderInfo;
        assertEquals("301,304", order.goodsIds);
        assertEquals(1240, order.money, 0.001);

        // the registration's progress: its form goes in once the order is paid
        ProxySignProgressActivity.start(context, 304, order.id, true);
        ProxySignProgressActivity progress = Robolectric.buildActivity(ProxySignProgressActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        await(() -> progress.<TextView>findViewById(R.id.tv_sign_tips).getText().toString().equals("订单支付后提交报名资料"));
        assertEquals("李四 13900000009", progress.<TextView>findViewById(R.id.tv_step_1_desc).getText().toString());
    }

    /** Shipped goods (a book): the page asks for an address, and without one no order is made. */
    @Test
    public void shippedGoodsNeedAddress() throws InterruptedException {
        AddressTest.login("tiku_buyer", "buyer9012");
        asyncRequests();
        Application context = RuntimeEnvironment.getApplication();
        PageNavigator.openOrderConfirm(context, 305, "305");
        OrderConfirmActivity page = Robolectric.buildActivity(OrderConfirmActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        await(() -> text(page, R.id.price).equals("¥68") && page.findViewById(R.id.contacts).isShown());
        assertTrue(page.findViewById(R.id.address_hint).isShown());

        page.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    /** Books bought from a live, so many of each: the cart holds the count and is priced by it. */
    @Test
    public void liveBooksByCount() throws InterruptedException {
        AddressTest.login("tiku_buyer", "buyer9012");
        asyncRequests();
        Activity live = Robolectric.buildActivity(Activity.class).setup().get();
        LiveOrderConfirmActivity.start(live, 305, "305", 0, 2, null);
        LiveOrderConfirmActivity page = Robolectric.buildActivity(LiveOrderConfirmActivity.class,
                shadowOf(live).getNextStartedActivity()).setup().get();
        await(() -> text(page, R.id.price).equals("¥136"));
    }

    /** Joining a group buy that is full: the page offers a new group, and the order opens one. */
    @Test
    public void fullGroupBuyOpensNewGroup() throws InterruptedException {
        AddressTest.login("tiku_buyer", "buyer9012");
        asyncRequests();
        Application context = RuntimeEnvironment.getApplication();
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        OrderConfirmActivity.startOrderConfirm(detail, 201, "301", 61, true, 501, -1, 0, "goodsDetail", null);
        OrderConfirmActivity page = Robolectric.buildActivity(OrderConfirmActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        await(() -> text(page, R.id.price).equals("¥1280"));

        page.findViewById(R.id.submit).performClick();
        // the group is full: a new one is offered
        await(() -> ShadowDialog.getLatestDialog() != null
                && button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        assertFalse(page.isFinishing());
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        await(page::isFinishing);
        assertEquals(PayActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }
}
