/*
 * Keeps one lazily built Retrofit service for course schedule requests, plus static settings that
 * every request reads. createService copies the shared OkHttp client with 30-second connect and
 * read timeouts. It adds an interceptor that appends fixed app and org query parameters and sets
 * the User-Agent, orgId, appId, token and traceparent headers. The interceptor reads userAgent,
 * appId, version and token each time a request runs, so setters called after getService still
 * change later requests.
 */
package com.velrono.data.courseschedule;

import android.text.TextUtils;

import com.velrono.data.AppConfigHolder;
import com.velrono.data.GroupDetailPresenterImpl;
import com.zaltenex.android.hqdns.OkHttpHelper;
import com.lorlanex.android.repository.AppRepository;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CourseScheduleClient {
    private CourseScheduleService service;
    private static CourseScheduleClient instance;
    /**
     * Starts empty rather than null, so the User-Agent check skips it until setAppInfo or
     * setUserAgent supplies a value.
     */
    private static String userAgent = "";
    private static String version;
    private static String appId;
    public static boolean debug = false;
    /**
     * Written only by setToken, which also hands the value to AppRepository.
     */
    private static String token;

    private CourseScheduleClient() {
    }

    /**
     * Builds the instance on first call. The second null check inside the class lock stops a
     * thread that waited on the lock from building another.
     */
    public static CourseScheduleClient getInstance() {
        if (instance == null) {
            synchronized (CourseScheduleClient.class) {
                if (instance == null) {
                    instance = new CourseScheduleClient();
                }
            }
        }
        return instance;
    }

    public static void setVersion(String version) {
        CourseScheduleClient.version = version;
    }

    /**
     * Sets all three values the interceptor reads for User-Agent, _appid and appId, and _v;
     * setVersion alone changes only _v.
     */
    public static void setAppInfo(String userAgent, String version, String appId) {
        CourseScheduleClient.userAgent = userAgent;
        CourseScheduleClient.appId = appId;
        CourseScheduleClient.version = version;
    }

    /**
     * 创建网络服务
     */
    private <T> T createService(String baseUrl, Class<T> clazz) {
        // newBuilder starts from the shared client's settings, so its interceptors and connection
        // pool carry over, while the timeouts and the interceptor added here apply only to this
        // copy.
        OkHttpClient okHttpClient = OkHttpHelper.getClient();
        OkHttpClient.Builder builder = okHttpClient.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request.Builder requestBuilder = originalRequest.newBuilder();
                Request willRequest = chain.request();
                // Query parameters are appended, not replaced, so a request that already has schId
                // or _v keeps its own value and gets a second one. schId takes the org id, the
                // same value as org_id. A null appId or version leaves the bare name with no "="
                // after it.
                HttpUrl.Builder builder1 = willRequest.url()
                        .newBuilder()
                        .addQueryParameter("_os", "1")
                        .addQueryParameter("_appid", appId)
                        .addQueryParameter("org_id", String.valueOf(AppConfigHolder.getInstance().getOrgId()))
                        .addQueryParameter("pschId", String.valueOf(AppConfigHolder.getInstance().getPschId()))
                        .addQueryParameter("_v", version)
                        .addQueryParameter("schId", String.valueOf(AppConfigHolder.getInstance().getOrgId()));
                //设置用户标记
                if (!TextUtils.isEmpty(userAgent)) {
                    // header replaces any User-Agent already on the request, while the addHeader
                    // calls below append, so a request that carries its own orgId or appId header
                    // ends up with two.
                    requestBuilder.header("User-Agent", userAgent);
                }
                //组织id
                requestBuilder.addHeader("orgId", String.valueOf(AppConfigHolder.getInstance().getOrgId()));
                if (!TextUtils.isEmpty(appId)) {
                    requestBuilder.addHeader("appId", appId);
                }
                //token
                if (!TextUtils.isEmpty(token)) {
                    requestBuilder.addHeader("zaltenex-token", token);
                }

                //未设置token时，使用查询参数 zaltenex_token 中的token
                String url_token = builder1.build().queryParameter("zaltenex_token");
                // This is only a fallback. When setToken left no token, a token passed as the
                // zaltenex_token query parameter is copied into the header. The two branches are
                // exclusive, so the interceptor adds that header at most once.
                if (TextUtils.isEmpty(token) && !TextUtils.isEmpty(url_token)) {
                    requestBuilder.addHeader("zaltenex-token", url_token);
                }

                // Looked up per request from GroupDetailPresenterImpl with the current appId and
                // sent only when non-empty, replacing any traceparent the request already had.
                String longLinkTraceParent = GroupDetailPresenterImpl.getTraceParent(appId);
                if (!TextUtils.isEmpty(longLinkTraceParent)) {
                    requestBuilder.header("traceparent", longLinkTraceParent);
                }
                // Built again because builder1 holds the appended parameters; the earlier build
                // was used only to read zaltenex_token.
                HttpUrl httpUrl = builder1.build();
                requestBuilder.url(httpUrl);
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
        OkHttpClient client = builder.build();
        // Retrofit uses the copied client, the RxJava2 adapter for methods returning Observable
        // and Gson for bodies; methods returning Call use Retrofit's built-in adapter.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(clazz);
    }

    public static void setDebug(boolean debug) {
        CourseScheduleClient.debug = debug;
    }

    public static void setUserAgent(String userAgent) {
        CourseScheduleClient.userAgent = userAgent;
    }

    /**
     * Setting null or empty stops the header for later requests, and the value still goes to
     * AppRepository.
     */
    public static void setToken(String token) {
        CourseScheduleClient.token = token;
        AppRepository.getInstance().setToken(token);
    }

    /**
     * Creates the service on first use with the base URL AppConfigHolder holds at that moment;
     * later calls return the same instance even if that URL changes.
     */
    public CourseScheduleService getService() {
        if (service == null) {
            service = createService(AppConfigHolder.getInstance().getBaseUrl(), CourseScheduleService.class);
        }
        return service;
    }

}
