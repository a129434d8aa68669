package com.lorlanex.android.tiku.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.platform.utils.ActivityStack;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.exercise.chapter.ChapterExerciseActivity;
import com.lorlanex.android.tiku.activity.exercise.chapter.SelectQueNumForChapterExerciseActivity;
import com.lorlanex.android.tiku.activity.solution.HomeworkSolutionActivity;
import com.lorlanex.android.tiku.activity.exercise.chapter.SelectQueNumForChapterExerciseActivity;
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter;
import com.lorlanex.android.tiku.executor.TaskExecutor;
import com.lorlanex.android.tiku.storage.QuestionBoxStore;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;
import com.lorlanex.android.tiku.ui.chapterexercise.CategoryChapterExerciseActivity;
import com.lorlanex.android.tiku.ui.report.ChapterExerciseReportActivity;
import com.zaltenex.newclass.mall.goodsdetail.v2.GoodsDetailV2Test;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import testsupport.AppTestRule;

/** Q3: a chapter exercise opened from a row of the chapter list, answered, handed in, and its report. */
@RunWith(RobolectricTestRunner.class)
public class ChapterExerciseFlowTest {

    @Rule
    public final AppTestRule rule = new AppTestRule();

    @Test
    public void chapterExercise_Q3() {
        ChapterExerciseReportActivity report = handInChapter5001("13800007301");
        // 1 right of the 3 handed in.
        assertEquals("33%", report.getReportBinding().accuracyText.getText().toString());

        report.binding.layoutBottom.layoutBtnPaperAnalysis.performClick();
        Intent solutions = shadowOf(report).getNextStartedActivity();
        assertEquals(HomeworkSolutionActivity.class.getName(), solutions.getComponent().getClassName());
        HomeworkSolutionActivity solution = Robolectric.buildActivity(HomeworkSolutionActivity.class, solutions).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The answers of the three questions, one page each.
        assertEquals(3, ((ViewPager) solution.findViewById(R.id.view_pager)).getAdapter().getCount());

        // All of chapter 5001 is done now, so the report offers the next chapter, 5002.
        report.binding.tvNextChapter.performClick();
        assertEquals(SelectQueNumForChapterExerciseActivity.class.getName(),
                shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }

    /** A solution screen opened over an exercise leaves the exercise's background executor running. */
    @Test
    public void solutionsKeepTheExerciseExecutor() {
        TaskExecutor.init();
        TaskExecutor exercise = TaskExecutor.getInstance();
        Robolectric.buildActivity(HomeworkSolutionActivity.class).setup();
        exercise.execute(() -> { });
    }

    /** The report's head: the accuracy below the title bar, not behind it, and its bar filled to the rate. */
    @Test
    public void chapterReportAccuracy_Q3() {
        ChapterExerciseReportActivity report = handInChapter5001("13800007371");
        View root = report.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        TextView accuracy = report.getReportBinding().accuracyText;
        View bar = report.baseReportBinding.topBar;
        int[] at = new int[2];
        accuracy.getLocationInWindow(at);
        assertTrue(accuracy.getHeight() > 0 && at[1] >= bar.getBottom());
        ProgressBar progress = report.getReportBinding().accuracyProgress;
        assertFalse(progress.isIndeterminate());
        assertEquals(33, progress.getProgress());
    }

    /** A new user hands in chapter 5001 (7001 right, 7002 and 7003 wrong) from the chapter list; its report. */
    private static ChapterExerciseReportActivity handInChapter5001(String phone) {
        // A new user: none of the chapter's questions done, within the free questions.
        GoodsDetailV2Test.newUser(phone);
        Context context = RuntimeEnvironment.getApplication();
        // The app follows its activities from its first start on; each test here starts a new one.
        ActivityStack.getInstance().register(RuntimeEnvironment.getApplication());
        // The subject's box as the subject picker keeps it: all fetched boxes in the store, the picked ones in the prefs.
        QuestionBox box = new QuestionBox();
        box.setId(101L);
        box.setCategory_id(101);
        box.setSecond_category(11);
        AppPrefs.getInstance().setSecondCategory(context, "11");
        QuestionBoxStore.getInstance().saveQuestionBoxes(List.of(box));
        AppPrefs.getInstance().saveEditSubjectBoxes(context, 11, List.of(box));
        // The home's chapter entry opens the list (/chapterExercise, behind the login guard).
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryChapterExerciseActivity.start(home, "章节练习");
        CategoryChapterExerciseActivity chapters = Robolectric.buildActivity(CategoryChapterExerciseActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((HqwxRefreshLayout) chapters.findViewById(R.id.refresh_layout)).getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Chapter 5001's practice button: the server lets it open, first the question-count page.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(chapters).getNextStartedActivity();
        assertEquals(SelectQueNumForChapterExerciseActivity.class.getName(), opened.getComponent().getClassName());
        SelectQueNumForChapterExerciseActivity count = Robolectric.buildActivity(SelectQueNumForChapterExerciseActivity.class,
                opened).setup().get();
        count.findViewById(R.id.tv_begin_exercise).performClick();
        Intent exercise = shadowOf(count).getNextStartedActivity();
        ChapterExerciseActivity screen = Robolectric.buildActivity(ChapterExerciseActivity.class, exercise).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Options chosen by index: 7001 right, 7002 only part of its options (wrong), 7003 wrong.
        QuestionDataConverter.saveAnswer(screen.getQuestionWrapperById(7001).answers.get(0), List.of(0));
        QuestionDataConverter.saveAnswer(screen.getQuestionWrapperById(7002).answers.get(0), List.of(0));
        QuestionDataConverter.saveAnswer(screen.getQuestionWrapperById(7003).answers.get(0), List.of(0));
        screen.onBottomBarSubmitClicked(null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChapterExerciseReportActivity.class.getName(), started.getComponent().getClassName());
        ChapterExerciseReportActivity report = Robolectric.buildActivity(ChapterExerciseReportActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return report;
    }
}
