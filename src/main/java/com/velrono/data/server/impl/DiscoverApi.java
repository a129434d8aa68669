/*
 * Retrofit interface for the discover and content service: articles, authors, topics, follows,
 * comments, reports, ads, video lists, teacher courses and likes. Most calls return an RxJava
 * Observable of a parsed response. Call variants let the caller run or enqueue the request itself,
 * and Call<ResponseBody> variants return the raw body to parse by hand. GET parameters travel as
 * query keys, while POST methods marked FormUrlEncoded send their Field values as a form body.
 */
package com.velrono.data.server.impl;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.velrono.data.ApiConfig;
import com.velrono.data.server.discover.entity.SocialCircleBean;
import com.velrono.data.server.discover.response.AriticleAuthorArticleListResponse;
import com.velrono.data.server.discover.response.ArticleAuthorInfoResponse;
import com.velrono.data.server.discover.response.ArticleCommentListResponse;
import com.velrono.data.server.discover.response.ArticleDetailResponse;
import com.velrono.data.server.discover.response.ArticleInfoRes;
import com.velrono.data.server.discover.response.CommentDetailRes;
import com.velrono.data.server.discover.response.DiscoverAttentionTopicListRes;
import com.velrono.data.server.discover.response.DiscoverAttentionUserListRes;
import com.velrono.data.server.discover.response.DiscoverFansListRes;
import com.velrono.data.server.discover.response.DiscoverReportListRes;
import com.velrono.data.server.discover.response.DiscoverSearchRes;
import com.velrono.data.server.discover.response.DiscoverTopicListRes;
import com.velrono.data.server.discover.response.HomeDiscoverArticleResponse;
import com.velrono.data.server.discover.response.HomeDiscoverFollowListResponse;
import com.velrono.data.server.discover.response.ThumbUpRes;
import com.velrono.data.server.discover.response.TopicDetailRes;
import com.velrono.data.server.discover.response.VideoArticleListRes;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.entity.SecondCategoryLessonVideo;
import com.velrono.data.server.mall.response.CommonDataRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.GoodsEvaluateListRes;
import com.velrono.data.server.response.LongRes;
import com.velrono.data.server.response.NewBannerListRes;
import com.velrono.data.server.response.SearchHotKeywordRes;
import com.velrono.data.server.response.UserRecommendListRes;
import com.velrono.data.server.teacher.TeacherInfo;
import com.lorlanex.android.platform.server.BaseRes;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;

public interface DiscoverApi {

    /**
     * Interface fields are implicitly public, static and final, so baseUrl is a constant copied
     * from ApiConfig. Paths starting with a slash resolve against its host root, other paths
     * against its own path.
     */
    String baseUrl = ApiConfig.BASE_URL;

    /**
     * As a primitive long, articleId is always sent. Boxed parameters elsewhere are left out of
     * the URL when null.
     */
    @GET("/content/v2/detail")
    Observable<ArticleDetailResponse> getArticleDetail(@Query("passport") String passport, @Query("articleId") long articleId);

    /**
     * The ids string goes out as one query value. The next two methods hit the same endpoint,
     * returning a Call with a parsed body and a Call with the raw ResponseBody.
     */
    @GET("/content/getContentArticleListByIds")
    Observable<ArticleInfoRes> getArticleListByIds(@Query("zaltenex_token") String passport, @Query("ids") String ids);

    @GET("/content/getContentArticleListByIds")
    Call<ArticleInfoRes> getArticleListByIdsCall(@Query("zaltenex_token") String passport, @Query("ids") String ids);

    @GET("/content/getContentArticleListByIds")
    Call<ResponseBody> getArticleListByIdsBody(@Query("zaltenex_token") String passport, @Query("ids") String ids);

    /**
     * With no leading slash, this path joins the base URL's path. Its authorId is boxed, so a null
     * authorId sends no authorId key.
     */
    @GET("content/v2/published")
    Observable<AriticleAuthorArticleListResponse> getPublishedArticles(@Query("passport") String passport, @Query("authorId") Long authorId, @Query("from") int from, @Query("rows") int rows);

