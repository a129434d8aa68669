package com.zaltenex.newclass.cspro.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.mvp.BasePresenter;
import com.zaltenex.newclass.cspro.bean.CSProPlayBackVideoParams;

import scheduler.SchedulerProvider;

/**
 * A CSPro video page's play data and study reports, for the course (product, goods, subject) it was
 * made with. It sends nothing: the calls (e.g. CSProApi.getLastUserResourceLog, saveStudyLog) take the
 * video resource, which only a concrete page knows, and the first commit has no such page.
 */
public class CSProPlayPresenter extends BasePresenter<CSProVideoContract.View> implements CSProVideoContract.Presenter {

    private final Context context;
    private final long productId;
    private final int goodsId;
    private final int categoryId;
    private final SchedulerProvider schedulers;

    public CSProPlayPresenter(Context context, long productId, int goodsId, int categoryId, SchedulerProvider schedulers) {
        this.context = context;
        this.productId = productId;
        this.goodsId = goodsId;
        this.categoryId = categoryId;
        this.schedulers = schedulers;
    }

    @Override
    public void loadPlayData(@NonNull CSProPlayBackVideoParams params) {
    }

    @Override
    public void loadSingleTask(@NonNull CSProPlayBackVideoParams params, long logId, long playProgress) {
    }

    @Override
    public void loadCategoryData(int categoryId) {
    }

    @Override
    public void uploadStudyDuration(int goodsId, int categoryId, long productId, long startTime, long endTime) {
    }

    @Override
    public void uploadLearningStatus(int stage, int type, int goodsId) {
    }

    @Override
    public void uploadVideoStart(int goodsId, long productId, long resourceProductId) {
    }

    @Override
    public void uploadWatchProgress(int goodsId, int categoryId, long productId, long sectionId, long sectionResourceId) {
    }
}
