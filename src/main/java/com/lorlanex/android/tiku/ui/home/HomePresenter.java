package com.lorlanex.android.tiku.ui.home;

import com.velrono.data.server.msgcenter.MessageApi;
import com.velrono.data.server.impl.StudyServiceApi;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.tiku.data.IServerApi;
import com.lorlanex.android.tiku.data.JApi;
import com.yy.android.educommon.log.Logger;

import errors.ServerException;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads what the home shell shows beside its pages: the free live classes of the current exam
 * and its live practice class (the live tab).
 */
public class HomePresenter<V extends HomeContract.View> extends BasePresenter<V> {

    private final IServerApi serverApi;
    private final JApi jApi;

    public HomePresenter(IServerApi serverApi, StudyServiceApi studyApi, MessageApi messageApi, JApi jApi) {
        this.serverApi = serverApi;
        this.jApi = jApi;
    }

    /**
     * Failures are only logged: the home shell then shows no live reminder.
     */
    public void getFreeLiveClassRes(String passport, String secondCategoryId) {
        getCompositeSubscription().add(serverApi.getFreeLiveClassRes(secondCategoryId, passport)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (isActive()) {
                        getMvpView().onFreeOnLiveCourses(res);
                    }
                }, e -> Logger.e(this, "getFreeLiveClassRes", e)));
    }

    /**
     * An unsuccessful answer or one without a live class is a failure, which removes the live tab.
     */
    public void getLiveQuestion(int secondCategoryId) {
        getCompositeSubscription().add(jApi.getLiveQuestion(secondCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (!isActive()) {
                        return;
                    }
                    if (res.isSuccessful() && res.data != null) {
                        getMvpView().onLiveDetailLoaded(res.data);
                    } else {
                        getMvpView().onGetLiveQuestionFailure(
                                res.getHqException());
                    }
                }, e -> {
                    if (isActive()) {
                        getMvpView().onGetLiveQuestionFailure(e);
                    }
                }));
    }
}
