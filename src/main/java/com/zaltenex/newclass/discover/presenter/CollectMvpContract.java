/*
 * MvpView-based collect contract: the presenter toggles collection by target id and queries state
 * by link type and id. The view gets the changed state with its position, a load notice, or an
 * error with the target id.
 */
package com.zaltenex.newclass.discover.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

public interface CollectMvpContract {

    interface CollectMvpView extends MvpView {
        /**
         * 当收藏状态切换后，告诉V层改变样式
         */
        void onCollectChanged(boolean collect, int pos);

        /**
         * 当收藏状态加载后回调接口
         */
        void onCollectStateLoaded(long targetId);

        void onCollectError(Throwable throwable, long targetId);
    }

    interface CollectMvpPresenter extends MvpPresenter2<CollectMvpView> {

        void changeCollect(boolean collect, long targetId, int pos);

        void queryCollect(String linkType, long targetId);
    }
}
