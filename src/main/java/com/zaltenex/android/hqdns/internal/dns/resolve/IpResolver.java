/*
 * Fetches a host's IP list, either blocking for the result or in the background.
 */
package com.zaltenex.android.hqdns.internal.dns.resolve;

import java.util.List;

public interface IpResolver {
    List<String> resolveIps(String host);
    void resolveAsync(String host);
}
