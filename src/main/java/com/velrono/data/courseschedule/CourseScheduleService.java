/*
 * Declares Retrofit GET endpoints for goods, course schedules, stages, lessons, free-study
 * lessons, video resources and a marketing QR code lookup. Each returns either an RxJava
 * Observable or a Retrofit Call of its response type. Some paths have both forms, such as the
 * schedule list and stage info, so the same request can be subscribed to or executed directly.
 * Most methods take a token sent as the zaltenex_token query parameter, while the free-study,
 * homework, QR code and simple lesson lookups take none. CourseScheduleClient.getService builds
 * this interface, and its interceptor adds app and org parameters and headers to each request.
 */
package com.velrono.data.courseschedule;

import com.velrono.data.courseschedule.response.CourseGoodsListRes;
import com.velrono.data.courseschedule.response.CourseScheduleLessonListRes;
import com.velrono.data.courseschedule.response.CourseScheduleListRes;
import com.velrono.data.courseschedule.response.CourseScheduleRes;
import com.velrono.data.courseschedule.response.CourseScheduleStageGroupListRes;
import com.velrono.data.courseschedule.response.CourseScheduleStageRes;
import com.velrono.data.courseschedule.response.GoodsDetailCourseScheduleRes;
import com.velrono.data.courseschedule.response.LessonHomeworkDetailRes;
import com.velrono.data.courseschedule.response.PreListenScheduleLessonListRes;
import com.velrono.data.courseschedule.response.ScheduleLessonVideoResourceRes;
import com.velrono.data.server.renvinix.response.RenviNixRes;

import io.reactivex.Observable;

import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths start with '/', so they resolve against the host of the base URL and drop any path it has.
 * Null Integer, Long or Object query arguments are left out of the URL. Methods with no token
 * argument depend on the zaltenex-token header added from setToken. With no token set, they send
 * none.
 */
public interface CourseScheduleService {

    /**
     * A token given here travels as the zaltenex_token query parameter. The interceptor also copies
     * it into the header when setToken left none.
     */
    @GET("/goods-siteapp/app/v1/goods-skus/list")
    Observable<CourseGoodsListRes> listGoodsSkus(@Query("goodsGroupId") int goodsGroupId, @Query("zaltenex_token") String token);

    /**
     * goodsId is a primitive, so it is sent even when it is 0, as goodsId=0; only a null token
     * drops out of the URL.
     */
    @GET("/goods-siteapp/app/v2/course-schedules/list")
    Observable<CourseScheduleListRes> listCourseSchedules(@Query("goodsId") int goodsId, @Query("zaltenex_token") String token);

    /**
     * Same request as listCourseSchedules but returned as a Call, which runs only when execute or
     * enqueue is invoked, and each Call object can run only once.
     */
    @GET("/goods-siteapp/app/v2/course-schedules/list")
    Call<CourseScheduleListRes> listCourseSchedulesCall(@Query("goodsId") int goodsId, @Query("zaltenex_token") String token);

    /**
     * Sends the token under two query names. The interceptor reads back only zaltenex_token for its
     * header fallback; zaltenex-token is passed through unchanged.
     */
    @GET("/goods-siteapp/app/v2/course-schedules/{schedule_id}")
    Observable<CourseScheduleRes> getScheduleDetail(@Path("schedule_id") int scheduleId,
                                                    @Query("zaltenex-token") String token,
                                                    @Query("withLessons") Integer withLessons,
                                                    @Query("withStages") Integer withStages,
                                                    @Query("hqGroupId") Integer hqGroupId,
                                                    @Query("zaltenex_token") String token2);

    /**
     * The schId given here is in the URL before the interceptor runs, and the interceptor appends
     * its own schId from the org id. With 12 passed and org id 3, the request carries schId=12 and
     * a later schId=3.
     */
    @GET("/goods-siteapp/app/v2/course-schedules/by-hq-group-id")
    Call<GoodsDetailCourseScheduleRes> getCourseScheduleByHqGroupIdCall(@Query("hqGroupId") int hqGroupId,
                                                                        @Query("schId") int schId,
                                                                        @Query("zaltenex_token") String token);

    /**
     * The v1 form of the hqGroupId lookup takes no schId. withLessons and withStages are Integers,
     * so passing null leaves them off the request.
     */
    @GET("/goods-siteapp/app/v1/course-schedules/by-hq-group-id")
    Call<GoodsDetailCourseScheduleRes> getCourseScheduleByHqGroupId(@Query("hqGroupId") int hqGroupId,
                                                                    @Query("withLessons") Integer withLessons,
                                                                    @Query("withStages") Integer withStages,
                                                                    @Query("zaltenex_token") String token);

    /**
     * Both ids are primitives and are always sent. In listScheduleVideoList, by contrast, goodsId
     * may be null and is then omitted.
     */
    @GET("/goods-siteapp/app/v1/course-stage-groups/list")
    Observable<CourseScheduleStageGroupListRes> listStageGroups(@Query("scheduleId") int scheduleId,
                                                                @Query("goodsId") int goodsId,
                                                                @Query("zaltenex_token") String token);

