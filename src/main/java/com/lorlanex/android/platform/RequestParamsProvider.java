package com.lorlanex.android.platform;

import java.util.Hashtable;

/** Common parameters of the hand-built requests, and where their paths go. */
public interface RequestParamsProvider {

    Hashtable<String, String> getRequestParams();

    default Hashtable<String, String> getCommonParams() {
        return getRequestParams();
    }

    default Hashtable<String, String> getParams() {
        return getCommonParams();
    }

    default Hashtable<String, String> newParams() {
        return getCommonParams();
    }

    default String buildUrl(String path) {
        return path;
    }
}
