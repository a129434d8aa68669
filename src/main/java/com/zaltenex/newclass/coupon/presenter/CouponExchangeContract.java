/*
 * Pairs the exchange-code view, which shows a success or an error message, with a presenter that
 * redeems a code string.
 */
package com.zaltenex.newclass.coupon.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

public class CouponExchangeContract {

    public interface ExchangeCodeView extends MvpView {

        void showExchangeSuccess();

        void showExchangeError(String msg);
    }

    public interface ExchangeCodePresenter<V extends MvpView> extends MvpPresenter2<V> {
        void exchangeCode(String code);
    }
}
