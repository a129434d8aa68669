package com.velrono.data.server.impl;

import com.velrono.data.server.renvinix.response.CrmSaleCodeRes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LongTimeoutApi {

    /** Asks the CRM to plan the AI assistant's contact with the user; answers the code to add. */
    @GET("/crm/sendRenviNixPlan")
    Call<CrmSaleCodeRes> sendRenviNixPlan(@Query("uid") String userId, @Query("flag") int flag);
}
