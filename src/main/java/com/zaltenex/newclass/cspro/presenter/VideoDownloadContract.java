/*
 * Pairs a video task screen with the presenter that loads the task's resources; the presenter
 * answers through one of the view's two callbacks.
 */
package com.zaltenex.newclass.cspro.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.velrono.data.server.cspro.entity.preclass.CSProPreClassExerciseInfo;
import com.velrono.data.server.cspro.response.csprovideo.MaterialFile;
import com.zaltenex.newclass.video.model.CSProPlayModel;

/** A CSPro video task's resources: downloaded ones first, then the task, its in-class test and its files. */
public interface VideoDownloadContract {

    interface View extends MvpView {
        /**
         * The model may hold no resources and no current one when the task isn't in the download
         * list.
         */
        void onLocalDownloadSuccess(@NonNull CSProPlayModel model);

        void onLocalDownloadFailed(@NonNull Throwable e);
    }

    /**
     * Generic in V so that a presenter can bind to a narrower view type.
     */
    interface Presenter<V extends View> extends MvpPresenter2<V> {
        /**
         * sectionId picks the study path and sectionResourceId the resource to start on; a
         * resource id that isn't found falls back to the path's first resource.
         */
        void loadTaskData(String token, String source, int categoryId, long sectionId, int type, long productId,
                          long sectionResourceId, int goodsId, boolean hasPreClassQuestions);

        void loadPreClassExercise(String token, long productId, int categoryId, @NonNull CSProPreClassExerciseInfo info);

        void loadRecordResourceFile(int goodsId, int categoryId, long productId, long logId, long playProgress,
                                    String userId, boolean isTestAccount, @Nullable MaterialFile file);

        void loadResourceFile(int goodsId, int categoryId, long productId, long logId, String userId, String type,
                              boolean isTestAccount, @Nullable MaterialFile file);
    }
}
