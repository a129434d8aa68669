/*
 * A process-wide singleton that asks JApi, with the user's authorization, for the statistics of a
 * batch of question ids in one request. The request runs on the io scheduler and answers on the
 * main thread. The response list is turned into a map by question id, and the request is disposed
 * when the owner is destroyed.
 */
package com.lorlanex.android.tiku.dataloader;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.model.QuestionStatistic;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import callback.DataCallback;
import callback.DataError;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** The site's answer figures of a batch of questions: a HashMap of question id to QuestionStatistic. */
public class StatisticsDataLoader {

    private static final StatisticsDataLoader INSTANCE = new StatisticsDataLoader();

    public static StatisticsDataLoader getInstance() {
        return INSTANCE;
    }

    public void load(Context context, LifecycleOwner owner, DataCallback callback, long[] questionIds) {
        // The primitive array is boxed into a list for the request; an empty array sends an empty
        // list.
        ArrayList<Long> ids = new ArrayList<>();
        for (long id : questionIds) {
            ids.add(id);
        }
        Disposable disposable = ApiFactory.getInstance().getJApi().getQuestionAllStatisticByIds(UserHelper.getAuthorization(), ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // A successful response with null data is still reported as DATA_FAIL.
                    if (res.isSuccessful() && res.data != null) {
                        HashMap<Long, QuestionStatistic> map = new HashMap<>();
                        for (QuestionStatistic statistic : res.data) {
                            // If two statistics share a question_id, the later one replaces the
                            // earlier.
                            map.put(statistic.question_id, statistic);
                        }
                        callback.onDataBack(map);
                    } else {
                        callback.onDataFail(DataError.DATA_FAIL);
                    }
                }, e -> {
                    Logger.e(this, e);
                    // Every stream error, network or not, is reported as DATA_NO_NET.
                    callback.onDataFail(DataError.DATA_NO_NET);
                });
        // With a null owner the request is never disposed here.
        if (owner != null) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose();
                }
            });
        }
    }
}
