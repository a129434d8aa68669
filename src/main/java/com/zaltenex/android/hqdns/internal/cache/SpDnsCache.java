/*
 * Keeps each host's IP list in a private SharedPreferences file under two keys. One holds the list
 * as a JSON string, the other an absolute deadline in epoch milliseconds set ten minutes after
 * each save. Reads return the list only while that deadline has not passed, and removal drops both
 * keys in one edit.
 */
package com.zaltenex.android.hqdns.internal.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zaltenex.android.hqdns.HttpDnsLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * DnsCache implement by {@link SharedPreferences}
 */
public class SpDnsCache implements DnsCache {
    private static final String prefName = "pref_dns";
    /**
     * Added to the save time, so a save at 1,000,000 ms gives a deadline of 1,600,000 ms.
     */
    public static final long cacheTtlMillis = 600_000; // 10 minute

    private Context context;

    public SpDnsCache(Context context) {
        this.context = context;
    }

    @Override
    public boolean hasHost(String host) {

        if (TextUtils.isEmpty(host)) {
            return false;
        }

        SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // A missing deadline reads as 0, which counts as already passed.
        long expireTime = pref.getLong("host_ip_" + host + "_expire_time", 0);

        // True when a list is stored even after its deadline, so a true result here does not
        // promise that getHosts returns data.
        return pref.contains("host_ip_" + host) || System.currentTimeMillis() < expireTime;
    }


    @Override
    public void removeHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        pref.edit().remove("host_ip_" + host).remove("host_ip_" + host + "_expire_time").apply();
    }

    @Override
    public void saveHosts(String host, List<String> hosts) {

        if (TextUtils.isEmpty(host)) {
            return;
        }
        // An empty list is not written, so whatever is already stored for the host stays as it
        // was.
        if (hosts == null || hosts.isEmpty()) {
            return;
        }

        // persist cache hosts to sharedPreference
        Gson gson = new Gson();
        SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        // Each save, including writing back the same list, moves the deadline to now plus ten
        // minutes.
        pref.edit()
            .putString("host_ip_" + host, gson.toJson(hosts))
            .putLong("host_ip_" + host + "_expire_time", System.currentTimeMillis() + cacheTtlMillis)
            .apply();
    }

    @Override
    public List<String> getHosts(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        Gson gson = new Gson();
        SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        String hosts = pref.getString("host_ip_" + host, null);
        long expireTime = pref.getLong("host_ip_" + host + "_expire_time", 0);

        // At exactly the deadline the list is still returned; one millisecond later it is not, and
        // nothing is deleted on expiry.
        if (TextUtils.isEmpty(hosts) || System.currentTimeMillis() > expireTime) {
            HttpDnsLog.logInfo("ip cache is empty or expired! host:" + host);
        } else {
            HttpDnsLog.logInfo("get ip from cache for host:" + host);
            // Gson builds a new list on each call, so callers can reorder it without touching the
            // stored copy until they save it back.
            return gson.fromJson(hosts, new TypeToken<List<String>>() {}.getType());
        }
        return null;
    }
}
