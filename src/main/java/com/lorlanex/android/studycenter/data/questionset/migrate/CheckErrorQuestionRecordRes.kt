/*
 * Holds a server response listing error-question records, each with a category, goods id and
 * count. getErrorQuestionCount sums the count of every record. hasErrorQuestion reports whether
 * that sum is above zero.
 */
package com.lorlanex.android.studycenter.data.questionset.migrate

import androidx.annotation.Keep

import com.lorlanex.android.platform.server.BaseRes

/**
 * 错题试卷 查询错题数量
 *
 */
@Keep
class CheckErrorQuestionRecordRes(var data: MutableList<HistoryErrorQuestion>?) : BaseRes() {

    /**
     * 是否存在错题
     *
     * @return true：存在错题，false：不存在
     */
    fun hasErrorQuestion(): Boolean {
        return getErrorQuestionCount() > 0
    }

    /**
     * 获取错题总数量
     */
    fun getErrorQuestionCount(): Int {
        var count = 0
        // A null list leaves the total at 0. For example, records with counts 3 and 2 give 5, so
        // hasErrorQuestion returns true.
        data?.let {
            for (questions in it) {
                count += questions.count
            }
        }
        return count
    }

    /**
     * 历史错题信息
     *
     */
    @Keep
    class HistoryErrorQuestion {
        var categoryId: Int = 0
        var goodsId: Int = 0
        var count: Int = 0
        constructor(categoryId: Int, count: Int, goodsId: Int) {
            this.categoryId = categoryId
            this.count = count
            this.goodsId = goodsId
        }
    }
}
