/*
 * Keeps one SimpleCache per manager and builds CacheDataSource factories that read through it,
 * falling back to an upstream factory. getOrCreateCache must run before
 * createCacheDataSourceFactory, and release closes the cache so the next getOrCreateCache opens a
 * new one.
 */
package com.lorlanex.android.exoplayer

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

@UnstableApi
class MediaCacheManager(private val context: Context) {

    private var cache: SimpleCache? = null


    /**
     * 创建缓存数据源工厂
     * @param dataSourceFactory 上游数据源工厂
     * @return 缓存数据源工厂
     */
    fun createCacheDataSourceFactory(
        dataSourceFactory: DataSource.Factory
    ): CacheDataSource.Factory {
        // Throws NullPointerException if no cache exists yet; FLAG_IGNORE_CACHE_ON_ERROR sends
        // reads to upstream once a cache read fails.
        return CacheDataSource.Factory()
            .setCache(cache!!)
            .setUpstreamDataSourceFactory(dataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    /**
     * 获取或创建缓存
     */
    fun getOrCreateCache(cacheFolder :File,maxCacheSize :Long) : SimpleCache{
        val cacheEvictor = LeastRecentlyUsedCacheEvictor(maxCacheSize)
        // Folder and size take effect only on first creation; later calls return the existing
        // cache whatever arguments they pass.
        if(cache ==null){
            cache = SimpleCache(cacheFolder,cacheEvictor)
        }
        return cache!!
    }

    /**
     * 释放资源
     */
    fun release() {
        cache?.release()
        cache = null
    }
}
