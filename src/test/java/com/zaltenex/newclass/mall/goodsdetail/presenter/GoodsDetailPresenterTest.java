/*
 * Drives CourseTableTab.loadGoodsInfo against a GoodsDetailView built as a dynamic proxy that
 * records each call it receives, keyed by method name. Each test starts a load, idles until a
 * named method has been recorded, then checks the recorded arguments. For group 201 that is the
 * bundle passed to showBottomBarState; for the unknown group 999 it is a showRelativeError call
 * with no showBottomBarState.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import model.GoodsDetailBundle;
import testsupport.AppTestRule;

/** The goods detail's data: a goods group with its specifications and comments, or the error of an unknown one. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailPresenterTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** A goods detail page that records what the presenter shows, by method name. */
    private static GoodsDetailView page(Map<String, Object[]> shown) {
        // One container per proxy, so every getCompositeDisposable call from the presenter gets
        // the same instance.
        CompositeDisposable disposables = new CompositeDisposable();
        return (GoodsDetailView) Proxy.newProxyInstance(GoodsDetailView.class.getClassLoader(),
                new Class<?>[] {GoodsDetailView.class}, (proxy, method, args) -> {
                    // isActive always answers true. Every other method stores its arguments under
                    // its name, where a later call of the same name replaces the earlier one, and
                    // returns null.
                    switch (method.getName()) {
                        case "getCompositeDisposable":
                            return disposables;
                        case "isActive":
                            return true;
                        default:
                            shown.put(method.getName(), args);
                            return null;
                    }
                });
    }

    private static Object[] await(Map<String, Object[]> shown, String name) throws InterruptedException {
        // The map is re-checked between idle steps until the name appears.
        AppTestRule.idleUntil(() -> shown.containsKey(name));
        return shown.get(name);
    }

    @Test
    public void goodsGroupLoadsWithItsSpecificationsAndComments() throws Exception {
        Map<String, Object[]> shown = new HashMap<>();
        new CourseTableTab(page(shown)).loadGoodsInfo(201, false, 0, 0, 0L, null, 0);
        Object[] loaded = await(shown, "showBottomBarState");
        // If the call never arrives, the failure message lists the method names that were recorded
        // instead.
        assertNotNull("detail not shown: " + shown.keySet(), loaded);
        assertEquals(201, loaded[0]);
        GoodsDetailBundle bundle = (GoodsDetailBundle) loaded[1];
        assertEquals("初级会计 全程套餐", bundle.goodsDetail.name);
        // A delta of 0 makes this an exact float comparison.
        assertEquals(199f, bundle.goodsDetail.getMinPrice(), 0);
        assertEquals(2, bundle.multiSpecList.size());
        assertEquals(302, bundle.multiSpecList.get(1).getGoodsId());
        assertEquals(2, bundle.commentListBean.commentList.size());
    }

    @Test
    public void unknownGoodsGroupIsReportedToThePage() throws Exception {
        Map<String, Object[]> shown = new HashMap<>();
        new CourseTableTab(page(shown)).loadGoodsInfo(999, false, 0, 0, 0L, null, 0);
        assertNotNull(await(shown, "showRelativeError"));
        // This is checked right after the error appears, so it only shows that showBottomBarState
        // had not been called by then.
        assertFalse(shown.containsKey("showBottomBarState"));
    }
}
