/*
 * Checks the credit history page. The test logs in, opens the page with IntegrationNavigator, and
 * checks the header credit. It reads the change list from the CoastDetailFragment, then switches
 * the ViewPager to its second page and reads the exchange list from the ExchangeDetailFragment.
 * The list helper finds each fragment by class among the page's attached fragments.
 */
package com.zaltenex.newclass.integration;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;
import com.zaltenex.newclass.address.AddressTest;
import com.zaltenex.newclass.integration.useddetail.IntegrationUsedDetailActivityV2;
import com.zaltenex.newclass.integration.useddetail.fragment.CoastDetailFragment;
import com.zaltenex.newclass.integration.useddetail.fragment.ExchangeDetailFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.integration.IntegrationNavigator;
import testsupport.AppTestRule;

/** The user's credit history: the changes of the credits and the exchanges made with them. */
@RunWith(RobolectricTestRunner.class)
public class CreditHistoryTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Returns the list of the first attached fragment of the given class, or fails with
     * AssertionError if none is attached. The fragment's view must already exist, since getView()
     * is used directly.
     */
    private static RecyclerView list(IntegrationUsedDetailActivityV2 page, Class<?> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return ((HqwxRefreshLayout) f.getView().findViewById(R.id.refreshLayout)).getRecyclerView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void creditHistory_I4() {
        AddressTest.login("tiku_demo", "demo1234");
        Application context = RuntimeEnvironment.getApplication();
        // 1200 is passed to the navigator, and the header shows the same number.
        IntegrationNavigator.openUsedCreditDetail(context, 1200);
        IntegrationUsedDetailActivityV2 page = Robolectric.buildActivity(IntegrationUsedDetailActivityV2.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1200", ((TextView) page.findViewById(R.id.credit_text)).getText().toString());

        RecyclerView changes = list(page, CoastDetailFragment.class);
        // The change list holds three entries for this account.
        assertEquals(3, changes.getAdapter().getItemCount());
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Idling after the page switch lets the switch and any loading it starts finish before the
        // exchange list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView exchanges = list(page, ExchangeDetailFragment.class);
        // The exchange list holds one entry.
        assertEquals(1, exchanges.getAdapter().getItemCount());
    }
}
