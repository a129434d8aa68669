/*
 * Covers the chapter exercise from loading to its report, and how a report is summed up into a
 * ReportArc. ExerciseView stands in for the screens: it implements the four presenter view
 * contracts and only records the homework, submission, report, error or retry flag, so each
 * presenter call is checked through its fields. The server tests load chapter 5001, submit answers
 * for two of its three questions and then load the report. The remaining tests build questions and
 * answer records by hand and give them to HomeworkReportByType or HomeworkReportByDesc.
 */
package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.homework.ExerciseReportModel;
import com.lorlanex.android.tiku.dataconverter.report.HomeworkReportByDesc;
import com.lorlanex.android.tiku.dataconverter.report.HomeworkReportByType;
import com.lorlanex.android.tiku.model.HomeworkAnswerDetail;
import com.lorlanex.android.tiku.model.QType;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.view.ReportArc;
import com.lorlanex.android.tiku.model.wrapper.Homework;
import com.lorlanex.android.tiku.model.wrapper.HomeworkAnswer;
import com.lorlanex.android.tiku.model.wrapper.SubmitHomework;
import com.lorlanex.android.tiku.presenter.ActionView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * Three error callbacks write the same error field, so whichever call failed last is the one
     * held. isActive returns true so the presenters deliver their results, and the loading
     * callbacks do nothing.
     */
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

    /**
     * JUnit makes a new test instance for each test method, so each test starts with an empty
     * view.
     */
    private final ExerciseView view = new ExerciseView();
    private String passport;

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Before
    public void setUp() throws Exception {
        // Every test signs in first; the passport is passed to every presenter call.
        passport = PracticeServer.login();
    }

    private void load(long chapterId) {
        ChapterPracticePresenter<ExerciseView> presenter = new ChapterPracticePresenter<>(ApiFactory.getInstance().getJApi());
        // The view is attached before loading, since the presenter reports to it.
        presenter.onAttach(view);
        // As ChapterExerciseActivity loads: category, chapter, no record, all types, mode, count.
        presenter.loadQuestions(passport, 101, chapterId, null, "-1", 0, QType.getAllQuestionTypeString(), 0, 10);
    }

    @Test
    public void exerciseReport_R1() {
        load(5001);
        assertNull(view.error);
        // Chapter 5001 holds three questions on the stub server, 7001 to 7003.
        assertEquals(3, view.homework.questionList.size());

        SubmitHomeworkPresenter<ExerciseView> submit = new SubmitHomeworkPresenter<>(ApiFactory.getInstance().getJApi());
        submit.onAttach(view);
        // 7001 right, 7002 wrong (only part of its options), 7003 not answered.
        submit.submitHomework2(passport, 0, 101, 5001, view.homework.exerciseInfo.id, 1000L, 31000L,
                "[{\"question_id\":7001,\"topic_id\":17001,\"answer\":[\"A\"]},"
                        + "{\"question_id\":7002,\"topic_id\":17002,\"answer\":[\"A\"]}]", view.homework.exerciseInfo.name, null);
        assertNull(view.error);
        // The submission reports the same homework id as the exercise that was loaded.
        assertEquals(view.homework.exerciseInfo.id, view.submitted.homeworkId);

        // The report, as ExerciseReportActivityV2 loads and sums it up.
        HomeworkReportPresenter report = new HomeworkReportPresenter(ApiFactory.getInstance().getTikuApi(), ApiFactory.getInstance().getJApi());
        report.onAttach(view);
        report.loadExerciseReport(passport, String.valueOf(view.submitted.user_homework_id),
                String.valueOf(view.submitted.homeworkId), "101", 0);
        assertNull(view.error);
        // The used time of 30 matches the 30000 ms between the two times handed in, 31000 and
        // 1000.
        assertEquals(30, view.report.homeworkAnswer.homeworkAnswerInfo.usetime);
        // One right, one wrong and the unanswered third question make 3 in total, 1 correct and 1
        // wrong.
        ReportArc arc = new HomeworkReportByType(view.report.homeworkAnswer, view.report.homeinfo, "").buildArc();
        assertEquals(3, arc.total);
        assertEquals(1, arc.correct);
        assertEquals(1, arc.wrong);
    }

    @Test
    public void chapterExercise_emptyChapterAsksToRetry() {
        // Chapter 9999 yields no homework, and the presenter calls onRetry instead of delivering
        // one.
        load(9999);
        assertNull(view.homework);
        assertEquals(true, view.retried);
    }

    /** Question id with topics id*10+1, id*10+2, ... */
    private static Question question(long id, int qtype, int topics) {
        // For example, question(2, 6, 2) has topics 21 and 22.
        Question q = new Question();
        q.id = id;
        q.qtype = qtype;
        for (int i = 1; i <= topics; i++) {
            Question.Topic topic = new Question.Topic();
            topic.id = id * 10 + i;
            q.topic_list.add(topic);
        }
        return q;
    }

    /** The record of a question (marked as its first topic): an answer "A" marked so on each topic in turn; no marks: no answer list, marked right. */
    private static HomeworkAnswerDetail record(long questionId, int... marks) {
        HomeworkAnswerDetail record = new HomeworkAnswerDetail();
        record.question_id = questionId;
        // Without marks the record is marked 2 and has a null answer list; with marks its is_right
        // is the first mark, and topic i + 1 gets mark i.
        record.is_right = marks.length == 0 ? 2 : marks[0];
        record.answer_detail = marks.length == 0 ? null : new ArrayList<>();
        for (int i = 0; i < marks.length; i++) {
            HomeworkAnswerDetail.AnswerDetail answer = new HomeworkAnswerDetail.AnswerDetail();
            answer.topic_id = questionId * 10 + i + 1;
            answer.answer = List.of("A");
            answer.is_right = marks[i];
            record.answer_detail.add(answer);
        }
        return record;
    }

    /**
     * Wraps the questions and records in a Homework and a HomeworkAnswer and sums them with the
     * by-type or the by-description summary.
     */
    private static ReportArc arc(boolean byType, List<Question> questions, HomeworkAnswerDetail... records) {
        Homework homework = new Homework();
        homework.questionList = questions;
        HomeworkAnswer answer = new HomeworkAnswer();
        answer.homeworkAnswerDetail = List.of(records);
        return byType ? new HomeworkReportByType(answer, homework, "").buildArc() : new HomeworkReportByDesc(answer, homework, "").buildArc();
    }

    /** Case questions (type 6) count once each by type: one all right, one with a wrong sub-question. */
    @Test
    public void exerciseReport_caseQuestionsByType_R1() {
        // Question 1 has marks 2 and 2 on topics 11 and 12 and counts as right; question 2 has a 0
        // on topic 22 and counts as wrong, so the total is 2, not 4 topics.
        ReportArc arc = arc(true, List.of(question(1, 6, 2), question(2, 6, 2)), record(1, 2, 2), record(2, 2, 0));
        assertEquals(2, arc.total);
        assertEquals(1, arc.correct);
        assertEquals(1, arc.wrong);
    }

    /** A case question whose topic list is null counts no sub-question in the by-description summary. */
    @Test
    public void exerciseReport_caseQuestionWithoutTopics_R1() {
        // With zero topics and then a null topic list, the by-description summary counts nothing,
        // and a record without marks does not change that.
        Question noTopics = question(1, 6, 0);
        noTopics.topic_list = null;
        assertEquals(0, arc(false, List.of(noTopics), record(1)).total);
    }

    /** A record without an answer list is a question left unanswered, in both summaries. */
    @Test
    public void exerciseReport_recordWithoutAnswers_R1() {
        for (boolean byType : new boolean[]{true, false}) {
            // A new record is made on each pass, because building the arc sets its is_right to -1.
            HomeworkAnswerDetail left = record(2);
            // Question 1 is answered right; question 2's record has no answer list, so it counts
            // as unfinished even though it started marked 2.
            ReportArc arc = arc(byType, List.of(question(1, 1, 1), question(2, 1, 1)), record(1, 2), left);
            assertEquals(1, arc.correct);
            assertEquals(0, arc.wrong);
            assertEquals(1, arc.unFinish);
            assertEquals(-1, left.is_right);
        }
    }
}
