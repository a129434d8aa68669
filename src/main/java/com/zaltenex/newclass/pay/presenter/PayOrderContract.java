package com.zaltenex.newclass.pay.presenter;

import com.velrono.data.server.response.CheckPayRes;
import com.velrono.data.server.response.PayUrlRes;
import com.zaltenex.newclass.pay.data.entity.OrderInfo;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import model.PayInfoModel;

public interface PayOrderContract {
    interface PayOrderView extends MvpView {
        void showOrderInfo(OrderInfo orderInfo);
        void onError(Throwable e);

        void showDiscountInfo(PayInfoModel data);

        void showPayUrl(String orderCode, PayUrlRes.PayUrlBean payUrlBean);
        void showPayError(Throwable e);

        void showPayProgress();
        void hidePayProgress();

        void showCheckPayResult(CheckPayRes.CheckPayBean bean);
        void showCheckPayError(Throwable e);
        void handlePayQueryResult(boolean isSuccess, Throwable t);

        void showOrderInfoForPay(OrderInfo orderInfo);
    }

    interface PayOrderPresenter<V extends MvpView> extends MvpPresenter2<V> {
        void requestFqMoneyDesc(String passport, double money, int stageCount, String payType);
        /**
         * isHbFq is a String here, a boolean in submitPay and a nullable Integer in PayApi.pay.
         */
        void requestPayUrl(String passport, long buyOrderId, String chId, double money, String wxAppId, String isHbFq, int stageCount, String hbType);

        /**
         * Takes only appOrderId and orderCode, while PayApi.queryPayResult also needs passport,
         * payAppId and orderId.
         */
        void checkPayResult(String appOrderId, String orderCode);

        void submitPay(boolean isHbFq, String passport, String chId, String wxAppId, String hbType, long buyOrderId);
    }
}
