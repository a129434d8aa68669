/*
 * Wraps the chat request and a probe-question lookup. streamChat posts to the same path as
 * AssistantApi.chatByStream with the same first fifteen fields, then seven more boxed options. Its
 * Call yields the raw ResponseBody, which the caller parses and closes itself. getProbeQuestion
 * repeats AssistantApi's method of the same name, path and result type.
 */
package com.lorlanex.android.studycenter.assistant.repo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.lorlanex.android.studycenter.assistant.data.response.message.probe.ProbeQuestionRes;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Every field after orderId is boxed, so a caller sets only the options it needs. For example,
 * isPlusBenefits Boolean.TRUE is sent as isPlusBenefits=true, while null leaves the key out
 * entirely. audioId is still sent under the name audioTag.
 */
public interface ChatStreamApi {
    /**
     * 发起流式对话请求
     * 
     * @param passport 用户凭证
     * @param goodsId 商品ID
     * @param productId 产品ID
     * @param sessionId 会话ID
     * @param entryName 入口名称
     * @param userQuestion 用户问题
     * @param sceneName 场景名称
     * @param pathId 路径ID
     * @param resourceId 资源ID
     * @param questionId 问题ID
     * @param topicId 主题ID
     * @param videoId 视频ID
     * @param audioId 音频ID
     * @param selectText 选中文本
     * @param orderId 订单ID
     * @return Call<ResponseBody> 返回流式响应的Call对象
     */
    @FormUrlEncoded
    @POST("/al/assistant/chatByStream")
    Call<ResponseBody> streamChat(@Field("passport") String passport,
                                   @Field("goodsId") long goodsId,
                                   @Field("productId") long productId,
                                   @Field("sessionId") String sessionId,
                                   @Field("entryName") String entryName,
                                   @Field("userQuestion") String userQuestion,
                                   @Field("sceneName") String sceneName,
                                   @Field("pathId") Long pathId,
                                   @Field("resourceId") Long resourceId,
                                   @Field("questionId") Long questionId,
                                   @Field("topicId") Long topicId,
                                   @Field("videoId") Long videoId,
                                   @Field("audioTag") String audioId,
                                   @Field("selectText") String selectText,
                                   @Field("orderId") Long orderId,
                                   @Field("questionOriginType") Integer questionOriginType,
                                   @Field("probeQuestionId") String probeQuestionId,
                                   @Field("isPlusBenefits") Boolean isPlusBenefits,
                                   @Field("categoryId") Integer categoryId,
                                   @Field("secondCategoryId") Integer secondCategoryId,
                                   @Field("answerType") Integer answerType,
                                   @Field("isFree") Integer isFree);

    /**
     * Identical path, query keys and result type to AssistantApi.getProbeQuestion, so either
     * interface serves a msgId lookup. A null msgId omits the key rather than sending an empty
     * value.
     */
    @GET("/al/assistant/probeQuestion")
    Observable<ProbeQuestionRes> getProbeQuestion(@Query("passport") String passport,
                                                  @Query("msgId") String msgId);
}
