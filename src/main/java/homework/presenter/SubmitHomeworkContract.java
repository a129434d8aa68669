/*
 * Pairs the view and presenter for sending an exercise's answers. The presenter takes
 * submitHomework2, and the view declares a callback for the returned SubmitHomework and one for
 * the failure.
 */
package homework.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.model.wrapper.SubmitHomework;

/** Submitting the answers of an exercise. */
public interface SubmitHomeworkContract {

    interface SubmitHomeworkContractView extends MvpView {
        void onSubmitHomeworkSuccess(SubmitHomework submitHomework);

        void onSubmitHomeworkError(Throwable throwable);
    }

    interface SubmitHomeworkContractPresenter<V extends SubmitHomeworkContractView> extends MvpPresenter2<V> {
        /**
         * The answers travel as one JSON string, and extraId is a boxed Long, so it may be null.
         */
        void submitHomework2(String passport, int submitType, long categoryId, long techId, long homeworkId,
                             long startTime, long endTime, String jsonAnswerList, String homeworkName, Long extraId);
    }
}
