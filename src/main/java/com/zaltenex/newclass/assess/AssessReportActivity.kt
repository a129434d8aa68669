/*
 * Shows an admission assessment report. The activity reads its report parameters from the
 * launching intent and attaches a presenter that loads the report by goods id and source type. The
 * presenter answers through showEvaluationReport, which either fills the list with the report
 * items plus a bottom button row, or shows the empty-report layout. That callback also stores the
 * answer id string into the same parameters object. The bottom button later reads those stored
 * values to open one of two assessment activities.
 */
package com.zaltenex.newclass.assess

import databinding.AssessReportBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaltenex.newclass.assess.adapter.AssessReportAdapter
import com.zaltenex.newclass.assess.model.AssessQuestionParams
import com.zaltenex.newclass.assess.model.AssessReportBottomBtnItemModel
import com.zaltenex.newclass.assess.model.AssessReportParams
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseActivity
import com.lorlanex.android.platform.model.ReportItemModel
import com.lorlanex.android.studycenter.model.EvaluationReportData
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import presenter.AssessReportPresenter
import presenter.AssessReportContract

/**
 * 入学评估：报告页面，Kotlin 版本
 */
class AssessReportActivity : StudyCenterBaseActivity(), AssessReportContract.AssessReportView {
    private lateinit var mBinding: AssessReportBinding
    /**
     * Stays null when the intent carries no extra, so every later read falls back to 0 or null.
     */
    private var params: AssessReportParams? = null
    private var presenter: AssessReportPresenter? = null
    private var adapter: AssessReportAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = AssessReportBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)
        // Order matters: initViews passes the parsed ids to the presenter, and the presenter must
        // already exist or the safe call skips the load without any error.
        parseIntentParams()
        initPresenter()
        initViews()
    }

    private fun parseIntentParams() {
        intent?.also {
            params = it.getParcelableExtra<AssessReportParams>("extra_params")
        }
    }

    private fun initPresenter() {
        presenter = AssessReportPresenter().also {
            it.onAttach(this)
        }
    }

    private fun initViews() {
        // Hands this screen's loading status view to the field inherited from the base activity.
        mLoadingDataStatusView = mBinding.loadingStatusView
        mBinding.backView.setOnClickListener { onBackClick() }
        mBinding.emptyLayout.backButton.setOnClickListener { onFinishClick() }

        adapter = AssessReportAdapter(this)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        // With null params this requests goods id 0 and source type 0.
        presenter?.loadEvaluationReport(params?.getGoodsId() ?: 0L, params?.getSourceType() ?: 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the onAttach call in initPresenter.
        presenter?.onDetach()
    }

    override fun isUIFullScreen(): Boolean {
        return true
    }

    private fun onBackClick() {
        finish()
    }

    private fun onFinishClick() {
        finish()
    }

    /**
     * Empty input hides the list and shows both the tip view and the empty layout, whose back
     * button finishes the activity.
     */
    override fun showEvaluationReport(datas: List<ReportItemModel>, data: EvaluationReportData?) {
        if (datas.isEmpty()) {
            mBinding.recyclerView.visibility = View.GONE
            mBinding.emptyTipView.visibility = View.VISIBLE
            // 显示暂无报告页面
            mBinding.emptyLayout.root.visibility = View.VISIBLE
        } else {
            mBinding.recyclerView.visibility = View.VISIBLE
            mBinding.emptyTipView.visibility = View.GONE
            mBinding.emptyLayout.root.visibility = View.GONE
            adapter?.let {
                it.addData(datas)
            }
            // Appended after the report items, so the button row sits last in the list;
            // hasErrorQuestion becomes false when data is null.
            adapter?.addData(
                AssessReportBottomBtnItemModel(
                    AssessReportAdapter.Companion.getBottomButtonViewType()
                ) { onAssessButtonClick(it) }.apply {
                    setHasErrorQuestion(data?.hasErrorQuestion() ?: false)
                })
            // A single full refresh after both additions.
            adapter?.notifyDataSetChanged()
        }
        // Runs on both branches; startQuestionAssess later reads this value, and nothing is stored
        // when params is null.
        params?.setAnswerIdStr(data?.answerIdStr)
    }

    /**
     * Errors are dropped, leaving the views as they were.
     */
    override fun onError(throwable: Throwable) {
        // ignore
    }

    private fun onAssessButtonClick(isViewResolveClicked: Boolean) {
        startQuestionAssess(isViewResolveClicked)
    }

    fun startQuestionAssess(isViewResolveClicked: Boolean) {
        val assessQuestionParams = AssessQuestionParams().also {
            it.setAssessId(params?.getAssessId() ?: 0L)
            it.setGoodsId(params?.getGoodsId() ?: 0L)
            it.setCategoryId(params?.getCategoryId() ?: 0L)
            it.setSourceType(params?.getSourceType() ?: 0)
            it.setAnswerIdStr(params?.getAnswerIdStr())
            // Answer mode 1 when the view-resolve choice was clicked, otherwise 2.
            it.setAnswerMode(if (isViewResolveClicked) 1 else 2)
        }
        val assessParams = params
        // 来源类型为 1 时跳转至 CSProAdmissionAssessmentActivity
        if (assessParams != null && assessParams.getSourceType() == 1) {
            CSProAdmissionAssessmentActivity.start(this, assessQuestionParams)
        } else {
            StudyCenterAdmissionAssessmentActivity.start(this, assessQuestionParams)
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, params: AssessReportParams) {
            val intent = Intent(context, AssessReportActivity::class.java)
            // Uses the same key that parseIntentParams reads.
            intent.putExtra("extra_params", params)
            context.startActivity(intent)
        }
    }
}
