package com.velrono.data.server.vip;

import com.velrono.data.server.vip.entity.VipFreeOpenCourseParam;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The mall's VIP calls: which goods of a goods group belong to a VIP group, what the user bought of them, and opening a course free for a VIP. */
public interface MallApi {

    @GET("/mall/vip/getGoodsGroupVipFlag")
    Observable<GoodsGroupVipRelativeInfoRes> getGoodsGroupVipFlag(@Query("passport") String passport,
                                                                  @Query("goodsGroupIds") List<Integer> goodsGroupIds);

    @GET("/mall/vip/getGoodsGroupVipFlag")
    Call<GoodsGroupVipRelativeInfoRes> getGoodsGroupVipFlagSyn(@Query("passport") String passport,
                                                               @Query("goodsGroupIds") List<Integer> goodsGroupIds);

    @GET("/mall/vip/getUserBuyExtList")
    Call<UserBuyExtListResponse> getUserBuyExtListSyn(@Query("passport") String passport,
                                                      @Query("objIds") List<Integer> objIds,
                                                      @Query("objType") int objType);

    @POST("/mall/vip/freeOpenCourseForVip")
    Observable<VipGoodsOpenRes> freeOpenCourseForVip(@Body VipFreeOpenCourseParam param);
}
