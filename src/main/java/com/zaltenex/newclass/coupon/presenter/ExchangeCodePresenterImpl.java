/*
 * Redeems a coupon code for the signed-in user and reports the outcome to the attached
 * ExchangeCodeView. The loading view is shown when the request is subscribed and hidden on
 * completion or error. The request is added to the presenter's composite subscription. Every
 * callback goes through getMvpView(), so a view must stay attached until the request finishes.
 */
package com.zaltenex.newclass.coupon.presenter;

import app.rx.functions.ThrowingConsumer;

import session.UserSession;

import com.velrono.data.DataApiFactory;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.server.BaseRes;
import com.yy.android.educommon.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ExchangeCodePresenterImpl extends BasePresenter<CouponExchangeContract.ExchangeCodeView>
        implements CouponExchangeContract.ExchangeCodePresenter<CouponExchangeContract.ExchangeCodeView> {


    @Override
    public void exchangeCode(String code) {
       getCompositeSubscription().add(DataApiFactory.getInstance().getStudyApi().exchangeCouponByCode(UserSession.getInstance().getToken(), code)
                .subscribeOn(Schedulers.io())
               .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                   @Override
                   public void accept(Disposable disposable) throws Exception {
                       getMvpView().showLoading();
                   }
               })
               .subscribeOn(AndroidSchedulers.mainThread())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribeWith(new DisposableObserver<BaseRes>() {
                   @Override
                   public void onNext(BaseRes baseRes) {
                       // Status code 40045 gets the already-exchanged message, and any other
                       // unsuccessful status gets the generic wrong-code message; hideLoading
                       // still runs afterwards in onComplete.
                       if (baseRes.isSuccessful()) {
                           getMvpView().showExchangeSuccess();
                       }else {
                           if (baseRes.mStatus.code == 40045){
                               getMvpView().showExchangeError("该兑换码已兑换");
                           }else {
                               getMvpView().showExchangeError("兑换码错误");
                           }
                       }

                   }

                   @Override
                   public void onComplete() {
                       getMvpView().hideLoading();
                   }

                   @Override
                   public void onError(Throwable e) {
                      // A failed request ends without onComplete, so loading is hidden here as
                      // well, before the retry message is shown.
                      getMvpView().hideLoading();
                      getMvpView().showExchangeError("兑换码错误，请重试");
                       Logger.error(this, e);
                   }
               }));

    }
}
