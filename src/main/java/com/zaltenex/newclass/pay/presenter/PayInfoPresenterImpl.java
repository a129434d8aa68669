/*
 * Loads the two parts of the pay info and hands them to the view as one PayInfoModel. loadPayInfo
 * zips the plan amounts for 3, 6 and 12 stages with the discount activity list. Each source
 * replaces an error with a newly built response, so a failed request still yields a combined
 * model. What reaches onPayInfoError is an error outside those fallbacks, such as one thrown while
 * combining.
 */
package com.zaltenex.newclass.pay.presenter;

import com.zaltenex.newclass.pay.data.repository.PayRepository;
import com.zaltenex.newclass.pay.data.response.HBFQMoneyDescRes;
import com.zaltenex.newclass.pay.data.response.PayDiscountActivityRes;
import com.lorlanex.android.platform.mvp.BasePresenter;

import session.UserSession;
import model.PayInfoModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.observers.DisposableObserver;

public class PayInfoPresenterImpl extends BasePresenter<PayInfoContract.PayInfoView> implements PayInfoContract.PayInfoPresenter<PayInfoContract.PayInfoView> {

    // 请求失败时返回空结果，保证两个请求仍能合并
    private static ObservableSource<HBFQMoneyDescRes> fallbackFqMoneyDesc(Throwable e) throws Exception {
        return Observable.just(new HBFQMoneyDescRes());
    }

    /**
     * The Throwable is neither logged nor passed on, so the model cannot show that the discount
     * request failed.
     */
    private static ObservableSource<PayDiscountActivityRes> fallbackDiscount(Throwable e) throws Exception {
        return Observable.just(new PayDiscountActivityRes());
    }

    /**
     * Keeps the whole plan response but only getData() of the discount response.
     * discountActivityRes must be non-null, which the fallback keeps true by emitting a new
     * object.
     */
    private static PayInfoModel combineResults(HBFQMoneyDescRes hbfqMoneyDescRes, PayDiscountActivityRes discountActivityRes) throws Exception {
        PayInfoModel result = new PayInfoModel();
        result.setHbfqMoneyDescRes(hbfqMoneyDescRes);
        result.setDiscountActivityData(discountActivityRes.getData());
        return result;
    }

    @Override
    public void loadPayInfo(double money, String goodsList) {
        // getIouActivityList gets a null orderCode and type 2, and both requests use the same
        // money. For example, money 600.0 asks for plan amounts over "3,6,12" and discounts for a
        // 600.0 payment. The io subscribeOn, nearest the sources, is where they are subscribed,
        // and observeOn delivers the model on the main thread.
        getCompositeSubscription().add(Observable.zip(PayRepository.getInstance().getApi().getFqMoneyDesc(UserSession.getInstance().getPassport(), money, "zfb", "3,6,12")
                        .onErrorResumeNext((Throwable throwable) -> fallbackFqMoneyDesc(throwable)),
                PayRepository.getInstance().getApi().getIouActivityList(null, 2, money, goodsList)
                        .onErrorResumeNext((Throwable throwable) -> fallbackDiscount(throwable)), (res, res2) -> combineResults(res, res2))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<PayInfoModel>() {
                    @Override
                    public void onNext(PayInfoModel result) {
                        if (isActive()) {
                            getMvpView().onPayInfoLoaded(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().onPayInfoError(e);
                        }
                    }

                    // If either request completes without emitting, zip completes with no model
                    // and the view is never called.
                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
