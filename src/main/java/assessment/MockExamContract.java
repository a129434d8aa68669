/*
 * Fetches the entrance-assessment question ids for a passport and category ids through JApi, on
 * the io scheduler, and delivers the result to the attached view on the main thread. The request
 * joins the presenter's composite subscription. Both the result and the error callback check
 * isActive() before touching the view. Only a successful response with a non-empty list reaches
 * showQuestionIds; every other outcome goes to showError.
 */
package assessment;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.tiku.data.JApi;

import app.assessment.contract.EntranceAssessmentContract;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks which of the chosen subjects have an entrance assessment: their ids, or an error when none
 * has one.
 */
public class MockExamContract extends BasePresenter<EntranceAssessmentContract.EntranceView>
        implements EntranceAssessmentContract.EntrancePresenter {

    private final JApi jApi;

    public MockExamContract(JApi jApi) {
        this.jApi = jApi;
    }

    @Override
    public void getEntranceAssessment(@NonNull String passport, @NonNull String categoryIds) {
        getCompositeSubscription().add(jApi.getEntranceAssessment(passport, categoryIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // The request can outlive the view, so delivery is dropped once the presenter
                    // is no longer active.
                    if (!isActive()) {
                        return;
                    }
                    if (res.isSuccessful() && res.data != null && !res.data.isEmpty()) {
                        getMvpView().showQuestionIds(res.data);
                    } else {
                        // A successful response with null or empty data becomes an
                        // IllegalStateException, while an unsuccessful response passes on its own
                        // exception from getHqException().
                        getMvpView().showError(res.isSuccessful()
                                ? new IllegalStateException("no entrance assessment") : res.getHqException());
                    }
                }, e -> {
                    if (isActive()) {
                        getMvpView().showError(e);
                    }
                }));
    }
}
