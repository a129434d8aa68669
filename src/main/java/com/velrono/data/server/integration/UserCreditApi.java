package com.velrono.data.server.integration;

import com.velrono.data.server.integration.response.IntegrationUserCreditRes;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** A user's credit (points). */
public interface UserCreditApi {

    /** isUpdate 1 asks the server to recount the credit first. */
    @GET("/uc/credit/userCredit")
    Observable<IntegrationUserCreditRes> getUserCredit(@Query("uid") String uid, @Query("isUpdate") int isUpdate);
}
