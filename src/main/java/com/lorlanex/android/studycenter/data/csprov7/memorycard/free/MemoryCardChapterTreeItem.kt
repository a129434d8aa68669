/*
 * Represents one chapter node of a memory-card tree, which Gson fills in along with its child
 * chapters and per-card state records. getStudyList uses getChapterCardIds to get the card ids
 * with nulls dropped. It then uses isCrdHasStudy, which checks the state list for a matching
 * record whose learnState is 3.
 */
package com.lorlanex.android.studycenter.data.csprov7.memorycard.free

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.lorlanex.android.studycenter.data.csprov7.memorycard.MemoryCardCategoryTaskRes
import com.yy.android.educommon.log.Logger

@Keep
data class MemoryCardChapterTreeItem(
        @SerializedName("id")
        var chapterId: Long,
        var memorizeCardNum: Int,
        var memoryCardCount: Int,

        /**
         * 卡片ID列表
         */
        var memoryCardIds: List<Long?>?,
        var name: String?,
        var lock: Int?,
        var isHaveChapterReport: Boolean,

        @SerializedName("userMemoryCardChapterTreeList")
        var children: List<MemoryCardChapterTreeItem>?,

        @SerializedName("userMemoryCardChapterTreeStateList")
        var chapterCardStateList: ArrayList<MemoryCardCategoryTaskRes.CardState>?
) {

    /**
     * Never returns null; a null memoryCardIds gives an empty list.
     */
    fun getChapterCardIds(): ArrayList<Long>? {
        val chapterCardIds = ArrayList<Long>()
        memoryCardIds?.forEach {
            it?.let {
                chapterCardIds.add(it)
            }
        }

        return chapterCardIds
    }

    /**
     * 优先返回未学完的卡片，全部学完时返回全部卡片。
     */
    fun getStudyList(): ArrayList<Long>? {
        // An empty chapter yields null. For example, if ids are [1,2,3] and only card 2 has state
        // 3, the result is [1,3]; if all three have it, the result is [1,2,3].
        return getChapterCardIds()?.takeIf { it.isNotEmpty() }?.run {
            val list = ArrayList<Long>()
            val maps = this
            this.forEach {
                if (isCrdHasStudy(it).not()) {
                    list.add(it)
                }
            }

            if (list.isNotEmpty()) {
                Logger.warn(this@MemoryCardChapterTreeItem, "keepon getStudyList =$list")
                list
            } else {
                maps
            }
        }
    }


    /**
     * A null state list makes every card count as not studied; among duplicate records, any one
     * with state 3 is enough.
     */
    fun isCrdHasStudy(id: Long): Boolean {
        chapterCardStateList?.forEach {
            if (it.memoryCardId == id) {
                if (it.learnState == 3) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * 是否上锁
     */
    fun isLocked(): Boolean {
        // A null lock, or any value other than 1, counts as unlocked.
        return lock == 1
    }

}
