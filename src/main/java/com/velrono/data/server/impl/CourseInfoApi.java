package com.velrono.data.server.impl;

import com.lorlanex.android.platform.server.BaseRes;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The user's own articles: removing them and changing their status. */
public interface CourseInfoApi {

    @FormUrlEncoded
    @POST("/content/article/remove")
    Observable<BaseRes> removeArticle(@Field("id") long id, @Field("type") String type);

    /** ids are sent as one value each. */
    @FormUrlEncoded
    @POST("/content/article/updateStatus")
    Observable<BaseRes> setArticlesStatus(@Field("type") String type, @Field("ids") Long[] ids, @Field("status") int status);
}
