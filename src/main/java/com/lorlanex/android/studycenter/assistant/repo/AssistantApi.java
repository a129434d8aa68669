/*
 * Exposes the assistant backend as Retrofit endpoints: streamed chat, assistant figure config,
 * speech tokens and text-to-speech parameters, like and unlike feedback, roles, message and pop-up
 * lists, user rights, conversation creation, collections, suggested, probe and inspiration
 * questions, handoff to a human, and chat detail. Every method except questionToManualJson takes
 * passport as its first argument. Observable methods send a new request on each subscription. A
 * Call runs once through execute or enqueue and must be cloned to run again. generateConversation
 * and getInspirationList each have overloads on the same path, and Java chooses between them only
 * by argument types.
 */
package com.lorlanex.android.studycenter.assistant.repo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Body;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import com.lorlanex.android.ai.data.response.AccessTokenLocalRes;
import com.lorlanex.android.ai.data.response.AssistUserRightRes;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.platform.server.StringRes;
import com.lorlanex.android.studycenter.assistant.data.response.AssistantManualSubmit;
import com.lorlanex.android.studycenter.assistant.data.response.ConversationRes;
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes;
import com.lorlanex.android.studycenter.assistant.data.response.MessageContentListRes;
import com.lorlanex.android.studycenter.assistant.data.response.MessageContentRes;
import com.lorlanex.android.studycenter.assistant.data.response.RoleListRes;
import com.lorlanex.android.studycenter.assistant.data.response.RoleRes;
import com.lorlanex.android.studycenter.assistant.data.response.UnLikeTypeListRes;
import com.lorlanex.android.studycenter.assistant.data.response.collect.MessageCollectListRes;
import com.lorlanex.android.studycenter.assistant.data.response.message.ManualRes;
import com.lorlanex.android.studycenter.assistant.data.response.message.chat.ChatMessageDetailRes;
import com.lorlanex.android.studycenter.assistant.data.response.message.config.AssistantConfigRes;
import com.lorlanex.android.studycenter.assistant.data.response.message.probe.ProbeQuestionRes;

import io.reactivex.Observable;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Paths start with "/", so Retrofit keeps only the host of the base URL and drops its path. In
 * form and query methods a null String, Long or Integer leaves that field out of the request,
 * while primitives such as goodsId are always sent, 0 included. chatByStream returns the raw
 * ResponseBody so the caller reads the stream itself and must close the body when done; its
 * audioId parameter goes out under the name audioTag. Several methods share one endpoint and
 * differ only in what they send or return: getAudio2TextToken and getAudio2TextTokenCall,
 * getCollectMessageList and getFreeCollectList, and questionToManual and questionToManualJson. The JSON
 * variant posts an AssistantManualSubmit encoded by the registered converter instead of form
 * fields. Observable methods need an RxJava 2 call adapter on the Retrofit instance.
 */
public interface AssistantApi {
    /**
     * 获取对话消息流
     */
    @FormUrlEncoded
    @POST("/al/assistant/chatByStream")
    Call<ResponseBody> chatByStream(@Field("passport") String passport,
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
                                    @Field("orderId") Long orderId);

    /**
     * 获取用户助手配置
     */
    @GET("/al/assistant/getUserAssistantConfig")
    Observable<AssistantConfigRes> getUserAssistantConfig(@Query("passport") String passport);

    /**
     * 设置当前用户人物形象
     */
    @FormUrlEncoded
    @POST("/al/assistant/setUserAssistantConfig")
    Observable<BaseRes> setUserAssistantConfig(@Field("passport") String passport,
                                           @Field("uid") String uid,
                                           @Field("assistantFigureId") int assistantFigureId,
                                           @Field("firstConfig") int firstConfig);

    /**
     * 获取语音转文本的 token
     */
    @GET("/api/getAudio2TextToken")
    Call<AccessTokenLocalRes> getAudio2TextTokenCall(@Query("passport") String passport);

    /**
     * 获取语音转文本的 token
     */
    @GET("/api/getAudio2TextToken")
    Observable<AccessTokenLocalRes> getAudio2TextToken(@Query("passport") String passport);

