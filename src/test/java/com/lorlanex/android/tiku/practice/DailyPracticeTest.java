package com.lorlanex.android.tiku.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.model.Question;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import homework.presenter.DailyPracticeContract;
import homework.presenter.DailyPracticePresenter;
import testsupport.AppTestRule;

/** The rule behind Q5: the daily practice of a category, a different run of its questions each day. */
@RunWith(RobolectricTestRunner.class)
public class DailyPracticeTest {

    static class DailyView extends ChapterExerciseTest.ExerciseView implements DailyPracticeContract.DailyPracticeContractView {
    }

    @Rule
    public final AppTestRule app = new AppTestRule();

    private List<Long> practice(String passport, long date) {
        DailyView view = new DailyView();
        DailyPracticePresenter<DailyView> presenter = new DailyPracticePresenter<>(ApiFactory.getInstance().getJApi(), ApiFactory.getInstance().getTikuApi());
        presenter.onAttach(view);
        // As DayExerciseActivity loads: category, second category, chapter, day, question count.
        presenter.loadDailyPractice(passport, 101, 11, 0, date, 2);
        assertEquals("每日一练", view.homework.exerciseInfo.name);
        List<Long> ids = new ArrayList<>();
        for (Question question : view.homework.questionList) {
            ids.add(question.id);
        }
        ids.sort(null);
        return ids;
    }

    @Test
    public void dailyPractice_sameSetAllDayAnotherTheNextDay() throws Exception {
        String passport = PracticeServer.login();
        long day = 20_000L * 86_400_000L;
        List<Long> today = practice(passport, day);
        assertEquals(2, today.size());
        assertEquals(today, practice(passport, day + 3_600_000L));
        assertNotEquals(today, practice(passport, day + 86_400_000L));
    }
}
