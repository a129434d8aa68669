/*
 * Loads a PK-mode question set by sending the random-question request and the PK record request
 * together, then merging both replies into one PkHomeworkModel. If either request fails, its
 * failure is replaced with an empty reply, so one failing side does not block the other.
 * combineLatest joins the two sides, and the combiner copies over only the parts whose reply
 * reports success. The loading view is shown on subscribe and hidden when a result or error
 * arrives, and every view call is skipped while isActive() is false.
 */
package com.lorlanex.android.tiku.activity.brushquestion.presenter;

import app.rx.functions.ThrowingBiFunction;
import app.rx.functions.ThrowingFunction;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.JApi;
import com.lorlanex.android.tiku.data.brush.OpPkRecordRes;
import com.lorlanex.android.tiku.data.brush.PkHomeworkModel;
import com.lorlanex.android.tiku.data.brush.entity.OpPkAnswerInfo;
import com.lorlanex.android.tiku.data.homework.HomeInfoRes;
import com.lorlanex.android.tiku.model.wrapper.Homework;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import com.yy.android.educommon.log.Logger;
import com.lorlanex.android.platform.mvp.BasePresenter;
import errors.ServerException;

/**
 * Implements the same contract as RandomBrushPresenter, but its result also carries answer info
 * from the PK record.
 */
public class PkBrushPresenter<V extends RandomBrushContract.View2> extends BasePresenter<V>
        implements RandomBrushContract<V> {

    //显示进度条
    private void showLoadingOnSubscribe(Disposable c) throws Exception {
        // Called from doOnSubscribe, which the later subscribeOn(mainThread) puts on the main
        // thread; nothing is shown when the presenter is inactive.
        if (isActive()) {
            ((RandomBrushContract.View2) getMvpView()).showLoadingView();
        }
    }

    @Override
    public void getBrushQuestionData(String bookId, int questionType, long questionNumber, String appTypeId, int pkFlag) {

        JApi jApi = ApiFactory.getInstance().getJApi();

        // Errors from the random-question call become an empty HomeInfoRes, so combineLatest still
        // gets a value from this side and the chain does not fail; whether that empty reply counts
        // as successful is up to its isSuccessful().
        Observable<HomeInfoRes> nextObservableFinal = jApi.buildRandomBrush(
                bookId,
                questionType, questionNumber, appTypeId, pkFlag)
                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends HomeInfoRes>>() {
                    @Override
                    public Observable<? extends HomeInfoRes> apply(Throwable throwable) {
                        //请求失败时返回空结果
                        return Observable.just(new HomeInfoRes());
                    }
                });

        // Same fallback for the PK record, which is fetched with only the book id and question
        // type, not the count or pkFlag.
        Observable<OpPkRecordRes> opPkRecordObservableFinal = jApi.getOpPkRecord(
                bookId, questionType)
                .onErrorResumeNext(new ThrowingFunction<Throwable, Observable<? extends OpPkRecordRes>>() {
                    @Override
                    public Observable<? extends OpPkRecordRes> apply(Throwable throwable) throws Exception {
                        //请求失败时返回空结果
                        return Observable.just(new OpPkRecordRes());
                    }
                });

        // combineLatest calls this with the latest value from each side. Each part is copied only
        // if its own reply succeeded, so a failed record call leaves homework set but no answer
        // info, and two failures give an empty model.
        ThrowingBiFunction<HomeInfoRes, OpPkRecordRes, PkHomeworkModel> combineLatestFunction = new ThrowingBiFunction<HomeInfoRes, OpPkRecordRes, PkHomeworkModel>() {
            @Override
            public PkHomeworkModel apply(HomeInfoRes homeInfoRes,
                                         OpPkRecordRes opPkRecordRes) {
                PkHomeworkModel model = new PkHomeworkModel();

                if (homeInfoRes.isSuccessful()) {
                    Homework homework = homeInfoRes.data;
                    model.setHomework(homework);
                }
                if (opPkRecordRes.isSuccessful()) {
                    OpPkAnswerInfo answerInfo = opPkRecordRes.data;
                    model.setOpPkAnswerInfo(answerInfo);
                }

                // The model's isSuccessful() later chooses between the loaded and error callbacks.
                return model;
            }
        };

        // combineLatest emits only after both sources have emitted at least once. The first
        // subscribeOn(io) makes the requests subscribe on a background thread, while the later
        // subscribeOn(mainThread) runs doOnSubscribe on the main thread; observeOn delivers
        // results on the main thread, and the observer is kept in the presenter's composite.
        getCompositeSubscription().add(Observable.combineLatest(nextObservableFinal, opPkRecordObservableFinal, combineLatestFunction)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(c -> {
                    showLoadingOnSubscribe(c);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<PkHomeworkModel>() {

                    @Override
                    public void onNext(PkHomeworkModel data) {
                        // Loading is hidden before either callback, so both outcomes leave the
                        // view in the same state.
                        if (isActive()) {
                            ((RandomBrushContract.View2) getMvpView()).hideLoadingView();
                            // A failed model is reported with a fixed message, not one taken from
                            // either reply.
                            if (data.isSuccessful()) {
                                ((RandomBrushContract.View2) getMvpView()).onBrushQuestionLoaded(data.getHomework(), data.getOpPkAnswerInfo());
                            } else {
                                ((RandomBrushContract.View2) getMvpView()).onLoadError(new ServerException("匹配失败"));
                            }
                        }
                    }

                    // Request failures do not arrive here, because both fallbacks above absorb
                    // them into empty replies.
                    @Override
                    public void onError(Throwable throwable) {
                        Logger.e(this, "getBrushQuestionData failed", throwable);
                        if (isActive()) {
                            ((RandomBrushContract.View2) getMvpView()).hideLoadingView();
                            ((RandomBrushContract.View2) getMvpView()).onLoadError(throwable);
                        }
                    }

                    // Nothing to do; onNext handles the result fully.
                    @Override
                    public void onComplete() {

                    }

                }));
    }

}
