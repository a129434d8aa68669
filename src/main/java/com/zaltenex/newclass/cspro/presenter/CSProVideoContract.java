/*
 * Pairs a CSPro video page with the presenter that loads its play data and sends its study logs.
 * The presenter pulls the current resource from the view and answers through the view's callbacks.
 */
package com.zaltenex.newclass.cspro.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.velrono.data.server.entity.EvaluateBean;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.cspro.bean.CSProPlayBackVideoParams;
import com.zaltenex.newclass.video.model.CSProPlayModel;

/** A CSPro video page's play data and the study reports it sends. */
public interface CSProVideoContract {

    interface View extends MvpView {
        /** The resource (video) the page plays, whose study logs the presenter sends. */
        long getCurrentResourceId();

        void onGoodsGroupLoaded(boolean empty, GoodsGroupListBean group);

        void onGoodsGroupFailed(boolean empty, Throwable throwable);

        void onEvaluateLoaded(EvaluateBean data, int currentCount, int allCount);

        void onEvaluatePermissionFailed(Throwable e);

        /**
         * CSProPlayPresenter passes null when the response succeeded but held no log, and an
         * exception when the response failed or the request errored.
         */
        void onLastResourceLogFailed(@Nullable Throwable e);

        /**
         * CSProPlayPresenter calls this with the last-watched resource's path and id, or with a
         * loaded path and its first resource.
         */
        void onPlayModelChanged(@NonNull CSProPlayModel model, long sectionId, long sectionResourceId);

        void onChangePathFailed(@NonNull Throwable e);
    }

    interface Presenter extends MvpPresenter2<View> {
        void loadPlayData(@NonNull CSProPlayBackVideoParams params);

        void loadSingleTask(@NonNull CSProPlayBackVideoParams params, long logId, long playProgress);

        void loadCategoryData(int categoryId);

        /**
         * The span sent is endTime minus startTime. For example, 120000 to 180000 logs a length of
         * 60000, with 180000 as the position.
         */
        void uploadStudyDuration(int goodsId, int categoryId, long productId, long startTime, long endTime);

        void uploadLearningStatus(int stage, int type, int goodsId);

        void uploadVideoStart(int goodsId, long productId, long resourceProductId);

        void uploadWatchProgress(int goodsId, int categoryId, long productId, long sectionId, long sectionResourceId);
    }
}
