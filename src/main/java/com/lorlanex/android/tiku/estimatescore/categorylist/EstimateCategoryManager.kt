/*
 * Caches estimate category info per second-level category id and loads it on demand.
 * fetchCategories requests the list on the io scheduler, stores a map keyed by integer category id
 * under the second category and emits the list. getCategory reads the cache, fetches under the
 * mutex only when nothing is cached for that second category, and then reads the cache again.
 */
package com.lorlanex.android.tiku.estimatescore.categorylist

import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.estimatescore.data.entity.EstimateCategoryInfo
import com.lorlanex.android.tiku.estimatescore.data.response.EstimateCategoryListRes
import com.lorlanex.android.tiku.ui.home.task.network.TaskNetwork
import com.lorlanex.android.tiku.utils.UserHelper
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 估分试卷分类管理类，按二级类目缓存分类信息
 */
object EstimateCategoryManager {

    /**
     * Writes come from the Rx pipeline while coroutine callers read, hence a concurrent map.
     */
    private val categoryCache: MutableMap<Int, Map<Int, EstimateCategoryInfo>> = ConcurrentHashMap()

    private val mutex = Mutex()

    private fun findCachedCategory(secondCategoryId: Int, categoryId: Int): EstimateCategoryInfo? {
        return categoryCache[secondCategoryId]?.get(categoryId)
    }

    /**
     * An unsuccessful response emits an empty list and keeps any earlier cache entry, and any
     * error also resumes with an empty list.
     */
    fun fetchCategories(secondCategoryId: Int): Observable<List<EstimateCategoryInfo>> {
        return ApiFactory.getInstance()
                .retrofitKjApi
                .getCategoryListByExamId(UserHelper.getAuthorization(), secondCategoryId)
                .subscribeOn(Schedulers.io())
                .flatMap { it: EstimateCategoryListRes ->
                    val list: MutableList<EstimateCategoryInfo> = mutableListOf()
                    if (it.isSuccessful) {
                        val categories: MutableMap<Int, EstimateCategoryInfo> = HashMap()
                        it.data?.forEach { info ->
                            try {
                                // A conversion that throws drops the entry from the map only, so
                                // it stays in the emitted list.
                                categories[info.category.toInt()] = info
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Replaces rather than merges, so categories missing from a newer response
                        // disappear from the cache.
                        cacheCategories(secondCategoryId, categories)
                        list.addAll(it.data)
                    }
                    Observable.just<List<EstimateCategoryInfo>>(list)
                }.onErrorResumeNext(Observable.just(mutableListOf()))
    }

    private fun cacheCategories(secondCategoryId: Int, categories: Map<Int, EstimateCategoryInfo>) {
        categoryCache[secondCategoryId] = categories
    }

    fun hasCategories(secondCategoryId: Int): Boolean {
        return categoryCache[secondCategoryId] != null
    }

    fun containsCategory(secondCategoryId: Int, categoryId: Int): Boolean {
        return categoryCache[secondCategoryId]?.containsKey(categoryId) ?: false
    }

    suspend fun getCategory(secondCategoryId: Int, categoryId: Int): EstimateCategoryInfo? {
        var category = findCachedCategory(secondCategoryId, categoryId)

        // Any cached map counts as loaded: with {1, 2} cached under 5, getCategory(5, 3) returns
        // null without a request.
        if (category != null || hasCategories(secondCategoryId)) {
            return category
        }

        mutex.withLock {
            // 加锁后再次检查缓存，避免重复请求
            category = findCachedCategory(secondCategoryId, categoryId)
            if (category == null) {
                val categories = with(TaskNetwork) { fetchCategories(secondCategoryId).observeOn(AndroidSchedulers.mainThread()).await() }
            }
        }

        // The result comes from the cache that fetchCategories fills, re-read outside the lock,
        // and is null if that response failed or lacked the category.
        category = findCachedCategory(secondCategoryId, categoryId)

        Logger.log(this, "keepon getCategory secondCategoryId=${secondCategoryId}  categoryId=$categoryId ${category}")

        return category
    }
}
