/*
 * Declares, for a Retrofit-built client, the GET that creates an assistant conversation. It sends
 * passport, type and courseId as query parameters plus every pair in the map, and delivers the
 * ConversationRes as an Observable.
 */
package com.lorlanex.android.studycenter.assistant.repo;

import com.lorlanex.android.studycenter.assistant.data.response.ConversationRes;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** Starts the assistant conversation that a chat screen opens on (GetSessionInterceptor). */
public interface ConversationApi {
    @GET("/al/assistant/conversation/generate")
    Observable<ConversationRes> getConversation(@Query("passport") String userId,
                                                @Query("type") int type,
                                                @Query("courseId") long courseId,
                                                @QueryMap Map<String, String> param);
}
