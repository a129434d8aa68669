package com.zaltenex.newclass.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.CheckPayRes;
import com.zaltenex.newclass.address.AddressTest;
import com.zaltenex.newclass.pay.data.repository.PayApi;
import com.zaltenex.newclass.pay.data.response.OrderInfoRes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Mall;
import testsupport.AppTestRule;

/** Orders' amounts and payment state, through the app's pay service against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PayStateTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    private String passport() {
        return UserHelper.getUserPassport(RuntimeEnvironment.getApplication());
    }

    private OrderInfoRes orderInfo(PayApi api, String code) {
        return api.getOrderInfo(passport(), code).blockingFirst();
    }

    @Test
    public void orderAmount_goodsLessApplicableCouponLessCredits() {
        AddressTest.login("tiku_demo", "demo1234");
        PayApi api = DataApiFactory.getInstance().getPayApi();
        // 1280 + 199, the coupon's goods (1280) reach its 1000 threshold: -100; 500 credits: -5
        assertEquals(1374.0, orderInfo(api, "T202612140001").data.orderInfo.money, 0.001);
        // 199 is under the coupon's 300 threshold: no discount
        assertEquals(199.0, orderInfo(api, "T202612140002").data.orderInfo.money, 0.001);
        assertEquals(2, orderInfo(api, "T202612140001").data.orderInfo.buyOrderDetailList.size());
    }

    @Test
    public void unpaidStaysUnpaid_untilTheTestPaysIt() {
        AddressTest.login("tiku_demo", "demo1234");
        PayApi api = DataApiFactory.getInstance().getPayApi();
        CheckPayRes check = api.queryPayResult(passport(), "", "", "T202612140001", 9001).blockingFirst();
        assertTrue(check.isSuccessful());
        assertEquals(0, check.getData().getState());
        assertFalse(check.getData().checkPaySuccess());
        assertFalse(orderInfo(api, "T202612140001").isPaySuccessful());

        Mall.markPaid(9002);
        assertTrue(api.queryPayResult(passport(), "", "", "T202612140002", 9002).blockingFirst().getData().checkPaySuccess());
        assertTrue(orderInfo(api, "T202612140002").isPaySuccessful());
        assertFalse(orderInfo(api, "T202612140001").isPaySuccessful());
    }

    @Test
    public void anotherUsersOrderIsNotFound() {
        AddressTest.login("tiku_second", "second5678");
        OrderInfoRes res = orderInfo(DataApiFactory.getInstance().getPayApi(), "T202612140001");
        assertFalse(res.isSuccessful());
        assertEquals(null, res.data);
    }
}
