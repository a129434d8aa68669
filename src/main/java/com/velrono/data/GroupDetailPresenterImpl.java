package com.velrono.data;

/** The name under which some clients ask for a traceparent header; see {@link TraceParentFactory}. */
public final class GroupDetailPresenterImpl {
    private GroupDetailPresenterImpl() {
    }

    public static String getTraceParent(String appId) {
        return TraceParentFactory.createTraceParent(appId);
    }
}
