package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.response.WrongQuestionTypeListRes;
import com.lorlanex.android.tiku.model.QType;
import com.lorlanex.android.tiku.model.wrapper.Homework;
import com.lorlanex.android.tiku.ui.wrong.WrongQuestionTypePresenter;
import com.lorlanex.android.tiku.ui.wrong.WrongTypeContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import homework.presenter.ChapterPracticePresenter;
import homework.presenter.SubmitHomeworkPresenter;

/** W1: questions answered wrong land in the wrong-question book, listed by type. */
@RunWith(RobolectricTestRunner.class)
public class WrongQuestionTest {

    static class WrongView extends ChapterExerciseTest.ExerciseView implements WrongTypeContract.WrongTypeView {
        List<? extends WrongQuestionTypeListRes.DataBean> types;

        @Override public void showWrongTypes(List<? extends WrongQuestionTypeListRes.DataBean> data) { types = data; }
    }

    private final WrongView view = new WrongView();

    @Before
    public void setUp() {
        PracticeServer.setUp();
    }

    @After
    public void tearDown() {
        PracticeServer.tearDown();
    }

    @Test
    public void wrongQuestionBook_W1() throws Exception {
        String passport = PracticeServer.login();
        ChapterPracticePresenter<WrongView> load = new ChapterPracticePresenter<>(ApiFactory.getInstance().getJApi());
        load.onAttach(view);
        load.loadQuestions(passport, 101, 5002, null, "-1", 0, QType.getAllQuestionTypeString(), 0, 10);
        Homework homework = view.homework;
        SubmitHomeworkPresenter<WrongView> submit = new SubmitHomeworkPresenter<>(ApiFactory.getInstance().getJApi());
        submit.onAttach(view);
        submit.submitHomework2(passport, 0, 101, 5002, homework.exerciseInfo.id, 0L, 1000L,
                "[{\"question_id\":7004,\"topic_id\":17004,\"answer\":[\"A\"]}]", homework.exerciseInfo.name, null);

        WrongQuestionTypePresenter<WrongView> wrong = new WrongQuestionTypePresenter<>(ApiFactory.getInstance().getJApi());
        wrong.onAttach(view);
        wrong.loadTypeQuestions(passport, 101, 0L);
        // Other tests may have left wrong questions of the same user; 7004 stands under its type.
        WrongQuestionTypeListRes.DataBean single = view.types.get(0);
        assertEquals("单选题", single.typeName);
        assertEquals(true, single.questionIds.contains(7004L));
        assertEquals(single.questionIds.size(), single.total);
    }
}
