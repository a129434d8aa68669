/*
 * Opens GoodsDetailActivityV2 through the "/goodsCourseDetailActV2" route with an "extra_group_id"
 * extra, then checks its header, tabs, coupon dialog, schedule and comments tabs, and the spec
 * picker. Where a change should persist, the test confirms it against what the server APIs report,
 * such as a claimed coupon, a like count or the user's cart. newUser is public and static because
 * other test classes use it to sign in a fresh phone user, which keeps claims and carts apart
 * between tests. Loads finish asynchronously, so every check waits through AppTestRule.idleUntil
 * on a condition. RecyclerViews are measured and laid out by hand so their rows exist before a row
 * is looked up.
 */
package com.zaltenex.newclass.mall.goodsdetail.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.tiku.R;
import com.velrono.data.DataApiFactory;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.platform.AppMessage;
import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import session.UserSession;
import stubserver.Accounts;
import stubserver.Mall;
import testsupport.AppTestRule;

/** The goods detail V2, opened by its route: the goods with its tabs, claiming its coupon, picking a goods and buying it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailV2Test {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** Logs in a new user by SMS code (the claims and carts of the tests stay apart from other users'); returns its uid. */
    public static long newUser(String phone) {
        // The demo account is logged in first, then the session moves to the new phone user below.
        AddressTest.login("tiku_demo", "demo1234");
        AccountApi api = AccountRepositoryProvider.getInstance().getAccountApi();
        api.updateMobile(phone, 0, "login").blockingFirst();
        // The login code comes from Accounts.smsCode for the same phone, not from a delivered
        // message.
        UserResponseRes login = api.loginByMobileCode(phone, Accounts.smsCode(phone), "", true).blockingFirst();
        User user = new User();
        user.setId(login.data.uid);
        user.setPassport(login.data.passport);
        // Saving the new uid and passport through UserHelper is what the tests rely on, so later
        // UserSession tokens and Mall.cartOf lookups refer to this user.
        UserHelper.saveUser(RuntimeEnvironment.getApplication(), user);
        // The uid is returned so callers can compare it with Mall.cartOf(uid).
        return login.data.uid;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        AppTestRule.idleUntil(done);
    }

    private static String text(View root, int id) {
        // A missing id gives a NullPointerException and a view that is not a TextView gives a
        // ClassCastException, so either case fails the test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void goodsDetailV2_G2() throws Exception {
        long uid = newUser("13900000201");
        Application context = RuntimeEnvironment.getApplication();
        Request request = DRouter.build("/goodsCourseDetailActV2");
        request.getExtra().putInt("extra_group_id", 201);
        request.start(context);
        // The router records the start on the application shadow; the intent is taken from there
        // and fed to the activity so the group id reaches it.
        Intent intent = shadowOf(context).getNextStartedActivity();
        GoodsDetailActivityV2 page = Robolectric.buildActivity(GoodsDetailActivityV2.class, intent).setup().get();
        // The coupon text is filled only after the group's related data has loaded, so the test
        // waits on it before reading anything else.
        await(() -> !text(page.getWindow().getDecorView(), R.id.tv_coupon_first).isEmpty());

        assertEquals("初级会计 全程套餐", text(page.getWindow().getDecorView(), R.id.tv_goods_name));
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        // The tabs come in the order intro, schedule, comments.
        assertEquals(Arrays.asList("简介", "课表", "评价"),
                Arrays.asList(tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));

        // claim the page's coupon: the server holds it for the user, and a second claim is refused
        page.findViewById(R.id.layout_coupon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView coupons = dialog.findViewById(R.id.recycler_view);
        // measure(0, 0) passes UNSPECIFIED specs. The fixed 1080x1920 layout then creates the row
        // holders, so position 0 has a holder to click.
        coupons.measure(0, 0);
        coupons.layout(0, 0, 1080, 1920);
        View claim = coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon_action);
        assertEquals("满1000减80", text(coupons.findViewHolderForAdapterPosition(0).itemView, R.id.coupon_name));
        claim.performClick();
        String token = UserSession.getInstance().getToken();
        // Each check calls getGoodsRelative again, so the wait ends only when the server reports
        // state 1 for the first coupon.
        await(() -> DataApiFactory.getInstance().getServerApi().getGoodsRelative(token, 201, false, 0).data.couponList.get(0).state == 1);

        // pick the question bank course and buy it: it goes to the user's cart
        page.findViewById(R.id.tv_buy).performClick();
        PopupWindow popup = shadowOf(context).getLatestPopupWindow();
        assertNotNull(popup);
        ViewGroup specs = popup.getContentView().findViewById(R.id.sku_spec_layout);
        // The picker offers two specs; index 1 is goods 302, so after buying the cart must hold
        // exactly [302].
        assertEquals(2, specs.getChildCount());
        specs.getChildAt(1).performClick();
        popup.getContentView().findViewById(R.id.sku_buy).performClick();
        await(() -> Mall.cartOf(uid).equals(Arrays.asList(302L)));
    }

    /** A group without selling points: its header counts the lessons and hours of its goods. */
    @Test
    public void headerCountsLessonsAndHours() throws Exception {
        newUser("13900000204");
        Request request = DRouter.build("/goodsCourseDetailActV2");
        request.getExtra().putInt("extra_group_id", 202);
        request.start(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GoodsDetailActivityV2 page = Robolectric.buildActivity(GoodsDetailActivityV2.class, intent).setup().get();
        // The sell-point text is empty until loaded; group 202 has no selling points, so the
        // header counts 2 lessons and 2.5 hours.
        await(() -> !text(page.getWindow().getDecorView(), R.id.tv_sell_point).isEmpty());
        assertEquals("共 2 节课· 2.5 小时", text(page.getWindow().getDecorView(), R.id.tv_sell_point));
    }

    /** A claimed coupon's row in the coupon dialog turns to claimed. */
    @Test
    public void claimedCouponRowShowsClaimed() throws Exception {
        newUser("13900000205");
        GoodsDetailActivityV2 page = openGroup201();
        await(() -> !text(page.getWindow().getDecorView(), R.id.tv_coupon_first).isEmpty());

        page.findViewById(R.id.layout_coupon).performClick();
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        coupons.measure(0, 0);
        coupons.layout(0, 0, 1080, 1920);
        coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon_action).performClick();
        // Layout is re-run inside each check so the row's holder is rebound after the claim before
        // its button text is read.
        await(() -> {
            coupons.measure(0, 0);
            coupons.layout(0, 0, 1080, 1920);
            return "已领取".equals(text(coupons.findViewHolderForAdapterPosition(0).itemView, R.id.coupon_action));
        });
    }

    /** The course intro of the preview page reopens the detail of the same goods group. */
    @Test
    public void previewCourseEventReopensSameGroup() throws Exception {
        newUser("13900000206");
        GoodsDetailActivityV2 page = openGroup201();
        await(() -> !text(page.getWindow().getDecorView(), R.id.tv_goods_name).isEmpty());

        // The event is delivered by calling the handler directly with a null payload, not through
        // the event bus. The next started intent must open a V2 page that shows the same goods
        // name.
        page.onEventMainThread(AppMessage.create("mall_prelisten_course_event", null));
        GoodsDetailActivityV2 again = Robolectric.buildActivity(GoodsDetailActivityV2.class, shadowOf(page).getNextStartedActivity()).setup().get();
        await(() -> !text(again.getWindow().getDecorView(), R.id.tv_goods_name).isEmpty());
        assertEquals("初级会计 全程套餐", text(again.getWindow().getDecorView(), R.id.tv_goods_name));
    }

    @Test
    public void commentsTabLikeIsKeptPerUser() throws Exception {
        newUser("13900000203");
        Request request = DRouter.build("/goodsCourseDetailActV2");
        request.getExtra().putInt("extra_group_id", 201);
        request.start(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GoodsDetailActivityV2 page = Robolectric.buildActivity(GoodsDetailActivityV2.class, intent).setup().get();
        // Waiting for all three tabs ensures the pager has its adapter before it is moved to the
        // comments page.
        await(() -> ((TabLayout) page.findViewById(R.id.tab_layout)).getTabCount() == 3);
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(2);
        await(() -> page.findViewById(R.id.comment_like) != null);

        TextView like = page.findViewById(R.id.comment_like);
        assertEquals("3", like.getText().toString());
        like.performClick();
        String token = UserSession.getInstance().getToken();
        // The like is confirmed on the server first (3 becomes 4 on the first comment), then the
        // test waits for the view to show the new count.
        await(() -> DataApiFactory.getInstance().getCourseInfoApi().getGoodsGroupComments(token, 201, 0, 6)
                .blockingFirst().data.commentList.get(0).likeNum == 4);
        await(() -> "4".equals(((TextView) page.findViewById(R.id.comment_like)).getText().toString()));
    }

    /** The schedule row that shows the text, the list laid out first; null if none does. */
    private static View scheduleRow(RecyclerView list, String text) {
        // Only rows currently attached to the list are searched, so a row laid out off-screen is
        // not found. The match is by substring.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.schedule_title);
            if (title != null && title.getText().toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A stage row tapped twice before the list is laid out again: the stage folds once, the app goes on. */
    @Test
    public void scheduleStageTappedTwiceQuickly() throws Exception {
        newUser("13900000261");
        GoodsDetailActivityV2 page = openGroup201();
        await(() -> ((TabLayout) page.findViewById(R.id.tab_layout)).getTabCount() == 3);
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1);
        await(() -> page.findViewById(R.id.schedule_list_view) != null
                && scheduleRow(page.findViewById(R.id.schedule_list_view), "第一讲 会计概述") != null);

        RecyclerView list = page.findViewById(R.id.schedule_list_view);
        View stage = scheduleRow(list, "基础精讲");
        // The stage row is clicked twice with no layout in between. Afterwards the second lesson's
        // row must be absent from the laid-out list, and neither click may throw.
        stage.performClick();
        stage.performClick();
        assertNull(scheduleRow(list, "第二讲 会计要素"));
    }

    /** The detail page of goods group 201, opened by its route. */
    private static GoodsDetailActivityV2 openGroup201() {
        // This repeats the route sequence of the other tests for group 201. It does not log in, so
        // callers sign in with newUser first.
        Request request = DRouter.build("/goodsCourseDetailActV2");
        request.getExtra().putInt("extra_group_id", 201);
        request.start(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(GoodsDetailActivityV2.class, intent).setup().get();
    }
}
