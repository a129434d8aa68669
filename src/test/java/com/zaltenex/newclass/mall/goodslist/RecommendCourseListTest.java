/*
 * Drives the recommended-course page through its app link as a signed-in user. The redirect must
 * report success and start an activity, and that intent is used to build the page. The test waits
 * until the list holds both goods groups, lays the list out, and checks one card's name and
 * another's price. Tapping the second card must then start an activity carrying that group's id.
 */
package com.zaltenex.newclass.mall.goodslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.ui.mall.RecommendCourseListActivity;
import com.lorlanex.android.tiku.utils.AppRedirecter;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestRule;

/** The recommended courses an app link names, listed from the server, a tap opening the goods. */
@RunWith(RobolectricTestRunner.class)
public class RecommendCourseListTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void recommendCourseList_G4() throws InterruptedException {
        AddressTest.login("tiku_demo", "demo1234");
        Application context = RuntimeEnvironment.getApplication();
        // The redirect must return true. The intent it started is then taken from the
        // application's queue of started activities and handed to buildActivity, so the page
        // receives the link's data.
        assertTrue(AppRedirecter.redirect(context, "app://redirect/recommendCourse?groupIds=202,201", null, null, null, null));
        Intent intent = shadowOf(context).getNextStartedActivity();
        RecommendCourseListActivity page = Robolectric.buildActivity(RecommendCourseListActivity.class, intent).setup().get();
        assertEquals("推荐课程", page.getTitle().toString());
        // The page's list is taken to be the first child of its content view; any other view there
        // makes this cast fail.
        RecyclerView recycler = (RecyclerView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView.Adapter<?> adapter = recycler.getAdapter();
        // The link names the mall's goods groups, each priced from its goods.
        AppTestRule.idleUntil(() -> adapter.getItemCount() == 2);
        // No card exists as a child until the list is measured and laid out. Passing raw sizes as
        // MeasureSpecs reads as an unspecified mode, and the explicit layout gives the bounds in
        // which cards get bound.
        recycler.measure(1080, 1920);
        recycler.layout(0, 0, 1080, 1920);
        assertEquals("中级会计 冲刺套餐", ((TextView) recycler.getChildAt(0).findViewById(R.id.goods_card_name)).getText().toString());
        assertEquals("¥199", ((TextView) recycler.getChildAt(1).findViewById(R.id.goods_card_price)).getText().toString());
        recycler.getChildAt(1).performClick();
        // The link lists 202 before 201, so the second card is group 201. The default of 0 makes a
        // missing extra fail the assertion.
        assertEquals(201, shadowOf(context).getNextStartedActivity().getIntExtra("extra_group_id", 0));
    }
}
