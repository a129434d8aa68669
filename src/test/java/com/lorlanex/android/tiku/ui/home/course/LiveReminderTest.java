/*
 * Checks the live reminder entrance of the course tab. courseTab hosts CourseTabFragment for a
 * given exam, then keeps laying out the tree while the looper idles until an awaited text is
 * shown. The tests then look for the add entrance, tap it, or confirm it is absent. Its find
 * matches only TextViews that are shown, so an entrance inside a hidden parent counts as absent.
 */
package com.lorlanex.android.tiku.ui.home.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorlanex.android.tiku.storage.sp.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTestRule;

/** The live reminder entrance of the course list: offered for an exam with lives to come. */
@RunWith(RobolectricTestRunner.class)
public class LiveReminderTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** The course tab of the exam, once it shows the text (if one is given). */
    private static View courseTab(String exam, String shown) throws InterruptedException {
        Application context = RuntimeEnvironment.getApplication();
        // The exam is stored before the fragment is added so the tab loads that exam.
        AppPrefs.getInstance().setSecondCategory(context, exam);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CourseTabFragment.newInstance()).commitNow();
        // The content view is read before idling so the condition below can capture it.
        View root = host.findViewById(android.R.id.content);
        shadowOf(Looper.getMainLooper()).idle();
        // The condition re-measures and re-lays out the tree on each check, because rows bound
        // after data arrives only get views after a new layout. It is met when no text is awaited,
        // or when the awaited one is found shown. With null it is met on the first check.
        AppTestRule.idleUntil(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            return shown == null || find(root, shown) != null;
        });
        return root;
    }

    @Test
    public void liveReminder_L5() throws Exception {
        // Waits for the add entrance itself before the title is checked.
        View root = courseTab("2", "添加");
        assertNotNull(find(root, "一级建造师 直播提醒"));
        find(root, "添加").performClick();
        // The reminder is added in the chat app, which is not installed here.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** An exam without lives to come offers no reminder. */
    @Test
    public void examWithoutLives_offersNoReminder() throws Exception {
        // No text is awaited because none is expected; the absence rests on find's shown check.
        assertNull(find(courseTab("3", null), "添加"));
    }

    /**
     * Same depth-first search as in CourseTabTest, but isShown also requires the view and all its
     * ancestors to be visible and attached to a window.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
