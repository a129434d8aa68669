/*
 * Pages through the coupons of one goods id for a list view. The load-more base class asks
 * createRequest for a request covering an offset and a length, which is turned into a 1-based page
 * for the study API. Each response goes to the observer from createObserver, which hands data to
 * handleCallBackWithDataList or an error to the view.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import session.UserSession;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.coupon.CouponListRes;
import com.velrono.data.server.coupon.entity.CouponDetail;
import com.lorlanex.android.platform.mvp.BaseLoadMorePresenter;
import com.lorlanex.android.platform.mvp.MvpListView;

import errors.ServerException;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class CouponListPresenter extends BaseLoadMorePresenter<MvpListView<CouponDetail>, CouponListRes, CouponDetail> {
    private int goodsId;

    public CouponListPresenter(int goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public Observable<CouponListRes> createRequest(boolean isRefresh, int offset, int length) {
        // The page is 1 plus the number of whole windows skipped: offset 0 or 5 with length 10
        // gives page 1, and offset 20 gives page 3; a length of 0 makes the division throw.
        int page = 1;
        if (offset >= length) {
            page += offset / length;
        }

        return DataApiFactory.getInstance()
                .getStudyApi()
                .getGoodsCouponList(UserSession.getInstance().getToken(), goodsId, page, length);
    }

    @Override
    public DisposableObserver<CouponListRes> createObserver(final boolean isRefresh, int offset) {
        return new DisposableObserver<CouponListRes>() {
            @Override
            public void onNext(CouponListRes couponListRes) {
                // Responses that arrive after the view is gone are dropped.
                if (getMvpView() != null) {
                    getMvpView().hideLoadingView();
                    if (couponListRes.isSuccessful()) {
                        handleCallBackWithDataList(couponListRes.getData(), isRefresh);
                    } else {
                        // A reply that reports failure becomes a ServerException with its status
                        // code and message, so the view handles it the same way as a network
                        // error.
                        ServerException ex = new ServerException(couponListRes.getStatusCode(),
                                couponListRes.getMessage());
                        getMvpView().onError(isRefresh, ex);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getMvpView() != null) {
                    getMvpView().hideLoadingView();
                    getMvpView().onError(isRefresh, e);
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

}
