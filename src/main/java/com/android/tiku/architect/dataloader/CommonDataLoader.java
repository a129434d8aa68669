package com.android.tiku.architect.dataloader;

import android.content.Context;

import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.model.Recommend;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.net.NetManager;
import com.lorlanex.android.tiku.utils.UserHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The older screens' loader of the server's data: each call asks the server and tells the handler
 * on the main thread (DATA_EMPTY when the answer holds no data, DATA_FAIL when the request failed).
 */
public class CommonDataLoader {

    private static final CommonDataLoader INSTANCE = new CommonDataLoader();

    public static CommonDataLoader getInstance() {
        return INSTANCE;
    }

    /** A course of the sales activities by its id (the course detail page). */
    public void loadData(Context context, Object environment, IBaseLoadHandler handler, String courseId) {
        deliver(api().getCourseDetail(courseId, UserHelper.getUserPassport(context)), handler);
    }

    private static Api api() {
        return ApiFactory.newRetrofitCreate(NetManager.getInstance().getBaseUrl(), Api.class);
    }

    private static <T> void deliver(Observable<? extends DataRes<T>> call, final IBaseLoadHandler handler) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
            if (!res.isSuccessful()) {
                handler.onDataFail(DataFailType.DATA_FAIL);
            } else if (res.data == null) {
                handler.onDataFail(DataFailType.DATA_EMPTY);
            } else {
                handler.onDataBack(res.data);
            }
        }, e -> handler.onDataFail(DataFailType.DATA_FAIL));
    }

    static class DataRes<T> extends BaseRes {
        T data;
    }

    static class RecommendRes extends DataRes<Recommend> {
    }

    interface Api {
        @GET("/tiku/getCourseDetail")
        Observable<RecommendRes> getCourseDetail(@Query("id") String id, @Query("passport") String passport);
    }
}
