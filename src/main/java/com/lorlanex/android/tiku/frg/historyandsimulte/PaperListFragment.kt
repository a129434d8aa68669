/*
 * Shows the list of one paper type: subclasses supply the type, and the box id comes from the
 * argument or the saved current box. getPresenter builds a PaperListPresenter with that box and
 * type, and each page it loads is appended to the adapter. Each row shows the title and question
 * count, and a click opens the paper brief.
 */
package com.lorlanex.android.tiku.frg.historyandsimulte

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.mvp.MvpPresenter
import com.lorlanex.android.tiku.base.BaseListFragment
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.data.ApiFactory
import com.lorlanex.android.tiku.data.histroyreal.PaperListRes
import com.lorlanex.android.tiku.storage.sp.AppPrefs
import com.lorlanex.android.tiku.utils.ActUtils
import com.lorlanex.android.tiku.utils.UserHelper

/**
 * The papers of one type of a question box (the "extra_box_id" argument, else the current box);
 * a paper opens its brief.
 */
abstract class PaperListFragment : BaseListFragment<PaperListRes.Paper, PaperListRes.Paper>() {

    protected abstract fun getPaperType(): Int

    /** The brief's title; the paper's own title when null. */
    protected open fun getPaperBriefTitle(): String? = null

    private fun boxId(): String {
        // A missing or non-positive argument falls back to the current box from AppPrefs. For
        // example, 0 uses the current box, and with no current box the id is an empty string.
        val boxId = arguments?.getLong("extra_box_id") ?: 0L
        return if (boxId > 0) boxId.toString() else AppPrefs.getInstance().getCurrentQuestionBoxId(requireContext()) ?: ""
    }

    override fun getListAdapter(): AbstractBaseRecycleViewAdapter<PaperListRes.Paper> {
        // Read once when the adapter is made, so every row's click uses this same box id.
        val boxId = boxId()
        return object : AbstractBaseRecycleViewAdapter<PaperListRes.Paper>(requireContext()) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_paper, parent, false)
                return object : RecyclerView.ViewHolder(view) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // A position with no item is left unbound.
                val paper = getItem(position) ?: return
                holder.itemView.findViewById<TextView>(R.id.tv_paper_title).text = paper.title
                holder.itemView.findViewById<TextView>(R.id.tv_paper_info).text = "共${paper.questionNum}题"
                holder.itemView.setOnClickListener {
                    ActUtils.toPaperBriefAct(it.context, boxId, paper.id.toString(), getPaperBriefTitle() ?: paper.title)
                }
            }
        }
    }

    override fun getPresenter(): MvpPresenter<*> {
        // The box is resolved again here, with the same fallback; the type goes as text, so 2
        // becomes "2".
        return PaperListPresenter(ApiFactory.getInstance().jApi, UserHelper.getAuthorization(), boxId(), getPaperType().toString())
    }

    override fun addDataToAdapter(o: List<@JvmSuppressWildcards PaperListRes.Paper>) {
        mAdapter.addData(o)
    }
}
