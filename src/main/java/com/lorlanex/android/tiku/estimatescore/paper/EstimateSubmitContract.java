package com.lorlanex.android.tiku.estimatescore.paper;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

/**
 * Handing in the estimate of a paper (the answer card as JSON).
 */
public interface EstimateSubmitContract {

    interface View extends MvpView {

        void onSubmitEstimatePaperSuccess();

        void onSubmitEstimatePaperFailed(Throwable throwable);
    }

    interface Presenter<V extends View> extends MvpPresenter2<V> {

        void submitEstimatePaper(String token, String esPaperId, int finished, String answerCard);
    }
}
