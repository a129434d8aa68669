/*
 * Declares the home tab data source: reactive loaders for the home and course models, intention
 * goods and activity data, plus duration recording.
 */
package com.lorlanex.android.examchannel;

import androidx.annotation.WorkerThread;

import com.velrono.data.server.response.ActivityRes;
import com.velrono.data.server.response.GoodsGroupRes;

import io.reactivex.Observable;

public interface HomeTabModel {
    Observable<HomeModel> loadHomeModel(String token, int categoryId, boolean modelOnly, int type, String source);
    Observable<HomeModel> loadCourseModel(String token, int categoryId, int type, String source);
    Observable<GoodsGroupRes> fetchIntentionGoods(int categoryId, int type, int entranceType);
    Observable<ActivityRes> getActivity();
    /**
     * Annotated to be called off the main thread.
     */
    @WorkerThread
    void recordDuration(long duration, int categoryId, int tabId);
}
