/*
 * Declares Retrofit GET endpoints for goods, course schedules, stages, lessons, video resources
 * and goods-related materials. Methods returning Observable need an RxJava2 call adapter on the
 * Retrofit instance that builds this interface, while methods returning Call go through Retrofit's
 * built-in adapter. Some names are overloaded across API versions: the two
 * getCourseScheduleByHqGroupIdCall methods differ in parameter types and reach the v1 and v2
 * paths. The few token-carrying methods send the token as zaltenex-token or as zaltenex_token,
 * depending on the method.
 */
package com.velrono.data.courseschedule;

import com.velrono.data.courseschedule.response.CourseGoodsListRes;
import com.velrono.data.courseschedule.response.CourseScheduleLessonListRes;
import com.velrono.data.courseschedule.response.CourseScheduleListRes;
import com.velrono.data.courseschedule.response.CourseSchedulePreListenRes;
import com.velrono.data.courseschedule.response.CourseScheduleRes;
import com.velrono.data.courseschedule.response.CourseScheduleStageGroupListRes;
import com.velrono.data.courseschedule.response.CourseScheduleStageRes;
import com.velrono.data.courseschedule.response.GoodsDetailCourseScheduleRes;
import com.velrono.data.courseschedule.response.PreListenScheduleLessonListRes;
import com.velrono.data.courseschedule.response.SCGoodsRelatedMaterialRes;
import com.velrono.data.courseschedule.response.SCScheduleProductsRelatedMaterialRes;
import com.velrono.data.courseschedule.response.ScheduleLessonVideoResourceRes;
import com.velrono.data.server.renvinix.response.RenviNixRes;

import io.reactivex.Observable;

import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 与CourseScheduleService有重复的接口
 */
public interface LegacyCourseScheduleService {
    /**
     * Every path below begins with '/', so only the scheme and host of this base are used. Most
     * methods take no token argument, so any authentication has to come from the client the
     * service is built with. Parameter names do not decide what is sent; the annotations do.
     * listFreeStudyLessons sends its goodsId argument as hqGroupId.
     */
    String BASE_URL = "https://adminapi.example";

    /**
     * 获取一个阶段的信息
     *
     * @param stageId 阶段id
     */
    @GET("/goods-siteapp/app/v1/course-stages/info")
    Observable<CourseScheduleStageRes> getStageInfo(@Query("stageId") int stageId);

    /**
     * 获取某个课表下的所有课程
     *
     * @param goodsId    商品id
     * @param scheduleId 课表id
     */
    @GET("/goods-siteapp/app/v2/course-lessons/list")
    Observable<CourseScheduleLessonListRes> listLessonsWithOrder(@Query("goodsId") int goodsId,
                                                                 @Query("scheduleId") int scheduleId,
                                                                 @Query("stageId") int stageId,
                                                                 @Nullable @Query("orderId") Long orderId,
                                                                 @Nullable @Query("supportLessonwork") Integer supportLessonwork);

    /**
     * 获取商品列表
     */
    @GET("/goods-siteapp/app/v1/goods-skus/list")
    Observable<CourseGoodsListRes> listGoodsSkusByGroup(@Query("goodsGroupId") int goodsGroupId);

    /**
     * 根据某个商品id获取课程表
     *
     * @param goodsId 商品id
     * @return 课程表列表
     */
    @GET("/goods-siteapp/app/v2/course-schedules/list")
    Call<CourseScheduleListRes> listCourseSchedulesByGoodsCall(@Query("goodsId") int goodsId);

    /**
     * 获取商品关联的产品资料
     */
    @GET("/goods-siteapp/app/v1/goods-skus/product-materials")
    Observable<SCScheduleProductsRelatedMaterialRes> listProductMaterials(@Query("goodsId") int goodsId);

    /**
     * 获取商品关联的资料列表
     */
    @GET("/goods-siteapp/app/v1/goods-skus/relate-materials")
    Observable<SCGoodsRelatedMaterialRes> listRelateMaterials(@Query("goodsId") int goodsId);

