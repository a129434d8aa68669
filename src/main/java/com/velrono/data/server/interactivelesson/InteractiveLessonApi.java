/*
 * Retrofit interface for interactive lessons: each method issues one GET to a /uc/task path with
 * its arguments as query parameters and returns an Observable of the parsed response.
 */
package com.velrono.data.server.interactivelesson;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.velrono.data.server.interactivelesson.response.InteractiveCourseListInfoRes;
import com.velrono.data.server.interactivelesson.response.InteractiveTaskListInfoRes;
import com.velrono.data.server.interactivelesson.response.InteractiveVideoRes;
import com.velrono.data.server.interactivelesson.response.UploadTaskProgressRes;
import com.velrono.data.server.interactivelesson.response.VideoGameExtraInfoRes;

import io.reactivex.Observable;

/**
 * Every call sends the user token as the zaltenex_token query parameter.
 */
public interface InteractiveLessonApi {

    /**
     * Lists courses for the given productIds and type, paged by the from and rows parameters.
     */
    @GET("/uc/task/lists")
    Observable<InteractiveCourseListInfoRes> getCourseListInfo(@Query("productIds") int productIds,
                                                                @Query("type") int type,
                                                                @Query("zaltenex_token") String token,
                                                                @Query("from") int from,
                                                                @Query("rows") int rows);

    /**
     * Fetches the interactive tasks of one lesson, identified by lesson_id.
     */
    @GET("/uc/task/interactive_task_list")
    Observable<InteractiveTaskListInfoRes> getTaskListInfo(@Query("lesson_id") int lessonId,
                                                                @Query("zaltenex_token") String token);

    /**
     * videoId is a long here, whereas the other ids in this interface are int.
     */
    @GET("/uc/task/interactive_video")
    Observable<InteractiveVideoRes> getVideoInfo(@Query("video_id") long videoId,
                                                        @Query("zaltenex_token") String token);

    @GET("/uc/task/interactive_game")
    Observable<VideoGameExtraInfoRes> getVideoGameInfo(@Query("game_id") int gameId,
                                                               @Query("zaltenex_token") String token);
    /**
     * Marks a task finished by sending its task_id as a GET query; the result comes back as
     * UploadTaskProgressRes.
     */
    @GET("/uc/task/task_finished")
    Observable<UploadTaskProgressRes> uploadTaskProgress(@Query("task_id") int taskId,
                                                         @Query("zaltenex_token") String token);

}
