package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.response.WrongQuestionTypeListRes;
import com.lorlanex.android.tiku.model.QType;
import com.lorlanex.android.tiku.model.wrapper.Homework;
import com.lorlanex.android.tiku.ui.wrong.WrongQuestionTypePresenter;
import com.lorlanex.android.tiku.ui.wrong.WrongTypeContract;
import com.lorlanex.android.tiku.ui.wrong.destroy.WrongDestroyQuestionTypePresenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestRule;

import java.util.List;

import homework.presenter.ChapterPracticePresenter;
import homework.presenter.DestroyErrorQuestionsPresenter;
import homework.presenter.SubmitHomeworkPresenter;

/** W1, W2, W4: questions answered wrong land in the wrong-question book by type; answered right in its exercise, they are mastered. */
@RunWith(RobolectricTestRunner.class)
public class WrongQuestionTest {

    static class WrongView extends ChapterExerciseTest.ExerciseView implements WrongTypeContract.WrongTypeView {
        List<? extends WrongQuestionTypeListRes.DataBean> types;

        @Override public void showWrongTypes(List<? extends WrongQuestionTypeListRes.DataBean> data) { types = data; }
    }

    private final WrongView view = new WrongView();

    @Rule
    public final AppTestRule app = new AppTestRule();

    private String passport;

    /** Answers 7004 (chapter 5002) with the given option in an exercise built by the presenter. */
    private void answer7004(ChapterPracticePresenter<WrongView> load, String option) {
        load.onAttach(view);
        load.loadQuestions(passport, 101, 5002, null, "-1", 0, QType.getAllQuestionTypeString(), 0, 10);
        Homework homework = view.homework;
        SubmitHomeworkPresenter<WrongView> submit = new SubmitHomeworkPresenter<>(ApiFactory.getInstance().getJApi());
        submit.onAttach(view);
        submit.submitHomework2(passport, 0, 101, 5002, homework.exerciseInfo.id, 0L, 1000L,
                "[{\"question_id\":7004,\"topic_id\":17004,\"answer\":[\"" + option + "\"]}]", homework.exerciseInfo.name, null);
    }

    private List<Long> types(WrongTypeContract.WrongTypePresenter<WrongView> presenter) {
        view.types = null;
        presenter.onAttach(view);
        presenter.loadTypeQuestions(passport, 101, 0L);
        List<Long> ids = new java.util.ArrayList<>();
        for (WrongQuestionTypeListRes.DataBean type : view.types) {
            assertEquals(type.questionIds.size(), type.total);
            ids.addAll(type.questionIds);
        }
        return ids;
    }

    @Test
    public void wrongQuestionBook_W1() throws Exception {
        passport = PracticeServer.login();
        answer7004(new ChapterPracticePresenter<>(ApiFactory.getInstance().getJApi()), "A");

        types(new WrongQuestionTypePresenter<>(ApiFactory.getInstance().getJApi()));
        // Other tests may have left wrong questions of the same user; 7004 stands under its type.
        assertEquals("单选题", view.types.get(0).typeName);
        assertEquals(true, view.types.get(0).questionIds.contains(7004L));
    }

    @Test
    public void wrongQuestionPractice_W2() throws Exception {
        passport = PracticeServer.login();
        answer7004(new ChapterPracticePresenter<>(ApiFactory.getInstance().getJApi()), "A");
        // The wrong-question exercise holds the wrong questions; 7004 answered right is mastered.
        answer7004(new DestroyErrorQuestionsPresenter<>(ApiFactory.getInstance().getJApi()), "C");

        assertEquals(false, types(new WrongQuestionTypePresenter<>(ApiFactory.getInstance().getJApi())).contains(7004L));
        assertEquals(true, types(new WrongDestroyQuestionTypePresenter<>(ApiFactory.getInstance().getJApi())).contains(7004L));
    }
}
