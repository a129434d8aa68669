package com.velrono.data.server.impl;

import com.velrono.data.server.renvinix.response.CrmSaleCodeRes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LongTimeoutApi {

    /** Sends the user the sale plan (the teacher's code again) of an entry already added; flag marks how. */
    @GET("/crm/sendPlan")
    Call<CrmSaleCodeRes> sendRenviNixPlan(@Query("uid") String uid, @Query("flag") int flag);
}
