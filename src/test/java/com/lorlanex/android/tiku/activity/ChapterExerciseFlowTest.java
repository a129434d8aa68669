package com.lorlanex.android.tiku.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.activity.exercise.chapter.ChapterExerciseActivity;
import com.lorlanex.android.tiku.activity.exercise.chapter.SelectQueNumForChapterExerciseActivity;
import com.lorlanex.android.tiku.activity.solution.HomeworkSolutionActivity;
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter;
import com.lorlanex.android.tiku.ui.report.ChapterExerciseReportActivity;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testsupport.AppTestRule;

/** Q3: a chapter exercise opened from the chapter list, answered, handed in, and its report. */
@RunWith(RobolectricTestRunner.class)
public class ChapterExerciseFlowTest {

    @Rule
    public final AppTestRule rule = new AppTestRule();

    @Test
    public void chapterExercise_Q3() {
        AddressTest.login("tiku_demo", "demo1234");
        Activity chapters = Robolectric.buildActivity(Activity.class).setup().get();
        // As the chapter list opens chapter 5001 (box 9, exam 101, book 3), all its questions.
        ChapterExerciseActivity.start(chapters, 9, 101, 3, 5001, 1, 2, "-1", 10, "章节练习·第一章", null, false);
        ChapterExerciseActivity screen = Robolectric.buildActivity(ChapterExerciseActivity.class,
                shadowOf(chapters).getNextStartedActivity()).setup().get();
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
}
