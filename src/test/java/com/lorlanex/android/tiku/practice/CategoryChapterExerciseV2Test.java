/*
 * Signs in to the practice stub and saves one question box under second category 11 in the app
 * prefs. It then opens the two-tab chapter screen and checks that its list shows, in order, the
 * two chapters the server returns. The category and box are stored before the activity is built,
 * so they are already in place when it starts. Idling the main looper lets the chapter load finish
 * before the list is laid out and read.
 */
package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.chapterexercise.CategoryChapterExerciseActivityV2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import testsupport.AppTestRule;

/** Q1 on the two-tab chapter screen: the first tab's page of a box shows the subject's chapter tree from the server. */
@RunWith(RobolectricTestRunner.class)
public class CategoryChapterExerciseV2Test {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void chapterListV2_Q1() {
        PracticeServer.signIn();
        Context context = RuntimeEnvironment.getApplication();
        // The box has id 9, category 101 and permission 1.
        QuestionBox box = new QuestionBox();
        box.setId(9L);
        box.setCategory_id(101);
        box.setName("初级会计");
        box.setPermission(1);
        // The boxes are saved under the same category 11 as the second category set here.
        AppPrefs.getInstance().setSecondCategory(context, "11");
        AppPrefs.getInstance().saveEditSubjectBoxes(context, 11, List.of(box));

        CategoryChapterExerciseActivityV2 screen = Robolectric.buildActivity(CategoryChapterExerciseActivityV2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The chapter list is the RecyclerView inside the refresh layout, reached through
        // getRecyclerView.
        RecyclerView list = ((HqwxRefreshLayout) screen.findViewById(R.id.refresh_layout)).getRecyclerView();
        // Measure and layout make RecyclerView bind its rows, so that both view holders can be
        // read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("第一章 会计概述", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("第二章 资产", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title)).getText().toString());
    }
}
