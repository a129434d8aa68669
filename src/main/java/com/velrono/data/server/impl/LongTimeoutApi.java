package com.velrono.data.server.impl;

import com.velrono.data.server.renvinix.response.CrmSaleCodeRes;
import com.velrono.data.server.renvinix.response.GetH5UrlRes;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LongTimeoutApi {

    /** Sends the user the sale plan (the teacher's code again) of an entry already added; flag marks how. */
    @GET("/crm/sendPlan")
    Call<CrmSaleCodeRes> sendRenviNixPlan(@Query("uid") String uid, @Query("flag") int flag);

    /** The page address of a place of the app for the user (flag 1: the home's second floor). */
    @GET("/crm/getH5Url")
    Observable<GetH5UrlRes> getH5Url(@Query("uid") String uid, @Query("flag") int flag);
}
