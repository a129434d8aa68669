/*
 * Declares Retrofit endpoints that send images, general files and audio as one MultipartBody each,
 * plus a three-stage chunked upload. The init stage sends passport, fileName and fileType as form
 * fields. The part stage sends one chunk as the body, with fileName, passport, partNumber,
 * partSize and uploadId as query parameters. The complete stage sends passport, uploadId, fileName
 * and partETags as form fields, so part and complete are tied together by the same uploadId
 * string. Image upload and init each come both as an Observable, which runs on subscribe, and as a
 * Call, which the caller executes or enqueues once.
 */
package com.velrono.data.server.impl;

import retrofit2.http.Query;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.Body;

import com.velrono.data.server.response.UploadFileRes;
import com.velrono.data.server.response.UploadImageRes;
import com.velrono.data.server.upload.UploadPartInitRes;
import com.velrono.data.server.upload.UploadPartRes;
import com.lorlanex.android.platform.server.BaseRes;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.Call;

/**
 * 上传相关接口
 */
public interface UploadApi {
    /**
     * 上传图片
     *
     * @param fileBody
     */
    @POST("/api/upload/form/images")
    Observable<UploadImageRes> uploadImagesRx(@Body MultipartBody fileBody);

    /**
     * 上传图片
     *
     * @param fileBody
     */
    @POST("/api/upload/form/images")
    Call<UploadImageRes> uploadImages(@Body MultipartBody fileBody);

    /**
     * 上传文件
     *
     * @param fileBody
     */
    @POST("/api/upload/form/file")
    Call<UploadFileRes> uploadFile(@Body MultipartBody fileBody);

    /**
     * Audio posts to its own path rather than under /api/upload, yet its reply decodes into the
     * same UploadFileRes type as uploadFile.
     */
    @POST("/al/assistant/audio/upload")
    Call<UploadFileRes> uploadAudio(@Body MultipartBody fileBody);

    /**
     * 初始化分片上传
     *
     * @param passport
     */
    @FormUrlEncoded
    @POST("/api/upload/multipart/init")
    Observable<UploadPartInitRes> initMultipartUploadRx(@Field("passport") String passport,
                                                        @Field("fileName") String fileName, @Field("fileType") int fileType);

    /**
     * 初始化分片上传
     *
     * @param passport
     */
    @FormUrlEncoded
    @POST("/api/upload/multipart/init")
    Call<UploadPartInitRes> initMultipartUpload(@Field("passport") String passport, @Field("fileName") String fileName, @Field("fileType") int fileType);

    /**
     * 上传分步式文件
     */
    @POST("/api/upload/multipart/part")
    Call<UploadPartRes> uploadPart(@Body MultipartBody language, @Query("fileName") String fileName,
                                   @Query("passport") String passport, @Query("partNumber") int partNumber,
                                   @Query("partSize") long partSize, @Query("uploadId") String uploadId);

    /**
     * 合并文件
     *
     * @param fileName
     */
    @FormUrlEncoded
    @POST("/api/upload/multipart/complete")
    Call<BaseRes> completeMultipartUpload(@Field("passport") String passport, @Field("uploadId") String uploadId,
                                          @Field("fileName") String fileName, @Field("partETags") String partETags);
}
