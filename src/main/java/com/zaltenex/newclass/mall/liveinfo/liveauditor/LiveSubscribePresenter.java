/*
 * Fetches one page of the user's booked live lessons for the list presenter base class. getData
 * sends the account token with the inherited from and rowsCount paging values and shows the
 * loading view as the request starts. On the main thread it then either hands the returned list to
 * handleCallBackWithDataList or reports the error together with the refresh flag. The request is
 * added to the presenter's composite subscription.
 */
package com.zaltenex.newclass.mall.liveinfo.liveauditor;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.liveinfo.response.MySubscribeListRes;
import com.lorlanex.android.platform.mvp.MvpListPresenter;
import com.lorlanex.android.platform.mvp.MvpListView;
import com.lorlanex.android.platform.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.rx.functions.ThrowingConsumer;
import session.UserSession;

public class LiveSubscribePresenter<V extends MvpListView<GoodsLiveDetailBean>> extends MvpListPresenter<GoodsLiveDetailBean, V> implements MvpPresenter<V> {

    @Override
    protected void getData(final boolean showLoading, final boolean isRefresh) {
        // The first subscribeOn puts the network call on the io scheduler; the later
        // subscribeOn(mainThread) makes the doOnSubscribe step, and so showLoadingView, run on the
        // main thread.
        getCompositeSubscription().add(DataApiFactory.getInstance().getStudyApi().getMySubscribeList(UserSession.getAccount().getToken(), from, rowsCount)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                if(getMvpView() != null){
                                    getMvpView().showLoadingView();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new io.reactivex.observers.DisposableObserver<MySubscribeListRes>() {
                            @Override
                            public void onError(Throwable e) {
                                // View methods are called only while isActive returns true.
                                if(isActive()){
                                    getMvpView().hideLoadingView();
                                    getMvpView().onError(isRefresh, e);
                                }
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNext(MySubscribeListRes mySubscribeListRes) {
                                if(isActive()){
                                    getMvpView().hideLoadingView();
                                    // A missing data list is passed on as null, leaving the base
                                    // class to decide how an empty or null page is shown.
                                    handleCallBackWithDataList(mySubscribeListRes.getData() != null ? mySubscribeListRes.getData() : null, isRefresh);
                                }
                            }
                        }));
    }
}
