/*
 * Builds the live-class request for an exam. It joins a fixed host to the path, collects examId in
 * a string parameter table and calls the injected HttpRequester synchronously to map the reply to
 * ArticleLiveClassRes.
 */
package com.velrono.data.server.impl;

import retrofit2.http.Query;

import androidx.annotation.NonNull;

import com.velrono.data.server.response.ArticleLiveClassRes;
import com.zaltenex.android.hqdns.HttpRequester;

import java.util.Hashtable;

public class ArticleLiveClassApiImpl implements ArticleLiveClassApi {

    private HttpRequester hqdnsClient;

    public ArticleLiveClassApiImpl(HttpRequester hqDnsClient) {
        hqdnsClient = hqDnsClient;
    }

    /**
     * Hashtable rejects null values, so nulls are skipped. Other values are stored through
     * String.valueOf, e.g. examId 12 becomes "12".
     */
    private void putIfNotNull(Hashtable<String, String> params, String key, Object value) {
        if (value == null)
            return;
        params.put(key, String.valueOf(value));
    }

    private String buildUrl(@NonNull String path) {
        return String.format("https://www.learning-site.example%s", path);
    }

    private Hashtable<String, String> newParams() {
        return new Hashtable<>();
    }

    @Override
    public ArticleLiveClassRes getLiveClass(@Query("examId") int examId) throws Exception {
        String url = buildUrl("/zhibo/api/live_class");
        Hashtable<String, String> params = newParams();
        putIfNotNull(params, "examId", examId);

        // Failures from the requester leave through the declared Exception.
        return hqdnsClient.request(url, params, ArticleLiveClassRes.class);
    }
}
