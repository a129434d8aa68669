/*
 * Resolves a host to one IP by checking an in-memory map, then the SharedPreferences-backed cache,
 * then the remote resolver. When an IP is taken from a stored list, the head is moved to the end
 * and the list is saved back, which spreads successive callers across the addresses. The chosen IP
 * is then held in memory until now plus ttlOffset. getIp, resolveIps and refreshHost only start a
 * background fetch on a miss, while resolveIp and lookupIps block on a network request.
 */
package com.zaltenex.android.hqdns.internal.dns;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.android.hqdns.internal.cache.DnsCache;
import com.zaltenex.android.hqdns.internal.cache.SpDnsCache;
import com.zaltenex.android.hqdns.internal.dns.resolve.IpResolver;
import com.zaltenex.android.hqdns.internal.dns.resolve.RemoteIpResolver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * 解析host到ip：先查内存缓存，再查sp持久化缓存，最后从hqdns服务端获取ip信息
 */
public class HttpDnsImpl implements DnsService {
    private DnsCache dnsCache;
    private IpResolver resolver;
    private static final String logTag = "HttpDns";

    //格式:resolverHosts<host,{host:host,ip:ip,time:ttl}>
    private Map<String /* host */, ResolveHost> resolvedHosts;

    //ip在内存中的有效期限，单位ms
    private long ttlOffset;

    /**
     * The same cache instance goes to the resolver, so lists it fetches land in the store this
     * class reads; 3 is passed as its retry count.
     */
    public HttpDnsImpl(Context context, OkHttpClient client, String version, String appId) {
        this.resolvedHosts = new HashMap<>(0);
        this.dnsCache = new SpDnsCache(context);
        resolver = new RemoteIpResolver(context, client, version, appId, 3, dnsCache);
    }

    /**
     * In-memory record of the IP last handed out for a host and the absolute epoch-millisecond
     * time after which it is stale.
     */
    public static class ResolveHost {
        String host;
        String ip;
        //过期时间
        long expiredTime;

        public ResolveHost() {
        }

        public ResolveHost(String host, String ip, long expiredTime) {
            this.host = host;
            this.ip = ip;
            this.expiredTime = expiredTime;
        }

        public static ResolveHost create(String host, String ip, long time) {
            return new ResolveHost(host, ip, time);
        }

        /**
         * Strictly later than expiredTime, so at the exact millisecond the entry still counts as
         * fresh.
         */
        public boolean isExpired() {
            return System.currentTimeMillis() > expiredTime;
        }

        @Override
        public String toString() {
            return "ResolveHost{" +
                    "host='" + host + '\'' +
                    ", ip='" + ip + '\'' +
                    ", expiredTime=" + expiredTime +
                    '}';
        }
    }

    /**
     * ttlOffset stays 0 until setTtlOffset is called, so by default a memory entry is stale from
     * the next millisecond and lookups go back to the stored list.
     */
    private long computeExpireTime() {
        return System.currentTimeMillis() + this.ttlOffset;
    }

    @Override
    public void setTtlOffset(long ttl) {
        this.ttlOffset = ttl;
    }

    @Nullable
    @Override
    public String getIp(@NonNull String host) {
        /**
         * 先从内存获取
         */
        ResolveHost resolveHost = resolvedHosts.get(host);
        if (resolveHost != null) {
            if (!resolveHost.isExpired()) {
                //没过期，直接返回
                return resolveHost.ip;
            }
            //remove过期的
            resolvedHosts.remove(host);
        }
        //内存不存在缓存的ip，从sp缓存获取，并存储到内存
        List<String> hosts = dnsCache.getHosts(host);
        if (hosts != null && hosts.size() > 0) {
            // Moves the head IP to the end and writes the list back, so successive misses hand out
            // the IPs in turn, and each write pushes the stored deadline on again.
            String ip = hosts.remove(0);
            hosts.add(ip);
            dnsCache.saveHosts(host, hosts);
            resolvedHosts.put(host, ResolveHost.create(host, ip, computeExpireTime()));
            return ip;
        }
        // Nothing is cached, so a background fetch starts and null is returned; an IP comes back
        // only on a later call, after the fetch has saved the list.
        resolver.resolveAsync(host);

        return null;
    }

