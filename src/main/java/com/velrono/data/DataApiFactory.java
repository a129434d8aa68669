/*
 * Builds and caches the Retrofit service interfaces and the request-client based implementations
 * that the data layer uses to reach its servers. Static settings must be in place before
 * getInstance is first called: the user agent, app id, version, proxy choice, and
 * ApiConfig.baseUrl through init. This matters because the singleton's constructor captures the
 * user agent in its TracingApiClient, and the getters pass appId and appVersion to implementations
 * on first use. Retrofit services go through createApiWithInterceptors, which derives an
 * OkHttpClient from OkHttpHelper's shared client and adds an interceptor that stamps common query
 * parameters and headers on every request. Each getter creates its API once and reuses it until
 * clearApis drops some of them.
 */
package com.velrono.data;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velrono.data.db.impl.LocalDbHelperImpl;
import com.velrono.data.db.impl.QuestionRecordDao;
import com.velrono.data.db.impl.QuestionRecordDaoImpl;
import com.velrono.data.server.EduServerApi;
import com.velrono.data.server.discover.DiscoverApi;
import com.velrono.data.server.discover.DiscoverServerImpl;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.gson.HomeworkGsonAdapter;
import com.velrono.data.server.impl.CourseInfoApi;
import com.velrono.data.server.impl.GoodsApi;
import com.velrono.data.server.impl.LongTimeoutApi;
import com.velrono.data.server.impl.ServerApiImpl;
import com.velrono.data.server.impl.StudyServiceApi;
import com.velrono.data.server.impl.UploadApi;
import com.velrono.data.server.interactivelesson.InteractiveLessonApi;
import com.velrono.data.server.liveinfo.LiveInfoApi;
import com.velrono.data.server.liveinfo.LiveInfoApiImpl;
import com.velrono.data.server.msgcenter.MessageApi;
import com.velrono.data.server.msgcenter.MessageApiImpl;
import com.velrono.data.server.studycenter.StudyCenterApi;
import com.velrono.data.server.studycenter.StudyCenterV2Api;
import com.velrono.data.server.studycenter.StudyCenterV2ApiImpl;
import com.velrono.data.db.LocalDbHelper;
import com.zaltenex.android.hqdns.HttpRequester;
import com.zaltenex.android.hqdns.OkHttpHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorlanex.android.studycenter.data.csprov7.memorycard.MemoryCardItemJsonDeserializer;
import com.lorlanex.android.studycenter.data.csprov7.memorycard.MemoryCardListRes;

import api.cspro.CSProApi;
import api.cspro.ReportApi;
import api.cspro.StudyApi;

import api.HelpCenterApi;
import com.lorlanex.android.account.repo.AccountApi;
import com.zaltenex.newclass.pay.data.repository.PayApi;
import rec.RecApi;

import java.io.IOException;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 用于生成各个服务器端的API的工厂类
 */
public class DataApiFactory {

    // 是否使用系统代理
    public static boolean useSystemProxy;

    /**
     * Only init assigns this, so it is null before init runs; it is read on every intercepted
     * request and handed to the client-based API implementations when they are first built.
     */
    private static String appId;
    /**
     * Set only through setVersion, which init and setVersionDeprecated call; it is sent as the _v
     * query parameter.
     */
    private static String appVersion;
    /**
     * Starts empty so the interceptor skips the User-Agent header until a value is set.
     */
    private static String userAgent = "";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile DataApiFactory instance;
    private DiscoverApi discoverApi;
    /**
     * Retrofit-declared discover service, separate from discoverApi, which is built on
     * hqDnsClient.
     */
    private com.velrono.data.server.impl.DiscoverApi discoverjApi;
    private MessageApi msgCenterApi;
    private LiveInfoApi liveInfoApi;
    //http请求类
    private HttpRequester hqDnsClient;

    private StudyCenterApi studyCenterApi;
    private StudyCenterV2Api studyCenterV2Api;
    private GoodsApi appApi;
    private com.velrono.data.server.impl.EduServerApi otherjApi;
    private UploadApi uploadApi;

    private AccountApi accountApi;
    private StudyServiceApi studyApi;
    private LongTimeoutApi longTimeoutApi;
    private EduServerApi commonApi;
    private CSProApi catalogApi;
    private StudyApi catalogV2Api;
    private CourseInfoApi courseInfoApi;
    private ReportApi reportApi;
    /**
     * 推荐接口
     */
    private RecApi recApi;

    /**
     * 本地缓存数据库
     */
    private QuestionRecordDao cacheDb;

    private HelpCenterApi infoApi;

