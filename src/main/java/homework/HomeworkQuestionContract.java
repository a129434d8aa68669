/*
 * Extends the chapter-practice view and presenter contracts with one call that loads a set from
 * explicit question ids, shuffled or in the given order.
 */
package homework;

import java.util.List;

import homework.presenter.ChapterPracticeContract;

/** A homework set given by its question ids (HomeworkQuestionExerciseActivity). */
public interface HomeworkQuestionContract {

    interface View extends ChapterPracticeContract.ChapterPracticeContractView {
    }

    interface Presenter<V extends ChapterPracticeContract.ChapterPracticeContractView>
            extends ChapterPracticeContract.ChapterPracticeContractPresenter<V> {
        void getQuestions(List<Long> questionIds, boolean shuffle);
    }
}
