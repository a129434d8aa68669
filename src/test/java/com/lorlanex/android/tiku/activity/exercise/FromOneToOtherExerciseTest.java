/*
 * Robolectric tests of the follow-up exercise that a case question's answer page offers.
 * caseAnswerPage logs in, optionally records an opened card in the stub server's
 * Home.OPENED_CARDS, starts a chapter exercise holding question 7201, and then hosts the case
 * answer fragment inside a question-view fragment of that exercise. row lays out the page's
 * RecyclerView and scans its visible rows for a text, and waitForEntry idles until the follow-up
 * row appears. The first two tests differ only in the card: with it the entry starts the follow-up
 * exercise, and without it the entry opens an offer dialog. The third test reaches the same
 * question through the exam, subject and chapter screens.
 */
package com.lorlanex.android.tiku.activity.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.utils.ActivityStack;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.SelectExamActivity;
import com.lorlanex.android.tiku.activity.exercise.chapter.ChapterExerciseActivity;
import com.lorlanex.android.tiku.activity.exercise.chapter.SelectQueNumForChapterExerciseActivity;
import com.lorlanex.android.tiku.frg.NewCaseAnswerFragment;
import com.lorlanex.android.tiku.frg.TkNewQuestionViewFragment;
import com.lorlanex.android.tiku.ui.chapterexercise.CategoryChapterExerciseActivity;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.ui.selectcategory.editsubject.EditSubjectActivity;
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsDetailV2Test;

import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Home;

import testsupport.AppTestRule;

/** Q19: the follow-up ("举一反三") exercise that a case question's answer page opens for its knowledge point. */
@RunWith(RobolectricTestRunner.class)
public class FromOneToOtherExerciseTest {

    @Rule
    public final AppTestRule rule = new AppTestRule();

