/*
 * Fetches a coupon's detail from the study API and reports progress to an optional
 * CouponDetailListener. loadDetail asks by goods id when it is positive and by coupon id
 * otherwise. The request chain is passed to the CompositeDisposable given to the constructor. The
 * listener is read each time a callback fires, so setListener may be called before or after
 * loadDetail.
 */
package com.zaltenex.newclass.coupon.presenter;

import app.rx.functions.ThrowingConsumer;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.coupon.CouponDetailRes;
import com.velrono.data.server.coupon.entity.CouponDetail;
import com.yy.android.educommon.log.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.e_2;
import io.reactivex.schedulers.Schedulers;

public class CouponDetailLoader {

    CompositeDisposable disposable;
    private CouponDetailListener listener;

    public CouponDetailLoader(CompositeDisposable disposable) {
        this.disposable = disposable;
    }

    public void loadDetail(String token, long goodsId,  long couponId) {
        Observable<CouponDetailRes> ob = null;

        // goodsId takes priority: e.g. goodsId 5 with couponId 9 asks by goods 5, and couponId is
        // used only when goodsId is 0 or negative.
        if (goodsId > 0) {
          ob = DataApiFactory.getInstance().getStudyApi().getCouponDetailByGoods(token, goodsId);
        }else {
          ob = DataApiFactory.getInstance().getStudyApi().getCouponDetail(token, couponId);
        }
        disposable.c(ob
                .I5(Schedulers.d())
                .Y1(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Receives the Disposable for the request and signals onLoadStart to the
                        // listener.
                        if (listener != null){
                            listener.onLoadStart();
                        }
                    }
                })
                .I5(AndroidSchedulers.mainThread())
                .a4(AndroidSchedulers.mainThread())
                .J5(new e_2<CouponDetailRes>() {
                    @Override
                    public void onNext(CouponDetailRes res) {
                        // A response with data goes to onDetailLoaded; otherwise the response's
                        // status message goes to onLoadFailed.
                        if (res != null && res.getData() != null){
                            if (listener != null){
                                listener.onDetailLoaded(res.getData());
                            }
                        }else {
                            if (listener != null){
                                listener.onLoadFailed(res.mStatus.msg);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            listener.onLoadComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("getIntegrationGoodsDetail", e);
                        // On error the listener gets onLoadComplete first and then onError, so it
                        // can hide progress before showing the failure.
                        if (listener != null) {
                            listener.onLoadComplete();
                        }
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                }));
    }

    public void setListener(CouponDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Every callback checks for a listener; with none set, the request still runs but its results
     * are dropped.
     */
    public interface CouponDetailListener {
        void onLoadStart();
        void onLoadComplete();
        void onLoadFailed(String msg);
        void onDetailLoaded(CouponDetail detail);
        void onError(Throwable error);
    }


}