    /**
     * 获取语音合成的参数
     */
    @GET("/al/assistant/audio/getAudio")
    Observable<StringRes> getAudioUrl(@Query("passport") String passport,
                                      @Query("goodsId") long goodsId,
                                      @Query("productId") long productId,
                                      @Query("msgId") String msgId);

    /**
     * 通知服务端语音合成完成
     */
    @FormUrlEncoded
    @POST("/al/assistant/audio/toAudioComplete")
    Observable<BaseRes> completeAudio(@Field("passport") String passport,
                                      @Field("goodsId") long goodsId,
                                      @Field("productId") long productId,
                                      @Field("msgId") String msgId,
                                      @Field("audioTag") String audioTag);

    /**
     * 点赞或者踩消息
     */
    @FormUrlEncoded
    @POST("/al/assistant/msg/like")
    Observable<BaseRes> handleLikeMsg(@Field("passport") String passport,
                                    @Field("sessionId") String sessionId,
                                    @Field("likeOrNot") int likeOrNot,
                                    @Field("operateType") long operateType,
                                    @Field("msgId") String msgId
    );

    /**
     * 获取点踩反馈选项
     */
    @FormUrlEncoded
    @POST("/al/assistant/msg/unlikeReason/getTypeList")
    Observable<UnLikeTypeListRes> getTypeList(@Field("passport") String passport);

    /**
     * 保存点踩反馈
     */
    @FormUrlEncoded
    @POST("/al/assistant/msg/saveUnlikeReason")
    Observable<StringRes> saveUnlikeReason(@Field("passport") String passport,
                                           @Field("msgId") String msgId,
                                           @Field("sessionId") String sessionId,
                                           @Field("reasonType") String reasonType,
                                           @Field("reasonContent") String reasonContent);

    /**
     * 保存用户选择的角色
     */
    @FormUrlEncoded
    @POST("/al/assistant/role/save")
    Observable<BaseRes> saveRole(@Field("passport") String passport,
                                 @Field("roleId") long roleId);

    /**
     * 获取用户当前角色
     */
    @GET("/al/assistant/userRole/get")
    Observable<RoleRes> getUserRole(@Query("passport") String passport);

    /**
     * 获取角色列表
     */
    @GET("/al/assistant/role/list")
    Observable<RoleListRes> getRoleList(@Query("passport") String passport,
                                        @Query("goodsId") long goodsId,
                                        @Query("productId") long productId,
                                        @Query("sessionId") String sessionId,
                                        @Query("entryName") String entryName);

    /**
     * Loads the assistant's message list as MessageContentListRes, the same result type as
     * getPopContentList, which takes these six arguments in the same order plus sceneName,
     * delayModel and originalStatus. Here orderId is a primitive long, unlike chatByStream's boxed
     * orderId, so it can never be dropped and a caller without an order still sends a number.
     * Query keys follow argument order: ("p", 12, 34, 0, null, "home") requests
     * ?passport=p&goodsId=12&productId=34&orderId=0&entryName=home, with no sessionId key because
     * it was null.
     */
    @GET("/al/assistant/message/list")
    Observable<MessageContentListRes> getMessageList(@Query("passport") String passport,
                                                     @Query("goodsId") long goodsId,
                                                     @Query("productId") long productId,
                                                     @Query("orderId") long orderId,
                                                     @Query("sessionId") String sessionId,
                                                     @Query("entryName") String entryName);

    /**
     * 获取弹窗推送消息
     */
    @GET("/al/assistant/popContent/list")
    Observable<MessageContentListRes> getPopContentList(@Query("passport") String passport,
                                                        @Query("goodsId") long goodsId,
                                                        @Query("productId") long productId,
                                                        @Query("orderId") long orderId,
                                                        @Query("sessionId") String sessionId,
                                                        @Query("entryName") String entryName,
                                                        @Query("sceneName") String sceneName,
                                                        @Query("delayModel") Integer delayModel,
                                                        @Query("originalStatus") Integer originalStatus);

