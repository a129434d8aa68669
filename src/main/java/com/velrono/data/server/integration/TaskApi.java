package com.velrono.data.server.integration;

import com.velrono.data.server.integration.response.IntegrationTaskListRes;
import com.velrono.data.server.integration.response.IntegrationUserCreditRes;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The credit tasks of a user (type 1 daily, 2 once) and the user's credit. */
public interface TaskApi {

    @GET("/uc/credit/getCreditTask")
    Observable<IntegrationTaskListRes> getTaskList(@Query("uid") String uid, @Query("type") int type,
                                                   @Query("categoryId") Integer categoryId, @Query("productId") int productId);

    /** isUpdate 1 asks the server to recount the credit first. */
    @GET("/uc/credit/userCredit")
    Observable<IntegrationUserCreditRes> getUserCredit(@Query("uid") String uid, @Query("isUpdate") int isUpdate);
}
