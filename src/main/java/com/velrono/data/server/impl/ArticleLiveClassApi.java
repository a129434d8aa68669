/*
 * Retrofit endpoint that returns the live-class response for an exam id directly, without Call or
 * Observable.
 */
package com.velrono.data.server.impl;

import retrofit2.http.Query;
import retrofit2.http.GET;

import com.velrono.data.server.response.ArticleLiveClassRes;

public interface ArticleLiveClassApi {

    @GET("/zhibo/api/live_class")
    ArticleLiveClassRes getLiveClass(@Query("examId") int examId) throws Exception;
}