    /**
     * Fetches the user's assistant rights for one goods and product pair as AssistUserRightRes.
     * Here isFree is a boxed Integer, but getFreeCollectList takes isFree as a primitive int, so
     * only this call can leave the flag out. isFree 1 appends &isFree=1, while ("p", 12, 34, null)
     * requests only ?passport=p&goodsId=12&productId=34. The flag's values are not interpreted
     * here; the integer passed is sent unchanged.
     */
    @GET("/al/assistant/userRight/get")
    Observable<AssistUserRightRes> getUserRight(@Query("passport") String passport,
                                                @Query("goodsId") long goodsId,
                                                @Query("productId") long productId,
                                                @Query("isFree") Integer isFree);

    /**
     * Creates a conversation and returns ConversationRes, and the overload below calls the same
     * path. Java picks between them by the third and fourth argument types. (String, long, long,
     * String) resolves here and sends productId and refer. (String, long, String, Map) sends
     * sessionId and no productId. In the map form Retrofit appends each entry as its own query
     * parameter after the fixed ones, so sessionId s with a map {a=1} gives
     * ?passport=p&goodsId=12&sessionId=s&a=1. Parameters are added, not replaced, so a map key
     * such as passport repeats that name in the query.
     */
    @GET("/al/assistant/conversation/generate")
    Observable<ConversationRes> generateConversation(@Query("passport") String passport,
                                                     @Query("goodsId") long goodsId,
                                                     @Query("productId") long productId,
                                                     @Query("refer") String refer);

    /** The same, in the assistant fragment's form: its session and the params' query with the user's token. */
    @GET("/al/assistant/conversation/generate")
    Observable<ConversationRes> generateConversation(@Query("passport") String passport,
                                                     @Query("goodsId") long goodsId,
                                                     @Query("sessionId") String sessionId,
                                                     @QueryMap Map<String, String> userInfo);

    /**
     * 收藏列表
     */
    @FormUrlEncoded
    @POST("/al/assistant/context-log/collect/list")
    Observable<MessageCollectListRes> getCollectMessageList(@Field("passport") String passport,
                                                     @Field("goodsId") long goodsId,
                                                     @Field("productId") long productId,
                                                     @Field("reqType") int reqType,
                                                     @Field("pageNo") int pageNo,
                                                     @Field("pageSize") int pageSize);

    /**
     * 主聊天历史记录-收藏列表
     */
    @FormUrlEncoded
    @POST("/al/assistant/context-log/collect/list")
    Observable<MessageCollectListRes> getFreeCollectList(@Field("passport") String passport,
                                                         @Field("isFree") int isFree,
                                                         @Field("goodsId") long goodsId,
                                                         @Field("productId") long productId,
                                                         @Field("categoryId") int categoryId,
                                                         @Field("secondCategoryId") int secondCategoryId,
                                                         @Field("reqType") int reqType,
                                                         @Field("pageNo") int pageNo,
                                                         @Field("pageSize") int pageSize);

    /**
     * 推荐问题
     */
    @GET("/al/assistant/frequencyQuestion/get")
    Observable<MessageContentRes> getFrequencyQuestion(@Query("passport") String passport,
                                                       @Query("goodsId") long goodsId,
                                                       @Query("productId") long productId,
                                                       @Query("sessionId") String sessionId,
                                                       @Query("entryName") String entryName);

    /**
     * Takes the same five arguments as getFrequencyQuestion but calls the v2 path, which
     * getFrequencyQuestionForPlus and getFrequencyQuestionByCategory also call. The three v2
     * methods differ only in which keys reach the server. This one sends no categoryId,
     * secondCategoryId or isPlusBenefits, so those keys are absent rather than 0 or false. Moving
     * a caller from getFrequencyQuestion to this method changes the path but not the query it
     * builds.
     */
    @GET("/al/assistant/v2/frequencyQuestion/get")
    Observable<MessageContentRes> getFrequencyQuestionV2(@Query("passport") String passport,
                                                       @Query("goodsId") long goodsId,
                                                       @Query("productId") long productId,
                                                       @Query("sessionId") String sessionId,
                                                       @Query("entryName") String entryName);

