package com.lorlanex.android.tiku.frg.historyandsimulte

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.mvp.MvpListView
import com.lorlanex.android.platform.mvp.MvpPresenter
import com.lorlanex.android.platform.mvp.page.BaseListFragment
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.histroyreal.PaperListRes
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.utils.ActUtils
import com.lorlanex.android.tiku.utils.UserHelper

/**
 * 历年真题：当前题库的历年真题试卷，点开看试卷简介
 */
open class CategoryHistoryRealFragment : BaseListFragment<PaperListRes.Paper, PaperListRes.Paper>() {

    /** The paper type the page lists. */
    protected open val paperType = "2"

    override fun getListAdapter(): AbstractBaseRecycleViewAdapter<PaperListRes.Paper> {
        val boxId = AppPrefs.getInstance().getCurrentQuestionBoxId(requireContext())
        return object : AbstractBaseRecycleViewAdapter<PaperListRes.Paper>(requireContext()) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_paper, parent, false)
                return object : RecyclerView.ViewHolder(view) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val paper = getItem(position) ?: return
                holder.itemView.findViewById<TextView>(R.id.tv_paper_title).text = paper.title
                holder.itemView.findViewById<TextView>(R.id.tv_paper_info).text = "共${paper.questionNum}题"
                holder.itemView.setOnClickListener {
                    ActUtils.toPaperBriefAct(it.context, boxId, paper.id.toString(), paper.title)
                }
            }
        }
    }

    override fun getPresenter(): MvpPresenter<in MvpListView<PaperListRes.Paper>> {
        return PaperListPresenter(ApiFactory.getInstance().jApi, UserHelper.getAuthorization(),
            AppPrefs.getInstance().getCurrentQuestionBoxId(requireContext()) ?: "", paperType)
    }

    override fun getEmptyResourceId(): Int = R.drawable.ic_no_relative_exam

    override fun getEmptyDataTips(): String = "暂无试卷"

    override fun addDataToAdapter(o: List<PaperListRes.Paper>) {
        adapter.addData(o)
    }

    companion object {
        @JvmStatic
        fun newInstance(): CategoryHistoryRealFragment = CategoryHistoryRealFragment()
    }
}
