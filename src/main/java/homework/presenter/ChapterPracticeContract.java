/*
 * Pairs the view and presenter for loading an exercise's questions. The presenter takes
 * loadQuestions, and the view declares one callback for the loaded Homework and one for the
 * failure.
 */
package homework.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.model.wrapper.Homework;

/** Loading the questions of an exercise (chapter, daily, wrong questions). */
public interface ChapterPracticeContract {

    interface ChapterPracticeContractView extends MvpView {
        void onGetHomeworkSuccess(Homework homework);

        void onGetHomeworkError(Throwable throwable);
    }

    interface ChapterPracticeContractPresenter<V extends ChapterPracticeContractView> extends MvpPresenter2<V> {
        void loadQuestions(String token, int categoryId, long techId, Long objId, String objIds, int objType,
                           String questionTypes, int mode, int num);
    }
}
