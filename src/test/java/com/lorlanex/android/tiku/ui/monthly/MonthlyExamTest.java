/*
 * Drives the monthly-exam app link under Robolectric. It logs in, stores the subject choices in
 * preferences, redirects, and then builds the activity from the intent the redirect started. The
 * list is laid out by hand so its view holders exist. The test checks the title of its single row,
 * and tapping that row must start the paper screen with the paper id and paper type as extras.
 */
package com.lorlanex.android.tiku.ui.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.monthly.v2.MonthlyExamActivityV2;
import com.lorlanex.android.tiku.utils.AppRedirecter;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestRule;

/** The monthly exam (app://monthexam): this month's papers of the current subject; a row opens its paper. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyExamTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void monthlyExam_appLinkListsThisMonthsPapers() {
        AddressTest.login("tiku_demo", "demo1234");
        Application context = RuntimeEnvironment.getApplication();
        // Both preference values are written before the redirect, so the screen built from it sees
        // this subject and its question category.
        AppPrefs.getInstance().setSecondCategory(context, "11");
        AppPrefs.getInstance().setCurrentQuestionCategoryId(context, "101");
        assertTrue(AppRedirecter.redirect(context, "app://monthexam", null, null, null, null));
        MonthlyExamActivityV2 screen = Robolectric.buildActivity(MonthlyExamActivityV2.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        // Idling the main looper lets queued loading work deliver its results before the list is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // A RecyclerView creates view holders only during layout; without measure and layout,
        // findViewHolderForAdapterPosition below returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Last month's paper is not listed.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("初级会计实务 本月月考  共2题",
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Under Robolectric the tap only records the started intent on the screen's shadow, so it
        // can be read back and its extras checked.
        Intent paper = shadowOf(screen).getNextStartedActivity();
        assertEquals(MonthlyWeeklyPaperActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals(8301L, paper.getLongExtra("paperId", 0));
        assertEquals(8, paper.getIntExtra("paperType", 0));
    }
}
