/*
 * Declares two multipart endpoints, text-to-speech generation and audio upload, each in an
 * Observable form and a Call form, and all four return UploadFileRes. The caller builds the
 * MultipartBody, since no parts are declared here.
 */
package com.lorlanex.android.studycenter.assistant.repo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.velrono.data.server.response.UploadFileRes;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;

/**
 * MultipartBody is itself a RequestBody, so Retrofit sends it unchanged with the body's own
 * multipart content type and boundary.
 */
public interface AudioApi {
    /**
     * TTS 生成音频
     */
    @POST("/al/assistant/audio/textToAudio")
    @NotNull
    Observable<UploadFileRes> textToAudio(@Body @NotNull MultipartBody requestBody);

    /**
     * TTS 生成音频
     */
    @POST("/al/assistant/audio/textToAudio")
    @NotNull
    Call<UploadFileRes> textToAudioCall(@Body @NotNull MultipartBody requestBody);

    /**
     * 上传音频文件
     */
    @POST("/al/assistant/audio/upload")
    @NotNull
    Observable<UploadFileRes> uploadAudio(@Body @NotNull MultipartBody body);

    /**
     * 上传音频文件
     */
    @POST("/al/assistant/audio/upload")
    @NotNull
    Call<UploadFileRes> uploadAudioCall(@Body @NotNull MultipartBody body);
}
