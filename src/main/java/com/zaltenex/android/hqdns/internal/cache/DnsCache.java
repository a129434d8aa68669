/*
 * Per-host store of resolved IP lists: check, remove, save and read them by host name.
 */
package com.zaltenex.android.hqdns.internal.cache;

import java.util.List;

public interface DnsCache {
    boolean hasHost(String host);

    void removeHost(String host);

    void saveHosts(String host, List<String> hosts);

    List<String> getHosts(String host);
}
