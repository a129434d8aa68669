/*
 * Shows one PK report: the result text, both sides' correct counts and the time taken. The record
 * id and page title come from the launch intent. onCreate attaches the presenter and asks it for
 * the report. The report comes back through onGetUserPkReportSuccess, or a failure through
 * onError, which shows the message as a toast. onDestroy detaches the presenter before the
 * activity is torn down.
 */
package com.lorlanex.android.tiku.ui.challengequestions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.userpk.UserPkReportContract
import app.userpk.UserPkReportPresenter
import app.welvotra.WelvoTraViewHolder
import com.lorlanex.android.platform.utils.ToastUtils2
import com.lorlanex.android.tiku.common.base.BaseActivity
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.brush.entity.WelvoTraBean
import com.lorlanex.android.tiku.utils.UserHelper
import databinding.ChallengeReportBinding

/**
 * PK报告：胜负、双方答对题数与用时
 */
class ChallengeReportActivity : BaseActivity(), UserPkReportContract.ReportView {

    private lateinit var binding: ChallengeReportBinding
    private val presenter = UserPkReportPresenter(ApiFactory.getInstance().jApi)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChallengeReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = intent.getStringExtra(EXTRA_PAGE_TITLE)
        // The presenter is attached before the request is made, so its reply has a view to reach.
        presenter.onAttach(this)
        // If the record id extra is missing, the request is made with 0L.
        presenter.getUserPkReport(UserHelper.getAuthorization(), intent.getLongExtra(EXTRA_RECORD_ID, 0L))
    }

    override fun onDestroy() {
        // Detaching here pairs with the onAttach in onCreate.
        presenter.onDetach()
        super.onDestroy()
    }

    override fun onGetUserPkReportSuccess(report: WelvoTraBean) {
        binding.tvResult.text = WelvoTraViewHolder.resultText(report.result)
        // A null opponent name is shown as 对手.
        binding.tvScore.text = "我答对${report.correctNum}题  ${report.opName ?: "对手"}答对${report.opCorrectNum}题"
        // The time difference is divided by 1000 to get seconds; for example, a difference of
        // 65000 shows 用时65秒.
        binding.tvTime.text = "用时${(report.endTime - report.startTime) / 1000}秒"
    }

    override fun onError(e: Throwable) {
        ToastUtils2.show(this, e.message)
    }

    companion object {
        private const val EXTRA_CATEGORY_ID = "extra_category_id"
        private const val EXTRA_RECORD_ID = "extra_record_id"
        private const val EXTRA_PAGE_TITLE = "extra_page_title"
        private const val EXTRA_FROM_HISTORY = "extra_from_history"

        @JvmStatic
        fun launch(context: Context, categoryId: Int, recordId: Long, pageTitle: String?, fromHistory: Boolean) {
            context.startActivity(
                Intent(context, ChallengeReportActivity::class.java)
                    .putExtra(EXTRA_CATEGORY_ID, categoryId)
                    .putExtra(EXTRA_RECORD_ID, recordId)
                    .putExtra(EXTRA_PAGE_TITLE, pageTitle)
                    .putExtra(EXTRA_FROM_HISTORY, fromHistory)
            )
        }
    }
}
