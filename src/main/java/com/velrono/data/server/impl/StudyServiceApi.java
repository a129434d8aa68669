package com.velrono.data.server.impl;

import com.velrono.data.server.response.GoodsGroupRes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The name under which DataApiFactory hands out {@link EduServerApi}. */
public interface StudyServiceApi extends EduServerApi {

    /** The goods groups of the given ids (comma-separated). */
    @GET("/mobile/v2/goods/getGoodsGroupListByIds")
    Call<GoodsGroupRes> getGoodsGroupList(@Query("goodsGroupIds") String goodsGroupIds,
                                          @Query("passport") String passport,
                                          @Query("type") int type);
}
