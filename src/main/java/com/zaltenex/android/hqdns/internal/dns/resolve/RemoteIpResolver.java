/*
 * Fetches a host's IP list over HTTPS from a fixed DNS API endpoint and signs each request with an
 * MD5 of the host and the current Unix second. A usable answer is saved into the shared DnsCache,
 * while an answer without IPs for the host marks it excluded in HttpDnsManager. fetchIps blocks
 * and returns the list, whereas resolveAsync enqueues the call and only updates the cache.
 * pendingHosts allows one request in flight per host across both paths, and a host that is already
 * pending is skipped, not waited for.
 */
package com.zaltenex.android.hqdns.internal.dns.resolve;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.zaltenex.android.hqdns.HttpDnsLog;
import com.zaltenex.android.hqdns.HttpDnsManager;
import com.zaltenex.android.hqdns.internal.bean.HostIp;
import com.zaltenex.android.hqdns.internal.cache.DnsCache;
import com.google.gson.Gson;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RemoteIpResolver implements IpResolver {
    private final String version;
    private final String appId;
    private int errorCount;
    private int maxRetries;
    private static final String serverHost = "dns-api.example";//线上域名
    private final OkHttpClient client;
    /**
     * Hosts with a request in flight, each mapped to itself.
     */
    private final ConcurrentHashMap<String, String> pendingHosts;
    private Context context;
    private final DnsCache dnsCache;

    public RemoteIpResolver(Context context, OkHttpClient client, String version, String appid, int maxRetries, DnsCache dnsCache) {
        this.pendingHosts = new ConcurrentHashMap<>();
        this.version = version;
        this.appId = appid;
        // Values below 1 are raised to 1.
        this.maxRetries = Math.max(maxRetries, 1);
        this.client = client;
        this.context = context;
        this.dnsCache = dnsCache;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < bytes.length; ++i) {
            // Masking turns the signed byte into 0..255, and values below 16 get a leading zero so
            // each byte yields two characters: 10 becomes "0a" and -1 becomes "ff".
            int b = 255 & bytes[i];
            if (b < 16) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(b));
        }

        return hexString.toString();
    }


    private String getServerHost() {
        return serverHost;
    }


    private List<String> fetchIps(String host) {
        // ConcurrentHashMap.contains checks values, not keys; each value equals its key, so this
        // matches a pending host, and a second caller gets null at once rather than the other
        // request's result.
        if (pendingHosts.contains(host)) {
            return null;
        }
        pendingHosts.put(host, host);
        Request request = buildRequest(host);
        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                Gson gson = new Gson();
                String body = response.body().string();
                HttpDnsLog.logInfo("get " + host + " ips from server successful,data:" + body);

                HostIp hostIp = gson.fromJson(body, HostIp.class);
                // The mark is cleared once parsing succeeds, and if Gson throws, the catch clears
                // it instead; an empty body parses to null and falls through to return null.
                pendingHosts.remove(host);
                if (hostIp != null) {
                    // Only the first entry of mHosts is read, and a missing or empty IP list there
                    // makes the host excluded rather than cached.
                    if (hostIp.mHosts == null || hostIp.mHosts.size() <= 0 || hostIp.mHosts.get(0).iplist == null || hostIp.mHosts.get(0).iplist.size() <= 0) {
                        HttpDnsLog.logInfo("hqdns is no contains " + host + " resolver ips");
                        //没添加解析的域名
                        HttpDnsManager.getInstance().addExcludedHost(host);
                        return null;
                    } else {
                        //持久化缓存到sp中
                        dnsCache.saveHosts(host, hostIp.mHosts.get(0).iplist);

                        return hostIp.mHosts.get(0).iplist;
                    }
                }
            } else {
                // An error status closes the response and returns null; nothing is cached.
                response.close();
                pendingHosts.remove(host);
            }
        } catch (Exception e) {
            HttpDnsLog.logInfo("get " + host + " ips from server error " + e.getMessage());
            HttpDnsLog.logThrowable(e);
            pendingHosts.remove(host);
        }
        return null;
    }

    @NonNull
    private Request buildRequest(String host) {
        String version = this.version;
        // Seconds since the epoch: at 12,345,678 ms this is "12345", and _auth becomes the MD5 hex
        // of "host|12345".
        String rand_num = String.valueOf(System.currentTimeMillis() / 1000L);
        String auth = md5(host + "|" + rand_num);
        String server = getServerHost();
        HttpUrl url = new HttpUrl.Builder()
                .scheme("https")
                .host(server)
                .addPathSegment("host2allip")
                .addQueryParameter("_v", version)
                .addQueryParameter("_t", rand_num)
                .addQueryParameter("_appid", this.appId)
                .addQueryParameter("_p", host)
                .addQueryParameter("_auth", auth)
                .build();
        return new Request.Builder().url(url).get().build();
    }

    private static String md5(String string) {
        try {
            MessageDigest e = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, and the 16-byte digest becomes 32 hex
            // characters; null is returned if MD5 is unavailable.
            byte[] digestBytes = e.digest(string.getBytes());
            return toHex(digestBytes);
        } catch (NoSuchAlgorithmException ex) {
            return null;
        }
    }


    @Override
    public List<String> resolveIps(String host) {
        return fetchIps(host);
    }

    @Override
    public void resolveAsync(final String host) {
        //判断请求队列里是否存在,防止重复请求
        if (pendingHosts.contains(host)) {
            return;
        }
        HttpDnsLog.logInfo("resolveHostAsync: " + host);
        //放入请求队列
        pendingHosts.put(host, host);
        Request request = buildRequest(host);
        // The call runs on OkHttp's dispatcher and this method returns at once, so results reach
        // callers only through dnsCache.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Clearing the mark on failure lets a later call try again.
                pendingHosts.remove(host);
                HttpDnsLog.logInfo("get " + host + " ips from server error " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    String body;
                    try {
                        body = response.body().string();
                    } catch (IOException e) {
                        // The mark is cleared before rethrowing because the clearing at the end of
                        // this callback is skipped when the exception escapes.
                        pendingHosts.remove(host);
                        throw e;
                    }
                    HttpDnsLog.logInfo("get " + host + " ips from server successful, data:" + body);
                    HostIp hostIp;
                    try {
                        hostIp = gson.fromJson(body, HostIp.class);
                        if (hostIp != null) {
                            if (hostIp.mHosts == null || hostIp.mHosts.size() <= 0 || hostIp.mHosts.get(0).iplist == null || hostIp.mHosts.get(0).iplist.size() <= 0) {
                                HttpDnsLog.logInfo("hqdns is no contains " + host + " resolver ips");
                                //没添加解析的域名
                                HttpDnsManager.getInstance().addExcludedHost(host);
                            } else {
                                //持久化缓存到sp中
                                dnsCache.saveHosts(host, hostIp.mHosts.get(0).iplist);
                            }
                        }
                    } catch (Exception e) {
                        //返回数据的结构无法解析
                        HttpDnsLog.logInfo("get " + host + " ips from server error: " + body);
                        // A body that does not parse is logged and dropped; nothing is cached or
                        // excluded.
                        HttpDnsLog.logThrowable(e);
                    }
                } else {
                    HttpDnsLog.logInfo("get " + host + " ips from server error,code" + response.code() + " msg:" + response.message());
                    response.close();
                }
                // Reached after a parsed answer, a parse error or an error status, so the host can
                // be requested again.
                pendingHosts.remove(host);
            }
        });
    }

    @VisibleForTesting
    public List<String> resolveIpsSafe(String host) {
        // Never null: an empty list stands for a failed fetch, an empty answer or a host already
        // in flight.
        List<String> inetAddresses = new ArrayList<>(0);
        List<String> hosts = this.fetchIps(host);
        if (hosts != null) {
            inetAddresses.addAll(hosts);
        }
        return inetAddresses;
    }
}
