/*
 * Tests the sales-activity course list opened by route with an activityId, after a demo account
 * logs in through AddressTest.login. open() routes, builds the started screen and idles the main
 * looper once, and text() reads a TextView by id from a row or window. The tests check activity
 * 7's list: a banner header and two course rows with prices, a countdown and remaining places.
 * They also check activity 99's empty page, that the first course opens its detail with name,
 * price and comment count, and that the comment tab lists comments matching the seed.
 */
package com.lorlanex.android.tiku.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tiku.architect.activity.ExcellentCourseDetailActivity;
import com.android.tiku.architect.frg.CourseCommentFragment;
import com.lorlanex.android.tiku.R;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import router.Router2;
import testsupport.AppTestRule;

/** C10: the courses of a sales activity (route /excellentRecommendCourse), from the server. */
@RunWith(RobolectricTestRunner.class)
public class ExcellentRecommendCourseTest {

    @Rule
    public final AppTestRule rule = new AppTestRule();

    /**
     * Returns after a single idle of the main looper; async work that is still pending is left for
     * the caller to wait on.
     */
    private ExcellentRecommendCourseActivity open(int activityId) {
        AddressTest.login("tiku_demo", "demo1234");
        Application app = RuntimeEnvironment.getApplication();
        Router2.build("/excellentRecommendCourse").withInt("activityId", activityId).navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        ExcellentRecommendCourseActivity screen = Robolectric.buildActivity(ExcellentRecommendCourseActivity.class, started).setup().get();
        // Runs the callbacks queued so far, so the list the server returned is applied before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Throws NullPointerException if the row has no view with that id, and ClassCastException if
     * that view is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void excellentCourses_C10_listTheActivitysCoursesWithTheirSale() {
        ExcellentRecommendCourseActivity screen = open(7);
        assertEquals("限时抢购", text(screen.getWindow().getDecorView(), R.id.tv_middle_title));
        ListView list = screen.findViewById(R.id.lv_excellent_list);
        // The banner header, then the two courses.
        assertEquals(3, list.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row for position 1, the first course
        // after the header, without the ListView being laid out.
        View discounted = list.getAdapter().getView(1, null, list);
        assertEquals("初级会计 实务精讲班", text(discounted, R.id.home_frg_item_excellent_course_name));
        assertEquals("￥199", text(discounted, R.id.tv_home_excellent_course_price_old));
        assertEquals("￥99", text(discounted, R.id.tv_home_excellent_course_price_new));
        // Only the start of the countdown is fixed; the rest of the text is not compared.
        assertTrue(text(discounted, R.id.on_sale_time).startsWith("距结束还剩0天"));
        View places = list.getAdapter().getView(2, null, list);
        assertEquals("王老师", text(places, R.id.tv_home_excellent_course_teacher_name));
        assertEquals("剩余：12", text(places, R.id.on_sale_time));
    }

    @Test
    public void excellentCourses_C10_unknownActivityShowsTheEmptyPage() {
        ExcellentRecommendCourseActivity screen = open(99);
        View loading = screen.findViewById(R.id.loading_layout);
        assertEquals(View.VISIBLE, loading.getVisibility());
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        loading.findViewsWithText(found, "暂无课程", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // The adapter counts the header row too, so a count of 1, minus 1, means no course rows.
        assertEquals(0, ((ListView) screen.findViewById(R.id.lv_excellent_list)).getAdapter().getCount() - 1);
    }

    @Test
    public void excellentCourses_C10_aCourseOpensItsDetail() {
        ExcellentRecommendCourseActivity screen = open(7);
        ListView list = screen.findViewById(R.id.lv_excellent_list);
        // The banner header stays on its first page: the pager does not turn by itself.
        androidx.viewpager.widget.ViewPager banners = screen.findViewById(R.id.lvp_banners);
        int page = banners.getCurrentItem();
        // Ten seconds of looper time give any timer that turns the pager the chance to fire; the
        // page must be unchanged afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals(page, banners.getCurrentItem());

        // Position 1 is the first course, because position 0 is the banner header.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExcellentCourseDetailActivity.class.getName(), next.getComponent().getClassName());
        ExcellentCourseDetailActivity detail = Robolectric.buildActivity(ExcellentCourseDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("初级会计 实务精讲班", text(detail.getWindow().getDecorView(), R.id.tvName));
        assertEquals("99", text(detail.getWindow().getDecorView(), R.id.tvPrice));
        // The comment tab counts the course's goods group's evaluations (201's: the seed's two and those written since).
        assertEquals("评论(" + stubserver.StubServer.seed().getAsJsonObject("mall").getAsJsonArray("goodsGroups").get(0)
                .getAsJsonObject().getAsJsonArray("comments").size() + ")", text(detail.getWindow().getDecorView(), R.id.rb_4));
    }

    @Test
    public void excellentCourses_C10_theCommentTabShowsTheCoursesComments() {
        ExcellentRecommendCourseActivity screen = open(7);
        ListView list = screen.findViewById(R.id.lv_excellent_list);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        ExcellentCourseDetailActivity detail = Robolectric.buildActivity(ExcellentCourseDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        detail.findViewById(R.id.rb_4).performClick();
        // rb_4 selects the fourth page of the detail pager, which is index 3.
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.pager)).getCurrentItem());
        // The comment page lists the course's goods group's evaluations: who wrote each, and what.
        ListView comments = (ListView) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CourseCommentFragment).findFirst().get().getView();
        // The expected count is read from the seed's first goods group at run time, so the check
        // follows whatever the seed holds.
        int count = stubserver.StubServer.seed().getAsJsonObject("mall").getAsJsonArray("goodsGroups").get(0)
                .getAsJsonObject().getAsJsonArray("comments").size();
        // Comments arrive asynchronously, so the list is polled until it has as many rows as the
        // seed's group.
        AppTestRule.idleUntil(() -> comments.getCount() == count);
        // The adapter's items are plain strings, so the first one is compared whole.
        assertEquals("小王：讲得很清楚", comments.getItemAtPosition(0));
    }
}
