/*
 * Builds the shared parameters attached to requests: OS flag, app id, a millisecond timestamp,
 * version, and school ids read from AppConfigHolder on each call. The class is abstract, so only
 * subclasses are instantiated.
 */
package com.velrono.data.server;

import com.velrono.data.AppConfigHolder;
import com.zaltenex.android.hqdns.HttpRequester;
import com.lorlanex.android.platform.RequestParamsProvider;

import java.util.Hashtable;

/**
 * 公共参数提供者
 */
public abstract class CommonParamsProvider implements RequestParamsProvider {
    protected HttpRequester hqDns;
    protected String appId;
    public String version;

    public CommonParamsProvider(HttpRequester hqDns, String appId, String version) {
        this.hqDns = hqDns;
        this.appId = appId;
        this.version = version;
    }

    @Override
    public Hashtable<String, String> getRequestParams() {
        // A new table is built per call, so _t differs on every request. Hashtable rejects null
        // values, so a null appId or version makes put throw NullPointerException.
        Hashtable<String, String> hashtable = new Hashtable<>();
        hashtable.put("_os", "1");
        hashtable.put("_appid", appId);
        hashtable.put("_t", String.valueOf(System.currentTimeMillis()));
        hashtable.put("_v", version);
        // org_id and schId both carry the same school id.
        hashtable.put("org_id", String.valueOf(AppConfigHolder.getInstance().getSchoolId()));
        hashtable.put("schId", String.valueOf(AppConfigHolder.getInstance().getSchoolId()));
        hashtable.put("pschId", String.valueOf(AppConfigHolder.getInstance().getParentSchoolId()));
        return hashtable;
    }
}