    /**
     * Same endpoint, but with a primitive authorId that is always sent. Putting the token last
     * changes nothing but its place in the query string.
     */
    @GET("/content/v2/published")
    Observable<AriticleAuthorArticleListResponse> getPublishedArticlesByAuthor(@Query("authorId") long authorId, @Query("from") int from, @Query("rows") int rows, @Query("passport") String passport);

    /**
     * The token travels under the key "zaltenex_token" on older endpoints and "passport" on v2
     * ones. The query key, not the Java parameter name, decides which one the server receives.
     */
    @GET("/content/lastTopicList")
    Observable<DiscoverTopicListRes> getLastTopicList(@Query("zaltenex_token") String passport);

    @GET("/content/topTopicList")
    Observable<DiscoverTopicListRes> getTopTopicList(@Query("zaltenex_token") String passport);

    /**
     * v2 topic list paged by from and rows, with the token under passport.
     */
    @GET("/content/v2/allTopicList")
    Observable<DiscoverAttentionTopicListRes> getAllTopicList(@Query("passport") String passport, @Query("from") int from, @Query("rows") int rows);

    /**
     * Sends authorId with from and rows, using the older token key.
     */
    @GET("/content/attentionTopicList")
    Observable<DiscoverAttentionTopicListRes> getAttentionTopicList(@Query("zaltenex_token") String passport, @Query("authorId") long authorId, @Query("from") int from, @Query("rows") int rows);

    /**
     * This method and getAuthorInfoByTeacherId send the same path and teacherId key, and differ
     * only in returning a Call or an Observable. getAuthorInfo asks by authorId instead.
     */
    @GET("/content/v2/getAuthor")
    Call<ArticleAuthorInfoResponse> getAuthorInfoCall(@Query("passport") String passport, @Query("teacherId") Long teacherId);

    @GET("/content/v2/getAuthor")
    Observable<ArticleAuthorInfoResponse> getAuthorInfo(@Query("passport") String passport, @Query("authorId") Long authorId);

    @GET("/content/v2/getAuthor")
    Observable<ArticleAuthorInfoResponse> getAuthorInfoByTeacherId(@Query("passport") String passport, @Query("teacherId") Long teacherId);

    /**
     * The keyword travels under the key name, the same key that searchContent and searchUsers use.
     */
    @GET("/content/searchTopic")
    Observable<DiscoverTopicListRes> searchTopics(@Query("zaltenex_token") String passport, @Query("name") String keyword, @Query("from") int from, @Query("rows") int rows);

    @GET("/content/lastUserList")
    Observable<DiscoverAttentionUserListRes> getLastUserList(@Query("zaltenex_token") String passport);

    @GET("/content/hotSearchKeyword")
    Observable<SearchHotKeywordRes> getHotSearchKeywords(@Query("typeList") String typeList);

    /**
     * Also joins the base URL's path. adTypeList is one string value, and secondCategoryId is a
     * String here although other calls send it as a number.
     */
    @GET("content/ad/getMultipleAd")
    Observable<NewBannerListRes> getMultipleAd(@Query("secondCategoryId") String secondCategoryId, @Query("zaltenex_token") String passport, @Query("adTypeList") String adTypeList, @Query("from") int from, @Query("rows") int rows);

    @GET("/content/attentionList")
    Observable<DiscoverAttentionUserListRes> getAttentionUserList(@Query("zaltenex_token") String passport, @Query("authorId") long authorId, @Query("from") int from, @Query("rows") int rows);

    @GET("/content/topicDetail")
    Observable<TopicDetailRes> getTopicDetail(@Query("zaltenex_token") String passport, @Query("id") long topicId);

