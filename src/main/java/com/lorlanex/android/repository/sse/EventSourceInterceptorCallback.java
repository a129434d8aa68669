package com.lorlanex.android.repository.sse;

import com.yy.android.educommon.log.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

/** Writes the event-stream client's request log to the app log. */
public class EventSourceInterceptorCallback implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Logger.d("EventSource", message);
    }
}
