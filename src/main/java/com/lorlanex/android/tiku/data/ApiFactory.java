/*
 * Builds Retrofit service proxies for several base URLs and caches them in the singleton that
 * getInstance returns, every getter but getServerApi creating its proxy on first call. Each proxy
 * gets its own OkHttpClient, derived from OkHttpHelper's shared client, whose first interceptor
 * appends common query parameters and sets User-Agent and traceparent headers. Those values live
 * in static fields that initServerApi fills, so it should run before the first getter: the
 * interceptor reads them at each request, except the app id, which is fixed when a proxy is built.
 */
package com.lorlanex.android.tiku.data;

import api.HelpCenterApi;

import android.text.TextUtils;
import android.util.Log;

import com.velrono.data.GroupDetailPresenterImpl;
import com.zaltenex.android.hqdns.OkHttpHelper;
import com.lorlanex.android.tiku.data.home.reponse.IHomeApi;
import com.lorlanex.android.tiku.mycourse.MyCourseContract;
import com.lorlanex.android.tiku.net.NetManager;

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

public class ApiFactory {
    private static ApiFactory sDataApiFactory;

    /**
     * Sent as org_id, pschId and schId on every request; these defaults hold until initServerApi
     * replaces them.
     */
    private static int sOrgId = 2;//组织id
    private static int sPSCHId = 14;//父学习中心id
    private static int sSCHId = 2;//学习中心id
    /**
     * Empty or null makes the interceptor leave the request's User-Agent as it is.
     */
    private static String sUserAgent = "";

    /**
     * Cached proxies, each null until its getter first runs; mServerApi is set only by
     * initServerApi, so getServerApi returns null before that.
     */
    private IServerApi mServerApi;
    private ITikuApi mTikuApi;
    private HelpCenterApi mHelpCenterApi;
    private JApi mJApi;
    private IRetrofitKjApi mIRetrofitKjApi;
    private IHomeApi mIHomeApi;
    private MyCourseContract mIStudyCenterApi;

    /**
     * app id
     */
    private static String sAppId;

    private static String sAppVersion;

    public static boolean sDebug = false;

    public static ApiFactory getInstance() {
        if (sDataApiFactory == null) {
            synchronized (ApiFactory.class) {
                if (sDataApiFactory == null) {
                    sDataApiFactory = new ApiFactory();
                }
            }
        }
        return sDataApiFactory;
    }

    public HelpCenterApi getHelpCenterApi() {
        if (mHelpCenterApi == null) {
            // Unlike the other getters, fixes _appid to a literal instead of sAppId, though the
            // traceparent header still comes from sAppId.
            mHelpCenterApi = newRetrofitCreate(
                    NetManager.getInstance().getBaseUrl(), HelpCenterApi.class, "edu24olapp");
        }
        return mHelpCenterApi;
    }

    public IHomeApi getHomeApi() {
        if (mIHomeApi == null) {
            mIHomeApi = newRetrofitCreate(
                    NetManager.getInstance().getTikuUrl(), IHomeApi.class);
        }
        return mIHomeApi;
    }

    public JApi getJApi() {
        if (mJApi == null) {
            mJApi = newRetrofitCreate(
                    NetManager.getInstance().getBaseUrl(), JApi.class);
        }
        return mJApi;
    }

    public IRetrofitKjApi getRetrofitKjApi() {
        if (mIRetrofitKjApi == null) {
            mIRetrofitKjApi = newRetrofitCreate(
                    NetManager.getInstance().getKjUrl(), IRetrofitKjApi.class);
        }
        return mIRetrofitKjApi;
    }

    public IServerApi getServerApi() {
        return mServerApi;
    }

    public MyCourseContract getStudyCenterApi() {
        if (mIStudyCenterApi == null) {
            // Takes its base URL from the MyCourseContract constant, not from NetManager.
            mIStudyCenterApi = newRetrofitCreate(
                    MyCourseContract.BASE_URL,
                    MyCourseContract.class
            );
        }
        return mIStudyCenterApi;
    }

    public ITikuApi getTikuApi() {
        if (mTikuApi == null) {
            // Logs only when the proxy is first built; the app id logged here is the one this
            // proxy sends for its whole life.
            Log.i("ApiFactory", "getTikuApi: " + sAppId);
            mTikuApi = newRetrofitCreate(
                    NetManager.getInstance().getTikuUrl(), ITikuApi.class);
        }
        return mTikuApi;
    }

    /**
     * Overwrites all six static values on every call but creates ServerApiOkClientImpl only on the
     * first, so later baseUrl and kjUrl arguments are ignored.
     */
    public void initServerApi(String baseUrl, String kjUrl, String appId, String appVersion, String userAgent,
                              int orgId, int psch_id, int sch_id) {
        sAppId = appId;
        sAppVersion = appVersion;
        sUserAgent = userAgent;
        sOrgId = orgId;
        sPSCHId = psch_id;
        sSCHId = sch_id;
        if (mServerApi == null) {
            mServerApi = new ServerApiOkClientImpl(baseUrl, kjUrl);
        }
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void setUserAgent(String userAgent) {
        sUserAgent = userAgent;
    }

    public static <T> T newRetrofitCreate(String baseUrl, Class<T> serviceClass) {
        return newRetrofitCreate(baseUrl, serviceClass, sAppId);
    }

    public static <T> T newRetrofitCreate(String baseUrl, final Class<T> serviceClass, final String appId) {
        // newBuilder keeps the shared client's connection pool and interceptors, and these
        // 30-second timeouts override its own.
        OkHttpClient.Builder httpClientBuilder = OkHttpHelper.getClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);

        // Index 0 runs this interceptor before any copied from the shared client, so those already
        // see the added parameters and headers.
        httpClientBuilder.interceptors().add(0, new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Add URL common params
                Request originalRequest = chain.request();

                // addQueryParameter appends, so with the defaults /x?a=1 becomes
                // /x?a=1&_os=1&_appid=…&org_id=2&pschId=14&schId=2&_v=…; a parameter the call
                // already has is not replaced.
                HttpUrl url = originalRequest.url().newBuilder()
                        .addQueryParameter("_os", "1")
                        .addQueryParameter("_appid", appId)
                        .addQueryParameter("org_id", String.valueOf(sOrgId))
                        .addQueryParameter("pschId", String.valueOf(sPSCHId))
                        .addQueryParameter("schId", String.valueOf(sSCHId))
                        .addQueryParameter("_v", sAppVersion)
                        .build();

                Request.Builder requestBuilder = originalRequest.newBuilder();
                if (!TextUtils.isEmpty(sUserAgent)) {
                    requestBuilder.header("User-Agent", sUserAgent);
                }
                // Uses the current sAppId, not the captured appId, so this header can differ from
                // _appid.
                String traceParent = GroupDetailPresenterImpl.getTraceParent(sAppId);
                if (!TextUtils.isEmpty(traceParent)) {
                    requestBuilder.header("traceparent", traceParent);
                }
                Request request = requestBuilder
                        .url(url)
                        .build();

                return chain.proceed(request);
            }
        });

        OkHttpClient httpClient = httpClientBuilder.build();

        // Retrofit rejects a base URL whose path does not end in "/"; the Gson converter parses
        // bodies and the RxJava2 adapter serves Observable returns.
        return new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(serviceClass);
    }
}
