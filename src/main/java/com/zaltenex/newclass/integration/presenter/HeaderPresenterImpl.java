/*
 * Builds the credit home header by combining the user's credit record with a banner list, and
 * separately loads the exchange goods list; both are reported to the MVP view from BasePresenter.
 * The header zips two requests, and each request turns its own error into an empty-constructed
 * response. A failed call therefore does not fail the zip, and the view still gets a model. View
 * calls are guarded by isActive(), and results are observed on the main thread. Subscriptions go
 * into the composite from getCompositeSubscription().
 */
package com.zaltenex.newclass.integration.presenter;

import io.reactivex.functions.BiFunction;
import app.rx.functions.ThrowingConsumer;

import session.UserSession;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.integration.IntegrationServiceFactory;
import com.velrono.data.server.integration.entity.UserIntegration;
import com.velrono.data.server.integration.response.IntegrationGoodsListRes;
import com.velrono.data.server.integration.response.IntegrationUserCreditRes;
import com.velrono.data.server.response.NewBannerListRes;
import com.zaltenex.newclass.integration.entity.IntegrationHeaderModel;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;
import errors.ServerException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class HeaderPresenterImpl<V extends IntegrationHeaderContract.HeaderView> extends BasePresenter<V>
        implements IntegrationHeaderContract.HeaderPresenter<V> {
    /**
     * 我的积分首页数据
     */
    @Override
    public void loadHeader(String userId, final boolean showLoading) {
        // The showLoading flag is also sent to the credit call, as 1 when true and 0 when false.
        Observable<IntegrationUserCreditRes> creditObservable = IntegrationServiceFactory.getInstance().getIntegrationApi().getUserCredit(userId, showLoading ? 1 : 0)
                .onErrorReturnItem(new IntegrationUserCreditRes());
        // A failed banner request is likewise replaced by an empty-constructed response, so the
        // header can still be built without banners.
        Observable<NewBannerListRes> bannerObservable = DataApiFactory.getInstance().getStudyApi()
                .getBannerList(null, userId, 9, 0, 4)
                .onErrorReturnItem(new NewBannerListRes());

        getCompositeSubscription().add(Observable.zip(creditObservable, bannerObservable, new BiFunction<IntegrationUserCreditRes, NewBannerListRes, IntegrationHeaderModel>() {
            @Override
            public IntegrationHeaderModel apply(IntegrationUserCreditRes creditRes, NewBannerListRes response) throws Exception {
                // Missing credit data is replaced by a zero-credit record with status 0 and the
                // current session's uid, so the model always holds a UserIntegration.
                if (creditRes.data == null) {
                    UserIntegration userIntegration = new UserIntegration();
                    userIntegration.credit = 0;
                    userIntegration.uid = UserSession.getInstance().getUid();
                    userIntegration.status = 0;
                    creditRes.data = userIntegration;
                }

                IntegrationHeaderModel model = new IntegrationHeaderModel();
                model.setUserIntegration(creditRes.data);
                // Banners are set only when the list has at least one entry; for a null or empty
                // list, setBannerBeanList is not called.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    model.setBannerBeanList(response.getData());
                }

                return model;
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading view appears only when requested. This hook runs on the main
                        // thread because of the outer subscribeOn(mainThread).
                        if (showLoading && isActive()) {
                            getMvpView().showLoadingView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<IntegrationHeaderModel>() {
                    @Override
                    public void onNext(IntegrationHeaderModel headerModel) {
                        if (isActive()) {
                            // hideLoadingView is called on every delivered model, including loads
                            // where showLoading was false.
                            getMvpView().hideLoadingView();
                            getMvpView().showHeader(headerModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reaching this observer are logged with an empty tag and forwarded
                        // to the view's generic onError, not to showHeader.
                        Logger.error("", e);
                        if (isActive()) {
                            getMvpView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 拉取商品信息列表
     */
    @Override
    public void loadGoodsList(final String userId, int type) {
        // This load is silent, with no loading view and an empty subscribe hook. null is sent as
        // the third argument of getExchangeList.
        getCompositeSubscription().add(IntegrationServiceFactory.getInstance().getCreditApi()
                .getExchangeList(userId, type, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<IntegrationGoodsListRes>() {
                    @Override
                    public void onNext(IntegrationGoodsListRes res) {
                        if (isActive()) {
                            // A response without data is reported as a ServerException built from
                            // its status message.
                            if (res != null && res.data != null) {
                                getMvpView().showGoodsList(res.data);
                            } else {
                                getMvpView().onGoodsListError(new ServerException(res.mStatus.msg));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged and passed to the view's goods list error callback.
                        Logger.error("", e);
                        if (isActive()) {
                            getMvpView().onGoodsListError(new ServerException(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
