package com.zaltenex.newclass.faq.presenter;

import io.reactivex.disposables.CompositeDisposable;

/** The course's questions and answers on a video page; the callback follows its load. */
public class FaqPresenter {

    public interface Callback {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void onLoadStart();

        void onLoadEnd();
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** No call of the first commit serves a course's FAQ list by goods and subject: the load starts and ends. */
    public void loadData(CompositeDisposable subscription, int goodsId, int categoryId) {
        if (callback != null) {
            callback.onLoadStart();
            callback.onLoadEnd();
        }
    }
}