    /**
     * The schedule id goes out as courseScheduleId here, not scheduleId as in the stage endpoints,
     * and goodsId is optional.
     */
    @GET("/goods-siteapp/app/v2/course-schedules/video-list")
    Observable<CourseScheduleStageGroupListRes> listScheduleVideoList(@Query("goodsId") Integer goodsId,
                                                                      @Query("courseScheduleId") int scheduleId,
                                                                      @Query("zaltenex_token") String token);

    /**
     * Same parameters as listScheduleVideoList on the v2 material-list path;
     * listScheduleMaterialsWithLessons below uses the v1 material-list path.
     */
    @GET("/goods-siteapp/app/v2/course-schedules/material-list")
    Observable<CourseScheduleStageGroupListRes> listScheduleMaterialList(@Query("goodsId") Integer goodsId,
                                                                         @Query("courseScheduleId") int scheduleId,
                                                                         @Query("zaltenex_token") String token);

    //获取阶段视频
    @GET("/goods-siteapp/app/v1/course-stages/video")
    Observable<CourseScheduleLessonListRes> listStageVideos(@Query("scheduleId") int scheduleId,
                                                            @Query("stageId") int stageId,
                                                            @Query("zaltenex_token") String token);

    /**
     * Takes the same scheduleId and stageId as listStageVideos and listStageVideoAndMaterials;
     * only the last path segment differs.
     */
    @GET("/goods-siteapp/app/v1/course-stages/material")
    Observable<CourseScheduleLessonListRes> listStageMaterials(@Query("scheduleId") int scheduleId,
                                                               @Query("stageId") int stageId,
                                                               @Query("zaltenex_token") String token);

    //获取阶段视频和资料
    @GET("/goods-siteapp/app/v1/course-stages/video-and-material")
    Observable<CourseScheduleLessonListRes> listStageVideoAndMaterials(@Query("scheduleId") int scheduleId,
                                                                       @Query("stageId") int stageId,
                                                                       @Query("zaltenex_token") String token);

    //获取一个阶段的信息
    @GET("/goods-siteapp/app/v1/course-stages/info")
    Observable<CourseScheduleStageRes> getStageInfo(@Query("stageId") int stageId,
                                                    @Query("zaltenex_token") String token);

    /**
     * Call form of getStageInfo, for callers that run the request themselves instead of
     * subscribing.
     */
    @GET("/goods-siteapp/app/v1/course-stages/info")
    Call<CourseScheduleStageRes> getStageInfoCall(@Query("stageId") int stageId,
                                                  @Query("zaltenex_token") String token);

    //课程列表
    @GET("/goods-siteapp/app/v2/course-lessons/list")
    Observable<CourseScheduleLessonListRes> listLessons(@Query("goodsId") int goodsId,
                                                        @Query("scheduleId") int scheduleId,
                                                        @Query("stageId") int stageId,
                                                        @Query("zaltenex_token") String token,
                                                        @Query("supportLessonwork") @Nullable Integer supportLessonwork,
                                                        @Query("orderId") @Nullable Long orderId);

    //预听课程列表
    @GET("/goods-siteapp/app/v2/course-lessons/freeStudyLessonList")
    Observable<PreListenScheduleLessonListRes> listFreeStudyLessons(@Query("hqGroupId") int hqGroupId);

    //获取预听课列表
    @GET("/goods-siteapp/app/v2/course-lessons/getFreeStudyLessonListByGoodsId")
    Call<PreListenScheduleLessonListRes> getFreeStudyLessonListCall(@Query("goodsId") int goodsId);

    //获取朋友圈营销内容
    @GET("/operation-growth-siteapp/app/v1/wxgzh/drainage/qrcode-info")
    Observable<RenviNixRes> getRenviNixQrcodeInfo(@Query("module") String module, @Query("objId") Object value,
                                                      @Query("type") int type, @Query("terminal") String terminal);

    //获取视频课件资源
    @GET("/resource-siteapp/app/v1/video-wares/{video_ware_id}/{lessonId}")
    Observable<ScheduleLessonVideoResourceRes> getVideoWareResource(@Path("video_ware_id") int schedule_id,
                                                                    @Path("lessonId") int lessonId,
                                                                    @Query("zaltenex_token") String token);

    /**
     * 课程表资料列表
     */
    @GET("/goods-siteapp/app/v1/course-schedules/material-list")
    Observable<CourseScheduleStageGroupListRes> listScheduleMaterialsWithLessons(@Query("zaltenex-token") String token,
                                                                                 @Query("courseScheduleId") int scheduleId,
                                                                                 @Query("withLessons") Integer withLessons,
                                                                                 @Query("zaltenex_token") String token2);

    //课节作业信息
    @GET("/goods-siteapp/app/v1/course-lessons-resource/getLessonResourceHomeworkInfo")
    Observable<LessonHomeworkDetailRes> getLessonHomeworkDetail(@Query("lessonId") int lessonId);

    /**
     * 根据阶段id获取课节列表
     *
     * @param stageId    阶段id
     * @param scheduleId 课表id
     */
    @GET("/goods-siteapp/app/v2/course-lessons/getSimpleLessonListByStageId")
    Observable<CourseScheduleLessonListRes> listSimpleLessonsByStageId(@Query("stageId") Integer stageId,
                                                                       @Query("scheduleId") Integer scheduleId);

}
