/*
 * Runs the same collect and query flow as the MVP presenter, but the view is handed in through the
 * constructor. Requests are registered in the view's own composite disposable rather than the
 * presenter's, so the view controls their lifetime. Results are gated on view being non-null
 * instead of on an active check.
 */
package com.zaltenex.newclass.discover.presenter;

import session.UserSession;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.DiscoverApiFactory;
import com.velrono.data.server.response.BooleanRes;
import com.lorlanex.android.platform.server.BaseRes;
import com.yy.android.educommon.log.Logger;
import errors.ServerException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class CollectPresenter implements CollectContract {
    private CollectView view;

    public CollectPresenter(CollectView view) {
        this.view = view;
    }

    /**
     * Nothing to set up or tear down; request lifetime follows the view's composite disposable.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void changeCollect(final boolean collect, final long targetId, final int position) {
        Observable<BaseRes> observable;
        if (collect) {
            // 进行收藏
            observable = DiscoverApiFactory.getInstance().getDiscoverApi().collect(UserSession.getInstance()
                    .getToken(), targetId);
        } else {
            // 取消收藏
            observable = DiscoverApiFactory.getInstance().getDiscoverApi().uncollect(UserSession.getInstance()
                    .getToken(), targetId);
        }
        // The observable is only built above and is subscribed after this check, so with no
        // container nothing is subscribed.
        if (view.getCompositeSubscription() == null) {
            return;
        }
        view.getCompositeSubscription().add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseRes>() {
                    @Override
                    public void onNext(BaseRes result) {
                        // The collect flag and position from the call are echoed back so the view
                        // can restyle that row; failure responses and errors are only logged.
                        if (result.isSuccessful()) {
                            view.onCollectChanged(collect, position);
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
        // Without a view or container the query is skipped and no callback fires, so the view must
        // not wait on one.
        if (view == null || view.getCompositeSubscription() == null) {
            return;
        }
        view.getCompositeSubscription().add(DataApiFactory.getInstance()
                .getCourseInfoApi()
                .queryCollect(linkType, targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BooleanRes>() {
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onCollectError(e, targetId);
                        }
                    }

                    @Override
                    public void onNext(BooleanRes booleanRes) {
                        // A successful response gives onCollectStateLoaded only the target id; a
                        // rejected one becomes a ServerException with the server message, sent to
                        // onCollectError.
                        if (view != null) {
                            if (booleanRes.isSuccessful()) {
                                view.onCollectStateLoaded(targetId);
                            } else {
                                view.onCollectError(new ServerException(booleanRes.getMessage()), targetId);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
