package com.zaltenex.newclass.mall.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import com.lorlanex.android.tiku.R;
import com.velrono.data.models.CourseRecordDetailBean;
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsDetailActivityV2;
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsDetailV2Test;
import com.zaltenex.newclass.mall.goodsdetail.widget.PreListenCourseDetailMediaController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import session.UserSession;
import stubserver.Mall;
import testsupport.AppTestRule;

/** The trial lessons: from the goods detail V2's schedule, a lesson open for a trial plays on its own page. */
@RunWith(RobolectricTestRunner.class)
public class PreListenPlayDetailTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    private static void await(BooleanSupplier done) throws InterruptedException {
        AppTestRule.idleUntil(done);
    }

    /** The row of the list that shows the text, laid out first. */
    private static View row(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView title = child instanceof TextView ? (TextView) child : child.findViewById(R.id.schedule_title);
            if (title != null && title.getText().toString().contains(text)) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void trialLesson_G3() throws Exception {
        long uid = GoodsDetailV2Test.newUser("13900000301");
        Application context = RuntimeEnvironment.getApplication();
        // Robolectric's network is a mobile one: the user lets videos play on it
        UserSession.getSettings().setAllowMobilePlay(context, true);
        Request request = DRouter.build("/goodsCourseDetailActV2");
        request.getExtra().putInt("extra_group_id", 201);
        request.start(context);
        GoodsDetailActivityV2 goods = Robolectric.buildActivity(GoodsDetailActivityV2.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        await(() -> goods.findViewById(R.id.view_pager) != null
                && ((ViewPager) goods.findViewById(R.id.view_pager)).getAdapter() != null);
        ((ViewPager) goods.findViewById(R.id.view_pager)).setCurrentItem(1);
        await(() -> goods.findViewById(R.id.schedule_list_view) != null
                && row(goods.findViewById(R.id.schedule_list_view), "第一讲 会计概述") != null);

        // the schedule's trial lesson opens the trial page by its route
        row(goods.findViewById(R.id.schedule_list_view), "第一讲 会计概述").performClick();
        Intent intent = shadowOf(context).getNextStartedActivity();
        assertEquals(PreListenPlayDetailActivity.class.getName(), intent.getComponent().getClassName());
        PreListenPlayDetailActivity page = Robolectric.buildActivity(PreListenPlayDetailActivity.class, intent).setup().get();

        // the goods' schedule is loaded again there: the lesson plays, its five free minutes are told
        ViewGroup video = page.findViewById(R.id.course_content_layout);
        PreListenCourseDetailMediaController controller = (PreListenCourseDetailMediaController) video.getChildAt(0);
        await(() -> controller.getCurrentCourseRecordDetailBean() != null);
        CourseRecordDetailBean lesson = controller.getCurrentCourseRecordDetailBean();
        assertEquals(5001, lesson.lessonId);
        assertTrue(lesson.videoUrl.endsWith("/media/lesson?id=5001"));
        assertEquals("第一讲 会计概述", ((TextView) controller.findViewById(R.id.video_title_text)).getText().toString());
        PopupWindow tip = shadowOf(context).getLatestPopupWindow();
        assertEquals("本节可免费试听5分钟，", ((TextView) tip.getContentView().findViewById(R.id.tv_tip)).getText().toString());

        // the catalog lists the course's lessons; the one not open for a trial has no video
        PreListenScheduleListFragment catalog = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PreListenScheduleListFragment) {
                catalog = (PreListenScheduleListFragment) fragment;
            }
        }
        assertEquals(3, catalog.getAdapter().getData().size());
        RecyclerView list = (RecyclerView) catalog.getView();
        row(list, "第二讲 会计要素").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5001, controller.getCurrentCourseRecordDetailBean().lessonId);

        // signing up from the trial page: the picker opens with the lesson's goods picked, and the goods
        // picked there go to the user's cart through the goods detail
        page.findViewById(R.id.buy_button).performClick();
        PopupWindow popup = shadowOf(context).getLatestPopupWindow();
        ViewGroup specs = popup.getContentView().findViewById(R.id.sku_spec_layout);
        assertTrue(specs.getChildAt(0).isSelected());
        specs.getChildAt(1).performClick();
        popup.getContentView().findViewById(R.id.sku_buy).performClick();
        await(() -> Mall.cartOf(uid).equals(Arrays.asList(301L, 302L)));
    }
}