    /**
     * FormUrlEncoded is required whenever Field parameters are used. Token, id and status go in
     * the form body rather than the URL.
     */
    @FormUrlEncoded
    @POST("/content/attentionTopic")
    Observable<BaseRes> postAttentionTopic(@Field("zaltenex_token") String passport, @Field("id") long topicId, @Field("status") long status);

    @FormUrlEncoded
    @POST("/content/insertContentTipsOffs")
    Observable<BaseRes> postInsertTipsOff(@Field("zaltenex_token") String passport, @Field("articleId") long articleId, @Field("content") String content, @Field("tipsType") int tipsType);

    /**
     * Not form-encoded: the Long array is the request body, written by the converter Retrofit was
     * built with, e.g. as the JSON array [1,2,3]. Token and type stay in the query string.
     */
    @POST("/content/exposure")
    Observable<BaseRes> postExposure(@Query("zaltenex_token") String passport, @Body Long[] exposureJson, @Query("type") int type);

    @GET("/content/share")
    Observable<BaseRes> shareArticle(@Query("articleId") long articleId, @Query("zaltenex_token") String passport);

    /**
     * reqMutualAttention is a primitive int, so it is always sent along with authorId and paging.
     */
    @GET("/content/fansList")
    Observable<DiscoverFansListRes> getFansList(@Query("zaltenex_token") String passport, @Query("authorId") long authorId, @Query("reqMutualAttention") int reqMutualAttention, @Query("from") int from, @Query("rows") int rows);

    /**
     * Boxed parameters may be null and are then dropped, e.g. a null scene sends no scene key. The
     * primitives from, rows and orderBy are always present.
     */
    @GET("/content/findContentArticlePage")
    Observable<VideoArticleListRes> findArticlePage(@Query("firstContentId") Long firstContentId, @Query("excludeContentIds") String excludeContentIds
            , @Query("from") int from, @Query("rows") int rows, @Query("scene") Integer scene, @Query("secondCategoryId") Integer secondCategoryId
            , @Query("needAllCategory") Integer needAllCategory, @Query("oderBy") int orderBy);

    @GET("/content/search")
    Observable<DiscoverSearchRes> searchContent(@Query("name") String keyword, @Query("typeList") String typeList, @Query("from") int from, @Query("rows") int rows);

    @GET("/content/v2/canPush")
    Observable<BooleanRes> canPush(@Query("passport") String passport);

    /**
     * The v2 report call. postInsertTipsOff posts similar fields to an older path under
     * zaltenex_token, without articleType.
     */
    @POST("/content/v2/contentTipsOffs")
    @FormUrlEncoded
    Observable<BaseRes> postContentTipsOff(@Field("passport") String passport, @Field("articleId") long articleId, @Field("articleType") int articleType, @Field("content") String content, @Field("tipsType") int tipsType);

    @GET("/content/findContentTipsOffs")
    Observable<DiscoverReportListRes> getReportList(@Query("articleId") long articleId, @Query("zaltenex_token") String passport);

    /**---------------发现页部分-start---------------*/
    //根据发现页不同模块拉取文章列表
    @GET("/content/v2/getTopicContentList")
    Observable<HomeDiscoverArticleResponse> getTopicContentList(@Query("passport") String passport, @Query("topicId") long topicId, @Query("intendId") String intendId, @Query("tabType") int tabType
            , @Query("direction") int direction, @Query("from") int from, @Query("rows") int rows, @Query("systime") Long systime);

    //根据发现页不同模块拉取文章列表
    @GET("/content/v2/getTopicContentList")
    Observable<HomeDiscoverArticleResponse> getTopicContentListBySystime(@Query("passport") String passport, @Query("topicId") long topicId, @Query("intendId") String intendId, @Query("tabType") int tabType
            , @Query("direction") int direction, @Query("systime") long systime);

    /**
     * Paged by from and rows. Of the two getTopicContentList methods above, the systime variant
     * sends no paging and always sends its primitive systime, while the first omits a null
     * systime.
     */
    @GET("/content/v2/getUserRecommendList")
    Observable<UserRecommendListRes> getUserRecommendList(@Query("passport") String passport, @Query("from") int from, @Query("rows") int rows);
    /**---------------发现页部分-end---------------*/

