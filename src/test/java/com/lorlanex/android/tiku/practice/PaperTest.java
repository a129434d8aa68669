package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.model.PaperUserAnswerBrief;
import com.lorlanex.android.tiku.dataconverter.QuestionDataConverter;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.wrapper.PaperContent;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestRule;

import java.util.ArrayList;
import java.util.List;

import app.exam.mvp.PaperContentContracts;
import app.exam.mvp.PaperLoadPresenter;
import app.exam.mvp.PaperSubmitPresenter;
import app.exam.mvp.QuestionListContracts;
import app.exam.mvp.QuestionListGetPresenterImpl;
import app.exam.mvp.UserAnswerContracts;

/** The rules under Q9: a paper is scored by the server from the submitted answers. */
@RunWith(RobolectricTestRunner.class)
public class PaperTest {

    static class PaperView implements PaperContentContracts.PaperContentView, UserAnswerContracts.UserAnswerView,
            QuestionListContracts.QuestionListView {
        PaperContent paper;
        List<? extends Question> questions;
        PaperUserAnswerBrief brief;
        Throwable error;

        @Override public void showPaperContent(PaperContent paperContent) { paper = paperContent; }
        @Override public void showPaperError(Throwable e) { error = e; }
        @Override public void showUserAnswer(PaperUserAnswerBrief b) { brief = b; }
        @Override public void showUserAnswerError(Throwable e) { error = e; }
        @Override public void showQuestionList(List<? extends Question> list) { questions = list; }
        @Override public void showQuestionListError(Throwable e) { error = e; }
        @Override public void onRetry() { }
        @Override public boolean isActive() { return true; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showLoadingView() { }
        @Override public void hideLoadingView() { }
    }

    private final PaperView view = new PaperView();
    private String passport;

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Before
    public void setUp() throws Exception {
        passport = PracticeServer.login();
    }

    private PaperUserAnswerBrief submit(String jsonAnswerList) {
        PaperSubmitPresenter<PaperView> presenter = new PaperSubmitPresenter<>(ApiFactory.getInstance().getTikuApi(), ApiFactory.getInstance().getJApi());
        presenter.onAttach(view);
        // As PaperActivity submits: box, category, paper, paper type, start and end time, answers.
        presenter.submitUserAnswer(passport, 101, 101, 8001, 1, 1000L, 61000L, jsonAnswerList);
        return view.brief;
    }

    @Test
    public void paperScore_fromTheAnswers() {
        PaperLoadPresenter<PaperView> load = new PaperLoadPresenter<>(ApiFactory.getInstance().getJApi());
        load.onAttach(view);
        load.loadPaperContent(passport, 8001, "101", true);
        assertEquals("初级会计实务 模拟试卷一", view.paper.paper_info.title);
        assertEquals(90, view.paper.paper_info.answer_time);
        assertEquals(4, QuestionDataConverter.countQuestions(view.paper));

        StringBuilder ids = new StringBuilder();
        for (PaperContent.Group group : view.paper.question_list.group_list) {
            for (Long id : group.getQuestionIdList()) {
                ids.append(ids.length() == 0 ? "" : ",").append(id);
            }
        }
        QuestionListGetPresenterImpl<PaperView> questions = new QuestionListGetPresenterImpl<>(ApiFactory.getInstance().getJApi());
        questions.onAttach(view);
        questions.loadQuestionListByIds(passport, ids.toString());
        assertEquals(4, view.questions.size());

        // Options chosen by index, as the option panel keeps them: 7001 right (2 points), 7004 not
        // answered, 7002 right in any order (3 points), 7003 wrong.
        int[][] chosen = {{0}, {}, {3, 0, 1}, {0}};
        List<QuestionWrapper> wrappers = new ArrayList<>();
        for (int i = 0; i < view.questions.size(); i++) {
            QuestionWrapper wrapper = new QuestionWrapper();
            wrapper.question = view.questions.get(i);
            wrapper.questionId = wrapper.question.id;
            QuestionWrapper.Answer answer = new QuestionWrapper.Answer();
            answer.questionId = wrapper.questionId;
            answer.topicId = wrapper.question.topic_list.get(0).id;
            answer.blankAnswers = new String[1];
            List<Integer> indexes = new ArrayList<>();
            for (int index : chosen[i]) {
                indexes.add(index);
            }
            QuestionDataConverter.saveAnswer(answer, indexes);
            wrapper.answers = new ArrayList<>(List.of(answer));
            wrappers.add(wrapper);
        }
        PaperUserAnswerBrief brief = submit(QuestionDataConverter.toJson(wrappers));
        assertNull(view.error);
        assertEquals(5.0, brief.score, 0);
        assertEquals(8.0, brief.total_score, 0);
        assertEquals(3, brief.answer_num);
        assertEquals(2, brief.right_num);
    }

    @Test
    public void paperScore_partialMultipleChoiceIsWrong() {
        PaperUserAnswerBrief brief = submit("[{\"question_id\":7002,\"topic_id\":17002,\"answer\":[\"A\",\"B\"]},"
                + "{\"question_id\":7004,\"topic_id\":17004,\"answer\":\"C\"}]");
        assertEquals(2.0, brief.score, 0);
        assertEquals(1, brief.wrong_num);
    }

    @Test
    public void paperSubmit_unknownPaperReportsError() {
        PaperSubmitPresenter<PaperView> presenter = new PaperSubmitPresenter<>(ApiFactory.getInstance().getTikuApi(), ApiFactory.getInstance().getJApi());
        presenter.onAttach(view);
        presenter.submitUserAnswer(passport, 101, 101, 9999, 1, 0L, 0L, "[]");
        assertNull(view.brief);
        assertEquals("提交试卷失败：试卷不存在(40004)", view.error.getMessage());
    }
}
