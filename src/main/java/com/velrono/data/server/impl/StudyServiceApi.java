package com.velrono.data.server.impl;

import com.velrono.data.server.renvinix.response.CrmSaleCodeRes;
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

    /** The sales contact (WeChat QR) of a subject for the user; addFlag 1 once the user added it. */
    @GET("/crm/getWechatQr")
    Call<CrmSaleCodeRes> getCrmSaleCodeSyn(@Query("passport") String passport,
                                           @Query("resource") int resource,
                                           @Query("resourceIds") String resourceIds,
                                           @Query("ruleType") int ruleType,
                                           @Query("terminalType") int terminalType,
                                           @Query("terminalPage") String terminalPage,
                                           @Query("secondCategory") int secondCategory,
                                           @Query("marketingWechatId") Long marketingWechatId,
                                           @Query("buyOrderId") Long buyOrderId);
}
