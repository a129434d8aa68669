package com.velrono.data.server.address;


import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The system's regions (provinces, cities, counties). */
public interface AreaApi {

    /** Regions of a level (3 for cities) whose name contains the key. */
    @GET("/api/getSysArea")
    Observable<SystemAreaRes> getSysArea(@Query("type") int type, @Query("keyword") String keyword);
}
