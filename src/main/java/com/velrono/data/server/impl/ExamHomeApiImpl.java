/*
 * Implements ExamHomeApi by building each request itself. Each method gets a parameter table from
 * newParams, turns a path into a full URL with buildUrl and calls the hqDns requester
 * synchronously to map the reply to the response class. Both helpers override
 * CommonParamsProvider, so every request here carries org_id and goes to this class's own host.
 */
package com.velrono.data.server.impl;

import retrofit2.http.Query;

import androidx.annotation.NonNull;

import com.velrono.data.AppConfigHolder;
import com.velrono.data.server.CommonParamsProvider;
import com.velrono.data.server.response.ActivityRes;
import com.velrono.data.server.response.ExamTimeRes;
import com.velrono.data.server.response.HomeBannerRes;
import com.velrono.data.server.response.IndexRes;
import com.velrono.data.server.response.TrivalRes;
import com.zaltenex.android.hqdns.HttpRequester;

import java.util.Hashtable;

public class ExamHomeApiImpl extends CommonParamsProvider implements ExamHomeApi {

    public ExamHomeApiImpl(HttpRequester hqDns, String l18nMarker, String deviceFlag) {
        super(hqDns, l18nMarker, deviceFlag);
    }

    @Override
    public ExamTimeRes getExamTime(@Query("id") int examId) throws Exception {
        Hashtable<String, String> params = newParams();
        // Key id matches the interface's query key for this call.
        params.put("id", String.valueOf(examId));
        return hqDns.request(buildUrl("/mobile/v1/exam/time"), params, ExamTimeRes.class);
    }

    @Override
    public Hashtable<String, String> newParams() {
        Hashtable<String, String> params = super.newParams();
        // Read from the AppConfigHolder singleton on each call, so a changed org id applies to the
        // next request. put replaces any org_id the base table already held.
        params.put("org_id", String.valueOf(AppConfigHolder.getInstance().getOrgId()));
        return params;
    }

    @Override
    public HomeBannerRes getHomeBanners(@Query("examid") int examId, @Query("limit") int limit, @Query("pos") int pos) throws Exception {
        String url = buildUrl("/mobile/v2/banner/gets");
        Hashtable<String, String> params = newParams();
        params.put("examid", String.valueOf(examId));
        params.put("limit", String.valueOf(limit));
        params.put("pos", String.valueOf(pos));
        return hqDns.request(url, params, HomeBannerRes.class);
    }

    @Override
    public ActivityRes getActivity() throws Exception {
        // No call-specific parameters, only the common ones plus org_id.
        return hqDns.request(buildUrl("/mobile/v2/activity/gets"), newParams(), ActivityRes.class);
    }

    @Override
    public String buildUrl(@NonNull String path) {
        // The path must start with a slash to follow the host directly, e.g.
        // "/mobile/v2/activity/gets" is appended right after it.
        return String.format("https://io.learning-site.example%s", path);
    }

    @Override
    public IndexRes getIndexByExam(@Query("examid") int examid) throws Exception {
        // Only the path is kept here, and buildUrl adds the host when the request is made.
        String url = "/mobile/v2/index/gets";
        Hashtable<String, String> params = newParams();
        params.put("examid", String.valueOf(examid));
        return hqDns.request(buildUrl(url), params, IndexRes.class);
    }

    @Override
    public TrivalRes getTrialLessons(@Query("categoryId") int categoryId, @Query("examId") int examId, @Query("page") int page) {
        return null;
    }

    @Override
    public IndexRes getIndex() {
        return null;
    }
}
