package com.lorlanex.android.platform.utils;

import com.velrono.data.ApiConfig;

public class UrlUtils {
    /** A server path as a full URL: "//host/x" gets "http:", "/x" or "x" the configured server. */
    public static String toFullUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (url.startsWith("//")) {
            return "http:" + url;
        }
        return ApiConfig.getServer() + (url.startsWith("/") ? url : "/" + url);
    }
}
