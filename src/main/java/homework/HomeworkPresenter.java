/*
 * Requests the question list for one id on the io scheduler and delivers it on the main thread.
 * The latest requested id is stored in a field, so only the reply to that request reaches the
 * view.
 */
package homework;

import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.tiku.utils.UserHelper;

import api.ApiException;
import api.cspro.CSProApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Loads the homework question the video page chose (the homework's question list, of that one id) for the page to show. */
public class HomeworkPresenter<V extends HomeworkContract.View> extends BasePresenter<V> implements HomeworkContract.Presenter<V> {

    private final CSProApi api;
    private int questionId;

    public HomeworkPresenter(CSProApi api) {
        this.api = api;
    }

    @Override
    public void loadQuestion(int questionId) {
        this.questionId = questionId;
        getCompositeSubscription().add(api.getHomeworkQuestionList(UserHelper.getAuthorization(), String.valueOf(questionId), null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Drops replies when the presenter is not active or when they belong to an
                    // older call. For example, loading 5 and then 7 stores 7, so the reply for 5
                    // is ignored.
                    if (!isActive() || questionId != this.questionId) {
                        return;
                    }
                    if (res.isSuccessful() && res.data != null && !res.data.isEmpty()) {
                        getMvpView().onQuestionLoaded(res.data.get(0));
                    } else {
                        // A failed or empty reply becomes an ApiException carrying the server's
                        // status code and message.
                        getMvpView().onQuestionLoadFailed(new ApiException(res.getStatusCode(), res.getMessage()));
                    }
                }, e -> {
                    if (isActive()) {
                        getMvpView().onQuestionLoadFailed(e);
                    }
                }));
    }
}
