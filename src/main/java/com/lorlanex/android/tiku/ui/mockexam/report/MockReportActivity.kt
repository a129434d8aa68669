/*
 * Shows one mock report, fetched through JApi. There are two ways in: one start overload passes
 * the category, mock and application ids, and load fetches the report at once. The other passes
 * only a record id, and onCreate first asks getMockApplyByUserAnswerId for those three ids, then
 * calls load. show fills the score, rank and time lines and adds one item view for each paper
 * detail. Any unsuccessful reply, missing data or failed request shows the error view. Both
 * requests are held in mCompositeSubscription.
 */
package com.lorlanex.android.tiku.ui.mockexam.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.mvp.MvpView
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.mockexam.bean.MockReportBean
import com.lorlanex.android.tiku.ui.mockexam.widget.MockReportPaperCaseItemView
import com.lorlanex.android.tiku.ui.mockexam.widget.MockReportPaperItemView
import com.lorlanex.android.tiku.utils.UserHelper
import databinding.ActivityMockReportBinding

/**
 * 模考报告：得分、排名、用时和各题型答对情况
 */
class MockReportActivity : BaseActivity(), MvpView {

    private lateinit var binding: ActivityMockReportBinding
    private val api = ApiFactory.getInstance().jApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMockReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitle("模考报告")
        val passport = UserHelper.getUserPassport(this)
        val recordId = intent.getLongExtra(EXTRA_RECORD_ID, 0L)
        // A record id of 0 means the overload taking ids was used; missing id extras also read as
        // 0.
        if (recordId == 0L) {
            load(passport, intent.getIntExtra(EXTRA_CATEGORY_ID, 0), intent.getLongExtra(EXTRA_MOCK_ID, 0L),
                intent.getLongExtra(EXTRA_APPLY_ID, 0L))
            return
        }
        // From an exercise record: the mock and application that the answered paper was sat for.
        api.getMockApplyByUserAnswerId(passport, recordId).subscribeNextOnly(mCompositeSubscription, this, {
            // An unsuccessful reply or one without data shows the error view, as a failed request
            // does.
            if (it.isSuccessful && it.data != null) load(passport, it.data.categoryId, it.data.mockId, it.data.mockApplyId)
            else binding.loadingStatusView.showErrorView()
        }, { binding.loadingStatusView.showErrorView() })
    }

    private fun load(passport: String, categoryId: Int, mockId: Long, applyId: Long) {
        // Held in mCompositeSubscription, as the record lookup is.
        api.getMyMockReport(passport, categoryId, mockId, applyId).subscribeNextOnly(mCompositeSubscription, this, {
            if (it.isSuccessful && it.data != null) show(it.data) else binding.loadingStatusView.showErrorView()
        }, { binding.loadingStatusView.showErrorView() })
    }

    private fun show(report: MockReportBean) {
        binding.loadingStatusView.hide()
        // A score of 85.0 out of 100.0 reads "85分 / 100分", after the category name.
        binding.tvScore.text = "${report.categoryName}  ${format(report.score)}分 / ${format(report.totalScore)}分"
        binding.tvRank.text = "第${report.rank}名 / 共${report.totalCount}人  用时${report.useTime / 60}分钟"
        // Cleared first, so a second show does not stack the rows.
        binding.paperContainer.removeAllViews()
        // A null paperDetails adds no rows.
        for (detail in report.paperDetails ?: emptyList()) {
            // Case details get their own item view; both kinds take the detail through bindDetail.
            val item = if (detail.isCase) MockReportPaperCaseItemView(this) else MockReportPaperItemView(this)
            item.bindDetail(detail)
            binding.paperContainer.addView(item)
        }
    }

    /**
     * Whole scores lose the decimal: 85.0 gives "85", while 85.5 stays "85.5".
     */
    private fun format(score: Double): String = if (score == Math.floor(score)) score.toLong().toString() else score.toString()

    companion object {
        private const val EXTRA_CATEGORY_ID = "extra_category_id"
        private const val EXTRA_MOCK_ID = "extra_mock_id"
        private const val EXTRA_APPLY_ID = "extra_apply_id"
        private const val EXTRA_FROM_PAPER = "extra_from_paper"
        private const val EXTRA_RECORD_ID = "extra_record_id"

        /** After sitting a subject paper of a mock. */
        @JvmStatic
        fun start(context: Context, categoryId: Int, mockExamId: Long, mockApplyId: Long, fromPaper: Boolean) {
            context.startActivity(
                Intent(context, MockReportActivity::class.java)
                    .putExtra(EXTRA_CATEGORY_ID, categoryId)
                    .putExtra(EXTRA_MOCK_ID, mockExamId)
                    .putExtra(EXTRA_APPLY_ID, mockApplyId)
                    .putExtra(EXTRA_FROM_PAPER, fromPaper)
            )
        }

        /** From the exercise records: the record of the answered paper. */
        @JvmStatic
        fun start(context: Context, recordId: Long) {
            // Only the record id is put, so onCreate takes the lookup path when it is not 0.
            context.startActivity(Intent(context, MockReportActivity::class.java).putExtra(EXTRA_RECORD_ID, recordId))
        }
    }
}
