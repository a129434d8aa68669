/*
 * Declares Retrofit calls that hand back the raw response body without buffering it, so a caller
 * can read the server's reply while it is still arriving. Each method returns a Call that the
 * caller runs once and whose ResponseBody it must read and close itself. A null passport or
 * questionId is left out of the request, while primitive ids are always sent.
 */
package com.lorlanex.android.studycenter.repo;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * 定义 Retrofit API：用于流式接口（GET 与 POST）
 */
public interface AiStreamApi {

    /**
     * Puts the answer JSON into the URL query string, percent-encoded. postAiCorrectingStream hits
     * the same path with the same names, but sends them in a form body instead.
     */
    @Streaming
    @GET("/subjective_question/getAiCorrectingByStream")
    @NotNull
    Call<ResponseBody> getAiCorrectingStream(
            @Query("passport") @Nullable String passport,
            @Query("questionId") long questionId,
            @Query("topicId") long topicId,
            @Query("userAnswerId") long userAnswerId,
            @Query("answer") @NotNull String answerJson
    );

    @FormUrlEncoded
    @Streaming
    @POST("/subjective_question/getAiCorrectingByStream")
    @NotNull
    Call<ResponseBody> postAiCorrectingStream(
            @Field("passport") @Nullable String passport,
            @Field("questionId") long questionId,
            @Field("topicId") long topicId,
            @Field("userAnswerId") long userAnswerId,
            @Field("answer") @NotNull String answerJson
    );

    @FormUrlEncoded
    @Streaming
    @POST("/faq/v2/getAnswerByStream")
    @NotNull
    Call<ResponseBody> getFaqAnswerStream(
            @Field("passport") @Nullable String passport,
            @Field("questionId") @Nullable Long questionId
    );

    /**
     * goodsId and productId are primitives, so they are sent even when zero. A null userQuestion
     * drops that field from the form.
     */
    @FormUrlEncoded
    @Streaming
    @POST("/al/assistant/chatByStream")
    @NotNull
    Call<ResponseBody> chatStream(
            @Field("passport") @Nullable String passport,
            @Field("goodsId") int goodsId,
            @Field("productId") long productId,
            @Field("userQuestion") @Nullable String userQuestion
    );
}
