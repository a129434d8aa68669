/*
 * Drives the chapter practice screen end to end under Robolectric. First it answers chapter 5002
 * through the two presenters, so the server holds one wrong answer for it. Then it builds the
 * category activity and reads each chapter's title and progress from its list. Clicks expand the
 * chapter and then its section, and after each one the looper is idled and the list laid out again
 * so the new rows exist. Last, it confirms the clear button's dialog and reads the chapter's
 * progress back as reset.
 */
package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.model.QType;
import com.lorlanex.android.tiku.ui.chapterexercise.CategoryChapterExerciseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import homework.presenter.ChapterPracticePresenter;
import homework.presenter.SubmitHomeworkPresenter;
import testsupport.AppTestRule;

/** Q1: the chapter list of the exam's subject with the user's progress in each chapter, and clearing it. */
@RunWith(RobolectricTestRunner.class)
public class ChapterTreeTest {

    /**
     * The shared test rule; its static chooseSubject helper sets the current subject below.
     */
    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void chapterList_Q1() throws Exception {
        // The returned passport is passed as the first argument to both presenter calls.
        String passport = PracticeServer.signIn();
        // One ExerciseView is attached to both presenters. The homework it receives from the load
        // is what the submit then reads.
        ChapterExerciseTest.ExerciseView view = new ChapterExerciseTest.ExerciseView();
        // Chapter 5002 of category 101: its one question answered wrong.
        ChapterPracticePresenter<ChapterExerciseTest.ExerciseView> load = new ChapterPracticePresenter<>(ApiFactory.getInstance().getJApi());
        load.onAttach(view);
        // Loading chapter 5002 fills view.homework; without this call the submit below would have
        // no exercise id or name to send.
        load.loadQuestions(passport, 101, 5002, null, "-1", 0, QType.getAllQuestionTypeString(), 0, 10);
        SubmitHomeworkPresenter<ChapterExerciseTest.ExerciseView> submit = new SubmitHomeworkPresenter<>(ApiFactory.getInstance().getJApi());
        submit.onAttach(view);
        // Hands in the single answer B for question 7004 of topic 17004. The progress asserted
        // later comes from this record.
        submit.submitHomework2(passport, 0, 101, 5002, view.homework.exerciseInfo.id, 0L, 1000L,
                "[{\"question_id\":7004,\"topic_id\":17004,\"answer\":[\"B\"]}]", view.homework.exerciseInfo.name, null);

        Context context = RuntimeEnvironment.getApplication();
        // Chooses subject 101 before the screen is built, so the screen lists that subject's
        // chapters.
        AppTestRule.chooseSubject("11", 9L, 101, "初级会计");

        CategoryChapterExerciseActivity screen = Robolectric.buildActivity(CategoryChapterExerciseActivity.class).setup().get();
        // Runs the main looper's queued work, so the chapter list loaded during setup is delivered
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((HqwxRefreshLayout) screen.findViewById(R.id.refresh_layout)).getRecyclerView();
        // RecyclerView creates and binds view holders only when laid out.
        // findViewHolderForAdapterPosition returns null for rows never laid out, hence measure and
        // layout at 1080x1920.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is chapter 5002. It reads 1/1 because its one question was answered, even
        // though the answer was wrong.
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("第二章 资产", ((TextView) second.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1/1", ((TextView) second.itemView.findViewById(R.id.tv_progress)).getText().toString());

        // Chapter 5002 opens onto its section; the section's knowledge points come from the server.
        second.itemView.performClick();
        // The click adds rows, so the list is laid out again before position 2, the section, can
        // be found.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The section's knowledge points are fetched, so the looper is idled before row 3 is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder knowledge = list.findViewHolderForAdapterPosition(3);
        assertEquals("库存现金 1/1", ((TextView) knowledge.itemView.findViewById(R.id.tv_title)).getText()
                + " " + ((TextView) knowledge.itemView.findViewById(R.id.tv_progress)).getText());

        // Clearing the records, confirmed, starts the chapters again.
        screen.findViewById(R.id.clear).performClick();
        ArrayList<View> ensure = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ensure, context.getString(R.string.ensure), View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any view whose text contains the label, ignoring case. Views
        // whose text is not exactly the label are dropped, leaving the confirm button at index 0.
        ensure.removeIf(v -> !context.getString(R.string.ensure).contentEquals(((TextView) v).getText()));
        ensure.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // After clearing, the chapter still has one question but none counts as done, so it reads
        // 0/1.
        assertEquals("0/1", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_progress)).getText().toString());
    }
}
