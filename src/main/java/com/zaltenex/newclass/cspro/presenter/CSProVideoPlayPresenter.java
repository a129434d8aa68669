package com.zaltenex.newclass.cspro.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlanex.android.platform.mvp.BasePresenter;
import com.velrono.data.server.cspro.entity.preclass.CSProPreClassExerciseInfo;
import com.velrono.data.server.cspro.response.csprovideo.MaterialFile;

/**
 * A CSPro video task's resources. It loads nothing: no concrete video page of the first commit asks
 * for a task's resources, so no download or resource file is known to it.
 */
public class CSProVideoPlayPresenter extends BasePresenter<VideoDownloadContract.View> implements VideoDownloadContract.Presenter<VideoDownloadContract.View> {

    private final Context context;

    public CSProVideoPlayPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadTaskData(String token, String source, int categoryId, long sectionId, int type, long productId,
                             long sectionResourceId, int goodsId, boolean hasPreClassQuestions) {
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
