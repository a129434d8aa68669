/*
 * Contract for toggling and querying a target's collected state. Its view receives the results and
 * supplies the disposable container in which the presenter registers its requests.
 */
package com.zaltenex.newclass.discover.presenter;

import com.lorlanex.android.platform.IPresenter;
import com.lorlanex.android.platform.IView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 收藏
 */

public interface CollectContract extends IPresenter {

    void changeCollect(boolean collect, long targetId, int pos);

    void queryCollect(String linkType, long targetId);

    interface CollectView extends IView {

        /**
         * 当收藏状态切换后，告诉V层改变样式
         */
        void onCollectChanged(boolean collect, int pos);

        /**
         * 当收藏状态加载后回调接口
         */
        void onCollectStateLoaded(long targetId);

        void onCollectError(Throwable throwable, long targetId);

        /**
         * Returning null here makes CollectPresenter skip the request entirely.
         */
        CompositeDisposable getCompositeSubscription();
    }
}
