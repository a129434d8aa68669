/*
 * Runs the pay screen's network calls: checking an order's pay result, fetching a pay URL, loading
 * order info, and loading all pay-type options in one combined request. Each public method takes
 * an observable from the shared PayRepository API and runs the network call on the io scheduler.
 * It shows the loading view at subscription time on the main thread and delivers the outcome on
 * the main thread to the attached view. Every callback first checks isActive(), so results that
 * arrive after the view has gone are dropped. Whenever a result is delivered, hideLoadingView is
 * called just before the success or failure callback, closing the showLoadingView made at
 * subscription.
 */
package com.zaltenex.newclass.pay.presenter;

import app.rx.functions.ThrowingConsumer;
import app.rx.functions.ThrowingFunction;
import errors.ServerException;
import paymodel.PayTypeConfigContainer;

import com.velrono.data.server.response.CheckPayRes;
import com.velrono.data.server.response.PayUrlRes;
import com.zaltenex.newclass.pay.PayModuleConfig;
import com.zaltenex.newclass.pay.data.repository.PayRepository;
import com.zaltenex.newclass.pay.data.response.HBFQMoneyDescRes;
import com.zaltenex.newclass.pay.data.response.HBFQSingleStageMoneyDescRes;
import com.zaltenex.newclass.pay.data.response.JdIOURes;
import com.zaltenex.newclass.pay.data.response.OrderInfoRes;
import com.zaltenex.newclass.pay.data.response.PayDiscountActivityRes;
import com.zaltenex.newclass.pay.data.response.PayMethodListRes;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields of its own; the view reference, getMvpView() and isActive() all come from
 * BasePresenter.
 */
public class PayPresenter extends BasePresenter<PayOrderContract.PayOrderView> implements PayOrderContract.PayOrderPresenter<PayOrderContract.PayOrderView>{

    /**
     * Pay-type keys. requestPayUrl compares its factor against the same literal strings as
     * PAY_TYPE_HBFQ, PAY_TYPE_HBYYF and PAY_TYPE_HBXX, and sends the PAY_TYPE_ZFB value in their
     * place.
     */
    public static final String PAY_TYPE_ZFB = "Zfb";
    public static final String PAY_TYPE_JD = "Jd";
    public static final String PAY_TYPE_WEIXIN = "Weixin";
    public static final String PAY_TYPE_STUDYCARD = "Studycard";
    public static final String PAY_TYPE_HBFQ = "HbFq";
    public static final String PAY_TYPE_HBYYF = "Hbyyf";
    public static final String PAY_TYPE_HBXX = "Hbxx";
    public static final String PAY_TYPE_YINLIAN = "yinlian";
    public static final String PAY_TYPE_MULTI = "multi_pay";

