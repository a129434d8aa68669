/*
 * Process-wide in-memory cache for discover content: article lists keyed by startPage and one list
 * of famous teachers. putArticles replaces a page's list on refresh or appends to it otherwise,
 * creating it if absent; getArticles returns an empty list for unknown pages without storing it.
 */
package data.cache

import com.velrono.data.server.discover.entity.ArticleInfo
import com.velrono.data.server.teacher.FamousTeacher

object DiscoverCache {
    // Cache for startPage
    private val articleLists: MutableMap<Int, MutableList<ArticleInfo>> = mutableMapOf()
    private var famousTeachers:MutableList<FamousTeacher> = mutableListOf()

    // 初始化指定 startPage 页面的空列表
    fun initArticles(startPage: Int) {
        articleLists[startPage] = mutableListOf()
    }

    fun getFamousTeachers(): List<FamousTeacher> {
        return famousTeachers
    }

    // 获取指定 startPage 页面的文章列表
    fun getArticles(startPage: Int): List<ArticleInfo> {
        return articleLists[startPage] ?: mutableListOf()
    }

    fun setFamousTeachers(famousTeachers: MutableList<FamousTeacher>) {
        // Stores the caller's list itself, so the cache and the caller share one list.
        this.famousTeachers = famousTeachers
    }

    fun putArticles(startPage: Int, videoList: MutableList<ArticleInfo>, isRefresh: Boolean) {
        if (isRefresh) {
            // 如果是刷新操作，则替换该 startPage 页面的文章列表
            articleLists[startPage] = videoList
        } else {
            val currentList = articleLists[startPage] ?: mutableListOf()
            currentList.addAll(videoList)
            // 否则将数据追加到该 startPage 页面的文章列表
            articleLists[startPage] = currentList
        }
    }
}
