/*
 * Extends the chapter contract for a day's practice. The view adds no callbacks of its own, so
 * daily results arrive through the same Homework success and error callbacks, and loadQuestions is
 * still available on the presenter.
 */
package homework.presenter;

/** Loading the daily practice of a day. */
public interface DailyPracticeContract {

    interface DailyPracticeContractView extends ChapterPracticeContract.ChapterPracticeContractView {
    }

    interface DailyPracticeContractPresenter<V extends DailyPracticeContractView> extends ChapterPracticeContract.ChapterPracticeContractPresenter<V> {
        void loadDailyPractice(String token, long categoryId, long secondCategoryId, long techId, Long dateTime, int mode);
    }
}
