/*
 * Declares the study-center note endpoints as a Retrofit service interface: a paged query by video
 * resource, a paged query by category and goods, then add, update and delete. Each method returns
 * an RxJava Observable of a response wrapper, so callers subscribe to get the server result and
 * receive failures through the stream.
 */
package com.lorlanex.android.studycenter.repo;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.lorlanex.android.repository.base.BooleanRes;
import com.velrono.data.server.response.LongRes;
import com.lorlanex.android.studycenter.data.note.CourseNoteListRes;
import com.lorlanex.android.studycenter.data.note.CourseNoteListResWithTotal;
import com.lorlanex.android.studycenter.data.note.CourseNoteSubmit;
import com.lorlanex.android.studycenter.data.note.CourseNoteUpdateSubmit;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CourseNoteApi {
    /**
     * 获取某个视频下的笔记
     */
    @GET("/uc/user-video-note/queryVideoNoteList")
    @NotNull
    Observable<CourseNoteListRes> queryVideoNoteList(@Query("passport") @Nullable String passport,
                                                     @Query("videoResId") long videoResId,
                                                     @Query("from") int from, @Query("rows") int rows);

    /**
     * 获取某个专业下所有笔记
     */
    @GET("/uc/user-video-note/queryCategoryNoteList")
    @NotNull
    Observable<CourseNoteListResWithTotal> queryCategoryNoteList(@Query("passport") @Nullable String passport,
                                                                 @Query("categoryId") int categoryId,
                                                                 @Query("goodsId") int goodsId,
                                                                 @Query("from") int from, @Query("rows") int rows);

    /**
     * 笔记 添加
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/uc/user-video-note/add")
    @NotNull
    Observable<LongRes> addNote(@Body @NotNull CourseNoteSubmit submitData, @Query("passport") @Nullable String passport);

    /**
     * 笔记更新
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/uc/user-video-note/update")
    @NotNull
    Observable<LongRes> updateNote(@Body @NotNull CourseNoteUpdateSubmit submit);

    /**
     * Delete issues an HTTP DELETE with query parameters only and answers with a BooleanRes; since
     * id is a boxed Long, a null id is dropped from the URL rather than sent.
     */
    @DELETE("/uc/user-study-note/delete")
    @NotNull
    Observable<BooleanRes> deleteNote(@Query("passport") @Nullable String passport,
                                               @Query("id") @Nullable Long id);
}
