/*
 * Gives OkHttp the addresses for a host. Hosts that are excluded, fail isHostValid or have no IPs
 * from HttpDnsManager go to the system resolver. The rest get up to ten of their IPs in random
 * order.
 */
package com.zaltenex.android.hqdns.internal.dns;

import com.zaltenex.android.hqdns.HttpDnsLog;
import com.zaltenex.android.hqdns.HttpDnsManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Dns;

public class HttpDnsLookup implements Dns {
    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        try {
            //当host被排除，使用系统dns
            if (HttpDnsManager.getInstance().isExcluded(host)) {
                return SYSTEM.lookup(host);
            }
            if (HttpDnsManager.getInstance().isHostValid(host)) {
                List<String> ips = HttpDnsManager.getInstance().getAllHostAddresses(host);
                if (ips != null && ips.size() > 0) {
                    HttpDnsLog.logInfo("resolve " + host + " ip from hqdns");
                    // With 15 IPs only 10 are used; with 3, all three come back shuffled.
                    int length = Math.min(10, ips.size());
                    List<InetAddress> realIps = new ArrayList<>();
                    Random random = new Random();
                    //随机打乱顺序，最多取10个ip
                    for (int i = 0; i < length; i++) {
                        // Each pick removes the IP from ips, so none repeats, and the list from
                        // getAllHostAddresses is changed as a result.
                        realIps.add(InetAddress.getByName(ips.remove(random.nextInt(ips.size()))));
                    }
                    return realIps;
                }
            }
            HttpDnsLog.logInfo("resolve " + host + " use system dns!");
            return SYSTEM.lookup(host);
        } catch (IllegalArgumentException e) {
            // OkHttp's Dns.lookup declares UnknownHostException, so argument errors are rethrown
            // as that type.
            throw new UnknownHostException(e.getMessage());
        }
    }
}
