/*
 * Reports an article or comment through DiscoverApi.postContentTipsOff. It shows the view's
 * loading state, sends the request on an io thread and handles the answer on the main thread,
 * adding the subscription to the presenter's composite. A successful answer calls onReportSuccess,
 * and an unsuccessful one passes the response's exception to onError.
 */
package report;

import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.impl.DiscoverApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/** Sends a report of an article to the server. */
public class ReportPresenterImpl<V extends ReportContract.View> extends BasePresenter<V> implements ReportContract.Presenter<V> {

    private final DiscoverApi api;

    public ReportPresenterImpl(DiscoverApi api) {
        this.api = api;
    }

    @Override
    public void reportUserCreation(String passport, long articleId, int articleType, String content, int tipsType) {
        // getMvpView is called here without a check, so a view must be attached when this method
        // is called.
        getMvpView().showLoading();
        getCompositeSubscription().add(api.postContentTipsOff(passport, articleId, articleType, content, tipsType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseRes>() {
                    @Override
                    public void onNext(BaseRes res) {
                        // Once the presenter is no longer active, the response is ignored
                        // entirely, including hiding the loading state, and the error path below
                        // does the same.
                        if (!isActive()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        if (res.isSuccessful()) {
                            getMvpView().onReportSuccess();
                        } else {
                            getMvpView().onError(res.getHqException());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
