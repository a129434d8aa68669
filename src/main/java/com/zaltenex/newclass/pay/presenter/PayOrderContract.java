/*
 * Declares the order-payment exchange between view and presenter. The presenter fetches plan
 * amounts, builds a pay url for an order, checks the pay result and submits payment. The view is
 * told the outcome through success and failure callbacks, the failures carrying the Throwable, and
 * through showPayProgress and hidePayProgress.
 */
package com.zaltenex.newclass.pay.presenter;

import com.velrono.data.server.response.CheckPayRes;
import com.velrono.data.server.response.PayUrlRes;
import com.zaltenex.newclass.pay.data.entity.OrderInfo;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import com.zaltenex.newclass.pay.data.response.OrderInfoRes;
import paymodel.PayTypeConfigContainer;

public interface PayOrderContract {
    interface PayOrderView extends MvpView {
        void onGetOrderInfoSuccess(OrderInfoRes.OrderInfoData orderInfo);
        void onError(Throwable e);

        void onGetPayTypeConfigSuccess(PayTypeConfigContainer data);

        void onGetPayUrlSuccess(String orderCode, PayUrlRes.PayUrlBean payUrlBean);
        void onGetPayUrlFailure(Throwable e);

        void showPayProgress();
        void hidePayProgress();

        void onCheckPaySuccess(CheckPayRes.CheckPayBean bean);
        void onGetOrderInfoFailure(Throwable e);
        void onCheckPayFailure(boolean isSuccess, Throwable t);

        void onOrderAlreadyPaid(OrderInfoRes.OrderInfoData orderInfo);
    }

    interface PayOrderPresenter<V extends MvpView> extends MvpPresenter2<V> {
        void requestFqMoneyDesc(String passport, double money, int stageCount, String orderCode);
        /**
         * isHbFq is a String here but a nullable Integer in PayApi.getPayUrl.
         */
        void requestPayUrl(String passport, long buyOrderId, String chId, double money, String wxAppId, String isHbFq, int stageCount, String hbType);

        void checkPayResult(String appOrderId, String orderCode);

        /**
         * Here isHbFq is a boolean, and there is no money or stageCount.
         */
        void submitPay(boolean isHbFq, String passport, String chId, String wxAppId, String hbType, long buyOrderId);
    }
}
