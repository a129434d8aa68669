/*
 * Retrofit interface that fetches home-page recommended goods groups for one second category and
 * terminal type, emitted as an RxJava Observable.
 */
package com.lorlanex.android.tiku.data.home.reponse;

import retrofit2.http.Query;
import retrofit2.http.GET;

import io.reactivex.Observable;

public interface IHomeApi {
    @GET("/mobile/v2/goods/getTikuRecommendClass")
    Observable<GoodsGroupRecommendRes> getHomeRecommendGoods(@Query("secondCategory") int secondCategory, @Query("terminalType") String terminalType);
}