    //修改点赞状态
    @POST("/comment/v1/thumbUp")
    @FormUrlEncoded
    Observable<ThumbUpRes> thumbUpComment(@Field("passport") String passport, @Field("commentId") Long commentId, @Field("thumbUp") int thumbUp);

    //输入passport，通过retrofit拉取推荐数据
    @GET("/content/v2/getRecommendList")
    Observable<HomeDiscoverArticleResponse> getRecommendList(@Query("secondCategory") String secondCategory, @Query("direction") Integer direction, @Query("isStick") Integer isStick, @Query("sysTime") Long sysTime, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("passport") String passport, @Query("tabType") Integer tabType);

    /**
     * Pages with from and rows, while getGoodsCommentDetail, which returns the same
     * CommentDetailRes, pages with pageNo and pageSize. In both, a null sourceType is left out.
     */
    @GET("/content/v2/comment/detail")
    Observable<CommentDetailRes> getCommentDetail(@Query("passport") String passport, @Query("commentId") long commentId, @Query("from") int from, @Query("rows") int rows, @Query("sourceType") Integer sourceType);

    /**
     * Follows the same null-dropping rule as findArticlePage and also sends passport, strategyId
     * and strategyTop.
     */
    @GET("/app/home/v1/getVideoParadiseList")
    Observable<VideoArticleListRes> getVideoParadiseList(@Query("passport") String passport, @Query("firstContentId") Long firstContentId
            , @Query("excludeContentIds") String excludeContentIds, @Query("from") int from, @Query("rows") int rows, @Query("scene") Integer scene
            , @Query("secondCategoryId") Integer secondCategoryId, @Query("needAllCategory") Integer needAllCategory, @Query("orderBy") int orderBy, @Query("strategyId") Integer strategyId
            , @Query("strategyTop") Integer strategyTop);

    /**
     * secondCategoryId is primitive and always sent, while either strategy value is dropped when
     * null.
     */
    @GET("/app/home/v1/getVideoParadisePopUp")
    Observable<ArticleDetailResponse> getVideoParadisePopUp(@Query("secondCategoryId") int secondCategoryId, @Query("passport") String passport, @Query("strategyId") Integer strategyId, @Query("strategyTop") Integer strategyTop);

    /**
     * Retrofit hands the full generic return type to the converter, so a type-aware converter such
     * as Gson can build the list items as GoodsGroupListBean.
     */
    @GET("/app/teacher/getCourseList")
    Observable<CommonDataRes<List<GoodsGroupListBean>>> getTeacherCourseList(@Query("passport") String passport, @Query("teacherId") long teacherId, @Query("from") int from, @Query("rows") int rows
            , @Query("terminalType") String terminalType, @Query("checkPreview") int checkPreview);

    /**
     * The second Java parameter, passport1, holds the value sent under teacherId.
     */
    @GET("/app/teacher/getVideoCategoryByTeacherId")
    Call<CommonDataRes<List<TeacherInfo.SecondCategory>>> getTeacherVideoCategoriesCall(@Query("passport") String passport, @Query("teacherId") long passport1);

    @GET("/comment/v1/getGoodsGroupComments")
    Observable<GoodsEvaluateListRes> getGoodsGroupComments(@Query("passport") String passport, @Query("goodsGroupId") long goodsId, @Query("from") int from, @Query("rows") int rows);

    @GET("/app/teacher/getPreviewLessonVideoList")
    Observable<CommonDataRes<SecondCategoryLessonVideo>> getPreviewLessonVideos(@Query("passport") String passport, @Query("teacherId") long teacherId, @Query("secondCategoryId") int secondCategoryId);

    /**
     * uid is a primitive long, so it is always sent next to the passport token.
     */
    @GET("/circle/user/v1/getUserHaveAuthCircleList")
    Call<CommonDataRes<List<SocialCircleBean>>> getCircleAuthList(@Query("passport") String passport, @Query("uid") long uid);