    /**
     * 根据课表id和商品id获取课表下的所有阶段
     *
     * @param scheduleId 课表id
     * @param goodsId    商品id
     */
    @GET("/goods-siteapp/app/v1/course-stage-groups/list")
    Observable<CourseScheduleStageGroupListRes> listStageGroupsByScheduleGoods(@Query("scheduleId") int scheduleId,
                                                                               @Query("goodsId") int goodsId);

    //获取视频课件资源
    @GET("/resource-siteapp/app/v1/video-wares/{video_ware_id}/{video_lesson_id}")
    Observable<ScheduleLessonVideoResourceRes> getScheduleVideoWare(@Path("video_ware_id") int schedule_id,
                                                                    @Path("video_lesson_id") int lessonId);

    /**
     * 获取课程表的所有视频课列表
     */
    @GET("/goods-siteapp/app/v2/course-schedules/video-list")
    Observable<CourseScheduleStageGroupListRes> listVideoListByCourseSchedule(@Query("goodsId") Integer goodsId,
                                                                              @Query("courseScheduleId") int scheduleId);

    //获取阶段视频
    @GET("/goods-siteapp/app/v1/course-stages/video")
    Observable<CourseScheduleLessonListRes> listStageVideos(@Query("scheduleId") int scheduleId,
                                                            @Query("stageId") int stageId);

    /**
     * 获取课程表资料课列表
     */
    @GET("/goods-siteapp/app/v2/course-schedules/material-list")
    Observable<CourseScheduleStageGroupListRes> listMaterialListByCourseSchedule(@Query("goodsId") Integer goodsId,
                                                                                 @Query("courseScheduleId") int scheduleId);

    /**
     * Overloads the v2 method of the same name further down. A three-argument call such as (5, 1,
     * null) reaches the v1 path with hqGroupId=5&withLessons=1 and leaves the null withStages off.
     * A call with two ints such as (5, 12) reaches v2 with schId=12.
     */
    @GET("/goods-siteapp/app/v1/course-schedules/by-hq-group-id")
    Call<GoodsDetailCourseScheduleRes> getCourseScheduleByHqGroupIdCall(@Query("hqGroupId") int hqGroupId,
                                                                        @Query("withLessons") Integer withLessons,
                                                                        @Query("withStages") Integer withStages);

    /**
     * Call form of listLessonsWithOrder with the same parameter order, orderId before
     * supportLessonwork. CourseScheduleService.listLessons takes these two the other way round
     * after its token, so arguments moved between the two must be reordered.
     */
    @GET("/goods-siteapp/app/v2/course-lessons/list")
    Call<CourseScheduleLessonListRes> listLessonsCall(@Query("goodsId") int goodsId,
                                                      @Query("scheduleId") int scheduleId,
                                                      @Query("stageId") int stageId,
                                                      @Nullable @Query("orderId") Long orderId,
                                                      @Nullable @Query("supportLessonwork") Integer supportLessonwork);

    /**
     * Three methods use this path: this one, the Call form below, and getScheduleDetailWithToken,
     * which also sends the zaltenex-token query parameter.
     */
    @GET("/goods-siteapp/app/v2/course-schedules/{schedule_id}")
    Observable<CourseScheduleRes> getScheduleDetail(@Path("schedule_id") int scheduleId,
                                                    @Query("withLessons") Integer withLessons,
                                                    @Query("withStages") Integer withStages);

    /**
     * Call form of getScheduleDetail. A null withLessons or withStages is left off the URL, so
     * (42, 1, null) requests schedule 42 with withLessons=1 only.
     */
    @GET("/goods-siteapp/app/v2/course-schedules/{schedule_id}")
    Call<CourseScheduleRes> getScheduleDetailCall(@Path("schedule_id") int scheduleId,
                                                  @Query("withLessons") Integer withLessons,
                                                  @Query("withStages") Integer withStages);

    /**
     * 课程表资料列表
     */
    @GET("/goods-siteapp/app/v1/course-schedules/material-list")
    Observable<CourseScheduleStageGroupListRes> listScheduleMaterialsWithLessons(@Query("zaltenex-token") String token,
                                                                                 @Query("courseScheduleId") int scheduleId,
                                                                                 @Query("withLessons") Integer withLessons);

