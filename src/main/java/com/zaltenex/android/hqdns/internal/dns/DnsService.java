package com.zaltenex.android.hqdns.internal.dns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Null means no IP yet. lookupIps, getFreshIp and resolveIp may wait for the network; getIp,
 * resolveIps and refreshHost only start a fetch.
 */
public interface DnsService {
    /**
     * 设置host的有效期限偏移量,单位ms
     *
     * @param ttl
     */
    void setTtlOffset(long ttl);

    /**
     * 获取host对应的IP地址
     * 本地没有缓存时异步获取hqdns解析数据
     *
     * @param host
     * @return
     */
    @Nullable
    String getIp(@NonNull String host);

    /**
     * 刷新单个host
     *
     * @param host
     */
    void refreshHost(String host);

    /**
     * 获取单个host的ip列表，本地没有缓存时同步请求
     *
     * @param host
     */
    @Nullable
    List<String> lookupIps(@NonNull String host);

    /**
     * 获取最新的ip
     * @param host
     * @return
     */
    String getFreshIp(String host);

    /**
     * 获取本地缓存的ip
     * @param host
     * @return
     */
    String getCachedIp(String host);

    /**
     * 刷新多个host
     *
     * @param hosts
     */
    void refreshHosts(List<String> hosts);

    /**
     * 清除Host的解析缓存
     */
    void evictHost(String host);

    /**
     * 请求单个Host的ip地址，在子线程请求
     * @param host
     */
    @Nullable
    List<String> resolveIps(@NonNull String host);

    /**
     * 联网、轮序获取单个host绑定的ip地址
     * @param host
     * @return
     */
    @Nullable
    String resolveIp(@NonNull String host);
}
