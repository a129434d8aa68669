package com.velrono.data.server.impl;

import com.velrono.data.server.renvinix.response.CrmSaleCodeRes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The CRM calls of the Java backend: the teacher a buyer is asked to add after an order. */
public interface EduServerJavajyApi {

    /**
     * The sales contact for the goods of an order (or a category), as asked from a terminal page;
     * a Call, so the caller executes it itself.
     */
    @GET("/crm/v1/saleCode/getCrmSaleCode")
    Call<CrmSaleCodeRes> getCrmSaleCode(@Query("passport") String passport,
                                        @Query("type") int type,
                                        @Query("goodsIds") String goodsIds,
                                        @Query("source") int source,
                                        @Query("position") int position,
                                        @Query("terminalPage") String terminalPage,
                                        @Query("secondCategoryId") int secondCategoryId,
                                        @Query("extra") String extra,
                                        @Query("orderId") long orderId);
}
