/*
 * Opens the member club page, through its app link when signed in or directly when signed out. It
 * waits on the main looper until the level pager and the point records are loaded. await delegates
 * to AppTestRule.idleUntil, layout gives the page a fixed full-screen size so pager pages and list
 * rows exist, and text reads a TextView by id. The signed-in test checks the current level and its
 * points; the signed-out test checks the toast and zero points on each attached level page.
 */
package com.zaltenex.newclass.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.utils.AppRedirecter;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import memberclub.MemberClubActivity;
import testsupport.AppTestRule;

/** The member club: the levels at the user's own, with the points the server counts from the user's changes, and those changes. */
@RunWith(RobolectricTestRunner.class)
public class MemberClubTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    private static void await(BooleanSupplier done) throws InterruptedException {
        AppTestRule.idleUntil(done);
    }

    /**
     * EXACTLY specs of 1080 by 1920 fix the view's size, so the ViewPager creates its pages and
     * the RecyclerView binds its rows before they are read.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Fails with a cast exception when the id is not a TextView, and with a null pointer when it
     * is not found under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void memberClub_G14() throws InterruptedException {
        AddressTest.login("tiku_demo", "demo1234");
        Application context = RuntimeEnvironment.getApplication();
        assertTrue(AppRedirecter.redirect(context, "app://memberclub", null, null, null, null));
        MemberClubActivity page = Robolectric.buildActivity(MemberClubActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        ViewPager levels = page.findViewById(R.id.member_level_pager);
        RecyclerView records = page.findViewById(R.id.member_cost_record_list);
        // Both counts are awaited together, since the levels and the records load separately and
        // may finish in either order.
        await(() -> levels.getAdapter().getCount() == 3 && records.getAdapter().getItemCount() == 3);
        // 1280 - 200 + 199 points: the second level (from 500), working towards the third (2000).
        assertEquals(1, levels.getCurrentItem());
        layout(page.getWindow().getDecorView());
        View current = null;
        // ViewPager's child order need not follow page positions, so the current level's page is
        // found by its name. If none matches, current stays null and the next text call throws.
        for (int i = 0; i < levels.getChildCount(); i++) {
            if (text(levels.getChildAt(i), R.id.tv_level_name).equals("白银会员")) {
                current = levels.getChildAt(i);
            }
        }
        // Shows the sum from the comment above, 1280 - 200 + 199 = 1279, against the next level's
        // threshold of 2000.
        assertEquals("1279", text(current, R.id.tv_current_points));
        assertEquals("/2000", text(current, R.id.tv_target_points));
        // Record rows are checked in list order: the +199 change first, then the -200.
        assertEquals("+199", text(records.getChildAt(0), R.id.tv_change_account));
        assertEquals("-200", text(records.getChildAt(1), R.id.tv_change_account));
    }

    /** Signed out, the server refuses the points' changes (the page says so) and the levels show no points of the user. */
    @Test
    public void memberClubSignedOut() throws InterruptedException {
        // Built with no login and no intent, so the page's requests go out without a session.
        MemberClubActivity page = Robolectric.buildActivity(MemberClubActivity.class).setup().get();
        ViewPager levels = page.findViewById(R.id.member_level_pager);
        // Waits until both the toast and the three levels have arrived, since either may come
        // first.
        await(() -> ShadowToast.getTextOfLatestToast() != null && levels.getAdapter().getCount() == 3);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        layout(page.getWindow().getDecorView());
        // With no points, the pager stays on the first level.
        assertEquals(0, levels.getCurrentItem());
        // Only the level pages the ViewPager has attached are checked, not every adapter position.
        for (int i = 0; i < levels.getChildCount(); i++) {
            assertEquals("0", text(levels.getChildAt(i), R.id.tv_current_points));
        }
    }
}
