/*
 * Walks the exam and subject choice under Robolectric. An exam is clicked in the exam list, and
 * the intent that click starts opens the subject editor. There one of two subjects is picked and
 * saved. The test then checks the result in several places: the device preferences for the exam,
 * the stub server's record of the user's category, the next screen started, the course tab
 * attached before the switch, and a profile screen built afterwards.
 */
package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.ui.userinfo.UserInfoActivity;
import com.lorlanex.android.account.ui.widget.UserInfoItemLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.SelectExamActivity;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.assessment.EntranceAssessmentSelectActivity;
import com.lorlanex.android.tiku.ui.home.course.CourseTabFragment;
import com.lorlanex.android.tiku.ui.selectcategory.editsubject.EditSubjectActivity;
import com.lorlanex.android.tiku.utils.UserHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.QuestionBank;
import testsupport.AppTestRule;

/** E2: after choosing the exam, picking its subjects; the choice is kept, the exam saved on the server, and the entrance assessment offered. */
@RunWith(RobolectricTestRunner.class)
public class EditSubjectTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void pickSubjects_E2() {
        PracticeServer.signIn();
        // The course tab, already open, follows the exam switch.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the tab at once, so it exists before the exam switch. Its
        // course_manager text, checked at the end, therefore shows a change it received rather
        // than the state at creation.
        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CourseTabFragment.newInstance()).commitNow();
        SelectExamActivity exams = Robolectric.buildActivity(SelectExamActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView list = exams.findViewById(R.id.expandable_list_view);
        // Clicks the list row at position 1. Robolectric records the activity this starts instead
        // of launching it, so the intent is taken and the subject screen is built from it by hand.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent next = shadowOf(exams).getNextStartedActivity();

        EditSubjectActivity screen = Robolectric.buildActivity(EditSubjectActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView subjects = screen.findViewById(R.id.list);
        subjects.measure(0, 0);
        // Laying out the list creates its rows; without this, findViewHolderForAdapterPosition
        // would find no holder.
        subjects.layout(0, 0, 1000, 2000);
        // The exam's two subjects, served as its question boxes; the second is picked.
        assertEquals(2, subjects.getAdapter().getItemCount());
        // Position 1 is the second subject, box 102, as the stored id below confirms.
        subjects.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.findViewById(R.id.save_btn).performClick();
        // Idling lets the save's callbacks run before preferences, server or screens are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The kept boxes are read under exam id 11; only the picked box 102 is among them.
        List<QuestionBox> kept = AppPrefs.getInstance().getEditSubjectBoxes(RuntimeEnvironment.getApplication(), 11);
        assertEquals(1, kept.size());
        assertEquals(102L, kept.get(0).getId().longValue());
        // The current box id is kept as the string "102", not a number.
        assertEquals("102", AppPrefs.getInstance().getCurrentQuestionBoxId(RuntimeEnvironment.getApplication()));
        // The stub server holds category 11 for the signed-in user, looked up by the user id
        // stored in the app.
        assertEquals(Long.valueOf(11), QuestionBank.userCategory(UserHelper.getUserId(RuntimeEnvironment.getApplication())));
        // The picked subject has questions, so its entrance assessment is offered next.
        assertEquals(EntranceAssessmentSelectActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The editor finishes after starting the next screen.
        assertTrue(screen.isFinishing());
        assertEquals("初级会计职称", ((TextView) home.findViewById(R.id.course_manager)).getText().toString());
        // The profile names the chosen exam as the exam intention.
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A profile built after the switch reads the exam name in its exam intention row.
        assertEquals("初级会计职称", ((UserInfoItemLayout) profile.findViewById(R.id.item_exam_intention)).getRightText());
    }
}
