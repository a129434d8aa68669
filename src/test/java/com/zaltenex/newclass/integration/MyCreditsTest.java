/*
 * Two Robolectric tests log in a demo account, open the credits page and compare what it shows
 * with what the same APIs return when called directly. The first test reaches the page through the
 * "/myIntegration" route, then clicks the task and credit-detail entries and checks which activity
 * each one starts. The second test opens the mall from the page's mall entry. It picks a category
 * from the popup of the course tab and finds the coupon list on the pager's other page. Both tests
 * log in before the page is built, so the page and the direct API calls share one session token.
 */
package com.zaltenex.newclass.integration;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.integration.IntegrationServiceFactory;
import com.zaltenex.newclass.address.AddressTest;
import com.zaltenex.newclass.integration.useddetail.IntegrationUsedDetailActivityV2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import router.Router2;
import session.UserSession;
import testsupport.AppTestRule;

/** My credits (/myIntegration): the balance, the goods that credits buy and the ways on. */
@RunWith(RobolectricTestRunner.class)
public class MyCreditsTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void myCredits_I1() {
        AddressTest.login("tiku_demo", "demo1234");
        Application context = RuntimeEnvironment.getApplication();
        // The route is started from the application context rather than an activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK for that.
        Router2.build("/myIntegration").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).start(context);
        Intent intent = shadowOf(context).getNextStartedActivity();
        // The intent the router produced is handed to the activity being built, so the page
        // receives whatever extras the route put in it.
        MyIntegrationActivity page = Robolectric.buildActivity(MyIntegrationActivity.class, intent).setup().visible().get();
        // Running the queued main-looper tasks lets loads that finish on the main thread reach the
        // views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The expected balance is fetched with the same token instead of being hard-coded, so the
        // assertion follows the server's current value.
        int credit = IntegrationServiceFactory.getInstance().getCreditApi()
                .getUserCredit(UserSession.getInstance().getToken(), true).blockingFirst().data.credit;
        assertEquals(String.valueOf(credit), ((TextView) page.findViewById(R.id.credit_text)).getText().toString());
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.cJ)).getAdapter().getItemCount());
        // the coupon an invite gives, which the page loads
        assertEquals(100, DataApiFactory.getInstance().getServerApi().getGiftCoupons(2).blockingFirst().data.credit);

        // This start is read from the activity's own shadow, while the next one is read from the
        // application's.
        page.findViewById(R.id.task_entry_view).performClick();
        assertEquals(MyIntegrationTaskActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.credit_detail_view).performClick();
        assertEquals(IntegrationUsedDetailActivityV2.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }

    /** The credits mall's tabs: course goods by exam category, and the coupons. */
    @Test
    public void creditsMallByCategory() {
        AddressTest.login("tiku_demo", "demo1234");
        // No intent is passed here, so the page is built without route extras and is never made
        // visible.
        MyIntegrationActivity page = Robolectric.buildActivity(MyIntegrationActivity.class).setup().get();
        page.findViewById(R.id.mall_entry_view).performClick();
        IntegrationMallActivity mall = Robolectric.buildActivity(IntegrationMallActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View category = mall.findViewById(R.id.ic_category);
        // The refresh layout is looked up under the category view's parent, so this is the course
        // list on the same pager page as the category chooser.
        RecyclerView courses = ((HqwxRefreshLayout) ((View) category.getParent()).findViewById(R.id.integration_refresh_layout)).getRecyclerView();
        assertEquals(2, courses.getAdapter().getItemCount());

        category.performClick();
        // The popup's content view holds a container as its first child, with one child per
        // category; index 0 is the "all" entry.
        ViewGroup categories = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        assertEquals("全部", ((TextView) categories.getChildAt(0)).getText().toString());
        // Picking the third entry renames the chooser to that category and, once the looper is
        // idle, empties the course list to 0 items.
        categories.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("中级会计", ((TextView) category).getText().toString());
        assertEquals(0, courses.getAdapter().getItemCount());

        ViewGroup pager = mall.findViewById(R.id.integration_mall_pager);
        RecyclerView coupons = null;
        // The coupon page is the pager child without the category view. If several match, the last
        // one wins; if none match, coupons stays null and the final assertion throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.ic_category) == null) {
                coupons = ((HqwxRefreshLayout) pager.getChildAt(i).findViewById(R.id.integration_refresh_layout)).getRecyclerView();
            }
        }
        assertEquals(2, coupons.getAdapter().getItemCount());
    }
}