    /**
     * The Java sourceId goes out under articleId, beside sourceType. All four numbers are
     * primitives and always sent.
     */
    @GET("/content/v2/comment/list")
    Observable<ArticleCommentListResponse> getCommentList(@Query("articleId") long sourceId, @Query("sourceType") int sourceType, @Query("from") int from, @Query("rows") int rows, @Query("passport") String passport);

    @GET("/goodsController/getCommentDetail")
    Observable<CommentDetailRes> getGoodsCommentDetail(@Query("passport") String passport, @Query("commentId") long commentId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("sourceType") Integer sourceType);

    @GET("/content/v2/attentionList")
    Observable<HomeDiscoverFollowListResponse> getFollowList(@Query("passport") String passport, @Query("from") int from, @Query("rows") int rows);

    /**
     * The whole post travels as one string form field, contentJson, so the caller serializes it
     * before calling.
     */
    @FormUrlEncoded
    @POST("/content/v2/postContent")
    Observable<LongRes> postContent(@Field("passport") String passport, @Field("contentJson") String content);

    /**
     * Older endpoint, so the token form field is zaltenex_token rather than passport.
     */
    @FormUrlEncoded
    @POST("/content/delete")
    Observable<BooleanRes> deleteContent(@Field("zaltenex_token") String passport, @Field("id") long id);

    /**
     * Same path and keys as getTopicDetail, but the raw body is returned for the caller to parse.
     */
    @GET("/content/topicDetail")
    Call<ResponseBody> getTopicDetailCall(@Query("zaltenex_token") String passport, @Query("id") long topicId);

    /**
     * pageIndex and limit go out as from and rows. searchRecommendTopics shares this path but
     * sends isRecommend and secondCategory with no token, and drops from or rows when null.
     */
    @GET("/content/searchUser")
    Observable<DiscoverAttentionUserListRes> searchUsers(@Query("zaltenex_token") String token, @Query("name") String query, @Query("from") int pageIndex, @Query("rows") int limit);

    // 一键关注
    @POST("/content/v2/aKeyAttentionAll")
    @FormUrlEncoded
    Observable<BooleanRes> postAKeyAttentionAll(@Field("passport") String passport, @Field("authorIds") String authorIds);

    // 拉取推荐话题
    @GET("/content/searchTopic")
    Observable<DiscoverTopicListRes> searchRecommendTopics(@Query("isRecommend") int isRecommend, @Query("secondCategory") String secondCategory, @Query("from") Integer from, @Query("rows") Integer rows);

    // 点赞 / 取消点赞（列表的点赞按钮）
    @FormUrlEncoded
    @POST("/content/collect")
    Observable<BaseRes> collect(@Field("passport") String passport, @Field("articleId") long articleId);

    /**
     * collect and like post to the same path, as do uncollect and unlike. The like pair adds
     * linkType and sends its target id under the articleId key.
     */
    @FormUrlEncoded
    @POST("/content/cancelCollect")
    Observable<BaseRes> uncollect(@Field("passport") String passport, @Field("articleId") long articleId);

    // 点赞 / 取消点赞（linkType 指明目标的种类）
    @FormUrlEncoded
    @POST("/content/collect")
    Observable<BaseRes> like(@Field("passport") String passport, @Field("linkType") String linkType, @Field("articleId") long targetId);

    /**
     * unlike differs from uncollect only by the added linkType field. Otherwise both send the same
     * form keys to the cancel path.
     */
    @FormUrlEncoded
    @POST("/content/cancelCollect")
    Observable<BaseRes> unlike(@Field("passport") String passport, @Field("linkType") String linkType, @Field("articleId") long targetId);

    // 评论删除
    @POST("/content/v3/comment/delete")
    @FormUrlEncoded
    Observable<BooleanRes> deleteComment(@Field("passport") String passport, @Field("id") long commentId);
}