    @Test
    public void caseQuestionFollowUp_Q19() {
        // OPENED_CARDS is a static set on the stub server, so the card added for this test is
        // cleared in finally; otherwise a later test, such as the one without the card, would find
        // it already opened.
        try {
            NewCaseAnswerFragment page = caseAnswerPage(true);
            // Shows the analysis, which is when the page looks up more questions of the topic's
            // knowledge point and adds the follow-up row.
            page.handleShowAnalyze();
            TextView entry = waitForEntry(page);
            entry.performClick();
            // The entry's click is recorded on the hosting activity's shadow; it was cleared of
            // earlier starts when the page was built, so this is the entry's own intent.
            Intent started = shadowOf(page.requireActivity()).getNextStartedActivity();
            assertEquals(FromOneToOtherExerciseActivity.class.getName(), started.getComponent().getClassName());
            FromOneToOtherExerciseActivity screen = Robolectric.buildActivity(FromOneToOtherExerciseActivity.class, started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The server's exercise: the questions of the topic's knowledge point 6005 (复利终值).
            assertEquals(2, screen.getViewPager().getAdapter().getCount());
            assertNotNull(screen.getQuestionWrapperById(7202));
        } finally {
            Home.OPENED_CARDS.clear();
        }
    }

    /** Without the opened card, the follow-up entry offers the card and opens nothing. */
    @Test
    public void caseQuestionFollowUpWithoutCardOffersIt() {
        NewCaseAnswerFragment page = caseAnswerPage(false);
        page.handleShowAnalyze();
        // Same page and same click, but no card was added for this user.
        waitForEntry(page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the click started no activity at all.
        assertNull(shadowOf(page.requireActivity()).getNextStartedActivity());
        assertEquals("开通权益卡", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /**
     * The case answer page of question 7201 (一级建造师 / 建设工程经济), hosted as the question pages host
     * it: in a TkNewQuestionViewFragment of the chapter exercise that holds the question.
     */
    private static NewCaseAnswerFragment caseAnswerPage(boolean openedCard) {
        AddressTest.login("tiku_demo", "demo1234");
        if (openedCard) {
            // The card that gives the follow-up is the server's to open: here the test's own call.
            Home.OPENED_CARDS.add(UserHelper.getUserId() + "/21");
        }
        // A bare Activity serves only as the caller that start() launches from.
        Activity chapters = Robolectric.buildActivity(Activity.class).setup().get();
        AppPrefs.getInstance().setSecondCategory(chapters, "21");
        AppPrefs.getInstance().setCurrentQuestionCategoryId(chapters, "201");
        ChapterExerciseActivity.start(chapters, 9, 201, 3, 5201, 1, 2, "-1", 10, "章节练习·第一章", null, false);
        ChapterExerciseActivity exercise = Robolectric.buildActivity(ChapterExerciseActivity.class,
                shadowOf(chapters).getNextStartedActivity()).setup().get();
        // The exercise loads its questions asynchronously; the idle is needed before question
        // 7201's wrapper can be read.
        shadowOf(Looper.getMainLooper()).idle();
        TkNewQuestionViewFragment host = new TkNewQuestionViewFragment();
        // commitNow attaches the host at once, so its child fragment manager can take the page on
        // the next lines without a pending transaction.
        exercise.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        // The page is created through the Kotlin companion's factory, with the exercise's own
        // wrapper for question 7201.
        NewCaseAnswerFragment page = NewCaseAnswerFragment.Companion.newInstance(0, exercise.getQuestionWrapperById(7201));
        host.getChildFragmentManager().beginTransaction().add(R.id.case_answer_container, page).commitNow();
        // Drops any intents recorded so far, so that a test's next read sees only what the page's
        // entry starts.
        shadowOf(exercise).clearNextStartedActivities();
        // The page shows the case and its first topic.
        assertNotNull(row(page, "按单利计算，到期应付利息为："));
        return page;
    }

    /** The follow-up entry, once the page has found more questions of the topic's knowledge point. */
    private static TextView waitForEntry(NewCaseAnswerFragment page) {
        // The condition is re-evaluated between idles; once it holds, the row is looked up again
        // to return it.
        AppTestRule.idleUntil(() -> row(page, "举一反三") != null);
        return row(page, "举一反三");
    }

    /** The page's row whose text holds the given text, or null. */
    private static TextView row(NewCaseAnswerFragment page, String text) {
        // The rows live in the RecyclerView inside the page's refresh layout.
        RecyclerView rows = ((HqwxRefreshLayout) page.requireView().findViewById(R.id.case_refresh_layout)).getRecyclerView();
        // Robolectric lays nothing out by itself, and a RecyclerView creates child rows only on
        // layout. Only rows that fit the 1080×1920 frame become children and can be found.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every child is taken to be a TextView; any other row type would throw here.
            TextView row = (TextView) rows.getChildAt(i);
            if (row.getText().toString().contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** The case question of 一级建造师 / 建设工程经济, as the exam screens and its chapter list reach it. */
    @Test
    public void caseQuestionThroughTheExamScreens() {
        GoodsDetailV2Test.newUser("13800007019");
        // Registers ActivityStack with the application before the first screen starts.
        ActivityStack.getInstance().register(RuntimeEnvironment.getApplication());
        SelectExamActivity exams = Robolectric.buildActivity(SelectExamActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView list = exams.findViewById(R.id.expandable_list_view);
        // Clicks flat position 3 of the exam list, the fourth visible row, which opens the subject
        // editor.
        list.performItemClick(list.getChildAt(3), 3, list.getItemIdAtPosition(3));
        EditSubjectActivity subjects = Robolectric.buildActivity(EditSubjectActivity.class,
                shadowOf(exams).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView boxes = subjects.findViewById(R.id.list);
        boxes.measure(0, 0);
        // Lays out the box list so that the view holder at position 0 exists to be clicked.
        boxes.layout(0, 0, 1000, 2000);
        boxes.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Saving the chosen box makes it the current subject for the chapter screens that follow.
        subjects.findViewById(R.id.save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryChapterExerciseActivity.start(home, "章节练习");
        CategoryChapterExerciseActivity chapters = Robolectric.buildActivity(CategoryChapterExerciseActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The chapter list is laid out the same way as the case page's rows, for the same reason.
        RecyclerView rows = ((HqwxRefreshLayout) chapters.findViewById(R.id.refresh_layout)).getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Chapter 5201 of the subject's teaching book.
        assertNotNull(rows.getAdapter());
        // The first chapter's action button opens the question-count screen.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectQueNumForChapterExerciseActivity count = Robolectric.buildActivity(SelectQueNumForChapterExerciseActivity.class,
                shadowOf(chapters).getNextStartedActivity()).setup().get();
        // Begins with the count screen's default settings.
        count.findViewById(R.id.tv_begin_exercise).performClick();
        ChapterExerciseActivity exercise = Robolectric.buildActivity(ChapterExerciseActivity.class,
                shadowOf(count).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The case question 7201, its page in the exercise.
        assertEquals(1, exercise.getViewPager().getAdapter().getCount());
        assertNotNull(exercise.getQuestionWrapperById(7201));
    }
}
