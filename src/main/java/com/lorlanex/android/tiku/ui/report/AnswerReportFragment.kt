/*
 * Builds an answer report screen from a box id and category id passed through newInstance and read
 * back in onCreate. onCreateView inflates the binding, creates a ReportPresenter, attaches this
 * fragment as its view and starts several loads. Results arrive through the ReportView methods
 * below, which format numbers into styled spans and fill the summary, practice, trend and
 * weak-knowledge sections. reloadReport loads trend, detail and weak-knowledge data for a given
 * duration. The presenter is detached in onDestroyView.
 */
package com.lorlanex.android.tiku.ui.report

import databinding.ReportFragmentBinding
import databinding.ReportKnowledgeItemBinding
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.base.BaseFragment3
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.model.AnswerReportDetail
import com.lorlanex.android.tiku.model.AnswerTrendDetail
import com.lorlanex.android.tiku.ui.report.response.WeakKnowledgeListRes
import com.lorlanex.android.tiku.utils.UserHelper
import com.yy.android.educommon.log.Logger
import java.text.DecimalFormat
import java.text.Format
import java.text.NumberFormat

class AnswerReportFragment : BaseFragment3(), ReportContract.ReportView {

    private lateinit var binding: ReportFragmentBinding
    /**
     * Both ids stay null unless arguments exist, and the !! uses in onCreateView and reloadReport
     * then throw; Bundle.getLong and getInt return 0 for a missing key.
     */
    private var boxId: Long? = null
    private var categoryId: Int? = null
    private lateinit var presenter: ReportPresenter<ReportContract.ReportView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            boxId = it.getLong(ARG_PARAM_BOX_ID)
            categoryId = it.getInt(ARG_PARAM_CATEGORY_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ReportFragmentBinding.inflate(inflater, container, false)
        // The dialog is only shown while the fragment has an activity.
        binding.summaryLayout.forecastTipView.setOnClickListener { v ->

            activity?.let {
                AlertDialog.Builder(it)
                    .setTitle("预测分")
                    .setMessage("预测分=在APP内，模拟试卷、历年真题、万人模考所做试卷的平均分")
                    .show()
            }

        }
        // A new presenter is made for every view, and the onDetach in onDestroyView pairs with
        // this onAttach.
        presenter = ReportPresenter(ApiFactory.getInstance().tikuApi, ApiFactory.getInstance().jApi)
        presenter.onAttach(this)
        val userPassport = UserHelper.getUserPassport(context)
        // This throws if no user passport is available; binding is already assigned above, before
        // any load starts.
        presenter.loadMaterialList(userPassport!!, categoryId!!)
        presenter.loadFavoriteCount(userPassport, boxId!!, categoryId!!)
        presenter.loadForecastScore(userPassport, boxId!!, categoryId!!)
        presenter.loadPracticeDuration(userPassport, boxId!!, categoryId!!)
        presenter.loadUserDaysCalculate(userPassport)
        return binding.root
    }

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }

    override fun showQuestionCount(count: Int) {
        // Text from index 5 up to the last character is enlarged to 21dp and the last character
        // turns grey, so the formatted string needs at least 6 characters or setSpan throws; for a
        // 9-character result, indices 5 to 7 are enlarged and index 8 is grey.
        val source = getString(R.string.work_report_question_count_eg, count)
        val spannableString = SpannableString(source)
        spannableString.setSpan(AbsoluteSizeSpan(21, true), 5, spannableString.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val color = android.graphics.Color.parseColor("#FF9A9A9A")
        spannableString.setSpan(
            ForegroundColorSpan(color),
            spannableString.length - 1, spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.practiceLayout.tvQuestionCount.text = spannableString
    }

    override fun showTotalCount(count: Long) {
        // Uses the same span layout as showQuestionCount.
        val source = getString(R.string.work_report_total_count_eg, count)
        val spannableString = SpannableString(source)
        spannableString.setSpan(AbsoluteSizeSpan(21, true), 5, spannableString.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val color = android.graphics.Color.parseColor("#FF9A9A9A")
        spannableString.setSpan(
            ForegroundColorSpan(color),
            spannableString.length - 1, spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.practiceLayout.tvTotalCount.text = spannableString
    }

    override fun showTrendChart(answerTrendDetail: AnswerTrendDetail) {
        // A fresh adapter is built on every call, with pages managed by childFragmentManager.
        val adapter = TrendPagerAdapter(childFragmentManager, answerTrendDetail)
        binding.trendLayout.viewPager.adapter = adapter
        // Tab titles come from TrendPagerAdapter.getPageTitle.
        binding.trendLayout.tabLayout.setupWithViewPager(binding.trendLayout.viewPager)
    }

    override fun showWeakKnowledge(dataList: List<WeakKnowledgeListRes.WeakKnowledgeDataBean>) {
        // An empty list shows the empty view and hides the list.
        if (dataList.isEmpty()) {
            binding.weakKnowledgeLayout.emptyView.visibility = View.VISIBLE
            binding.weakKnowledgeLayout.contentView.visibility = View.GONE
        } else {
            binding.weakKnowledgeLayout.emptyView.visibility = View.GONE
            binding.weakKnowledgeLayout.contentView.visibility = View.VISIBLE

            val adapter = KnowledgeAdapter(dataList)
            binding.weakKnowledgeLayout.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // The decoration is added only once, because repeated calls would otherwise stack
            // extra spacing on each item.
            if (binding.weakKnowledgeLayout.recyclerView.itemDecorationCount == 0) {
                binding.weakKnowledgeLayout.recyclerView.addItemDecoration(SpacingItemDecoration())
            }
            binding.weakKnowledgeLayout.recyclerView.adapter = adapter
        }
    }

    override fun onChartDataFailure(throwable: Throwable) {
        Logger.e(this, "onGetChartDataFailure: ", throwable)
    }

    override fun onError(throwable: Throwable) {
        Logger.e(this, "onError: ", throwable)
    }

    /**
     * Adds a 21dp top gap above every item except the first; a view with no adapter position (-1)
     * also gets no gap.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.top = DensityUtils.dpToPx(21F)
            }
        }
    }

    override fun showReportDetail(answerReportDetail: AnswerReportDetail) {
        // Rounds to a whole number with grouping, so an accuracy of 0.856 becomes 85.6 and shows
        // as "86%", with the "%" shrunk to 12dp.
        val decimalFormat: Format = DecimalFormat("###,###,##0")
        val ratioStr = decimalFormat.format(answerReportDetail.accuracy * 100f) + "%"
        val spannableString = SpannableString(ratioStr)
        spannableString.setSpan(AbsoluteSizeSpan(12, true), spannableString.length - 1, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.summaryLayout.tvAccuracy.text = spannableString
        binding.summaryLayout.tvRanking.text = "${answerReportDetail.ranking} / ${answerReportDetail.total_head_count}"

        // When defeat is null, tvDefeat keeps whatever text it already had.
        if (answerReportDetail.defeat != null) {
            val defeatStr = decimalFormat.format(answerReportDetail.defeat.toFloat() * 100f) + "%"
            val defeatSpan = SpannableString(defeatStr)
            defeatSpan.setSpan(AbsoluteSizeSpan(12, true), defeatSpan.length - 1, defeatSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.summaryLayout.tvDefeat.text = defeatSpan
        }

        // The max is set before progress so that progress is not clamped against the previous max.
        binding.practiceLayout.progressAnswerNum.max = answerReportDetail.max_answer_num
        binding.practiceLayout.progressAnswerNum.progress = answerReportDetail.answer_num
        val progressSpannableString = SpannableString("${answerReportDetail.answer_num} / ${answerReportDetail.max_answer_num}")
        // Shrinks everything from the slash onward; for "30 / 100", indexOf("/") is 3, so "/ 100"
        // is drawn at 12dp.
        progressSpannableString.setSpan(
            AbsoluteSizeSpan(12, true),
            progressSpannableString.indexOf("/"),
            progressSpannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.practiceLayout.tvAnswerNum.text = progressSpannableString
    }

    override fun showAccuracy(accuracy: Double?) {
        if (accuracy != null) {
            // Prints exactly one decimal and no forced integer digit, so 72.46 shows as "72.5" and
            // 0.5 as ".5"; a null value leaves tvScore unchanged.
            val decimalFormat: NumberFormat = DecimalFormat("###.0")
            binding.summaryLayout.tvScore.text = decimalFormat.format(accuracy)
        }
    }

    override fun showStudyDuration(duration: Long) {
        // Duration is treated as seconds: 0 and anything under 60 use the hours string with 0,
        // under 3600 uses whole minutes (1800 gives 30), and otherwise whole hours truncated (5400
        // gives 1).
        var str: String? = null
        if (duration == 0L) {
            str = getString(R.string.work_report_practice_hours, duration)
        } else if (duration < 60L) {
            str = getString(R.string.work_report_practice_hours, 0)
        } else if (duration < 60 * 60) {
            str = getString(R.string.work_report_practice_mins, duration / 60)
        } else {
            str = getString(R.string.work_report_practice_hours, duration / (60 * 60))
        }
        val spannableString = SpannableString(str)
        // Index 5 up to the last two characters is enlarged and the last two are grey, so the
        // string needs at least 7 characters.
        spannableString.setSpan(AbsoluteSizeSpan(21, true), 5, spannableString.length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val color = android.graphics.Color.parseColor("#FF9A9A9A")
        spannableString.setSpan(ForegroundColorSpan(color), spannableString.length - 2, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.practiceLayout.tvStudyDuration.text = spannableString
    }

    override fun reloadReport(duration: Long) {
        // All three loads use the same duration; the passport is passed as returned here, without
        // the null check done in onCreateView.
        presenter.loadAnswerTrendDetail(UserHelper.getUserPassport(context), boxId!!, duration)
        presenter.loadAnswerReportDetail(UserHelper.getUserPassport(context), boxId!!, duration)
        presenter.loadWeaknessKnowledgePoints(UserHelper.getUserPassport(context), boxId!!, categoryId!!, duration)
    }

    /**
     * Serves two trend pages that share one trendDetail.
     */
    private inner class TrendPagerAdapter internal constructor(fm: FragmentManager, var trendDetail: AnswerTrendDetail?) :
        FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (position == 0) "正确率趋势" else "答题数趋势"
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes the pager drop and recreate pages whenever the adapter is
            // notified of a change.
            return PagerAdapter.POSITION_NONE
        }

        override fun getItem(position: Int): Fragment {
            // Each page gets a new chart whose type matches its position, so 0 is accuracy and 1
            // is answer count, plus this fragment's base title.
            val fragment = TrendChartFragment.newInstance()
            when (position) {
                0 -> fragment.setType(0)
                1 -> fragment.setType(1)
                else -> {
                }
            }
            fragment.setBaseTitle(this@AnswerReportFragment.baseTitle)
            fragment.setTrendDetail(trendDetail)
            return fragment!!
        }
    }

    /**
     * Null items count as an empty list.
     */
    private class KnowledgeAdapter constructor(val items: List<WeakKnowledgeListRes.WeakKnowledgeDataBean>?) :
        RecyclerView.Adapter<KnowledgeAdapter.ViewHolder>() {

        class ViewHolder(val binding: ReportKnowledgeItemBinding)
            : RecyclerView.ViewHolder(binding.root) {
            fun bind(bean: WeakKnowledgeListRes.WeakKnowledgeDataBean) {
                binding.tvName.text = bean.knowledgeName
                // rightPercent feeds both the label and the bar's progress, which is measured
                // against the bar's own max.
                binding.tvPercent.text = "${bean.rightPercent}%"
                binding.progressBar.progress = bean.rightPercent
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding =
                ReportKnowledgeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            items?.get(position)?.let { holder.bind(it) }
        }
    }

    companion object {

        private const val ARG_PARAM_BOX_ID = "ARG_PARAM_BOX_ID"
        private const val ARG_PARAM_CATEGORY_ID = "ARG_PARAM_CATEGORY_ID"

        /**
         * Stores both ids in the arguments bundle that onCreate reads.
         */
        @JvmStatic
        fun newInstance(boxId: Long, categoryId: Int): AnswerReportFragment {
            val fragment = AnswerReportFragment()
            val args = Bundle()
            args.putLong(ARG_PARAM_BOX_ID, boxId)
            args.putInt(ARG_PARAM_CATEGORY_ID, categoryId)
            fragment.arguments = args
            return fragment
        }
    }

}
