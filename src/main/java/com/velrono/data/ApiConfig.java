package com.velrono.data;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Base URLs of the app's servers. All of them come from ONE setting, the server this app talks to:
 * the system property {@code tiku.server} (e.g. {@code -Dtiku.server=http://127.0.0.1:8765}) or
 * {@link #setServer(String)}, which the app or a test calls before the first request. The default,
 * {@link #DEFAULT_SERVER}, is the stand-in server (stubs/server) on this machine's loopback port.
 * The shared OkHttp client sends every request to that origin as well (see {@link #redirect()}), so
 * the fixed hosts and addresses that some classes name are never called.
 */
public final class ApiConfig {

    public static final String DEFAULT_SERVER = "http://127.0.0.1:8765";

    private static String server = trim(System.getProperty("tiku.server", DEFAULT_SERVER));

    /** Set by {@link DataApiFactory#init}; paths are appended to it. */
    public static String baseUrl, defaultBaseUrl, BASE_URL, API_BASE_URL, GOODS_BASE_URL, csproBaseUrl;
    /** Retrofit bases of services whose paths are relative: they end in "/". */
    public static String STUDY_CENTER_URL, URL_API_ZALTENEX_ROOT;

    static {
        setServer(server);
    }

    private ApiConfig() {
    }

    public static String getServer() {
        return server;
    }

    /** Points all base URLs at the given origin, e.g. "http://127.0.0.1:8765". */
    public static void setServer(String url) {
        server = trim(url);
        System.setProperty("tiku.server", server);
        baseUrl = defaultBaseUrl = BASE_URL = API_BASE_URL = GOODS_BASE_URL = csproBaseUrl = server;
        STUDY_CENTER_URL = URL_API_ZALTENEX_ROOT = server + "/";
    }

    private static String trim(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** Sends each request to the configured server, keeping its path and query. */
    public static Interceptor redirect() {
        return chain -> {
            Request request = chain.request();
            HttpUrl target = HttpUrl.get(server);
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        };
    }
}
