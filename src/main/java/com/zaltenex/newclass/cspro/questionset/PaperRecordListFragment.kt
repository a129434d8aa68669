/*
 * Shows papers in a RecyclerView whose adapter reads a shared list. onCreateView builds the list
 * and calls refresh, which runs the subclass's load on an IO thread and replaces the list on the
 * main thread. onDestroyView clears pending requests, so no result arrives for a view that is
 * gone.
 */
package com.zaltenex.newclass.cspro.questionset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.studycenter.repo.CSProStudyApi
import com.lorlanex.android.tiku.R
import com.velrono.data.ApiConfig
import com.velrono.data.DataApiFactory
import com.velrono.data.server.cspro.response.CSProPaperRecordListRes
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import session.UserSession

/** A list of study-center papers, each with the user's last score on it; the subclass says which papers. */
abstract class PaperRecordListFragment : Fragment() {

    private val disposables = CompositeDisposable()
    private val papers: MutableList<CSProPaperRecordListRes.PaperRecord> = ArrayList()
    /**
     * Set in onCreateView. refresh touches it when a result arrives, so onCreateView must have run
     * first.
     */
    private lateinit var list: RecyclerView

    protected abstract fun load(api: CSProStudyApi, passport: String?): Observable<CSProPaperRecordListRes>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_cspro_paper, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val paper = papers[position]
                holder.itemView.findViewById<TextView>(R.id.paper_name).text = paper.paperName
                // A null answerId means the paper has not been done, so the row shows the question
                // count. Otherwise it shows the last score over the total and the answer count.
                holder.itemView.findViewById<TextView>(R.id.paper_score).text = if (paper.answerId == null) {
                    "${paper.questionCount}题 · 未做"
                } else {
                    "最近得分${format(paper.score)}/${format(paper.totalScore)} · 已做${paper.answerCount}次"
                }
            }

            override fun getItemCount() = papers.size
        }
        refresh()
        return list
    }

    /**
     * Drops a zero fraction: 85.0 shows as 85, while 85.5 stays 85.5.
     */
    private fun format(score: Double) = if (score % 1.0 == 0.0) score.toLong().toString() else score.toString()

    fun refresh() {
        val api = DataApiFactory.createApi(ApiConfig.getServer(), CSProStudyApi::class.java)
        // The token is read at each refresh. On error only a log line is written, and the papers
        // already shown stay.
        disposables.add(load(api, UserSession.getInstance().getUserToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                papers.clear()
                // The list is cleared first, so a failed response or null data leaves it empty
                // rather than stale.
                if (res.isSuccessful) {
                    res.data?.let { papers.addAll(it) }
                }
                list.adapter?.notifyDataSetChanged()
            }, { e -> Logger.error(this, "keepon load papers", e) }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the container usable, so a view recreated by onCreateView
        // can add requests again.
        disposables.clear()
    }
}
