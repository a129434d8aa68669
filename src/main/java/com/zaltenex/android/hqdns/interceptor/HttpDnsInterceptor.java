package com.zaltenex.android.hqdns.interceptor;

import com.zaltenex.android.hqdns.HttpDnsManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Reports a host whose request failed, so that HTTP-DNS resolves it afresh next time. */
public class HttpDnsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String host = chain.request().url().host();
        try {
            return chain.proceed(chain.request());
        } catch (IOException e) {
            HttpDnsManager.getInstance().reportFailure(host);
            throw e;
        }
    }
}