    @Override
    public void refreshHost(String host) {
        //判断sp中有木有
        List<String> hosts;
        // hasHost is also true for a stored but expired list; getHosts then yields null and
        // a fetch is started.
        if (!dnsCache.hasHost(host)) {
            // sp 中没有
            resolver.resolveAsync(host);
        } else {
            //立即获取并更新本地缓存吧
            hosts = dnsCache.getHosts(host);
            if (hosts != null && hosts.size() > 0) {
                String ip = hosts.remove(0);
                hosts.add(ip);
                dnsCache.saveHosts(host, hosts);
                resolvedHosts.put(host, ResolveHost.create(host, ip, computeExpireTime()));
            } else {
                resolver.resolveAsync(host);
            }
        }
    }

    @Override
    public List<String> lookupIps(String host) {
        if(TextUtils.isEmpty(host)){
            return null;
        }
        // The stored list is returned without rotation; only when none is stored does this block
        // on a server request, whose list is returned as is.
        List<String> hosts = dnsCache.getHosts(host);
        if(hosts != null && hosts.size() >0){
            return hosts;
        }
        return resolver.resolveIps(host);
    }

    @Override
    public String getFreshIp(String host) {
        // Only the memory entry is dropped, so a live stored list still answers with the next IP
        // in rotation; the server is asked only when that list is missing or expired.
        this.evictHost(host);
        return resolveIp(host);
    }

    @Override
    public String getCachedIp(String host) {
        ResolveHost resolveHost = resolvedHosts.get(host);
        // Unlike getIp, a stale memory entry is not removed here; it is overwritten when the
        // stored list yields an IP, and otherwise null is returned without any fetch.
        if(resolveHost != null && !resolveHost.isExpired()){
            return resolveHost.ip;
        }
        List<String> hosts = dnsCache.getHosts(host);
        if(hosts != null && hosts.size() >0){
            String ip = hosts.remove(0);
            hosts.add(ip);
            dnsCache.saveHosts(host, hosts);
            resolvedHosts.put(host, ResolveHost.create(host, ip, computeExpireTime()));
            return ip;
        }
        return null;
    }

    @Override
    public void refreshHosts(List<String> hosts) {
        // A null list is ignored; each host is refreshed in turn on the calling thread, with any
        // fetches running in the background.
        if (hosts != null) {
            for (String host : hosts) {
                refreshHost(host);
            }
        }
    }

    @Override
    public void evictHost(String host) {
        //清理hqdns生效的host缓存，下一次请求会对host重新解析
        resolvedHosts.remove(host);
    }


    @Nullable
    @Override
    public List<String> resolveIps(@NonNull String host) {
        // Returns the stored list unrotated; on a miss it only starts a background fetch and
        // returns null.
        List<String> hosts = dnsCache.getHosts(host);
        //本地存在缓存的ip
        if (hosts != null && hosts.size() > 0) {
            return hosts;
        }
        resolver.resolveAsync(host);

        return null;
    }

    @Override
    public String resolveIp(String host) {
        if(TextUtils.isEmpty(host)){
            return null;
        }
        /**
         * 先从内存获取
         */
        ResolveHost resolveHost = resolvedHosts.get(host);
        // An expired entry is removed and the lookup goes on to the cache or server.
        if (resolveHost != null) {
            if (!resolveHost.isExpired()) {
                //没过期，直接返回
                return resolveHost.ip;
            }
            //remove过期的
            resolvedHosts.remove(host);
        }
        //内存不存在缓存的ip，从sp缓存或服务器获取，并存储到内存

        List<String> hosts = dnsCache.getHosts(host);
        // The synchronous fetch saves the list itself, and the rotation below saves it again: a
        // server answer of [a, b] returns a and leaves [b, a] stored.
        if(hosts == null || hosts.isEmpty()){
            //本地没数据，同步请求数据
            hosts = resolver.resolveIps(host);
        }
        if (hosts != null && hosts.size() > 0) {
            String ip = hosts.remove(0);
            hosts.add(ip);
            dnsCache.saveHosts(host, hosts);
            resolvedHosts.put(host, ResolveHost.create(host, ip, computeExpireTime()));
            return ip;
        }
        return null;
    }
}
