/*
 * Subclass of BaseHttpRequester, used by DataApiFactory for its client-based APIs, that adds a
 * traceparent header before both request paths delegate to the base class.
 */
package com.velrono.data;

import httpclient.BaseHttpRequester;

import java.lang.reflect.Type;
import java.util.Hashtable;

import okhttp3.OkHttpClient;

/**
 * 在每个HTTP请求的Header中增加 traceparent 字段的请求类
 */
class TracingApiClient extends BaseHttpRequester {

    public TracingApiClient(OkHttpClient client) {
        super(client);
    }

    public TracingApiClient(OkHttpClient client, String userAgent) {
        super(client, userAgent);
    }

    @Override
    public <T> T request(String url, Hashtable<String, String> headers, Hashtable<String, String> params, Class<T> cls) throws Exception {
        // A null table is replaced so the header can be added, and a caller's table is changed in
        // place. Without a config, no traceparent is added; otherwise it is built from the
        // config's trace id.
        if (headers == null) {
            headers = new Hashtable<>();
        }
        //添加traceparent字段
        if (AppConfigHolder.getConfig() != null) {
            headers.put("traceparent",
                    TraceParentFactory.createTraceParent(AppConfigHolder.getConfig().getTraceId()));
        }
        return super.request(url, headers, params, cls);
    }

    @Override
    public <T> T requestForType(String url, Hashtable<String, String> header, Hashtable<String, String> params, Type type) throws Exception {
        // Same header handling as request, for replies parsed into a generic Type.
        if (header == null) {
            header = new Hashtable<>();
        }
        //添加traceparent字段
        if (AppConfigHolder.getConfig() != null) {
            header.put("traceparent",
                    TraceParentFactory.createTraceParent(AppConfigHolder.getConfig().getTraceId()));
        }
        return super.requestForType(url, header, params, type);
    }

}
