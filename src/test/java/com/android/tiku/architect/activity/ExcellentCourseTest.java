/*
 * Checks that the course list screen shows only the courses for the exam stored in AppPrefs, and
 * that tapping a row starts the detail screen with that course's id. The exam is stored before
 * setupActivity, so it is already in place when the screen is created and fills its list.
 */
package com.android.tiku.architect.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestRule;

/** The older drawer's course list: the courses the app's data files offer for the exam, each opening its course. */
@RunWith(RobolectricTestRunner.class)
public class ExcellentCourseTest {

    @Rule
    public final AppTestRule rule = new AppTestRule();

    @Test
    public void excellentCourses_C10_theExamsCoursesOpenTheirDetail() {
        // Exam "11" decides which courses the list holds. It must be written before the activity
        // exists.
        AppPrefs.getInstance().setSecondCategory(RuntimeEnvironment.getApplication(), "11");
        ExcellentCourseActivity screen = Robolectric.setupActivity(ExcellentCourseActivity.class);
        ListView list = screen.findViewById(R.id.lv_course_list);
        // Exam 11 offers the first and third course of the file (ids 701 and 702); the first is free.
        assertEquals(2, list.getAdapter().getCount());
        // Passing a null convertView makes the adapter inflate a fresh row, so its title and label
        // can be read without laying out the ListView.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("实务精讲班", ((TextView) first.findViewById(R.id.textview_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_labelicon).getVisibility());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("真题串讲班", ((TextView) second.findViewById(R.id.textview_title)).getText().toString());

        // performItemClick with position 1 and id 1 goes through the list's item click listener as
        // a tap would. The started intent must then carry 702, the id of the second row's course.
        list.performItemClick(second, 1, 1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExcellentCourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(702, next.getIntExtra("extra_course_id", 0));
    }
}
