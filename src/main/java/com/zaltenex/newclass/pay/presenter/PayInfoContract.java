package com.zaltenex.newclass.pay.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import hbfq.HbfqInfoWrapper;
import model.PayInfoModel;

public interface PayInfoContract {
    interface PayInfoView extends MvpView {
        void onPayInfoLoaded(PayInfoModel payInfo);

        void onPayInfoError(Throwable e);

        /** The goods page's form of the answer: the plans with the interest-free activities. */
        void onGetHbfqMoneyDescSuccess(HbfqInfoWrapper wrapper);
    }

    interface PayInfoPresenter<V extends MvpView> extends MvpPresenter2<V> {
        /**
         * money goes to both requests. goodsList goes only to the discount lookup and may be null.
         */
        void loadPayInfo(double money, String goodsList);
    }
}
