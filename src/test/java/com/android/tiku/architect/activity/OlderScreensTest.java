/*
 * Starts older screens and widgets directly under Robolectric and checks what each shows and which
 * preference it writes. The chapter exercise setup stores the question count in AppPrefs as soon
 * as an option is clicked, and its tip switch writes a flag to EduPrefStore. The question count
 * popup stores its count only when save is pressed, and then calls its listener. The records
 * screen is checked for its title, an empty list and closing on the back arrow. The subject
 * adapter is checked for its row text and the colour of the selected box.
 */
package com.android.tiku.architect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.HomeSelectSubjectAdapter;
import com.android.tiku.architect.common.ui.PopWindow.QuestionNumSelectPopupWindow;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestRule;

/** The older version's screens that nothing opens, started as the manifest declares them. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    @Rule
    public final AppTestRule rule = new AppTestRule();

    @Test
    public void chapterExerciseSetup_Q2_newChapterExerciseKeepsCountAndTip() {
        // setup() runs the activity through create, start, resume and visible, so findViewById
        // sees the inflated layout.
        NewChapterExerciseActivity screen = Robolectric.buildActivity(NewChapterExerciseActivity.class).setup().get();
        assertEquals("章节练习", ((TextView) screen.findViewById(R.id.tv_arrow_title)).getText().toString());
        assertEquals(5, ((GridView) screen.findViewById(R.id.gv_question_type)).getAdapter().getCount());

        // On this screen the click alone stores the count, unlike the popup below, which waits for
        // save.
        screen.findViewById(R.id.request_num_20).performClick();
        // The count is the one the exercises start with.
        assertEquals(20, AppPrefs.getInstance().getCurrentSelectNum(screen));

        CompoundButton tip = screen.findViewById(R.id.sw_tip);
        // The switch's starting state is read rather than assumed, so the check holds whichever
        // way the stored flag began. A click flips the switch, and the store must then hold the
        // opposite value.
        boolean shown = tip.isChecked();
        tip.performClick();
        assertEquals(!shown, EduPrefStore.getInstance().isSelectQuestionNumTipShow(screen));
    }

    @Test
    public void qrRecords_Q22_showsTheTitleAndAnEmptyListAndGoesBack() {
        QrRecordsActivity screen = Robolectric.buildActivity(QrRecordsActivity.class).setup().get();
        assertEquals("搜题记录", ((TextView) screen.findViewById(R.id.textTitleBarTitle)).getText().toString());
        assertEquals(0, ((ListView) screen.findViewById(R.id.lvRecord)).getAdapter().getCount());
        // Checking that the screen is not finishing before the click shows that the back arrow,
        // not setup, is what finishes it.
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.quesTitleBarLeftArrow).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void questionNumSelect_Q2_keepsTheCountOnlyWhenSaved() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Seeding 15 lets a click on 30 without saving be told apart from a stored 30.
        AppPrefs.getInstance().setCurrentSelectNum(context, 15);
        QuestionNumSelectPopupWindow popup = new QuestionNumSelectPopupWindow(context);
        popup.findViewById(R.id.request_num_30).performClick();
        // Picking 30 alone leaves the stored 15 untouched.
        assertEquals(15, AppPrefs.getInstance().getCurrentSelectNum(context));
        // A one-element array lets the lambda record the call, because lambdas can only capture
        // effectively final locals.
        boolean[] saved = {false};
        popup.setOnQuestionNumSelectClickListener(() -> saved[0] = true);
        // Save both calls the listener and writes 30.
        popup.findViewById(R.id.request_num_save).performClick();
        assertTrue(saved[0]);
        assertEquals(30, AppPrefs.getInstance().getCurrentSelectNum(context));
    }

    @Test
    public void homeSelectSubject_listsTheBoxesWithTheSelectedOneInBlue() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        QuestionBox box = new QuestionBox();
        box.setName("会计");
        // The single box is marked selected, so its row must be drawn in blue_57a1f1.
        box.setIsSelected(true);
        HomeSelectSubjectAdapter adapter = new HomeSelectSubjectAdapter(context, java.util.Collections.singletonList(box));
        assertEquals(1, adapter.getCount());
        // A throwaway ListView serves as the parent the row is inflated against.
        TextView row = adapter.getView(0, null, new ListView(context)).findViewById(R.id.tv_item_select_subject);
        assertEquals("会计", row.getText().toString());
        assertEquals(context.getResources().getColor(R.color.blue_57a1f1), row.getCurrentTextColor());
    }
}
