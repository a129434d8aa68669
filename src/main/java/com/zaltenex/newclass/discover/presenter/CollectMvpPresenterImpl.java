/*
 * Collects or uncollects a target and queries its collected state, running each request on the io
 * scheduler and delivering on the main thread. The disposable is held by the presenter's own
 * composite. Toggling goes through the discover API with the session token, while the query goes
 * through the course info API with a link type. Results reach the view only while
 * getMvpView().isActive() holds, so answers arriving after the view has gone are dropped.
 */
package com.zaltenex.newclass.discover.presenter;

import session.UserSession;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.DiscoverApiFactory;
import com.velrono.data.server.response.BooleanRes;
import com.zaltenex.newclass.discover.presenter.CollectMvpContract.CollectMvpPresenter;
import com.zaltenex.newclass.discover.presenter.CollectMvpContract.CollectMvpView;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.server.BaseRes;
import com.yy.android.educommon.log.Logger;
import errors.ServerException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class CollectMvpPresenterImpl extends BasePresenter<CollectMvpView> implements CollectMvpPresenter {

    @Override
    public void changeCollect(final boolean collect, final long targetId, final int position) {
        Observable<BaseRes> observable;
        // true sends collect and false sends uncollect; both take the session token and target id
        // but no link type.
        if (collect) {
            // 进行收藏
            observable = DiscoverApiFactory.getInstance().getDiscoverApi().collect(UserSession.getInstance()
                    .getToken(), targetId);
        } else {
            // 取消收藏
            observable = DiscoverApiFactory.getInstance().getDiscoverApi().uncollect(UserSession.getInstance()
                    .getToken(), targetId);
        }
        getCompositeSubscription().add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseRes>() {
                    @Override
                    public void onNext(BaseRes result) {
                        // Only a successful response reports the new state, echoing the collect
                        // flag and position passed in so the view can restyle that row. A failure
                        // response or a network error leaves the view unchanged, and errors are
                        // only logged.
                        if (getMvpView().isActive() && result.isSuccessful()) {
                            getMvpView().onCollectChanged(collect, position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void queryCollect(String linkType, final long targetId) {
        getCompositeSubscription().add(DataApiFactory.getInstance()
                .getCourseInfoApi()
                .queryCollect(linkType, targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BooleanRes>() {
                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView().isActive()) {
                            getMvpView().onCollectError(e, targetId);
                        }
                    }

                    @Override
                    public void onNext(BooleanRes booleanRes) {
                        // On a successful response the view gets onCollectStateLoaded with only
                        // the target id; a rejected response becomes a ServerException with the
                        // server message.
                        if (getMvpView().isActive()) {
                            if (booleanRes.isSuccessful()) {
                                getMvpView().onCollectStateLoaded(targetId);
                            } else {
                                getMvpView().onCollectError(new ServerException(booleanRes.getMessage()), targetId);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
