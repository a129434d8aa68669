package com.zaltenex.newclass.mall.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import com.lorlanex.android.tiku.R;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.NewLessonListRes.CourseListBean.NewLessonBean;
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsDetailV2Test;
import com.zaltenex.newclass.order.activity.OrderConfirmActivity;
import com.lorlanex.android.order.data.OrderApi;
import com.lorlanex.android.order.data.OrderRepository;
import com.velrono.data.server.response.FreeGoodsOrderBeanRes;
import com.zaltenex.newclass.order.paysuccess.EnrollSuccessActivity;
import com.zaltenex.newclass.pay.data.entity.UserOrderBean;
import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import session.UserSession;
import stubserver.Mall;
import testsupport.AppTestRule;

/** The goods detail (V1), opened by its route: claiming its coupon, picking a goods, joining an open group buy. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** The pages a test opened: closed at its end as the app closes them, so none stays on the event bus for later tests. */
    private final List<ActivityController<GoodsDetailActivity>> pages = new ArrayList<>();

    private GoodsDetailActivity open(Intent intent) {
        ActivityController<GoodsDetailActivity> page = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();
        pages.add(page);
        return page.get();
    }

    @After
    public void closePages() {
        pages.forEach(ActivityController::close);
    }

    private static boolean laidOut(View view, BooleanSupplier done) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 5000);
        return done.getAsBoolean();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        AppTestRule.idleUntil(done);
    }

    @Test
    public void goodsDetail_G1() throws Exception {
        long uid = GoodsDetailV2Test.newUser("13900000211");
        Application context = RuntimeEnvironment.getApplication();
        Request request = DRouter.build("/goodsCourseDetailAct");
        request.getExtra().putInt("extra_group_id", 201);
        request.start(context);
        Intent intent = shadowOf(context).getNextStartedActivity();
        GoodsDetailActivity page = open(intent);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        await(() -> laidOut(list, () -> list.findViewById(R.id.goods_coupon_entry) != null && list.findViewById(R.id.group_list) != null));
        // the schedule shows the lessons open for a trial
        await(() -> page.detailModel.getPairs().stream().anyMatch(p -> p.first == 10 && !p.second.isEmpty() && p.second.get(0) instanceof NewLessonBean
                && ((NewLessonBean) p.second.get(0)).title.equals("第一讲 会计概述")));

        // claim the goods' coupon: the server holds it for the user
        list.findViewById(R.id.goods_coupon_entry).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView coupons = dialog.findViewById(R.id.recycler_view);
        laidOut(coupons, () -> true);
        coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon_action).performClick();
        String token = UserSession.getInstance().getToken();
        await(() -> DataApiFactory.getInstance().getServerApi().getGoodsRelative(token, 201, false, 0).data.couponList.get(0).state == 1);
        dialog.dismiss();

        // pick the question bank course of the two and buy it alone: it goes to the cart, and the order confirmation opens
        page.findViewById(R.id.single_buy_layout).performClick();
        PopupWindow popup = shadowOf(context).getLatestPopupWindow();
        ViewGroup specs = popup.getContentView().findViewById(R.id.sku_spec_layout);
        assertEquals(2, specs.getChildCount());
        // the claimed coupon shows for the goods whose price reaches its threshold, and goes for the other
        TextView coupon = popup.getContentView().findViewById(R.id.sku_coupon);
        specs.getChildAt(0).performClick();
        await(() -> coupon.getVisibility() == View.VISIBLE && coupon.getText().toString().equals("满1000减80"));
        specs.getChildAt(0).performClick();
        specs.getChildAt(1).performClick();
        await(() -> coupon.getVisibility() == View.GONE);
        popup.getContentView().findViewById(R.id.sku_buy).performClick();
        await(() -> Mall.cartOf(uid).equals(Arrays.asList(302L)));
        assertEquals(OrderConfirmActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // join the open group buy: its goods go to the cart for an order of that group (unpaid until the order is paid)
        ((ViewGroup) list.findViewById(R.id.group_list)).getChildAt(0).performClick();
        await(() -> Mall.cartOf(uid).equals(Arrays.asList(301L)));
        Intent confirm = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(502L, confirm.getLongExtra("extra_cantuan_id", 0));
    }

    /** Without a header picture the goods' name, hours and lessons stand below the title bar, and the activity bar under the list. */
    @Test
    public void goodsNameShowsBelowTitleBar() throws Exception {
        GoodsDetailV2Test.newUser("13900000215");
        GoodsDetailActivity page = open(GoodsDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 201));
        View root = page.getWindow().getDecorView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        View countDown = page.findViewById(R.id.count_down_view);
        AppTestRule.idleUntil(java.time.Duration.ofMillis(100), () -> countDown.getVisibility() == View.VISIBLE);
        await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return list.findViewById(R.id.tv_name) != null;
        });
        View name = list.findViewById(R.id.tv_name);
        assertEquals("初级会计 全程套餐", ((TextView) name).getText().toString());
        assertTrue(name.getHeight() > 0 && top(name) >= top(page.findViewById(R.id.title_bar)) + page.findViewById(R.id.title_bar).getHeight());
        View content = page.findViewById(R.id.content_layout);
        assertTrue(top(content) + content.getHeight() <= top(countDown));
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** A distribution course offers a user who is no ambassador the ambassador entry, which opens the promotion home. */
    @Test
    public void ambassadorEntryOpensPromotionHome() throws Exception {
        GoodsDetailV2Test.newUser("13900000213");
        com.lorlanex.android.distribution.data.bean.AmbassadorManager.INSTANCE.setRole(0);
        GoodsDetailActivity page = open(GoodsDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 202));
        View entry = page.findViewById(R.id.ambassador_entry_view);
        await(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        assertEquals(com.lorlanex.android.distribution.ui.activity.DistributionHomeActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** The instalment plans of the picked goods' price show in the selection; a plan of an interest-free period is marked so. */
    @Test
    public void instalmentPlansShowInSelection() throws Exception {
        GoodsDetailV2Test.newUser("13900000214");
        Application context = RuntimeEnvironment.getApplication();
        GoodsDetailActivity page = open(GoodsDetailActivity.createIntent(context, 201));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        await(() -> laidOut(list, () -> list.findViewById(R.id.goods_coupon_entry) != null));
        page.findViewById(R.id.single_buy_layout).performClick();
        PopupWindow popup = shadowOf(context).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView().findViewById(R.id.sku_spec_layout)).getChildAt(0).performClick();

        // the pay-info presenter's answer for that price (the stand-in's pay-later lists are empty)
        com.google.gson.Gson gson = new com.google.gson.Gson();
        model.PayInfoModel payInfo = new model.PayInfoModel();
        payInfo.setHbfqMoneyDescRes(gson.fromJson("{\"status\":{\"code\":0},\"data\":{\"payInfoList\":["
                + "{\"stageCount\":3,\"eachMoney\":430,\"monthFee\":3},{\"stageCount\":6,\"eachMoney\":216,\"monthFee\":2}]}}",
                com.zaltenex.newclass.pay.data.response.HBFQMoneyDescRes.class));
        payInfo.setDiscountActivityData(Arrays.asList(gson.fromJson("{\"type\":2,\"periodList\":[{\"period\":3}]}",
                com.zaltenex.newclass.pay.data.entity.PayFreeInterestInfo.class)));
        page.onPayInfoLoaded(payInfo);

        ViewGroup stages = popup.getContentView().findViewById(R.id.sku_stage_layout);
        assertEquals(2, stages.getChildCount());
        assertEquals("¥427 x 3期\n含服务费 ¥0/期", ((TextView) stages.getChildAt(0).findViewById(R.id.stage_text)).getText().toString());
        assertEquals(View.VISIBLE, stages.getChildAt(0).findViewById(R.id.free_interest_label).getVisibility());
        assertEquals(View.GONE, stages.getChildAt(1).findViewById(R.id.free_interest_label).getVisibility());
    }

    @Test
    public void claimNeedsSignInAndBuyingNeedsAPick() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        GoodsDetailActivity page = open(GoodsDetailActivity.createIntent(context, 201));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        await(() -> laidOut(list, () -> list.findViewById(R.id.goods_coupon_entry) != null));

        // signed out, a claim opens the login and asks the server for nothing
        list.findViewById(R.id.goods_coupon_entry).performClick();
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        laidOut(coupons, () -> true);
        coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon_action).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // signed in, buying with no goods picked is refused and puts nothing in the cart
        long uid = GoodsDetailV2Test.newUser("13900000212");
        page.findViewById(R.id.single_buy_layout).performClick();
        shadowOf(context).getLatestPopupWindow().getContentView().findViewById(R.id.sku_buy).performClick();
        assertEquals("必须选择一个商品！", ShadowToast.getTextOfLatestToast());
        assertTrue(Mall.cartOf(uid).isEmpty());
    }

    /** A free goods is claimed at once: the server keeps the user's paid order at 0 and the success page opens; a priced goods' claim is refused. */
    @Test
    public void freeGoodsClaimIsKeptAndPricedGoodsRefused() throws Exception {
        GoodsDetailV2Test.newUser("13900000213");
        Application context = RuntimeEnvironment.getApplication();
        GoodsDetailActivity page = open(GoodsDetailActivity.createIntent(context, 306));
        await(() -> page.goodsDetail != null);
        page.findViewById(R.id.single_buy_layout).performClick();
        await(() -> page.isFinishing());
        assertEquals("课程领取成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(EnrollSuccessActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        String token = UserSession.getInstance().getToken();
        OrderApi api = OrderRepository.getInstance().getOrderApi();
        UserOrderBean order = api.getUserOrderList(2, 0, 10, token).blockingFirst().data.get(0);
        assertEquals(306, order.buyOrderDetailList.get(0).goodsId);
        assertEquals(0, order.money, 0);

        FreeGoodsOrderBeanRes priced = api.createFreeGoodsOrder(token, 202, "303", "terminal_app_android", null, null, null, null).blockingFirst();
        assertEquals(40051, priced.mStatus.code);
        assertEquals(1, api.getUserOrderList(0, 0, 10, token).blockingFirst().data.size());
    }
}