    /**
     * CourseScheduleClient's interceptor reads only zaltenex_token. A token passed here therefore
     * stays a plain query parameter and is never copied into a header.
     */
    @GET("/goods-siteapp/app/v2/course-schedules/{schedule_id}")
    Observable<CourseScheduleRes> getScheduleDetailWithToken(@Path("schedule_id") int scheduleId,
                                                             @Query("zaltenex-token") String token,
                                                             @Query("withLessons") Integer withLessons,
                                                             @Query("withStages") Integer withStages);

    /**
     * 获取课程表所有班级信息
     */
    @GET("/goods-siteapp/app/v2/course-schedules/by-hq-group-id")
    Call<GoodsDetailCourseScheduleRes> getCourseScheduleByHqGroupIdWithToken(@Query("hqGroupId") int hqGroupId,
                                                                             @Query("schId") int schId,
                                                                             @Query("zaltenex_token") String token);

    /**
     * 课程表列表
     */
    @GET("/goods-siteapp/app/v2/course-schedules/list")
    Observable<CourseScheduleListRes> listCourseSchedules(@Query("goodsId") int goodsId,
                                                          @Query("zaltenex_token") String token);

    /**
     * 课程表列表
     */
    @GET("/goods-siteapp/app/v2/course-schedules/list")
    Observable<CourseScheduleListRes> listCourseSchedulesByGoodsId(@Query("goodsId") int goodsId);

    /**
     * Same scheduleId and stageId as listStageVideos and listStageMaterials; only the final path
     * segment differs.
     */
    @GET("/goods-siteapp/app/v1/course-stages/video-and-material")
    Observable<CourseScheduleLessonListRes> listStageVideoAndMaterials(@Query("scheduleId") int scheduleId,
                                                                       @Query("stageId") int stageId);

    //获取阶段资料
    @GET("/goods-siteapp/app/v1/course-stages/material")
    Observable<CourseScheduleLessonListRes> listStageMaterials(@Query("scheduleId") int scheduleId,
                                                               @Query("stageId") int stageId);

    /**
     * 商品列表
     */
    @GET("/goods-siteapp/app/v1/goods-skus/list")
    Observable<CourseGoodsListRes> listGoodsSkus(@Query("goodsGroupId") int goodsGroupId,
                                                 @Query("zaltenex_token") String token);

    /**
     * Keyed by hqGroupId like listFreeStudyLessons, but on the freeStudyLessonNum path and
     * returning CourseSchedulePreListenRes; CourseScheduleService has no counterpart.
     */
    @GET("/goods-siteapp/app/v2/course-lessons/freeStudyLessonNum")
    Observable<CourseSchedulePreListenRes> getFreeStudyLessonNum(@Query("hqGroupId") int hqGroupId);

    /**
     * 获取朋友圈营销内容
     */
    @GET("/operation-growth-siteapp/app/v1/wxgzh/drainage/qrcode-info")
    Observable<RenviNixRes> getRenviNixQrcodeInfo(@Query("module") String module, @Query("objId") Object value,
                                                      @Query("type") int type, @Query("terminal") String terminal);

    /**
     * 获取预听课列表
     */
    @GET("/goods-siteapp/app/v2/course-lessons/freeStudyLessonList")
    Observable<PreListenScheduleLessonListRes> listFreeStudyLessons(@Query("hqGroupId") int goodsId);

    /**
     * 获取课程表详情
     */
    @GET("/goods-siteapp/app/v2/course-schedules/by-hq-group-id")
    Call<GoodsDetailCourseScheduleRes> getCourseScheduleByHqGroupIdCall(@Query("hqGroupId") int hqGroupId,
                                                                        @Query("schId") int schId);

    /**
     * Call form of getStageInfo with no token argument, unlike the CourseScheduleService version,
     * which adds zaltenex_token.
     */
    @GET("/goods-siteapp/app/v1/course-stages/info")
    Call<CourseScheduleStageRes> getStageInfoCall(@Query("stageId") int stageId);
}
