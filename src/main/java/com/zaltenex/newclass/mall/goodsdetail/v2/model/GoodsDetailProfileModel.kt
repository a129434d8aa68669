package com.zaltenex.newclass.mall.goodsdetail.v2.model

import androidx.core.util.Pair
import com.velrono.data.server.entity.GoodsGroupDetailBean
import com.velrono.data.server.entity.GoodsGroupListBean
import goodsdetail.adapter.GoodsDetailAdapter

/**
 * The sections of a goods group's introduction, in order: its teachers, what one gets, who it is
 * for, the words after, the introduction itself; or, for recommendations, the goods groups.
 * Each value set fills its section; [clear] empties them all.
 */
class GoodsDetailProfileModel(val type: Int) {

    private val teacherItems = mutableListOf<GoodsGroupListBean.TeachersBean>()
    private val canObtainItems = mutableListOf<String>()
    private val suitableItems = mutableListOf<String>()
    private val postDescItems = mutableListOf<String>()
    private val introItems = mutableListOf<String>()
    private val goodsItems = mutableListOf<GoodsGroupDetailBean>()

    val pairs: MutableList<Pair<Int, List<*>>> = mutableListOf(
        Pair(GoodsDetailAdapter.VIEW_TYPE_HEADER, teacherItems),
        Pair(GoodsDetailAdapter.VIEW_TYPE_INFO, canObtainItems),
        Pair(GoodsDetailAdapter.VIEW_TYPE_INFO_EXTRA, suitableItems),
        Pair(GoodsDetailAdapter.VIEW_TYPE_COMMENT, postDescItems),
        Pair(GoodsDetailAdapter.VIEW_TYPE_PROMOTION, introItems),
        Pair(GoodsDetailAdapter.VIEW_TYPE_FOOTER, goodsItems)
    )

    /** Whether the teachers' names lead to their pages (once the first one's page is known). */
    var teachersLinked = false
        private set

    var teachers: List<GoodsGroupListBean.TeachersBean>?
        get() = teacherItems
        set(value) = fill(teacherItems, value)

    var nickname: String?
        get() = canObtainItems.firstOrNull()
        set(value) = fill(canObtainItems, value?.takeIf { it.isNotEmpty() }?.let { listOf(it) })

    var imageUrl: String?
        get() = suitableItems.firstOrNull()
        set(value) = fill(suitableItems, value?.takeIf { it.isNotEmpty() }?.let { listOf(it) })

    var url: String?
        get() = postDescItems.firstOrNull()
        set(value) = fill(postDescItems, value?.takeIf { it.isNotEmpty() }?.let { listOf(it) })

    var title: String?
        get() = introItems.firstOrNull()
        set(value) = fill(introItems, value?.takeIf { it.isNotEmpty() }?.let { listOf(it) })

    var goods: List<GoodsGroupDetailBean>?
        get() = goodsItems
        set(value) = fill(goodsItems, value)

    fun refreshTeachers(list: List<GoodsGroupListBean.TeachersBean>?, linked: Boolean) {
        teachersLinked = linked
        teachers = list
    }

    fun clear() {
        teachersLinked = false
        for (pair in pairs) {
            (pair.second as MutableList<*>).clear()
        }
    }

    private fun <T> fill(items: MutableList<T>, values: List<T>?) {
        val copy = values?.toList()
        items.clear()
        if (copy != null) {
            items.addAll(copy)
        }
    }
}
