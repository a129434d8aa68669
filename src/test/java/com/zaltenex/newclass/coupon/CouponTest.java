/*
 * Drives the coupon list presenter and the exchange presenter directly, with no screens, through
 * view interfaces made by a dynamic proxy that records every call. The list presenter is loaded
 * for states 1 and 2, and the last page passed to showCoupons is kept for the assertions. The
 * exchange presenter is then given an unknown code and the same valid code twice, and the recorded
 * call strings show each outcome. A final reload of state 1 is expected to include the coupon the
 * exchange added.
 */
package com.zaltenex.newclass.coupon;

import static org.junit.Assert.assertEquals;

import com.velrono.data.server.entity.TypeUserCouponBeanList;
import com.zaltenex.newclass.address.AddressTest;
import com.zaltenex.newclass.coupon.presenter.CouponExchangeContract;
import com.zaltenex.newclass.coupon.presenter.CouponListContract;
import com.zaltenex.newclass.coupon.presenter.CouponListPresenter;
import com.zaltenex.newclass.coupon.presenter.ExchangeCodePresenterImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import testsupport.AppTestRule;

/** The user's coupons by state and exchanging a code, through the presenters against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** Each view call as "method" or "method:argument". */
    private final List<String> calls = new ArrayList<>();
    /**
     * The last argument passed to showCoupons; it stays null until a load reports.
     */
    private TypeUserCouponBeanList page;

    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type) {
        // One handler serves any view interface, so the same helper builds both presenters' views.
        return (V) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("showCoupons")) {
                page = (TypeUserCouponBeanList) args[0];
            }
            // Only a call with a single String argument gets its argument appended. For example,
            // showExchangeError("x") is recorded as "showExchangeError:x", while
            // showExchangeSuccess() is recorded by name alone.
            calls.add(method.getName() + (args != null && args.length == 1 && args[0] instanceof String ? ":" + args[0] : ""));
            // Methods returning boolean get TRUE, because a proxy handler that returns null for a
            // primitive return type makes the call throw NullPointerException. All other methods
            // get null.
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });
    }

    @Test
    public void couponsByState_andExchangeCodeOnce() {
        AddressTest.login("tiku_demo", "demo1234");
        CouponListPresenter coupons = new CouponListPresenter(new CompositeDisposable(), view(CouponListContract.CouponListView.class));
        // The assertions read page right after this call, so the test relies on the load
        // completing before loadCoupons returns under the test rule.
        coupons.loadCoupons(1, true);
        assertEquals(2, page.total);
        assertEquals(100.0, page.couponInsts.get(0).couponRuleCondition.value, 0.001);
        coupons.loadCoupons(2, true);
        assertEquals(1, page.couponInsts.size());

        ExchangeCodePresenterImpl exchange = new ExchangeCodePresenterImpl();
        exchange.onAttach(view(CouponExchangeContract.ExchangeCodeView.class));
        exchange.exchangeCode("NOSUCHCODE");
        exchange.exchangeCode("TIKU2026");
        // Exchanging the same code a second time is expected to report the already-exchanged error
        // rather than succeed again.
        exchange.exchangeCode("TIKU2026");
        assertEquals(true, calls.contains("showExchangeError:兑换码错误"));
        assertEquals(true, calls.contains("showExchangeSuccess"));
        assertEquals(true, calls.contains("showExchangeError:该兑换码已兑换"));
        coupons.loadCoupons(1, true);
        // The total rises from 2 to 3 after the one successful exchange, and the new coupon is
        // expected last, at index 2.
        assertEquals(3, page.total);
        assertEquals("满500减60", page.couponInsts.get(2).name);
    }
}
