/*
 * Declares one Retrofit GET for the free live class list; a null examId or passportCors drops that
 * query parameter.
 */
package com.lorlanex.android.tiku.data;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.lorlanex.android.tiku.data.response.FreeOnLiveCourseResponse;

import io.reactivex.Observable;

public interface IHqwxApi {

    @GET("/zhibo/api/freeClassList")
    Observable<FreeOnLiveCourseResponse> getFreeLiveClassRes(@Query("examId")String examId,
                                                               @Query("passportCors")String passportCors);



}
