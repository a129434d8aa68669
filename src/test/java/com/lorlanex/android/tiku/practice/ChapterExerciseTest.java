package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.homework.ExerciseReportModel;
import com.lorlanex.android.tiku.dataconverter.report.HomeworkReportByType;
import com.lorlanex.android.tiku.model.QType;
import com.lorlanex.android.tiku.model.view.ReportArc;
import com.lorlanex.android.tiku.model.wrapper.Homework;
import com.lorlanex.android.tiku.model.wrapper.SubmitHomework;
import com.lorlanex.android.tiku.presenter.ActionView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestRule;

import homework.presenter.ChapterPracticeContract;
import homework.presenter.ChapterPracticePresenter;
import homework.presenter.SubmitHomeworkContract;
import homework.presenter.SubmitHomeworkPresenter;
import tiku.homework.presenter.ExerciseReportContract;
import tiku.homework.presenter.HomeworkReportPresenter;

/** R1 (and the chapter exercise under Q3): an exercise built from a chapter's questions, submitted and reported. */
@RunWith(RobolectricTestRunner.class)
public class ChapterExerciseTest {

    static class ExerciseView implements ChapterPracticeContract.ChapterPracticeContractView,
            SubmitHomeworkContract.SubmitHomeworkContractView, ActionView, ExerciseReportContract.ExerciseReportView {
        Homework homework;
        ExerciseReportModel report;
        SubmitHomework submitted;
        Throwable error;
        boolean retried;

        @Override public void onGetHomeworkSuccess(Homework h) { homework = h; }
        @Override public void onGetHomeworkError(Throwable e) { error = e; }
        @Override public void onSubmitHomeworkSuccess(SubmitHomework s) { submitted = s; }
        @Override public void onSubmitHomeworkError(Throwable e) { error = e; }
        @Override public void onRetry() { retried = true; }
        @Override public void onGetExerciseReportSuccess(ExerciseReportModel model) { report = model; }
        @Override public void onError(Throwable e) { error = e; }
        @Override public boolean isActive() { return true; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showLoadingView() { }
        @Override public void hideLoadingView() { }
    }

    private final ExerciseView view = new ExerciseView();
    private String passport;

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Before
    public void setUp() throws Exception {
        passport = PracticeServer.login();
    }

    private void load(long chapterId) {
        ChapterPracticePresenter<ExerciseView> presenter = new ChapterPracticePresenter<>(ApiFactory.getInstance().getJApi());
        presenter.onAttach(view);
        // As ChapterExerciseActivity loads: category, chapter, no record, all types, mode, count.
        presenter.loadQuestions(passport, 101, chapterId, null, "-1", 0, QType.getAllQuestionTypeString(), 0, 10);
    }

    @Test
    public void exerciseReport_R1() {
        load(5001);
        assertNull(view.error);
        assertEquals(3, view.homework.questionList.size());

        SubmitHomeworkPresenter<ExerciseView> submit = new SubmitHomeworkPresenter<>(ApiFactory.getInstance().getJApi());
        submit.onAttach(view);
        // 7001 right, 7002 wrong (only part of its options), 7003 not answered.
        submit.submitHomework2(passport, 0, 101, 5001, view.homework.exerciseInfo.id, 1000L, 31000L,
                "[{\"question_id\":7001,\"topic_id\":17001,\"answer\":[\"A\"]},"
                        + "{\"question_id\":7002,\"topic_id\":17002,\"answer\":[\"A\"]}]", view.homework.exerciseInfo.name, null);
        assertNull(view.error);
        assertEquals(view.homework.exerciseInfo.id, view.submitted.homeworkId);

        // The report, as ExerciseReportActivityV2 loads and sums it up.
        HomeworkReportPresenter report = new HomeworkReportPresenter(ApiFactory.getInstance().getTikuApi(), ApiFactory.getInstance().getJApi());
        report.onAttach(view);
        report.loadExerciseReport(passport, String.valueOf(view.submitted.user_homework_id),
                String.valueOf(view.submitted.homeworkId), "101", 0);
        assertNull(view.error);
        assertEquals(30, view.report.homeworkAnswer.homeworkAnswerInfo.usetime);
        ReportArc arc = new HomeworkReportByType(view.report.homeworkAnswer, view.report.homeinfo, "").buildArc();
        assertEquals(3, arc.total);
        assertEquals(1, arc.correct);
        assertEquals(1, arc.wrong);
    }

    @Test
    public void chapterExercise_emptyChapterAsksToRetry() {
        load(9999);
        assertNull(view.homework);
        assertEquals(true, view.retried);
    }
}
