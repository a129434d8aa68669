package com.zaltenex.newclass.coupon.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.utils.AppRedirecter;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestRule;

/** A coupon's detail with the goods it applies to, opened from its app:// link or by the user's coupon. */
@RunWith(RobolectricTestRunner.class)
public class CouponDetailTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Builds the detail activity from the captured intent and idles the looper. It then lays the
     * list out at 1080x1920 so that view holders exist when rows are read.
     */
    private static RecyclerView list(Intent intent) {
        CouponDetailActivity page = Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((HqwxRefreshLayout) page.findViewById(R.id.refresh_layout)).getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that has no laid-out holder, so
     * callers pass only positions within the first screen.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void couponDetail_G13() {
        AddressTest.login("tiku_demo", "demo1234");
        Application context = RuntimeEnvironment.getApplication();
        // redirect returns true when it handled the link. The activity it started is then read
        // from the application's shadow on the next line.
        assertTrue(AppRedirecter.redirect(context, "app://coupon/detail?id=51", "", "", "", ""));
        RecyclerView list = list(shadowOf(context).getNextStartedActivity());
        // the coupon, the title, and the two goods it applies to
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("满1000减100", text(list, 0, R.id.coupon_name));
        assertEquals("初级会计 全程班", text(list, 2, R.id.goods_name));
        assertEquals("中级会计 冲刺班", text(list, 3, R.id.goods_name));
    }

    @Test
    public void anotherUsersCouponShowsNothing() {
        AddressTest.login("tiku_second", "second5678");
        Application context = RuntimeEnvironment.getApplication();
        // Coupon 801 is opened while the second user is logged in. The empty list checked below is
        // the expected result for a coupon this user does not own.
        CouponDetailActivity.startByCouponInstId(context, 801);
        assertEquals(0, list(shadowOf(context).getNextStartedActivity()).getAdapter().getItemCount());
    }
}
