/*
 * Declares how the view and presenter exchange pay-channel authorization. The presenter runs each
 * request, and the view receives a result object, a sign object or month-pay info on success.
 * Otherwise it gets one of the error, failure, empty or limit calls, without the cause.
 */
package com.zaltenex.newclass.pay.presenter;

import com.zaltenex.newclass.pay.data.entity.HBMiniProAuthorResult;
import com.zaltenex.newclass.pay.data.entity.HBMiniProSign;
import com.zaltenex.newclass.pay.data.entity.HBMonthPayInfo;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

public interface PayAuthorContract {
    interface PayAuthorView extends MvpView {
        void showAuthorResult(HBMiniProAuthorResult authorSign);
        void showPayAuthorResult(HBMiniProAuthorResult payAuthorResult);
        void showAuthorError();
        void showAuthorFailure();
        void showAuthorEmpty();

        void showAuthorSign(HBMiniProSign hbMiniProSign);

        void showMonthPayInfo(HBMonthPayInfo monthPayInfo);

        void showMonthPayLimit();
    }

    interface PayAuthorPresenter<V extends MvpView> extends MvpPresenter2<V> {
        /**
         * In PayAuthorPresenterImpl this request sends authCode to /buy/payAuthor.
         * requestPayAuthor is the one that queries /buy/hasPayAuthor.
         */
        void requestHasPayAuthor(String passport,Integer[] catgIds, String authCode);
        void requestPayAuthor(String passport, long buyOrderId, Integer[] catgIds);
        void requestAuthorSign(String passport, long buyOrderId, Integer[] catgIds);

        /**
         * The implementation sends the passport given here. The other three requests use the
         * session's passport.
         */
        void requestMonthPayPermission(String passport, long orderId, Integer[] catgIds, double money, int stageCount);
    }
}
