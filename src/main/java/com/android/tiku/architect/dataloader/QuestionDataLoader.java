package com.android.tiku.architect.dataloader;

import android.content.Context;

import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.net.request.base.IEnvironment;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.utils.UserHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The older screens' loader of question data: the handler is told on the main thread
 * (DATA_EMPTY when the answer holds no data, DATA_FAIL when the request failed).
 */
public class QuestionDataLoader {

    private static final QuestionDataLoader INSTANCE = new QuestionDataLoader();

    public static QuestionDataLoader getInstance() {
        return INSTANCE;
    }

    /**
     * A page (from, rows) of the comments of a type (2: on questions) on an object (-1: any), of
     * the user alone (queryType 1), through the current question comments call.
     */
    public void loadQuestionComments(Context context, IEnvironment env, IBaseLoadHandler handler, long objId,
                                     int type, int from, int rows, int queryType) {
        ApiFactory.getInstance().getJApi()
                .queryComment(UserHelper.getUserPassport(context), objId, queryType, type, from, rows, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (!res.isSuccessful()) {
                        handler.onDataFail(DataFailType.DATA_FAIL.withErrorMessage(res.getMessageWithoutCode()));
                    } else if (res.data == null) {
                        handler.onDataFail(DataFailType.DATA_EMPTY);
                    } else {
                        handler.onDataBack(res.data);
                    }
                }, e -> handler.onDataFail(DataFailType.DATA_FAIL));
    }
}
