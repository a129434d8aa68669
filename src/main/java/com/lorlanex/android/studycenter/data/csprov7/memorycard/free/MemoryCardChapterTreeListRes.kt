package com.lorlanex.android.studycenter.data.csprov7.memorycard.free

import androidx.annotation.Keep

import com.lorlanex.android.platform.server.BaseRes

/**
 * 记背卡片章节树响应
 */
@Keep
class MemoryCardChapterTreeListRes(
        var data: ChapterTreeInfo?
) : BaseRes() {

    /**
     * 章节信息
     */
    @Keep
    data class ChapterTreeInfo(
            // 忘记卡片数
            var forgetCardNum: Int,

            // 已记住卡片数
            var memorizeCardNum: Int,
            var totalCardNum: Int,
            var vagueCardNum: Int,
            var userMemoryCardChapterTreeList: List<MemoryCardChapterTreeItem>?
    )
}
