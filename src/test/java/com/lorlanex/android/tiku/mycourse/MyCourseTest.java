/*
 * Tests the my-courses screen against the stub account and mall servers. Helpers sign a phone
 * number in by SMS code, place orders and mark them paid through the stub, open the screen as the
 * personal tab's entry does, and find or tap rows in its list. Each open builds a new screen that
 * loads from the server again, which is how the tests check that paying, pinning, hiding and
 * removing are kept by the server. Each test signs in with its own phone number.
 */
package com.lorlanex.android.tiku.mycourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.util.UserConverter;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.mycourse.widget.AppDownloadDialog;
import com.lorlanex.android.tiku.ui.personal.PersonalFragment;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.db.entity.DBUserGoods;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Accounts;
import stubserver.Mall;
import testsupport.AppTestRule;
import testsupport.Purchases;

/** My courses: the goods of the user's paid orders; the server keeps each user's pins, hidden and removed courses. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** My courses as the me tab's entry opens them (the tab hosted without the home's start-up queue). */
    private static MyCourseActivityV2 open() {
        // PersonalFragment is hosted in a bare FragmentActivity and added with commitNow, so its
        // views exist right after this line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap only records the start intent; the course screen is then built from that intent
        // so that it receives the same extras.
        host.findViewById(R.id.tv_my_course).performClick();
        MyCourseActivityV2 screen = Robolectric.buildActivity(MyCourseActivityV2.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Idling the main looper lets the screen's load deliver its list before getCourseList is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static View row(MyCourseActivityV2 screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // RecyclerView binds rows only after measure and layout; a row laid out past the
        // 2000-pixel height has no view holder here.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(MyCourseActivityV2 screen, int position, int id) {
        row(screen, position).findViewById(id).performClick();
        // Idles after the tap so that the list change it causes has been applied before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a view shows (its visible text views'). */
    private static String texts(View view) {
        // A view that is not visible adds nothing, and neither does any of its children; a layout
        // holding a visible "A" and a gone "B" yields "A\n".
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        // The instanceof test sits in the loop condition, so a view that is neither a TextView nor
        // a ViewGroup adds an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private static void login(String phone) {
        AccountApi api = AccountRepositoryProvider.getInstance().getAccountApi();
        // Calls updateMobile for the phone with "login" before logging in with the code
        // Accounts.smsCode gives for that phone; the login result is converted and saved as the
        // current user.
        api.updateMobile(phone, 0, "login").blockingFirst();
        UserHelper.saveUser(RuntimeEnvironment.getApplication(),
                UserConverter.convert(api.loginByMobileCode(phone, Accounts.smsCode(phone), "", true).blockingFirst().data));
    }

    /** Orders the seed's three courses and pays them by the test's own call. */
    private static void buyTheSeedCourses() {
        // Goods 501, 502 and 503 are ordered and paid one after another; 501 ends up first in the
        // list, as the course test checks.
        for (int goodsId : new int[] {501, 502, 503}) {
            Mall.markPaid(Purchases.order(goodsId));
        }
    }

    /** A new user holds no course; an order of one lists it once the test pays it, with that order. */
    @Test
    public void newUser_hasNoCourseUntilItsOrderIsPaid() {
        login("13800000533");
        MyCourseActivityV2 screen = open();
        assertEquals(0, screen.getCourseList().size());
        // With no courses the screen shows its empty view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty).getVisibility());

        long order = Purchases.order(502);
        // An unpaid order adds no course.
        assertEquals(0, open().getCourseList().size());
        Mall.markPaid(order);
        List<DBUserGoods> courses = open().getCourseList();
        assertEquals(1, courses.size());
        assertEquals(502, courses.get(0).getGoodsId().intValue());
        // The listed course keeps the id of the order that bought it.
        assertEquals(order, courses.get(0).getBuyOrderId());
    }

    @Test
    public void myCourses_C3() {
        login("13800000531");
        buyTheSeedCourses();

        MyCourseActivityV2 screen = open();
        List<DBUserGoods> courses = screen.getCourseList();
        assertEquals(3, courses.size());
        assertEquals(501, courses.get(0).getGoodsId().intValue());

        // Row 2 holds goods 503; pinning it moves it to the top and sets its up flag to 1, giving
        // the order 503, 501, 502.
        click(screen, 2, R.id.tv_goods_up);
        assertEquals(503, courses.get(0).getGoodsId().intValue());
        assertEquals(1, courses.get(0).getIsGoodsUp());

        // Hiding row 1 (501) takes it off the list, so row 1 is then 502, which the remove tap
        // drops, leaving only 503.
        click(screen, 1, R.id.tv_hide);
        click(screen, 1, R.id.tv_remove);
        assertEquals(1, courses.size());

        // A fresh load still lists only 503, so the server kept the hide and the remove.
        List<DBUserGoods> again = open().getCourseList();
        assertEquals(1, again.size());
        assertEquals(503, again.get(0).getGoodsId().intValue());
    }

    /** A row shows its course's latest live and its teachers once loaded; a tap on the course shows the dialog that sends to the course app. */
    @Test
    public void courseRowLiveAndTeachers_tapOpensAppDownload_C3() {
        login("13800000534");
        Mall.markPaid(Purchases.order(501));
        MyCourseActivityV2 screen = open();
        // The live and teacher texts are loaded after the row is first shown, so the test waits
        // until the live title appears in the row's visible text.
        AppTestRule.idleUntil(() -> texts(row(screen, 0)).contains("开班直播"));
        assertTrue(texts(row(screen, 0)).contains("王老师"));

        // A tap on the row itself, not on one of its buttons, opens the dialog that points to the
        // course app.
        row(screen, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppDownloadDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** When the server refuses the list (here a stale session), the courses of the last load are shown. */
    @Test
    public void serverRefusesList_showsLastLoadedCourses() {
        login("13800000532");
        buyTheSeedCourses();
        assertEquals(3, open().getCourseList().size());

        User user = UserHelper.getUser(RuntimeEnvironment.getApplication());
        // A passport the server does not accept makes the list request fail.
        user.setPassport("stale");
        UserHelper.saveUser(RuntimeEnvironment.getApplication(), user);
        List<DBUserGoods> shown = open().getCourseList();
        // The three courses and their names still come from the load made before the passport went
        // stale.
        assertEquals(3, shown.size());
        assertEquals("一级建造师 精讲班", shown.get(0).getGoodsName());
    }
}
