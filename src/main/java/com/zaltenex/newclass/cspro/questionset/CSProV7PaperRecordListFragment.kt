/*
 * Gives the paper list the user's paper answer summaries for one course, taking the ids from the
 * arguments that newInstance writes.
 */
package com.zaltenex.newclass.cspro.questionset

import android.os.Bundle
import com.lorlanex.android.studycenter.repo.CSProStudyApi

/** The papers of the course the user has handed in, each with the last score. */
class CSProV7PaperRecordListFragment : PaperRecordListFragment() {

    /**
     * requireArguments throws if the fragment was made without arguments. The int ids are widened
     * to Long for the call, and the keys must match those put below.
     */
    override fun load(api: CSProStudyApi, passport: String?) = requireArguments().let {
        api.getPaperAnswerSummaryList(passport, it.getInt("categoryId").toLong(), it.getLong("productId"), it.getInt("goodsId").toLong())
    }

    companion object {
        @JvmStatic
        fun newInstance(categoryId: Int, goodsId: Int, secondCategoryId: Int, productId: Long, categoryName: String?,
                        goodsName: String?, orderId: Long) = CSProV7PaperRecordListFragment().apply {
            // secondCategoryId, the two names and orderId are stored but not read by load.
            arguments = Bundle().apply {
                putInt("categoryId", categoryId)
                putInt("goodsId", goodsId)
                putInt("secondCategoryId", secondCategoryId)
                putLong("productId", productId)
                putString("categoryName", categoryName)
                putString("goodsName", goodsName)
                putLong("orderId", orderId)
            }
        }
    }
}
