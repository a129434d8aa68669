package com.zaltenex.newclass.cspro.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.response.CSProLastUserResourceLogRes;
import com.zaltenex.newclass.cspro.bean.CSProPlayBackVideoParams;
import com.zaltenex.newclass.video.model.CSProPlayModel;

import java.util.Collections;

import api.ApiException;
import api.cspro.CSProApi;
import app.AppComponent;
import com.yy.android.educommon.log.Logger;
import io.reactivex.Observable;
import scheduler.SchedulerProvider;
import util.UserHelper;

/**
 * A CSPro video page's play data and study reports, for the course (product, goods, subject) it was
 * made with: where the user left the page's resource (CSProApi.getLastUserResourceLog), a study
 * path's resources (getStudyPathResource), and the study logs of the resource playing (saveStudyLog:
 * its section and resource watched, its video started, a span of it studied). No call of the app's
 * API takes a category's data alone or a learning stage, so those two send nothing.
 */
public class CSProPlayPresenter extends BasePresenter<CSProVideoContract.View> implements CSProVideoContract.Presenter {

    /** saveStudyLog's resource type and log type of a video. */
    private static final int VIDEO = 1;

    private final Context context;
    private final long productId;
    private final int goodsId;
    private final int categoryId;
    private final SchedulerProvider schedulers;
    private final CSProApi api = AppComponent.getInstance().getCSProApi();
    /** The section (the study path's task) of the resource playing, as last watched or loaded. */
    private long sectionId;

    public CSProPlayPresenter(Context context, long productId, int goodsId, int categoryId, SchedulerProvider schedulers) {
        this.context = context;
        this.productId = productId;
        this.goodsId = goodsId;
        this.categoryId = categoryId;
        this.schedulers = schedulers;
    }

    @Override
    public void loadPlayData(@NonNull CSProPlayBackVideoParams params) {
        getCompositeSubscription().add(api.getLastUserResourceLog(UserHelper.getToken(), params.getGoodsId() > 0 ? params.getGoodsId() : goodsId,
                        params.getProductId() > 0 ? params.getProductId() : productId, currentResourceId())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(res -> {
                    if (!isActive()) {
                        return;
                    }
                    CSProLastUserResourceLogRes.ResourceLog log = res.data;
                    if (!res.isSuccessful() || log == null) {
                        getMvpView().onLastResourceLogFailed(res.isSuccessful() ? null : new ApiException(res.getStatusCode(), res.getMessage()));
                        return;
                    }
                    sectionId = log.pathId;
                    getMvpView().onPlayModelChanged(new CSProPlayModel(Collections.singletonList(log), log), log.pathId, log.resourceId);
                }, e -> {
                    if (isActive()) {
                        getMvpView().onLastResourceLogFailed(e);
                    }
                }));
    }

    @Override
    public void loadSingleTask(@NonNull CSProPlayBackVideoParams params, long logId, long playProgress) {
        getCompositeSubscription().add(api.getStudyPathResource(UserHelper.getToken(), params.getCategoryId() > 0 ? params.getCategoryId() : categoryId,
                        params.getPathId(), params.getProductId() > 0 ? params.getProductId() : productId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(res -> {
                    if (!isActive()) {
                        return;
                    }
                    if (!res.isSuccessful() || res.data == null || res.data.isEmpty()) {
                        getMvpView().onChangePathFailed(new ApiException(res.getStatusCode(), res.isSuccessful() ? "任务没有视频" : res.getMessage()));
                        return;
                    }
                    sectionId = params.getPathId();
                    getMvpView().onPlayModelChanged(new CSProPlayModel(res.data, res.data.get(0)), sectionId, res.data.get(0).resourceId);
                }, e -> {
                    if (isActive()) {
                        getMvpView().onChangePathFailed(e);
                    }
                }));
    }

    @Override
    public void loadCategoryData(int categoryId) {
    }

    /** A span of the resource's video studied, from startTime to endTime (where the user is then). */
    @Override
    public void uploadStudyDuration(int goodsId, int categoryId, long productId, long startTime, long endTime) {
        saveStudyLog(categoryId, currentResourceId(), startTime, endTime - startTime, endTime, productId, goodsId);
    }

    @Override
    public void uploadLearningStatus(int stage, int type, int goodsId) {
    }

    /** The resource's video started; its log is taken under the resource's own product. */
    @Override
    public void uploadVideoStart(int goodsId, long productId, long resourceProductId) {
        saveStudyLog(categoryId, currentResourceId(), 0, 0, 0, resourceProductId > 0 ? resourceProductId : productId, goodsId);
    }

    /** The page is at the section's resource. */
    @Override
    public void uploadWatchProgress(int goodsId, int categoryId, long productId, long sectionId, long sectionResourceId) {
        this.sectionId = sectionId;
        saveStudyLog(categoryId, sectionResourceId, 0, 0, 0, productId, goodsId);
    }

    private long currentResourceId() {
        return getMvpView() == null ? 0 : getMvpView().getCurrentResourceId();
    }

    private void saveStudyLog(int categoryId, long resourceId, long startTime, long length, long position, long productId, int goodsId) {
        Observable<? extends BaseRes> request = api.saveStudyLog(UserHelper.getToken(), categoryId, resourceId, VIDEO, startTime, 0, length, position,
                VIDEO, null, null, productId, 0, null, goodsId, sectionId > 0 ? sectionId : null);
        getCompositeSubscription().add(request.subscribeOn(schedulers.io()).subscribe(res -> {
            if (!res.isSuccessful()) {
                Logger.error(this, "keepon saveStudyLog " + res.getMessage());
            }
        }, e -> Logger.error(this, "keepon saveStudyLog ", e)));
    }
}