    /**
     * 本地数据库的DB
     */
    private LocalDbHelper dbHelper;


    private InteractiveLessonApi interactiveLessonApi;

    /**
     * 支付服务器的API
     */
    private PayApi payApi;

    /**
     * Only updates appVersion; unlike init it leaves appId, the user agent and ApiConfig.baseUrl
     * untouched.
     */
    @Deprecated
    public static void setVersionDeprecated(String version) {
        setVersion(version);
    }

    /**
     * 配置应用的userAgent,必须在获取{@link DataApiFactory}实例之前调用 <br/>
     *
     * @param userAgent 应用的userAgent
     * @param version   app版本号
     * @param appId     app标识
     * @param realmName app指定环境
     */
    public static void init(String userAgent, String version, String appId, @NonNull String realmName) {
        // The user agent, app id and version are stored before the realm check, so they stay set
        // even when the check throws.
        setUserAgent(userAgent);
        DataApiFactory.appId = appId;
        setVersion(version);
        if (TextUtils.isEmpty(realmName)) {
            throw new RuntimeException("DataApiFactory init kjapiRealmName must non null");
        }
        // The realm becomes ApiConfig.baseUrl, which getInteractiveLessonApi and getAppApi build
        // against.
        ApiConfig.baseUrl = realmName;
    }

    /**
     * Shorthand for 30-second timeouts, the default query/header interceptor and no second
     * interceptor.
     */
    public static <T> T createApi(String url, Class<T> clazz) {
        return createApiWithInterceptors(url, clazz, createDefaultInterceptor(), null, 30);
    }

    /**
     * timeOut is in seconds and is applied to connect, read and write alike. A fresh client, Gson
     * and Retrofit are built on every call, so the getters below cache the returned service.
     */
    public static <T> T createApiWithInterceptors(String url, Class<T> clazz, Interceptor networkInterceptor, Interceptor interceptor, int timeOut) {
        OkHttpClient.Builder httpBuilder = OkHttpHelper.getClient().newBuilder();
        httpBuilder
                .connectTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS);
        // useSystemProxy is read when the client is built, so changing it later only affects
        // services created afterwards.
        if (!useSystemProxy) {// 如果不使用系统代理,
            httpBuilder.proxy(Proxy.NO_PROXY);// 则disable代理
        }
        if (networkInterceptor != null) {
            List<Interceptor> interceptors = httpBuilder.interceptors();
            if (interceptors != null) {
                // Inserting at index 0 makes this interceptor run before any interceptors the
                // builder inherited from OkHttpHelper's client; the second interceptor is appended
                // after them.
                interceptors.add(0, networkInterceptor);
            } else {
                httpBuilder.addInterceptor(networkInterceptor);
            }
        }
        if (interceptor != null) {
            httpBuilder.addInterceptor(interceptor);
        }
        OkHttpClient client = httpBuilder.build();

