/*
 * Finds one task's videos in the course's video download list and gives the view a play model for
 * them. The request runs on an IO thread and the result comes back on the main thread. The result
 * is dropped once the presenter is no longer active.
 */
package com.zaltenex.newclass.cspro.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlanex.android.platform.mvp.BasePresenter;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.entity.preclass.CSProPreClassExerciseInfo;
import com.velrono.data.server.cspro.response.CSProDownloadVideoRes;
import com.velrono.data.server.cspro.response.CSProStudyResourceResV2;
import com.velrono.data.server.cspro.response.csprovideo.MaterialFile;
import com.zaltenex.newclass.video.model.CSProPlayModel;

import java.util.Collections;

import api.ApiException;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A CSPro video task's resources: the task's videos as the course's video download list holds them
 * (StudyApi.getVideoDownloadList), the one the page asks for playing; a task the list doesn't hold
 * gives an empty model, on which the page asks for the single task. The in-class test's saved answers
 * and the resource files have no call of their own here: the view takes no result of them.
 */
public class CSProVideoPlayPresenter extends BasePresenter<VideoDownloadContract.View> implements VideoDownloadContract.Presenter<VideoDownloadContract.View> {

    private final Context context;

    public CSProVideoPlayPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadTaskData(String token, String source, int categoryId, long sectionId, int type, long productId,
                             long sectionResourceId, int goodsId, boolean hasPreClassQuestions) {
        // Only token, type, productId and categoryId reach the request. source, goodsId and
        // hasPreClassQuestions are not sent, and sectionId and sectionResourceId are used only to
        // pick from the reply.
        getCompositeSubscription().add(DataApiFactory.getInstance().getCatalogApi().getVideoDownloadList(token, type, productId, categoryId, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (!isActive()) {
                        return;
                    }
                    // A failed response becomes an ApiException carrying the server's status code
                    // and message.
                    if (!res.isSuccessful()) {
                        getMvpView().onLocalDownloadFailed(new ApiException(res.getStatusCode(), res.getMessage()));
                        return;
                    }
                    // Starts empty with no current resource; if no path matches, the view gets
                    // this model.
                    CSProPlayModel model = new CSProPlayModel(Collections.emptyList(), null);
                    // A null list is read as empty, so a successful reply with no data still ends
                    // in onLocalDownloadSuccess.
                    for (CSProDownloadVideoRes.Details.StudyPathListDTO path : res.data == null ? Collections.<CSProDownloadVideoRes.Details.StudyPathListDTO>emptyList() : res.data) {
                        // The loop doesn't stop at a match, so if several paths share sectionId,
                        // the last one with resources wins.
                        if (path.pathId == sectionId && path.resourceList != null && !path.resourceList.isEmpty()) {
                            CSProStudyResourceResV2.Resource current = path.resourceList.get(0);
                            for (CSProStudyResourceResV2.Resource resource : path.resourceList) {
                                // Keeps the last resource whose id equals sectionResourceId, or
                                // else the first. For ids 5, 8 and 9 with sectionResourceId 8,
                                // current is 8; with sectionResourceId 3, it stays 5.
                                current = resource.resourceId == sectionResourceId ? resource : current;
                            }
                            model = new CSProPlayModel(path.resourceList, current);
                        }
                    }
                    getMvpView().onLocalDownloadSuccess(model);
                }, e -> {
                    // Stream errors, such as network failures, reach the view unchanged.
                    if (isActive()) {
                        getMvpView().onLocalDownloadFailed(e);
                    }
                }));
    }

    @Override
    public void loadPreClassExercise(String token, long productId, int categoryId, @NonNull CSProPreClassExerciseInfo info) {
    }

    @Override
    public void loadRecordResourceFile(int goodsId, int categoryId, long productId, long logId, long playProgress,
                                       String userId, boolean isTestAccount, @Nullable MaterialFile file) {
    }

    @Override
    public void loadResourceFile(int goodsId, int categoryId, long productId, long logId, String userId, String type,
                                 boolean isTestAccount, @Nullable MaterialFile file) {
    }
}
