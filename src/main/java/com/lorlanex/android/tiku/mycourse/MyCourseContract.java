/*
 * Declares the Retrofit endpoints of the study center that the my-courses screen uses: a paged
 * course list, the live lessons of given goods, and their teachers. Each call sends the user's
 * token as the zaltenex_token query parameter.
 */
package com.lorlanex.android.tiku.mycourse;

import com.lorlanex.android.tiku.net.NetManager;
import com.velrono.data.server.sc.reponse.SCUserCourseListV2Res;
import com.velrono.data.server.sc.reponse.SCUserCourseLiveRes;
import com.velrono.data.server.sc.reponse.SCTeacherListRes;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The study-center calls of the question bank's "my courses" page. */
public interface MyCourseContract {
    /**
     * Read once, when the interface's fields are first initialised, so a later change to
     * ApiConfig's server doesn't reach it.
     */
    String BASE_URL = NetManager.getInstance().getBaseUrl();

    /**
     * from and rows page the list. Retrofit leaves a null secondCategory out of the query.
     */
    @GET("/uc/study/v2/getList")
    Observable<SCUserCourseListV2Res> getUserCourseList(@Query("zaltenex_token") String token,
                                                        @Query("secondCategory") Integer secondCategory,
                                                        @Query("goodsType") int goodsType,
                                                        @Query("viewStatus") int viewStatus,
                                                        @Query("from") int from,
                                                        @Query("rows") int rows);

    @GET("/uc/study/getCourseLive")
    Observable<SCUserCourseLiveRes> getUserCourseLive(@Query("zaltenex_token") String token, @Query("goodsIds") String goodsIds);

    /**
     * Returns a plain Call rather than an Observable, so the caller runs it itself with execute or
     * enqueue.
     */
    @GET("/uc/study/getTeacherListByUserGoods")
    retrofit2.Call<SCTeacherListRes> getTeacherList(@Query("zaltenex_token") String token, @Query("goodsIds") String goodsIds);
}
