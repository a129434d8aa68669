/*
 * Builds and holds one shared OkHttpClient and supplies the interceptors used in it or in clients
 * from createClient. The init overloads all funnel into initClient, which acts only while the
 * shared client is null, so the options of the first call stick. The retry interceptors swap each
 * attempt's URL host for an IP from HttpDnsManager while keeping the domain in a Host header. They
 * report failing hosts to the manager, so a later attempt can pick a refreshed address.
 * setAllowedHosts reaches into the built client afterwards and has an effect only when HTTPS
 * downgrading was enabled.
 */
package com.zaltenex.android.hqdns;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;

import com.velrono.data.ApiConfig;
import com.zaltenex.android.hqdns.internal.dns.HttpDnsLookup;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.zaltenex.android.hqdns.interceptor.HttpDnsInterceptor;
import com.lorlanex.android.platform.utils.NetworkUtils;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpHelper {
    private static final String TAG = "OkHttpHelper";
    /**
     * Null until initClient runs; getClient returns null before that.
     */
    private static OkHttpClient sharedClient = null;

    /**
     * Each call builds a new, unshared client whose only interceptor is HostRetryInterceptor;
     * maxHostRetries counts all attempts, the first included.
     */
    public static OkHttpClient createClient(int maxHostRetries) {
        return new OkHttpClient.Builder()
                .addInterceptor(new HostRetryInterceptor(maxHostRetries))
                .build();
    }

    public static OkHttpClient getClient() {
        return sharedClient;
    }

    /**
     * Defaults: DNS on, no HTTPS downgrade, and logging on at BODY level.
     */
    public static void init(Context context) {
        initClient(context, true, false, true, HttpLoggingInterceptor.Level.BODY);
    }

    /**
     * @param context
     * @param useDNS 是否使用dns优化
     */
    public static void init(Context context, boolean useDNS) {
        initClient(context, useDNS, false, true, HttpLoggingInterceptor.Level.BODY);
    }

    /**
     * 初始化OkHttpClient， debug模式 会有log日志
     * @param context
     * @param useDns          是否使用dns优化
     * @param useHttpsDowngrade 是否使用https降级成http
     *                          保留https的域名可通过 setAllowedHosts 方法加入白名单
     * @param isDebug         debug模式
     */
    public static void init(Context context, boolean useDns, boolean useHttpsDowngrade, boolean isDebug) {
        initClient(context, useDns, useHttpsDowngrade, isDebug, HttpLoggingInterceptor.Level.BODY);
    }

    /**
     * Application interceptors run in the order added: redirect, HTTP DNS, downgrade, then
     * logging, so the logger sees each request after every rewrite.
     */
    public static void initClient(Context context, boolean useDns, boolean useHttpsDowngrade, boolean isDebug, HttpLoggingInterceptor.Level logLevel) {
        if (sharedClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Every request goes to the one configured server (ApiConfig's setting).
            builder.addInterceptor(ApiConfig.redirect());

            if (useDns) {
                // Replaces the resolver OkHttp uses when it opens connections; the interceptor
                // added next works alongside it.
                builder.dns(new HttpDnsLookup());
                builder.addInterceptor(new HttpDnsInterceptor());
            }

            if (useHttpsDowngrade) {
                builder.addInterceptor(new HttpsDowngradeInterceptor());// 强制将https降级为http
            }

            if (isDebug) {
                // Output goes through HttpDnsLog, so nothing appears unless a Logger has been set
                // there.
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> HttpDnsLog.logInfo(message));
                interceptor.setLevel(logLevel);
                builder.addInterceptor(interceptor);
            }

            sharedClient = builder.build();
        }
    }

    /**
     * Uses find() rather than matches(), so an address anywhere in the string counts.
     */
    private static boolean isIpAddress(String host) {
        Pattern pattern = Patterns.IP_ADDRESS;
        Matcher matcher = pattern.matcher(host);
        return matcher.find();
    }

    private static boolean isIpUrl(Request request) {
        String url = request.url().toString();
        Pattern pattern = Patterns.IP_ADDRESS;
        Matcher matcher = pattern.matcher(url);
        return matcher.find();
    }

    /**
     * Copies the request with only the URL host changed; scheme, path, query and headers are kept.
     */
    private static Request replaceHost(Request request, String host) {
        HttpUrl url = null;
        url = request.url().newBuilder().host(host).build();
        return request.newBuilder().url(url).build();
    }

    /**
     * 将URL中域名替换成解析得到的IP并设置Host头; 没有IP且URL中是IP时换回域名。
     */
    private static class IpRetryInterceptor implements Interceptor {

        /**
         * Used only to check network availability before timeouts and other I/O errors are
         * retried.
         */
        private Context context;
        /**
         * Total number of attempts, the first included; zero or less means the chain is never
         * called and null is returned.
         */
        private int maxAttempts;

        IpRetryInterceptor(int maxAttemps, Context context) {
            this.maxAttempts = maxAttemps;
            this.context = context;
        }

        private boolean isIpRequest(Request request) {
            String url = request.url().toString();
            Pattern pattern = Patterns.IP_ADDRESS;
            Matcher matcher = pattern.matcher(url);
            return matcher.find();
        }

        private static Request replaceHost(Request request, String host) {
            HttpUrl url = null;
            url = request.url().newBuilder().host(host).build();
            return request.newBuilder().url(url).build();
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Each attempt rebuilds from chain.request(), the original request, so a fresh IP can
            // be picked after reportFailure. With maxAttempts 3 the loop runs for tryCount 1, 2
            // and 3.
            int tryCount = 0;
            Response respond = null;
            while (tryCount++ < maxAttempts) {
                Request request = chain.request();
                // The Host header keeps the domain visible to the server once the URL host becomes
                // an IP.
                String headerHost = request.header("Host");
                if (TextUtils.isEmpty(headerHost)) {
                    headerHost = request.url().host();
                    if (!TextUtils.isEmpty(headerHost)) {
                        request = request.newBuilder()
                                .addHeader("Host", headerHost)
                                .build();
                    }
                }

                String host = headerHost;
                if (!TextUtils.isEmpty(host)) {
                    // Uses the resolver's cached IP. With none, a URL already holding an IP gets
                    // the domain put back.
                    String ipAddress = HttpDnsManager.getInstance().getHostAddressAlt(host);
                    HttpDnsLog.logInfo("http-host-ip: " + host + " - " + ipAddress);
                    if (!TextUtils.isEmpty(ipAddress)) {
                        request = replaceHost(request, ipAddress);
                    } else {
                        if (isIpRequest(request)) {
                            request = replaceHost(request, host);
                        }
                    }
                }

                try {
                    HttpDnsLog.logInfo("http-url: " + request.url().toString());
                    HttpDnsLog.logInfo("http-try: " + tryCount);
                    HttpDnsLog.logInfo("http-host: " + host);

                    // The previous failed response is closed before the next attempt so its
                    // connection is released.
                    if (respond != null) {
                        respond.close();
                    }

                    respond = chain.proceed(request);
                    int ret = respond.code();

                    HttpDnsLog.logInfo("http-code: " + ret);

                    // Any code from 200 to 499 is final. Other codes loop again without a failure
                    // report, and the last such response is returned after the loop.
                    if (ret >= 200 && ret <= 499) {
                        return respond;
                    }
                } catch (UnknownHostException e1) {
                    HttpDnsLog.logThrowable(e1);
                    if (!TextUtils.isEmpty(host) && tryCount < maxAttempts) {
                        HttpDnsManager.getInstance().reportFailure(host);
                    } else {
                        throw e1;
                    }
                } catch (SocketTimeoutException e2) {
                    // Timeouts are retried only while the device reports a network connection.
                    if (!TextUtils.isEmpty(host) && tryCount < maxAttempts && NetworkUtils.isNetworkAvailable(context)) {
                        HttpDnsLog.logThrowable(e2);
                        HttpDnsManager.getInstance().reportFailure(host);
                    } else {
                        throw e2;
                    }
                } catch (IOException e3) {
                    // SocketTimeoutException also extends InterruptedIOException but is caught
                    // above; any other InterruptedIOException is rethrown at once.
                    if (e3 instanceof InterruptedIOException) {
                        throw e3;
                    } else {
                        if (!TextUtils.isEmpty(host) && tryCount < maxAttempts && NetworkUtils.isNetworkAvailable(context)) {
                            HttpDnsLog.logThrowable(e3);
                            HttpDnsManager.getInstance().reportFailure(host);
                        } else {
                            throw e3;
                        }
                    }
                }
            }

            return respond;
        }
    }

    /**
     * 将URL中域名替换成解析得到的IP并设置Host头; 没有IP且URL中是IP时换回域名。
     */
    private static class HostRetryInterceptor implements Interceptor {

        /**
         * Total attempts, the first included, counted as in IpRetryInterceptor.
         */
        private int maxAttempts;

        HostRetryInterceptor(int maxAttemps) {
            this.maxAttempts = maxAttemps;
        }

        /**
         * Differs from IpRetryInterceptor in four ways: it uses getHostIp, reports the host after
         * a response outside 200–499, retries socket errors without reporting or checking the
         * network, and lets other I/O errors propagate at once.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            int tryCount = 0;
            Response respond = null;
            while (tryCount++ < maxAttempts) {

                Request request = chain.request();
                String host = request.header("Host");
                if (TextUtils.isEmpty(host)) {
                    host = request.url().host();
                    if (!TextUtils.isEmpty(host)) {
                        request = request.newBuilder()
                                .addHeader("Host", host)
                                .build();
                    }
                }

                if (!TextUtils.isEmpty(host)) {
                    // getHostIp returns null before the manager is initialised or for an excluded
                    // host, which keeps or restores the domain in the URL.
                    String ip = HttpDnsManager.getInstance().getHostIp(host);
                    HttpDnsLog.logInfo("http-host-ip: " + host + " - " + ip);
                    if (!TextUtils.isEmpty(ip)) {
                        request = replaceHost(request, ip);
                    } else if (isIpUrl(request)) {
                        request = replaceHost(request, host);
                    }
                }

                try {
                    HttpDnsLog.logInfo("http-url: " + request.url().toString());
                    HttpDnsLog.logInfo("http-try: " + tryCount);
                    HttpDnsLog.logInfo("http-host: " + host);

                    if (respond != null) {
                        respond.close();
                    }

                    respond = chain.proceed(request);
                    int ret = respond.code();

                    HttpDnsLog.logInfo("http-code: " + ret);

                    if (ret >= 200 && ret <= 499) {
                        return respond;
                    }
                    if (!TextUtils.isEmpty(host)) {
                        HttpDnsManager.getInstance().reportFailure(host);
                    }
                } catch (UnknownHostException e1) {
                    HttpDnsLog.logThrowable(e1);
                    if (!TextUtils.isEmpty(host) && tryCount < maxAttempts) {
                        HttpDnsManager.getInstance().reportFailure(host);
                    } else {
                        throw e1;
                    }
                } catch (SocketTimeoutException | SocketException e2) {
                    // Timeouts and socket errors are rethrown only on the last attempt.
                    if (tryCount >= maxAttempts) {
                        throw e2;
                    }
                    HttpDnsLog.logThrowable(e2);
                }
            }

            return respond;
        }
    }

    /**
     * Rewrites each HTTPS request to plain HTTP unless its host is in the allowed set; with no
     * set, all are rewritten.
     */
    private static class HttpsDowngradeInterceptor implements Interceptor {

        /**
         * Replaced as a whole by setAllowedHosts and read on each request; the given set is held
         * by reference.
         */
        private HashSet<String> allowedHttpsHosts;

        public void setAllowedHosts(HashSet<String> allowedHttpsHosts) {
            this.allowedHttpsHosts = allowedHttpsHosts;
        }

        @Override
        @NonNull
        public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            //如果是Https请求
            if (request.url().isHttps()) {
                boolean keepHttps;
                // 如果白名单包含这个域名
                keepHttps = allowedHttpsHosts != null && allowedHttpsHosts.contains(request.url().host());
                if (!keepHttps) {
                    //降级成http
                    HttpUrl httpUrl = request.url().newBuilder()
                            .scheme("http")
                            .build();
                    request = request.newBuilder().url(httpUrl).build();
                }
            }
            return chain.proceed(request);
        }
    }

    /**
     * Hands the set to the first HttpsDowngradeInterceptor in the shared client; nothing happens
     * before init or when downgrading was not enabled.
     */
    public static void setAllowedHosts(HashSet<String> allowedHttpsHosts) {
        if (sharedClient != null) {
            sharedClient.interceptors();
            for (okhttp3.Interceptor interceptor : sharedClient.interceptors()) {
                if (interceptor instanceof HttpsDowngradeInterceptor) {
                    ((HttpsDowngradeInterceptor) interceptor).setAllowedHosts(allowedHttpsHosts);
                    return;
                }
            }
        }
    }
}
