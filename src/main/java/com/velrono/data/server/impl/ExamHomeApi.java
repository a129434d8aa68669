/*
 * Declares the blocking exam home calls for exam dates, banners, activity, index and trial
 * lessons. Each returns its parsed response directly rather than a Call or Observable, and
 * ExamHomeApiImpl implements them by building the requests itself.
 */
package com.velrono.data.server.impl;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.velrono.data.server.response.ActivityRes;
import com.velrono.data.server.response.ExamTimeRes;
import com.velrono.data.server.response.HomeBannerRes;
import com.velrono.data.server.response.IndexRes;
import com.velrono.data.server.response.TrivalRes;

public interface ExamHomeApi {

    //考期查询
    @GET("/mobile/v1/exam/time")
    ExamTimeRes getExamTime(@Query("id") int examid) throws Exception;


    //首页轮播图
    @GET("/mobile/v2/banner/gets")
    HomeBannerRes getHomeBanners(@Query("examid") int examid, @Query("limit") int limit, @Query("pos") int position) throws Exception;

    //活动banner
    ActivityRes getActivity() throws Exception;

    @GET("/mobile/v2/index/gets")
    IndexRes getIndex();

    /**
     * Same path as getIndex, with the exam id added under examid.
     */
    @GET("/mobile/v2/index/gets")
    IndexRes getIndexByExam(@Query("examid") int examid) throws Exception;

    //试听课
    @GET("/mobile/v1/try/lessons")
    TrivalRes getTrialLessons(@Query("categoryId") int categoryId, @Query("examId") int courseId, @Query("page") int pageNo);
}
