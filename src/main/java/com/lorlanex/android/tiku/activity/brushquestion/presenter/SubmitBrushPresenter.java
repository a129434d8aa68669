/*
 * Submits a finished brushing session to the server in one request and reports success or failure
 * to the view. It follows the same chain as the random brush presenter, but it uses the view's
 * showLoading and hideLoading, and the reply is a plain BaseRes with no data.
 */
package com.lorlanex.android.tiku.activity.brushquestion.presenter;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.data.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import com.yy.android.educommon.log.Logger;
import com.lorlanex.android.platform.mvp.BasePresenter;
import errors.ServerException;

public class SubmitBrushPresenter<V extends SubmitBrushContract.View2> extends BasePresenter<V>
        implements SubmitBrushContract<V> {

    //显示进度条
    private void showLoadingOnSubscribe(Disposable c) throws Exception {
        // Runs on the main thread via doOnSubscribe; nothing is shown while the presenter is
        // inactive.
        if (isActive()) {
            ((SubmitBrushContract.View2) getMvpView()).showLoading();
        }
    }

    @Override
    public void submitBrushQuestion(String homeworkId, int userHomeworkScheduleId, long brushedQuestionCount,
                                    int questionType, long startTime, long endTime, String result) {
        // All seven arguments go straight to submitBrush in order with no checks here, so an
        // endTime before startTime is sent as given.
        getCompositeSubscription().add(ApiFactory.getInstance().getJApi()
                .submitBrush(
                        homeworkId,
                        userHomeworkScheduleId,
                        brushedQuestionCount,
                        questionType,
                        startTime,
                        endTime,
                        result)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(c -> {
                    showLoadingOnSubscribe(c);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseRes>() {

                    @Override
                    public void onNext(BaseRes res) {
                        // hideLoading runs before either outcome so the indicator does not stay up
                        // after a reply; when inactive, the reply is dropped entirely.
                        if (isActive()) {
                            ((SubmitBrushContract.View2) getMvpView()).hideLoading();
                            // A reply reporting failure is wrapped in a ServerException with the
                            // server's message.
                            if (res.isSuccessful()) {
                                ((SubmitBrushContract.View2) getMvpView()).onSubmitSuccess();
                            } else {
                                ((SubmitBrushContract.View2) getMvpView()).onSubmitError(new ServerException(res.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network and other stream errors end here; they are logged first, then
                        // passed to the view unchanged.
                        Logger.e(this, "submitBrushQuestion failed", throwable);
                        if (isActive()) {
                            ((SubmitBrushContract.View2) getMvpView()).hideLoading();
                            ((SubmitBrushContract.View2) getMvpView()).onSubmitError(throwable);
                        }
                    }

                    // Completion needs no action.
                    @Override
                    public void onComplete() {

                    }

                }));
    }

}
