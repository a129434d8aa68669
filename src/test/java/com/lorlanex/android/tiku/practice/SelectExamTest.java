/*
 * Opens the exam picker without signing in and drains the main looper so the served categories
 * reach the list. It checks the group count and the subjects stored for exam 11, then clicks a row
 * and reads the intent Robolectric recorded. The next screen is never built; only its class name
 * and extras are compared.
 */
package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.SelectExamActivity;
import com.lorlanex.android.tiku.storage.CategoriesManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestRule;

/** E1: choosing the exam to study, from the categories the server serves. */
@RunWith(RobolectricTestRunner.class)
public class SelectExamTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void chooseExam_E1() {
        SelectExamActivity screen = Robolectric.buildActivity(SelectExamActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView list = screen.findViewById(R.id.expandable_list_view);

        // Three groups of exams (the third holds exam 5583); the subjects of each exam are kept for picking them next.
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        assertEquals(2, CategoriesManager.getInstance().queryCategories("11", 3).size());

        // Flat position 1 is expected to be exam 11, whose id and name the next screen receives.
        // The view passed is the list's child at the same index.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Compared as a string, so the test needs no import of the subject-editing screen.
        assertEquals("com.lorlanex.android.tiku.ui.selectcategory.editsubject.EditSubjectActivity", next.getComponent().getClassName());
        assertEquals(11L, next.getLongExtra("extra_second_category", 0));
        assertEquals("初级会计职称", next.getStringExtra("extra_second_category_name"));
    }
}