        // Every service built here parses Homework and MemoryCardInfo through these custom
        // adapters.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Homework.class, new HomeworkGsonAdapter());
        gsonBuilder.registerTypeAdapter(MemoryCardListRes.MemoryCardInfo.class, new MemoryCardItemJsonDeserializer());
        Gson gson = gsonBuilder.create();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return retrofit.create(clazz);
    }

    public static void setUseSystemProxy(boolean useSystemProxy) {
        DataApiFactory.useSystemProxy = useSystemProxy;
    }

    public static void setUserAgent(String userAgent) {
        DataApiFactory.userAgent = userAgent;
    }

    private static void setVersion(String version) {
        appVersion = version;
    }

    /**
     * Only connect and read timeouts are set to 30 seconds; the write timeout stays whatever
     * OkHttpHelper's client carries. The user agent is copied into the request client now, so
     * setUserAgent after the first getInstance does not reach it.
     */
    private DataApiFactory() {
        //配置httpclient
        OkHttpClient.Builder httpBuilder = OkHttpHelper.getClient().newBuilder();
        httpBuilder
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        if (!useSystemProxy) {// 如果不使用系统代理,
            httpBuilder.proxy(Proxy.NO_PROXY);// 则disable代理
        }

        OkHttpClient client = httpBuilder.build();
        // Backs getDiscoverApi, getLiveInfoApi, getMsgCenterApi, getServerApi and
        // getStudyCenterV2Api.
        hqDnsClient = new TracingApiClient(client, userAgent);

    }

    /**
     * Fixed host used only for the ReportApi returned by getGoodsApi; it does not follow
     * ApiConfig.
     */
    private String getBaseUrl() {
        return "https://microspot.example";
    }

    /**
     * Same interceptor as createInterceptor with no URL customizer.
     */
    private static Interceptor createDefaultInterceptor() {
        return createInterceptor(null);
    }

    /**
     * appId, appVersion, userAgent and the config are read each time a request passes through, not
     * when the interceptor is created, so later init calls take effect on existing services.
     */
    public static Interceptor createInterceptor(final RequestUrlCustomizer requestUrlCustomizer) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request orig = chain.request();
                HttpUrl origUrl = orig.url();
                // addQueryParameter appends, so a name already on the service URL ends up twice.
                // org_id and schId both carry getOrgId(), and _t is the current time in
                // milliseconds. AppConfigHolder.getConfig() is dereferenced without a check, so a
                // config must be set before any request goes out.
                HttpUrl.Builder builder = origUrl.newBuilder()
                        .addQueryParameter("_os", "1")
                        .addQueryParameter("_appid", appId)
                        .addQueryParameter("org_id", String.valueOf(AppConfigHolder.getConfig().getOrgId()))
                        .addQueryParameter("pschId", String.valueOf(AppConfigHolder.getConfig().getPschId()))
                        .addQueryParameter("schId", String.valueOf(AppConfigHolder.getConfig().getOrgId()))// org_id与schId一样
                        .addQueryParameter("_t", System.currentTimeMillis() + "")
                        .addQueryParameter("_v", appVersion);
                // Runs after the defaults are added, so the customizer sees them and can replace
                // or remove them through the same builder.
                if (requestUrlCustomizer != null) {
                    requestUrlCustomizer.customize(builder);
                }

                HttpUrl newUrl = builder.build();
                Request.Builder requestBuilder = orig.newBuilder();
                // With the default empty user agent, OkHttp's own User-Agent header is left in
                // place.
                if (!TextUtils.isEmpty(userAgent)) {
                    requestBuilder.header("User-Agent", userAgent);
                }
                // The trace parent is derived from appId here, whereas TracingApiClient derives it
                // from the config's trace id; the header is omitted when the result is empty.
                String traceId = TraceParentFactory.createTraceParent(appId);
                if (!TextUtils.isEmpty(traceId)) {
                    requestBuilder.header("traceparent", traceId);
                }
                requestBuilder.url(newUrl);
                return chain.proceed(requestBuilder.build());
            }
        };
    }

    /**
     * 获取单例
     */
    public static DataApiFactory getInstance() {
        // First check avoids locking once the instance exists; the second, inside the lock, stops
        // two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (DataApiFactory.class) {
                if (instance == null) {
                    instance = new DataApiFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Seconds: 10 when the system proxy is in use, otherwise 30.
     */
    public int getTimeout() {
        return useSystemProxy ? 10 : 30;
    }

    public UploadApi getUploadApi() {
        if (uploadApi == null) {
            // The only getter that asks for a non-default timeout: 90 seconds for connect, read
            // and write.
            uploadApi = createApiWithInterceptors(ApiConfig.defaultBaseUrl, UploadApi.class, createDefaultInterceptor(), null, 90);
        }
        return uploadApi;
    }

    public LongTimeoutApi getLongTimeoutApi() {
        if (longTimeoutApi == null) {
            longTimeoutApi = createApi(ApiConfig.defaultBaseUrl, LongTimeoutApi.class);
        }
        return longTimeoutApi;
    }

    /**
     * Must run before getDbHelper and getCacheDb, which simply return these fields and give null
     * until then.
     */
    public void initDb(Context context) {
        dbHelper = new LocalDbHelperImpl(context);
        cacheDb = new QuestionRecordDaoImpl(context);

    }

    /**
     * Only these five caches are dropped, so their next getters rebuild against the current base
     * URLs and config. For example, after init sets a new realm, getAppApi and
     * getInteractiveLessonApi use it, while cached services such as payApi or recApi keep their
     * old instances.
     */
    public void clearApis() {
        interactiveLessonApi = null;
        studyApi = null;
        courseInfoApi = null;
        appApi = null;
        catalogApi = null;
    }

    public CSProApi getCourseApi() {
        if (catalogApi == null) {
            catalogApi = createApi(CSProApi.baseUrl, CSProApi.class);
        }
        return catalogApi;
    }

    public QuestionRecordDao getCacheDb() {
        return cacheDb;
    }

    public StudyApi getCatalogApi() {
        if (catalogV2Api == null) {
            catalogV2Api = createApi(StudyApi.baseUrl, StudyApi.class);
        }
        return catalogV2Api;
    }

    public ReportApi getGoodsApi() {
        if (reportApi == null) {
            // Built against the fixed host of getBaseUrl rather than ApiConfig.
            reportApi = createApi(getBaseUrl(), ReportApi.class);
        }
        return reportApi;
    }

    public LocalDbHelper getDbHelper() {
        return dbHelper;
    }

    public DiscoverApi getDiscoverApi() {
        if (discoverApi == null) {
            // Client-based implementations share hqDnsClient and capture appId and appVersion as
            // they stand on this first call; a later init does not update an already cached
            // instance.
            discoverApi = new DiscoverServerImpl(hqDnsClient, appId, appVersion);
        }
        return discoverApi;
    }

    public CourseInfoApi getCourseInfoApi() {
        if (courseInfoApi == null) {
            boolean useProxy = useSystemProxy;
            courseInfoApi = createApi(ApiConfig.defaultBaseUrl, CourseInfoApi.class);
        }
        return courseInfoApi;
    }

    public PayApi getPayApi() {
        if (payApi == null) {
            payApi = createApi(ApiConfig.defaultBaseUrl, PayApi.class);
        }
        return payApi;
    }

    public HelpCenterApi getInfoApi() {
        if (infoApi == null) {
            infoApi = createApi(ApiConfig.defaultBaseUrl, HelpCenterApi.class);
        }
        return infoApi;
    }

    public InteractiveLessonApi getInteractiveLessonApi() {
        if (null == interactiveLessonApi) {
            // Uses the realm given to init (ApiConfig.baseUrl), not ApiConfig.defaultBaseUrl.
            interactiveLessonApi = createApi(ApiConfig.baseUrl, InteractiveLessonApi.class);
        }
        return interactiveLessonApi;
    }

    public LiveInfoApi getLiveInfoApi() {
        if (liveInfoApi == null) {
            liveInfoApi = new LiveInfoApiImpl(hqDnsClient, appId, appVersion);
        }
        return liveInfoApi;
    }

    public MessageApi getMsgCenterApi() {
        if (msgCenterApi == null) {
            msgCenterApi = new MessageApiImpl(hqDnsClient, appId, appVersion);
        }
        return msgCenterApi;
    }

    public StudyServiceApi getStudyApi() {
        if (studyApi == null) {
            studyApi = createApi(ApiConfig.defaultBaseUrl, StudyServiceApi.class);
        }
        return studyApi;
    }

    public RecApi getRecApi() {
        if (recApi == null) {
            // Fixed host that does not follow ApiConfig or init.
            recApi = createApi("http://recapi.example", RecApi.class);
        }
        return recApi;
    }

    /** The discover endpoints as Retrofit declares them (DiscoverApi of impl). */
    public com.velrono.data.server.impl.DiscoverApi getDiscoverjApi() {
        if (discoverjApi == null) {
            discoverjApi = createApi(ApiConfig.defaultBaseUrl, com.velrono.data.server.impl.DiscoverApi.class);
        }
        return discoverjApi;
    }

    public AccountApi getAccountApi() {
        if (accountApi == null) {
            accountApi = createApi(ApiConfig.defaultBaseUrl, AccountApi.class);
        }
        return accountApi;
    }

    /** The sales, coupon and study endpoints as Retrofit declares them (EduServerApi of impl). */
    public com.velrono.data.server.impl.EduServerApi getOtherjApi() {
        if (otherjApi == null) {
            otherjApi = createApi(ApiConfig.defaultBaseUrl, com.velrono.data.server.impl.EduServerApi.class);
        }
        return otherjApi;
    }

    public GoodsApi getAppApi() {
        if (appApi == null) {
            appApi = createApi(ApiConfig.baseUrl, GoodsApi.class);
        }
        return appApi;
    }

    public EduServerApi getServerApi() {
        if (commonApi == null) {
            commonApi = new ServerApiImpl(hqDnsClient, appId, appVersion);
        }
        return commonApi;
    }

    public StudyCenterApi getStudyCenterApi() {
        if (studyCenterApi == null) {
            studyCenterApi = createApi(StudyCenterApi.baseUrl, StudyCenterApi.class);
        }
        return studyCenterApi;
    }

    public StudyCenterV2Api getStudyCenterV2Api() {
        if (studyCenterV2Api == null) {
            studyCenterV2Api = new StudyCenterV2ApiImpl(hqDnsClient, appId, appVersion);
        }
        return studyCenterV2Api;
    }

    /**
     * Receives the URL builder after the default parameters are added and before the URL is built.
     */
    public interface RequestUrlCustomizer {
        void customize(HttpUrl.Builder builder);
    }
}