    /**
     * Asks the server for an order's pay result and routes it to onCheckPaySuccess or
     * onCheckPayFailure. isLive is not read here; it is only handed back with every failure
     * callback.
     */
    @Override
    public void submitPay(final boolean isLive, String orderNo, String goodsId, String purchaseMode,
                          String payMethodId, long shouldPayPrice) {
        // The first subscribeOn places the request itself on io. The later subscribeOn(mainThread)
        // sets where subscription happens, so the doOnSubscribe hook shows the loading view on the
        // main thread.
        PayRepository.getInstance().getApi()
                .queryPayResult(orderNo, goodsId, purchaseMode, payMethodId, shouldPayPrice)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isActive()) {
                            getMvpView().showLoadingView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableObserver<CheckPayRes>() {
                    @Override
                    public void onNext(CheckPayRes checkPayRes) {
                        // Logged before the isActive check, so a response is recorded even when no
                        // view is attached.
                        Logger.info("", "queryPayResultAndProcessOrder result : " + checkPayRes.toString());
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            // A response counts only if its status is successful and its data is
                            // present; otherwise the whole response's toString becomes the failure
                            // message.
                            if (checkPayRes.isSuccessful() && checkPayRes.getData() != null) {
                                // checkPaySuccess is checked before the state codes. State 0 and
                                // state 100 each map to a fixed message, and any other state
                                // passes the data's toString as the message.
                                if (checkPayRes.getData().checkPaySuccess()) {
                                    getMvpView().onCheckPaySuccess(checkPayRes.getData());
                                } else if (checkPayRes.getData().getState() == 0) {
                                    //待支付
                                    getMvpView().onCheckPayFailure(isLive, new ServerException("订单还没支付哦~"));
                                } else if (checkPayRes.getData().getState() == 100) {
                                    //部分支付
                                    getMvpView().onCheckPayFailure(isLive, new ServerException("订单部分支付"));
                                } else {
                                    getMvpView().onCheckPayFailure(isLive, new ServerException(checkPayRes.getData().toString()));
                                }
                            } else {
                                getMvpView().onCheckPayFailure(isLive, new ServerException(checkPayRes.toString()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors reach the view unchanged, paired with the
                        // same isLive flag.
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            getMvpView().onCheckPayFailure(isLive, e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests a pay URL for the order. When factor is the PAY_TYPE_HBFQ, PAY_TYPE_HBYYF or
     * PAY_TYPE_HBXX value, the call is sent with "Zfb" and flag 1; any other factor is sent
     * unchanged with flag 0. For example, "Hbxx" goes out as ("Zfb", 1) and "Weixin" as ("Weixin",
     * 0). The success callback still receives the original factor, not the substituted one.
     */
    @Override
    public void requestPayUrl(String orderNo, long type, String factor, double needPay, String huoDong, String chanelMark, int net, String url) {
        PayRepository.getInstance().getApi()
                .getPayUrl(orderNo, type, "HbFq".equals(factor) || "Hbyyf".equals(factor) || "Hbxx".equals(factor) ? "Zfb" : factor, "HbFq".equals(factor) || "Hbyyf".equals(factor) || "Hbxx".equals(factor) ? 1 : 0, needPay, huoDong, net, url)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isActive()) {
                            getMvpView().showLoadingView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableObserver<PayUrlRes>() {
                       @Override
                       public void onNext(PayUrlRes res) {
                           if (isActive()) {
                               getMvpView().hideLoadingView();
                               if (res.isSuccessful()) {
                                   getMvpView().onGetPayUrlSuccess(factor, res.data);
                               } else {
                                   // The failure message is the server status text from
                                   // res.mStatus.msg, wrapped in a plain Exception.
                                   getMvpView().onGetPayUrlFailure(new Exception(res.mStatus.msg));
                               }
                           }
                       }

                       @Override
                       public void onError(Throwable e) {
                           if (isActive()) {
                               getMvpView().hideLoadingView();
                               getMvpView().onGetPayUrlFailure(e);
                           }
                       }

                       @Override
                       public void onComplete() {

                       }
                   });
    }

    /**
     * Loads order info for orderNo and payId and has three outcomes: success, already paid, or
     * failure with the server message. isSuccessful is checked before isPaySuccessful, so a
     * response for which both are true takes the success path.
     */
    @Override
    public void checkPayResult(String orderNo, String payId) {
        PayRepository.getInstance().getApi()
                .getOrderInfo(orderNo, payId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isActive()) {
                            getMvpView().showLoadingView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableObserver<OrderInfoRes>() {
                       @Override
                       public void onNext(OrderInfoRes res) {
                           if (isActive()) {
                               getMvpView().hideLoadingView();
                               if (res.isSuccessful()) {
                                   getMvpView().onGetOrderInfoSuccess(res.data);
                               } else if (res.isPaySuccessful()) {
                                   // Reached only when the response is not successful but reports
                                   // the order as paid; the same data object is passed on.
                                   getMvpView().onOrderAlreadyPaid(res.data);
                               } else {
                                   getMvpView().onGetOrderInfoFailure(new Exception(res.mStatus.msg));
                               }
                           }
                       }

                       @Override
                       public void onError(Throwable e) {
                           if (isActive()) {
                               getMvpView().hideLoadingView();
                               getMvpView().onGetOrderInfoFailure(e);
                           }
                       }

                       @Override
                       public void onComplete() {

                       }
                   });
    }

    /**
     * Loads all pay-type data in one combined request. Parameter stageCount is not read here.
     */
    @Override
    public void requestFqMoneyDesc(String passport, double money,int stageCount, String orderCode) {
        // The position of each request in this list becomes its index in the array that zip passes
        // on. The four fixed requests must therefore stay first and in this order, since the zip
        // function reads them at indexes 0 to 3.
        List<Observable<?>> observables = new ArrayList<>();
        // 花呗分期
        Observable<HBFQMoneyDescRes> hbfqMoneyDescResObservable = PayRepository.getInstance().getApi()
                .getFqMoneyDesc(passport, money, "zfb", "3, 6, 12")
                .onErrorResumeNext(new ThrowingFunction<Throwable, ObservableSource<HBFQMoneyDescRes>>() {
                    @Override
                    public ObservableSource<HBFQMoneyDescRes> apply(Throwable throwable) throws Exception {
                        // A failed request turns into an empty response instead of an error, so a
                        // single failing source cannot fail the whole zip. The view then gets a
                        // blank object in that slot; the same fallback is used for every source
                        // below.
                        return Observable.just(new HBFQMoneyDescRes());
                    }
                })
                .subscribeOn(Schedulers.io());
        // Index 0.
        observables.add(hbfqMoneyDescResObservable);
        // 京东白条IOU
        Observable<JdIOURes> jdIOUResObservable = PayRepository.getInstance().getApi()
                .getJdIou(orderCode, money)
                .onErrorResumeNext(new ThrowingFunction<Throwable, ObservableSource<JdIOURes>>() {
                    @Override
                    public ObservableSource<JdIOURes> apply(Throwable throwable) throws Exception {
                        return Observable.just(new JdIOURes());
                    }
                })
                .subscribeOn(Schedulers.io());
        // Index 1.
        observables.add(jdIOUResObservable);
        // 支付优惠活动
        Observable<PayDiscountActivityRes> discountActivityResObservable = PayRepository.getInstance().getApi()
                .getIouActivityList(orderCode, 2, money, null)
                .onErrorResumeNext(new ThrowingFunction<Throwable, ObservableSource<PayDiscountActivityRes>>() {
                    @Override
                    public ObservableSource<PayDiscountActivityRes> apply(Throwable throwable) throws Exception {
                        return Observable.just(new PayDiscountActivityRes());
                    }
                })
                .subscribeOn(Schedulers.io());
        // Index 2; the zip function stores only its getData() value.
        observables.add(discountActivityResObservable);
        // 支付方式列表
        Observable<PayMethodListRes> payMethodListResObservable = PayRepository.getInstance().getApi().getPayMethodList(passport)
                .onErrorResumeNext(new ThrowingFunction<Throwable, ObservableSource<? extends PayMethodListRes>>() {
                    @Override
                    public ObservableSource<? extends PayMethodListRes> apply(Throwable throwable) throws Exception {
                        return Observable.just(new PayMethodListRes());
                    }
                }).subscribeOn(Schedulers.io());
        // Index 3; the zip function also stores only its getData() value, so after a failure it
        // holds whatever getData() returns on a fresh instance.
        observables.add(payMethodListResObservable);

        //月付分期
        if (PayModuleConfig.getInstance().isMonthPayEnabled()) {
            // Added only when month pay is enabled, so its index varies. It is tagged "month" on
            // both the success path and the error fallback, which lets the zip function identify
            // it without relying on position.
            Observable<HBFQSingleStageMoneyDescRes> monthRequest = PayRepository.getInstance().getApi()
                    .getSingleStageMoneyDesc(passport, money, "month", 10)
                    .map(new ThrowingFunction<HBFQSingleStageMoneyDescRes, HBFQSingleStageMoneyDescRes>() {
                             @Override
                             public HBFQSingleStageMoneyDescRes apply(HBFQSingleStageMoneyDescRes res) throws Exception {
                                 res.setPayType("month");
                                 return res;
                             }
                         }
                    )
                    .onErrorResumeNext(new ThrowingFunction<Throwable, ObservableSource<? extends HBFQSingleStageMoneyDescRes>>() {
                        @Override
                        public ObservableSource<? extends HBFQSingleStageMoneyDescRes> apply(Throwable throwable) throws Exception {
                            // The fallback carries the tag as well; without it, getPayType() in
                            // the zip function could not route this slot.
                            HBFQSingleStageMoneyDescRes hbfqSingleStageMoneyDescRes = new HBFQSingleStageMoneyDescRes();
                            hbfqSingleStageMoneyDescRes.setPayType("month");
                            return Observable.just(hbfqSingleStageMoneyDescRes);
                        }
                    })
                    .subscribeOn(Schedulers.io());
            observables.add(monthRequest);
        }
        //花呗享学分期
        if (PayModuleConfig.getInstance().isHuabeiXianxiangEnabled()) {
            // Same pattern as the month request, tagged "huabeixianxiang". Example: with month pay
            // off and this flag on, it lands at index 4 instead of 5.
            Observable<HBFQSingleStageMoneyDescRes> huabeiRequest = PayRepository.getInstance().getApi()
                    .getSingleStageMoneyDesc(passport, money, "huabeixianxiang", 10)
                    .map(new ThrowingFunction<HBFQSingleStageMoneyDescRes, HBFQSingleStageMoneyDescRes>() {
                             @Override
                             public HBFQSingleStageMoneyDescRes apply(HBFQSingleStageMoneyDescRes res) throws Exception {
                                 res.setPayType("huabeixianxiang");
                                 return res;
                             }
                         }
                    )
                    .onErrorResumeNext(new ThrowingFunction<Throwable, ObservableSource<? extends HBFQSingleStageMoneyDescRes>>() {
                        @Override
                        public ObservableSource<? extends HBFQSingleStageMoneyDescRes> apply(Throwable throwable) throws Exception {
                            HBFQSingleStageMoneyDescRes hbfqSingleStageMoneyDescRes = new HBFQSingleStageMoneyDescRes();
                            hbfqSingleStageMoneyDescRes.setPayType("huabeixianxiang");
                            return Observable.just(hbfqSingleStageMoneyDescRes);
                        }
                    })
                    .subscribeOn(Schedulers.io());
            observables.add(huabeiRequest);
        }

        // Zip waits for one item from every source and calls the function with them in list order.
        // Each source has its own subscribeOn(io), so the requests run concurrently.
        Observable
                .zip(observables, new ThrowingFunction<Object[], PayTypeConfigContainer>() {
                    @Override
                    public PayTypeConfigContainer apply(Object[] objects) throws Exception {
                        PayTypeConfigContainer payTypeConfigContainer = new PayTypeConfigContainer();
                        for (int i = 0; i < objects.length; i++) {
                            if (i == 0) {
                                payTypeConfigContainer.setHbfqMoneyDescRes((HBFQMoneyDescRes) objects[i]);
                            } else if (i == 1) {
                                payTypeConfigContainer.setJdIouRes((JdIOURes) objects[i]);
                            } else if (i == 2) {
                                payTypeConfigContainer.setDiscountActivity(((PayDiscountActivityRes) objects[i]).getData());
                            } else if (i == 3) {
                                payTypeConfigContainer.setPayMethodList(((PayMethodListRes) objects[i]).getData());
                            } else {
                                // Indexes 4 and above hold only the optional single-stage results.
                                // They are matched by payType rather than by index because which
                                // of them are present depends on the two flags.
                                if (objects[i] instanceof HBFQSingleStageMoneyDescRes) {
                                    HBFQSingleStageMoneyDescRes hbfqSingleMoneyDescRes = (HBFQSingleStageMoneyDescRes) objects[i];
                                    // getPayType() is set both by the map and by the error
                                    // fallback, so it is non-null on either path.
                                    if (hbfqSingleMoneyDescRes.getPayType().equals("month")) {  //月付
                                        payTypeConfigContainer.setMonthPayDescRes(hbfqSingleMoneyDescRes);
                                    } else if (hbfqSingleMoneyDescRes.getPayType().equals("huabeixianxiang")) {                //花呗
                                        payTypeConfigContainer.setHuabeiXianxiangDescRes(hbfqSingleMoneyDescRes);
                                    }
                                }
                            }

                        }
                        return payTypeConfigContainer;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on the main thread because of the subscribeOn(mainThread) that
                        // follows; it shows the loading view.
                        hideLoadingForPayTypes(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableObserver<PayTypeConfigContainer>() {
                    @Override
                    public void onNext(PayTypeConfigContainer data) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            getMvpView().onGetPayTypeConfigSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Per-request errors are already absorbed by the fallbacks, so this is
                        // reached only by other failures, such as an exception thrown inside the
                        // zip function.
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            getMvpView().onError(e);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows the loading view when a view is attached. It serves as the doOnSubscribe hook of the
     * combined pay-type request, and its throws clause matches the ThrowingConsumer that calls it.
     */
    private void hideLoadingForPayTypes(Disposable disposable) throws Exception {
        if (isActive()) {
            getMvpView().showLoadingView();
        }
    }

}
