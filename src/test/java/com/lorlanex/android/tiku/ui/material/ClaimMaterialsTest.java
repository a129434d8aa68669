/*
 * Follows the material group activities from two entry points into the detail page: the practice
 * home's material card and the category list. It checks what the page shows for an open activity
 * and for an ended one. openFromHome fetches the user's open id from the server, hands it to a
 * home fragment and replays the fragment's card click on a bare activity. The intent that click
 * starts then builds the detail page.
 */
package com.lorlanex.android.tiku.ui.material;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.ui.home.index.HomeIndexFragment2;
import com.lorlanex.android.tiku.ui.material.data.ActivityListRes;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestRule;

/** Job M1: a material card of the practice home opens its activity, where the user opens a group. */
@RunWith(RobolectricTestRunner.class)
public class ClaimMaterialsTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** The detail page as the home's material card opens it, for the user's open id. */
    private static MaterialGroupDetailActivity openFromHome(int activityId) {
        // Asks the server for the open id with the saved authorization, so the user must already
        // be logged in.
        String openId = ApiFactory.getInstance().getTikuApi().getWxAppOpenId(UserHelper.getAuthorization()).blockingFirst().data.openid;
        // The fragment is created but never attached; only its click handler is used.
        HomeIndexFragment2 home = HomeIndexFragment2.newInstance(5583, 1L, "初级会计");
        // Gives the fragment the open id before the card is clicked.
        home.showMessage(openId);
        ActivityListRes.DataBean.ListBean card = new ActivityListRes.DataBean.ListBean();
        card.id = activityId;
        card.categoryId = 5583;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The click starts the detail activity on the host, and the test only captures the intent.
        home.onMaterialClick(host, card);
        Intent opened = shadowOf(host).getNextStartedActivity();
        MaterialGroupDetailActivity page = Robolectric.buildActivity(MaterialGroupDetailActivity.class, opened).setup().get();
        // Idles the main looper so the page's server answers are shown before the page is read.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static String text(MaterialGroupDetailActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void claimMaterials_M1() {
        AddressTest.login("tiku_demo", "demo1234");
        MaterialGroupDetailActivity page = openFromHome(901);
        assertEquals("初级会计 考前资料 三人成团免费领", text(page, R.id.tv_activity_name));
        // There are two tabs, one for each package of activity 901.
        assertEquals(2, ((TabLayout) page.findViewById(R.id.tab_layout)).getTabCount());
        // The first package's documents are listed under its tab.
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv_documents)).getAdapter().getItemCount());
        assertEquals("一键开团", text(page, R.id.tv_primary_action));

        // Opening a group: the server keeps it, and the page shows it gathering members.
        page.findViewById(R.id.tv_primary_action).performClick();
        // Idles after the click so the answer to the group-opening request updates the page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("邀请参团", text(page, R.id.tv_primary_action));
        assertEquals("剩余2个名额", text(page, R.id.tv_remaining_quota));
        assertEquals(View.VISIBLE, page.findViewById(R.id.group_progress_layout).getVisibility());
        // A freshly opened page for 901 counts the new group, which shows that the server kept it.
        assertEquals("已拼团1", text(openFromHome(901), R.id.tv_opened_group_count));
    }

    @Test
    public void claimMaterials_endedActivityOffersNoGroup() {
        // The second account sees activity 902 as ended, so only the back action remains.
        AddressTest.login("tiku_second", "second5678");
        MaterialGroupDetailActivity page = openFromHome(902);
        assertEquals("活动已结束～", text(page, R.id.tv_count_down));
        assertEquals(View.GONE, page.findViewById(R.id.tv_primary_action).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_back_action).getVisibility());
    }

    @Test
    public void claimMaterials_categoryListOpensActivityWithOpenId() {
        AddressTest.login("tiku_demo", "demo1234");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialGroupListActivity.startActivity(host, 5583);
        MaterialGroupListActivity list = Robolectric.buildActivity(MaterialGroupListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Measuring and laying out the list binds its rows; without this,
        // findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The second row, at position 1, opens activity 902.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(MaterialGroupDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(902, opened.getIntExtra("activityId", 0));
        String openId = ApiFactory.getInstance().getTikuApi().getWxAppOpenId(UserHelper.getAuthorization()).blockingFirst().data.openid;
        // The intent carries the same open id that the server reports for this user.
        assertEquals(openId, opened.getStringExtra("openId"));
    }
}
