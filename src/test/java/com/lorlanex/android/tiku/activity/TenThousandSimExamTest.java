/*
 * Covers the ten-thousand-people mock exam reached by route /tenThousandSimExam. openList logs the
 * demo user in, routes with examId 301, idles, and lays out the list so its rows have view
 * holders. One test taps row 2's description to open the course detail, checks its name and
 * remaining count, then swipes from the left edge so the list screen finishes. The other applies
 * to row 1's paper, re-binds that row so its button changes, and checks that entering starts the
 * paper brief with the paper id and the mock exam.
 */
package com.lorlanex.android.tiku.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.tiku.architect.activity.ExcellentCourseDetailActivity;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.model.TenThousandExamModel;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import router.Router2;
import stubserver.MockExams;
import testsupport.AppTestRule;

/** Q12: the ten-thousand-people mock (route /tenThousandSimExam): list, apply, open the paper. */
@RunWith(RobolectricTestRunner.class)
public class TenThousandSimExamTest {

    @Rule
    public final AppTestRule rule = new AppTestRule();

    private static RecyclerView openList() {
        AddressTest.login("tiku_demo", "demo1234");
        Application app = RuntimeEnvironment.getApplication();
        // examId is passed as a long extra.
        Router2.build("/tenThousandSimExam").withLong("examId", 301).navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        TenThousandSimExamActivity screen = Robolectric.buildActivity(TenThousandSimExamActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        // A 2000-tall frame lays out all three rows, so positions 0 to 2 all have view holders.
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** A swipe from the left edge across the screen: the older screens' swipe back. */
    private static void swipeFromLeftEdge(android.app.Activity screen) {
        // All three events share the down time t and follow 100 ms apart, moving from x 5 to 300
        // at y 200. Starting at x 5 puts the touch at the screen's left edge.
        long t = android.os.SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 200, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 150, 200, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 300, 200, 0));
    }

    @Test
    public void tenThousandSimExam_Q12_detailOpensTheCourseAndSwipeBackCloses() {
        RecyclerView list = openList();
        // The list's context is the activity it sits in, which is how the screen is reached from
        // what openList returns.
        TenThousandSimExamActivity screen = (TenThousandSimExamActivity) list.getContext();
        // The tap goes to the description view inside row 2, not to the row itself.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.desc).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExcellentCourseDetailActivity.class.getName(), next.getComponent().getClassName());
        ExcellentCourseDetailActivity detail = Robolectric.buildActivity(ExcellentCourseDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The course is loaded by its id.
        assertEquals("初级会计 经济法冲刺班", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
        // The detail screen is expected to show the remaining count of 12 loaded for the course.
        assertEquals("剩余：12", ((TextView) detail.findViewById(R.id.text_buy_number)).getText().toString());

        swipeFromLeftEdge(screen);
        // After the swipe, the list screen itself must be finishing, not the detail screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tenThousandSimExam_Q12_applyThenEnter() {
        RecyclerView list = openList();
        TenThousandSimExamActivity screen = (TenThousandSimExamActivity) list.getContext();
        // The mock's title, then its two subject papers.
        assertEquals(3, list.getAdapter().getItemCount());
        // The action view is kept, and the later re-bind into the same holder updates this same
        // view.
        TextView action = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.action);
        // Before applying, the button offers to apply.
        assertEquals("我要报名", action.getText().toString());

        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stub server must record user 10001 as applied to mock paper 3011.
        assertTrue(MockExams.applied(10001, 3011));
        // The paper started half an hour ago: once applied, the user may enter.
        list.getAdapter().onBindViewHolder(list.findViewHolderForAdapterPosition(1), 1);
        assertEquals("进入考场", action.getText().toString());

        action.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.lorlanex.android.tiku.activity.PaperBriefActivity", next.getComponent().getClassName());
        // The brief receives paper 9001 as a string extra, together with the whole mock exam as a
        // serializable extra whose id is 3011.
        assertEquals("9001", next.getStringExtra("intent_paper_id"));
        assertEquals(3011, ((TenThousandExamModel.MockExam) next.getSerializableExtra("intent_mockExam")).id);
    }
}
