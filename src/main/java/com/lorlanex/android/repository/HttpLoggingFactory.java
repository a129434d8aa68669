package com.lorlanex.android.repository;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/** Builds the interceptors that log the requests and answers of a client. */
public class HttpLoggingFactory {
    private static final HttpLoggingFactory INSTANCE = new HttpLoggingFactory();

    public static HttpLoggingFactory sharedInstance() {
        return INSTANCE;
    }

    public Interceptor createInterceptor(HttpLoggingInterceptor.Logger logger) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(logger);
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        return interceptor;
    }
}
