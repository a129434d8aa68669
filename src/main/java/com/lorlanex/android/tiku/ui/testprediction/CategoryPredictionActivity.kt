/*
 * Lists predicted papers in a plain ListView. papers holds each row's category id and paper id,
 * and the adapter holds that row's label at the same position, so the two must change together.
 * The prediction comes from the intent when start was given one. Otherwise the presenter loads it
 * for the second-level category and answers through the TestPreContract.View callbacks. The
 * presenter is attached in onCreate and detached in onDestroy.
 */
package com.lorlanex.android.tiku.ui.testprediction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.ui.testprediction.presenter.TestPreContract
import com.lorlanex.android.tiku.ui.testprediction.presenter.TestPreContractPresenter
import com.lorlanex.android.tiku.ui.testprediction.response.TestPredictionInfo
import com.lorlanex.android.tiku.utils.ActUtils
import com.lorlanex.android.tiku.utils.UserHelper

/**
 * The exam's test prediction: its predicted papers, category by category, each opening the paper's
 * brief. Opened with the prediction the home already has, or loads it.
 */
class CategoryPredictionActivity : BaseActivity(), TestPreContract.View {

    private val presenter = TestPreContractPresenter<TestPreContract.View>(ApiFactory.getInstance().jApi)
    /** The listed papers: their category (box) and id. */
    private val papers = ArrayList<Pair<Long, Long>>()
    private lateinit var adapter: ArrayAdapter<String>

    companion object {
        private const val EXTRA_SECOND_CATEGORY_ID = "extra_second_category_id"
        private const val EXTRA_PREDICTION = "extra_prediction"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, secondCategoryId: Int, info: TestPredictionInfo? = null) {
            context.startActivity(Intent(context, CategoryPredictionActivity::class.java)
                .putExtra(EXTRA_SECOND_CATEGORY_ID, secondCategoryId)
                .putExtra(EXTRA_PREDICTION, info))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "考题预测"
        val list = ListView(this)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            val (categoryId, paperId) = papers[position]
            // The ids are passed as strings, with the row's label as the last argument.
            ActUtils.toPaperBriefAct(this, categoryId.toString(), paperId.toString(), adapter.getItem(position))
        }
        setContentView(list)
        presenter.onAttach(this)
        // A missing extra gives null, and then the prediction is requested instead.
        val info = intent.getSerializableExtra(EXTRA_PREDICTION) as TestPredictionInfo?
        if (info != null) {
            showPrediction(info)
        } else {
            // A missing category extra becomes 0.
            presenter.getTestPrediction(UserHelper.getAuthorization(), intent.getIntExtra(EXTRA_SECOND_CATEGORY_ID, 0))
        }
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    private fun showPrediction(info: TestPredictionInfo) {
        // Both lists are cleared together so that their positions keep matching.
        papers.clear()
        adapter.clear()
        // Rows follow the map's iteration order, and a null map leaves the list empty. Each
        // category's papers are numbered from 1: category 12 with two papers gives labels ending
        // in 12-1 and 12-2.
        info.paperMap?.forEach { (categoryId, paperIds) ->
            paperIds.forEachIndexed { index, paperId ->
                papers.add(categoryId to paperId)
                adapter.add("预测卷 ${categoryId}-${index + 1}")
            }
        }
    }

    override fun onGetTestPredictionSuccess(requestId: Int, testPredictionInfo: TestPredictionInfo) {
        showPrediction(testPredictionInfo)
    }

    override fun onGetTestPredictionFailed(requestId: Int, throwable: Throwable) {
        // A failed load only empties the shown rows.
        adapter.clear()
    }
}