    /**
     * Adds three primitives after entryName, so all three keys go out on every call and none can
     * be omitted. A boolean is written as its string value. For example, isPlusBenefits false with
     * categoryId 3 and secondCategoryId 0 appends
     * &isPlusBenefits=false&categoryId=3&secondCategoryId=0 after the entryName key.
     * getFrequencyQuestionByCategory builds the same query without the isPlusBenefits key, and
     * getFrequencyQuestionV2 builds it without any of the three.
     */
    @GET("/al/assistant/v2/frequencyQuestion/get")
    Observable<MessageContentRes> getFrequencyQuestionForPlus(@Query("passport") String passport,
                                                         @Query("goodsId") long goodsId,
                                                         @Query("productId") long productId,
                                                         @Query("sessionId") String sessionId,
                                                         @Query("entryName") String entryName,
                                                         @Query("isPlusBenefits") boolean isPlusBenefits,
                                                         @Query("categoryId") int categoryId,
                                                         @Query("secondCategoryId") int secondCategoryId);

    /**
     * Takes the same arguments as getFrequencyQuestionForPlus with isPlusBenefits removed, so the
     * request carries no isPlusBenefits key. categoryId and secondCategoryId are still ints and
     * always present: categoryId 3 and secondCategoryId 0 append &categoryId=3&secondCategoryId=0
     * after entryName. The result type matches the other two v2 methods, so callers parse all
     * three replies the same way.
     */
    @GET("/al/assistant/v2/frequencyQuestion/get")
    Observable<MessageContentRes> getFrequencyQuestionByCategory(@Query("passport") String passport,
                                                            @Query("goodsId") long goodsId,
                                                            @Query("productId") long productId,
                                                            @Query("sessionId") String sessionId,
                                                            @Query("entryName") String entryName,
                                                            @Query("categoryId") int categoryId,
                                                            @Query("secondCategoryId") int secondCategoryId);

    /**
     * 探针问题
     */
    @GET("/al/assistant/probeQuestion")
    Observable<ProbeQuestionRes> getProbeQuestion(@Query("passport") String passport,
                                                  @Query("msgId") String msgId);

    /**
     * 灵感提示词
     */
    @GET("/al/assistant/inspiration/list")
    Observable<InspirationRes> getInspirationList(@Query("passport") String passport,
                                               @Query("goodsId") long goodsId,
                                               @Query("productId") long productId,
                                               @Query("categoryId") int categoryId,
                                               @Query("secondCategoryId") int secondCategoryId,
                                               @Query("sessionId") String sessionId,
                                               @Query("entryName") String entryName);

    /**
     * Same path as the one above but sends no categoryId or secondCategoryId, so the two ids
     * are absent rather than 0.
     */
    @GET("/al/assistant/inspiration/list")
    Observable<InspirationRes> getInspirationList(@Query("passport") String passport,
                                                  @Query("goodsId") long goodsId,
                                                  @Query("productId") long productId,
                                                  @Query("sessionId") String sessionId,
                                                  @Query("entryName") String entryName);

    /**
     * Form post with the same operateType and msgId fields as handleLikeMsg, plus goods, product and
     * entry name; the reply is only a BaseRes.
     */
    @FormUrlEncoded
    @POST("/al/assistant/context-log/action")
    Observable<BaseRes> handleCollectMsg(@Field("passport") String passport,
                                         @Field("sessionId") String sessionId,
                                         @Field("operateType") long operateType,
                                         @Field("msgId") String msgId,
                                         @Field("goodsId") long goodsId,
                                         @Field("productId") long productId,
                                         @Field("entryName") String entryName);

    /**
     * 提问转人工
     */
    @FormUrlEncoded
    @POST("/al/intelligenceQa/questionToManual")
    Observable<ManualRes> questionToManual(@Field("passport") String passport,
                                           @Field("goodsId") long goodsId,
                                           @Field("productId") long productId,
                                           @Field("sessionId") String sessionId,
                                           @Field("entryName") String entryName,
                                           @Field("contentText") String contentText);

    /**
     * 转人工（JSON 请求体）
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/al/intelligenceQa/questionToManual")
    Observable<ManualRes> questionToManualJson(@Body AssistantManualSubmit body);

    /**
     * 获取对话消息详情
     */
    @FormUrlEncoded
    @POST("/al/assistant/context-log/chat/detail")
    Observable<ChatMessageDetailRes> getChatMessageDetail(@Field("passport") String passport,
                                                          @Field("msgId") String msgId);

}
