/*
 * Process-wide singleton that fronts one DNS resolver and a table of per-host timestamps. Until
 * init or initWithTtl creates the HttpDnsImpl, every lookup returns null and failure reports and
 * prefetches do nothing. Excluded hosts are skipped by reportFailure and by every lookup except
 * lookupHost. The timestamp table is separate from the resolver: markHostTime records a start
 * time, refreshHost clears it after two minutes and isHostValid after ten.
 */
package com.zaltenex.android.hqdns;

import android.content.Context;

import com.zaltenex.android.hqdns.internal.dns.DnsService;
import com.zaltenex.android.hqdns.internal.dns.HttpDnsImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import okhttp3.OkHttpClient;

public class HttpDnsManager {

    /**
     * Two minutes (120000 ms), the age at which refreshHost drops a host's timestamp.
     */
    public static final long HOST_EXPIRE_SHORT_MS = 1000L * 60L * 2L;
    /**
     * Ten minutes (600000 ms), used by isHostValid and passed by init to the resolver as its TTL
     * offset.
     */
    public static final long HOST_EXPIRE_MS = 1000L * 60L * 10L;

    /**
     * Maps each host to the millisecond time it was marked; a concurrent map, so reads and writes
     * need no lock.
     */
    private final ConcurrentMap<String, Long> hostTimes;
    /**
     * Hosts that bypass resolver lookups; duplicates are kept, and membership is a linear contains
     * check.
     */
    private final List<String> excludedHosts;
    private DnsService resolver;
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static HttpDnsManager INSTANCE = new HttpDnsManager();

    private HttpDnsManager() {
        this.excludedHosts = new ArrayList<>(2);
        this.hostTimes = new ConcurrentHashMap<>();
    }

    public static HttpDnsManager getInstance() {
        return INSTANCE;

    }

    public void addExcludedHost(String host) {
        excludedHosts.add(host);
    }

    public void markHostTime(String host) {
        hostTimes.put(host, System.currentTimeMillis());
    }

    /**
     * Asks the resolver to re-resolve a host after a request failure; does nothing before init or
     * for an excluded host.
     */
    public void reportFailure(String host) {
        if (resolver != null && !isExcluded(host)) {
            resolver.refreshHost(host);
        }
    }

    /**
     * 未记录时记录 host 的时间; 已记录且超过 HOST_EXPIRE_SHORT_MS 时移除记录
     * @param host host
     */
    public void refreshHost(String host) {
        // The first call records the time. A later call at least HOST_EXPIRE_SHORT_MS after that
        // removes the record, so the next call marks afresh. Example: marked at 0 and called at
        // 180000 ms gives 180000 >= 120000, so the record is removed.
        if (containsHostTime(host)) {
            Long beginTime = hostTimes.get(host);
            // The entry can vanish between containsKey and get if another thread removes it.
            if (beginTime == null) {
                return;
            }

            if (System.currentTimeMillis() - beginTime >= HOST_EXPIRE_SHORT_MS) {
                HttpDnsLog.logInfo("Host:" + host + " use custom dns time out,change to system dns.");
                removeHostTime(host);
            }

        } else {
            markHostTime(host);
        }

    }

    /**
     * Unlike the other lookups, this one ignores the excluded list and is synchronized on the
     * manager.
     */
    public synchronized String lookupHost(String host) {
        if (resolver == null) {
            return null;
        }
        return resolver.getFreshIp(host);
    }

    public String getHostAddress(String host) {
        if (resolver != null && !isExcluded(host)) {
            return resolver.getIp(host);
        }
        return null;
    }
    /**
     * 获取ip
     * @param host host
     * @return ip
     */
    public String getHostIp(String host) {
        if (resolver != null && !isExcluded(host)) {
            return resolver.resolveIp(host);
        }
        return null;
    }
    /**
     * 获取ip列表
     * @param host host
     * @return ips
     */
    public List<String> getAllHostAddresses(String host) {
        if (resolver != null && !isExcluded(host)) {
            return resolver.resolveIps(host);
        }
        return null;
    }

    public String getHostAddressAlt(String host) {
        if (resolver != null && !isExcluded(host)) {
            return resolver.getCachedIp(host);
        }
        return null;
    }

    /**
     * Only the first init takes effect; later calls, whatever their arguments, keep the existing
     * resolver.
     */
    public void init(Context context, OkHttpClient okHttpClient, String accountId, String secret) {
        if (resolver == null) {
            HttpDnsImpl dnsResolver = new HttpDnsImpl(context, okHttpClient, accountId, secret);
            //解析域名过期时间
            dnsResolver.setTtlOffset(HOST_EXPIRE_MS);
            this.resolver = dnsResolver;
        }
    }

    /**
     * Same as init, but with a TTL offset chosen by the caller instead of HOST_EXPIRE_MS.
     */
    public void initWithTtl(Context context, OkHttpClient okHttpClient, String accountId, String secret, long ttlOffset) {
        if (resolver == null) {
            HttpDnsImpl dnsResolver = new HttpDnsImpl(context, okHttpClient, accountId, secret);
            //解析域名过期时间
            dnsResolver.setTtlOffset(ttlOffset);
            this.resolver = dnsResolver;
        }
    }

    public boolean isExcluded(String host) {
        return excludedHosts.contains(host);
    }

    public boolean containsHostTime(String host) {
        return hostTimes.containsKey(host);
    }

    /**
     * True only for a recorded host younger than HOST_EXPIRE_MS; an expired record is removed and
     * reported false. Example: marked at 0, a check at 599999 ms gives true and one at 600000 ms
     * gives false.
     */
    public boolean isHostValid(String host) {
        if (containsHostTime(host)) {
            Long beginTime = hostTimes.get(host);
            if (beginTime == null) {
                return false;
            }

            if (System.currentTimeMillis() - beginTime >= HOST_EXPIRE_MS) {
                HttpDnsLog.logInfo("Host:" + host + " use custom dns time out,change to system dns.");
                removeHostTime(host);
                return false;
            }
            return true;
        }
        return false;
    }

    public void removeHostTime(String host) {
        hostTimes.remove(host);
    }

    /**
     * Passes the list straight to the resolver without filtering out excluded hosts.
     */
    public void prefetchHosts(List<String> hosts) {
        if (resolver != null) {
            resolver.refreshHosts(hosts);
        }
    }
}
