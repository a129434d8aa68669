/*
 * Lists the course's papers of one paper type through the base record list, which calls load to
 * get its data. newInstance stores the type and the CSProParams in the arguments, and load reads
 * them back each time it runs.
 */
package com.zaltenex.newclass.cspro.questionset.v7.paperlist

import android.os.Bundle
import com.lorlanex.android.studycenter.repo.CSProStudyApi
import com.zaltenex.newclass.cspro.entity.CSProParams
import com.zaltenex.newclass.cspro.questionset.PaperRecordListFragment

/** The course's papers of one type (history or mock), each with the user's last score. */
class CSProPaperListFragment : PaperRecordListFragment() {

    /**
     * requireArguments throws if the fragment was built without newInstance. Missing params fall
     * back to a default CSProParams, a missing "paperType" reads as 0, and the ids are converted
     * to Long for the call.
     */
    override fun load(api: CSProStudyApi, passport: String?) = requireArguments().let {
        val params: CSProParams = it.getParcelable("params") ?: CSProParams()
        api.getCollectionPaperList(passport, params.categoryId.toLong(), params.productId.toLong(), params.goodsId.toLong(), it.getInt("paperType"))
    }

    companion object {
        @JvmStatic
        fun newInstance(paperType: Int, params: CSProParams?) = CSProPaperListFragment().apply {
            arguments = Bundle().apply {
                putInt("paperType", paperType)
                putParcelable("params", params)
            }
        }
    }
}
