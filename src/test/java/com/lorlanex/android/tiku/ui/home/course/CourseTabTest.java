/*
 * Drives the course tab end to end under Robolectric. The tab tests set the exam in AppPrefs, host
 * CourseTabFragment in a bare FragmentActivity, run the main looper so loaded data reaches the
 * views, then read the view tree. The cache test skips the views and calls HomeCourseTabModel
 * twice, comparing what each load emits. The helpers texts and find walk the view tree depth
 * first: one collects visible texts, the other returns the first TextView whose text matches.
 */
package com.lorlanex.android.tiku.ui.home.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorlanex.android.examchannel.HomeModel;
import com.lorlanex.android.platform.cache.CacheHelper;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.velrono.data.DataApiFactory;
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;

import com.lorlanex.android.tiku.storage.sp.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import testsupport.AppTestRule;

/** The course tab of the home shell: the exam's icon row and its courses, as the server serves them. */
@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void courseTab_C1() {
        Application context = RuntimeEnvironment.getApplication();
        // The prefs are written before the fragment is added, so the tab's first load already sees
        // this exam; the name set next is the one expected among the texts.
        AppPrefs.getInstance().setSecondCategory(context, "11");
        AppPrefs.getInstance().setCategoryName(context, "初级会计");

        // setup() takes the activity through create, start and resume, so commitNow attaches the
        // tab to a resumed host.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CourseTabFragment.newInstance()).commitNow();
        // Runs the work posted to the main thread, including delivered load results, before any
        // view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = host.findViewById(android.R.id.content);
        // A fixed 1080 by 4000 measure and layout lets the lists inside the tab bind their rows;
        // without a layout a RecyclerView has no child views and none of the texts would be found.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);

        // The collected list is also each assertion's message, so a failure prints everything that
        // was shown.
        List<String> texts = texts(root, new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("初级会计"));
        assertTrue(texts.toString(), texts.contains("考试指南"));
        // Course lines are matched exactly as name, two spaces, then the price with its yen sign
        // and one decimal, so any change to that format fails these checks.
        assertTrue(texts.toString(), texts.contains("初级会计 全程班  ¥1280.0"));
        assertTrue(texts.toString(), texts.contains("初级会计 题库精讲  ¥199.0"));
        assertFalse(texts.toString(), texts.contains("中级会计 冲刺班  ¥899.0"));
        // The exam's strategies choose the courses: the goods-group block's adds the book, the
        // recommend block's leaves the registration service out.
        assertTrue(texts.toString(), texts.contains("初级会计 教材  ¥68.0"));
        assertFalse(texts.toString(), texts.contains("初级会计 代报名服务  ¥60.0"));

        // The tap starts GoodsDetailActivity, which Robolectric records instead of launching; the
        // next started intent is read from the host's shadow.
        find(root, "初级会计 全程班  ¥1280.0").performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A default of 0 makes a missing extra fail the equality with 301 instead of throwing.
        assertEquals(301, detail.getIntExtra("extra_group_id", 0));
    }

    /** The tab made again with its screen (as on a rotation) keeps one course list, the one it restored. */
    @Test
    public void recreatedTabKeepsOneCourseList() {
        // Only the exam is set here, as no text is checked.
        AppPrefs.getInstance().setSecondCategory(RuntimeEnvironment.getApplication(), "11");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CourseTabFragment.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() destroys and rebuilds the activity from saved state, so the tab and its child
        // fragments come back restored; a tab that also adds a fresh CourseListFragment on
        // creation would be left with two.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The rebuilt activity holds new fragment instances, so the tab is looked up again by its
        // container id.
        Fragment tab = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        int lists = 0;
        for (Fragment child : tab.getChildFragmentManager().getFragments()) {
            if (child instanceof CourseListFragment) {
                lists++;
            }
        }
        assertEquals(1, lists);
    }

    /** A second load shows the stored model first (marked as cached, same sections), then the server's. */
    @Test
    public void cachedCourseModelComesFirst() {
        Application context = RuntimeEnvironment.getApplication();
        // The model shares the disk cache from CacheHelper across both calls, which lets the
        // second load find what the first one stored.
        HomeCourseTabModel model = new HomeCourseTabModel(ApiFactory.getInstance().getJApi(),
                DataApiFactory.getInstance().getServerApi(), CacheHelper.getCache(context),
                DataApiFactory.getInstance().getStudyApi(), ApiFactory.getInstance().getTikuApi(), 12, "tikuapp");

        // toList().blockingGet() waits for completion and collects every emitted model, so each
        // list's size is the number of emissions of that load.
        List<HomeModel> first = model.loadHomeModel(null, 12, false, 2, "49").toList().blockingGet();
        List<HomeModel> second = model.loadHomeModel(null, 12, false, 2, "49").toList().blockingGet();

        assertEquals(1, first.size());
        assertFalse(first.get(0).isFromCache());
        // The second load emits twice: the stored model first, then the server's.
        assertEquals(2, second.size());
        assertTrue(second.get(0).isFromCache());
        assertEquals(sectionTypes(first.get(0)), sectionTypes(second.get(0)));
        assertEquals(Arrays.asList(5, 6), sectionTypes(second.get(0)));
        // The second section's data is one list holding the single id 303.
        assertEquals(Collections.singletonList(Arrays.asList(303L)), second.get(0).getSections().get(1).second);
    }

    /**
     * Reduces a model to the first member of each section pair, in order, so two models can be
     * compared by their section types alone.
     */
    private static List<Integer> sectionTypes(HomeModel model) {
        List<Integer> types = new ArrayList<>();
        for (Pair<Integer, List<?>> section : model.getSections()) {
            types.add(section.first);
        }
        return types;
    }

    /**
     * Returns the first TextView in depth-first order whose text equals the given string, or null;
     * unlike texts it ignores visibility, and contentEquals compares styled text by its
     * characters.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The ViewGroup check sits in the loop condition, so for a leaf view the body never runs.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Appends the text of each visible TextView in depth-first order and returns the same list;
     * only the view's own visibility is checked, so a visible TextView inside a hidden parent is
     * still collected.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
