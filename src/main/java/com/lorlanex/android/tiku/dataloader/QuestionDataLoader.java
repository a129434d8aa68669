package com.lorlanex.android.tiku.dataloader;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.server.mall.response.CommonDataRes;
import com.yy.android.educommon.log.Logger;

import callback.DataCallback;
import callback.DataError;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The knowledge point of a scanned book code and its videos; and removing a wrong question from
 * the solution screen by its knowledge points, which no call of the app's server interfaces does,
 * so the removal is answered as failed.
 */
public class QuestionDataLoader {

    private static final QuestionDataLoader INSTANCE = new QuestionDataLoader();

    public static QuestionDataLoader getInstance() {
        return INSTANCE;
    }

    public void deleteQuestions(Context context, LifecycleOwner owner, DataCallback callback, String[] knowledgeIds,
                                String questionId, String boxId, int categoryId, long techId, boolean isDone) {
        callback.onDataFail(DataError.DATA_FAIL);
    }

    /** The scanned knowledge point (a QrKnowledge), by its id. */
    public void loadQrKnowledge(Context context, LifecycleOwner owner, DataCallback callback, String knowledgeId) {
        load(ApiFactory.getInstance().getTikuApi().loadQrKnowledge(UserHelper.getAuthorization(), knowledgeId), callback);
    }

    /** The videos (a list of QrKnowledgeVideo) of the scanned knowledge point. */
    public void loadQrKnowledgeVideos(Context context, LifecycleOwner owner, DataCallback callback, String knowledgeId) {
        load(ApiFactory.getInstance().getTikuApi().loadQrKnowledgeVideos(UserHelper.getAuthorization(), knowledgeId), callback);
    }

    private void load(Observable<? extends CommonDataRes<?>> call, DataCallback callback) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.isSuccessful()) {
                        callback.onDataBack(res.data);
                    } else {
                        callback.onDataFail(DataError.DATA_FAIL);
                    }
                }, e -> {
                    Logger.e(this, e);
                    callback.onDataFail(DataError.DATA_NO_NET);
                });
    }
}
