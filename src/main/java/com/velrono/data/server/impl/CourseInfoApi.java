package com.velrono.data.server.impl;

import com.lorlanex.android.platform.server.BaseRes;

import com.velrono.data.server.discover.response.ArticleAuthorInfoResponse;
import com.velrono.data.server.response.GoodsEvaluateListRes;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The user's own articles: removing them and changing their status. */
public interface CourseInfoApi {

    /** The article of the id (the list of articles by ids) as its raw body. */
    @GET("/content/getContentArticleListByIds")
    Call<okhttp3.ResponseBody> getArticleInfo(@Query("zaltenex_token") String token, @Query("ids") String articleId);


    /** Deletes the user's own discover article (the article lists' delete; the first value is the passport). */
    @FormUrlEncoded
    @POST("/content/delete")
    Observable<com.velrono.data.server.response.BooleanRes> queryCollect(@Field("zaltenex_token") String passport, @Field("id") long id);


    @FormUrlEncoded
    @POST("/content/article/remove")
    Observable<BaseRes> removeArticle(@Field("id") long id, @Field("type") String type);

    /** ids are sent as one value each. */
    @FormUrlEncoded
    @POST("/content/article/updateStatus")
    Observable<BaseRes> setArticlesStatus(@Field("type") String type, @Field("ids") Long[] ids, @Field("status") int status);

    /** A teacher's author card, fetched in place (the live detail waits for it). */
    @GET("/mobile/v2/article/author")
    Call<ArticleAuthorInfoResponse> getArticleAuthorInfoSyn(@Query("zaltenex_token") String token, @Query("author_id") long authorId);

    /** One page (from, rows) of a goods group's evaluations. */
    @GET("/comment/v1/getGoodsGroupComments")
    Observable<GoodsEvaluateListRes> getGoodsGroupComments(@Query("passport") String passport, @Query("goodsGroupId") int goodsId, @Query("from") int from, @Query("rows") int rows);
}
