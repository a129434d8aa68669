/*
 * Pages through chat history on one form-post endpoint, in two variants that both return
 * HistoryMessageListRes. The category variant adds categoryId and secondCategoryId as ints between
 * productId and entryName. The other variant sends neither key. In both, goodsId, productId and
 * pageSize are primitives and reach the server on every call, while the String and Long fields can
 * be dropped.
 */
package com.lorlanex.android.studycenter.assistant.repo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lorlanex.android.studycenter.assistant.data.response.HistoryMessageListRes;

import io.reactivex.Observable;

public interface HistoryApi {
    /**
     * Fields are encoded in argument order. ("p", 5, 6, null, "s1", null, 20, null) posts
     * passport=p&goodsId=5&productId=6&sessionId=s1&pageSize=20, with no entryName, msgId or
     * pathId keys.
     */
    @FormUrlEncoded
    @POST("/al/assistant/context-log/history/list")
    Observable<HistoryMessageListRes> getHistoryMessageList(@Field("passport") String passport,
                                                            @Field("goodsId") long goodsId,
                                                            @Field("productId") long productId,
                                                            @Field("entryName") String entryName,
                                                            @Field("sessionId") String sessionId,
                                                            @Field("msgId") String msgId,
                                                            @Field("pageSize") int pageSize,
                                                            @Field("pathId") Long pathId);
    /**
     * Identical to the method above except for the two category ints, which are always encoded.
     * With categoryId 0 and secondCategoryId 0 the body still contains
     * categoryId=0&secondCategoryId=0, whereas the other method sends no category keys at all.
     */
    @FormUrlEncoded
    @POST("/al/assistant/context-log/history/list")
    Observable<HistoryMessageListRes> getHistoryMessageListByCategory(@Field("passport") String passport,
                                                                      @Field("goodsId") long goodsId,
                                                                      @Field("productId") long productId,
                                                                      @Field("categoryId") int categoryId,
                                                                      @Field("secondCategoryId") int secondCategoryId,
                                                                      @Field("entryName") String entryName,
                                                                      @Field("sessionId") String sessionId,
                                                                      @Field("msgId") String msgId,
                                                                      @Field("pageSize") int pageSize,
                                                                      @Field("pathId") Long pathId);
}
