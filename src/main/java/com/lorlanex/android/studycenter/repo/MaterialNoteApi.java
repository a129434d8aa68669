package com.lorlanex.android.studycenter.repo;

import com.lorlanex.android.platform.server.BooleanRes;
import com.lorlanex.android.studycenter.data.note.MaterialNoteDeleteParam;
import com.lorlanex.android.studycenter.data.note.MaterialNoteListRes;
import com.lorlanex.android.studycenter.data.note.MaterialNoteSubmitParam;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @description 笔记相关接口
 */

public interface MaterialNoteApi {

    /**
     * 获取笔记列表
     * @param passport 用户凭证
     * @param lessonId 课程id
     * @param productId 商品id
     * @param fileResourceId 文件资源id
     * @return
     */
    @GET("/uc/user-html-lecture-note/queryUserHtmlNoteList")
    @NotNull
    Observable<MaterialNoteListRes> getNoteList(@Query("passport") @Nullable String passport,
                                                @Query("lessonId") long lessonId,
                                                @Query("productId") long productId,
                                                @Query("fileResourceId") long fileResourceId);

    /**
     * 批量删除笔记
     * @param passport 用户凭证
     * @param materialNoteDeleteParam 批量删除的入参
     * @return
     */
    @Headers(value = {"Content-Type: application/json;charset=UTF-8"})
    @POST("/uc/user-html-lecture-note/batchDeleteRemarkList")
    @NotNull
    Observable<BooleanRes> batchDeleteNotes(@Query("passport") @Nullable String passport,
                                                @Body @NotNull MaterialNoteDeleteParam materialNoteDeleteParam);

    /**
     * 新增笔记
     * @param passport 用户凭证
     * @param materialNoteSubmitParam 新增笔记的入参
     * @return
     */
    @Headers(value = {"Content-Type: application/json;charset=UTF-8"})
    @POST("/uc/user-html-lecture-note/add")
    @NotNull
    Observable<BooleanRes> addNote(@Query("passport") @Nullable String passport,
                                         @Body @NotNull MaterialNoteSubmitParam materialNoteSubmitParam);

    /**
     * 更新笔记
     * @param passport 用户凭证
     * @param materialNoteSubmitParam 修改笔记的入参
     * @return
     */
    @Headers(value = {"Content-Type: application/json;charset=UTF-8"})
    @POST("/uc/user-html-lecture-note/update")
    @NotNull
    Observable<BooleanRes> updateNote(@Query("passport") @Nullable String passport,
                                   @Body @NotNull MaterialNoteSubmitParam materialNoteSubmitParam);

}
