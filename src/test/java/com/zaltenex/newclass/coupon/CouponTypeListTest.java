/*
 * Opens the coupon list screen, exchanges a code through its dialog, and checks that the first
 * tab's list and tab title each grow by one without reopening the screen. The second test
 * recreates the activity before exchanging. The list it reads then belongs to the fragment that
 * the fragment manager restored, so the exchange must refresh that list, not one tied to the
 * destroyed activity. After each step that posts work, the test drains the main looper before
 * reading views.
 */
package com.zaltenex.newclass.coupon;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.tiku.R;
import com.zaltenex.newclass.address.AddressTest;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTestRule;

/** My coupons by state, and a coupon got through an exchange code on the same screen. */
@RunWith(RobolectricTestRunner.class)
public class CouponTypeListTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * setup() runs the activity through create, start and resume. Draining the main looper
     * afterwards lets posted loads finish before the caller reads views.
     */
    private static CouponTypeListActivity open() {
        CouponTypeListActivity page = Robolectric.buildActivity(CouponTypeListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Walks from the view pager's adapter to page 0's fragment, then to its refresh layout and
     * recycler view. That fragment must already have its view, so call this only after the looper
     * has idled. Despite its name, the helper reads whatever list page 0 holds.
     */
    private static RecyclerView unused(CouponTypeListActivity page) {
        return ((HqwxRefreshLayout) ((FragmentPagerAdapter) ((ViewPager) page.findViewById(R.id.view_pager)).getAdapter()).getItem(0).getView()
                .findViewById(R.id.refresh_layout)).getRecyclerView();
    }

    @Test
    public void coupons_G12() {
        AddressTest.login("tiku_second", "second5678");
        CouponTypeListActivity page = open();
        // The count is taken before the exchange, so the check holds whatever coupons the account
        // already has.
        int before = unused(page).getAdapter().getItemCount();

        page.findViewById(R.id.exchange_button).performClick();
        // getLatestDialog returns the dialog shown most recently, which here is the exchange
        // dialog opened by the click.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.code_input)).setText("KJ2026");
        dialog.findViewById(R.id.confirm_button).performClick();
        // Idling lets the exchange response, the list refresh and the toast all run before they
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());

        // the screen lists the new coupon at once, and counts it
        assertEquals(before + 1, unused(page).getAdapter().getItemCount());
        // The first tab's title embeds the count. For example, 2 coupons before the exchange gives
        // "未使用优惠券(3)" after it.
        assertEquals("未使用优惠券(" + (before + 1) + ")", ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(0).getText().toString());
    }

    @Test
    public void exchangeAfterRecreateRefreshesUnusedList() {
        AddressTest.login("tiku_second", "second5678");
        // The controller is kept so that the same activity can be recreated later in this test.
        org.robolectric.android.controller.ActivityController<CouponTypeListActivity> controller =
                Robolectric.buildActivity(CouponTypeListActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        int before = unused(controller.get()).getAdapter().getItemCount();

        // rotated: the pager's pages are the ones the fragment manager restores
        CouponTypeListActivity page = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating alone must not change the count; this separates a restore problem from an
        // exchange problem.
        assertEquals(before, unused(page).getAdapter().getItemCount());

        page.findViewById(R.id.exchange_button).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.code_input)).setText("KJ2027");
        dialog.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, unused(page).getAdapter().getItemCount());
        assertEquals("未使用优惠券(" + (before + 1) + ")", ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(0).getText().toString());
    }
}
