/*
 * Fetches the knowledge points at one mastery level and shows each as a row with its name and its
 * right and answered counts. onCreateView builds the list and its adapter and then starts the
 * first load. refresh and refreshData reload the same way, and each response replaces items, which
 * the adapter reads, on the main thread. The level and params come from the arguments that
 * newInstance sets.
 */
package com.zaltenex.newclass.cspro.report.secondpage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.tiku.R
import com.velrono.data.DataApiFactory
import com.velrono.data.server.cspro.response.CSProReportKnowledgeDetailResponse
import com.yy.android.educommon.log.Logger
import com.zaltenex.newclass.cspro.entity.CSProParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import refresh.DataRefreshableFragment
import refresh.RefreshableFragment
import session.UserSession

/** One tab of the knowledge detail page: the subject's knowledge points at one mastery level. */
class CSProKnowledgeDetailListFragment : Fragment(), DataRefreshableFragment, RefreshableFragment {

    /**
     * Holds the pending requests. It is cleared in onDestroyView so a late response does not
     * update a view that is gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * The adapter's only data, written only in the subscribe callback on the main thread.
     */
    private val items: MutableList<CSProReportKnowledgeDetailResponse.KnowledgeMastery> = ArrayList()
    /**
     * refreshData's callback uses it, so the view must exist before a response arrives.
     */
    private lateinit var list: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_cspro_knowledge_mastery, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                holder.itemView.findViewById<TextView>(R.id.knowledge_name).text = item.knowledgeName
                // For example, 3 right out of 5 answered shows "答对3/5题".
                holder.itemView.findViewById<TextView>(R.id.knowledge_answers).text = "答对${item.rightCount}/${item.answerCount}题"
            }

            override fun getItemCount() = items.size
        }
        refreshData()
        return list
    }

    override fun refresh() {
        refreshData()
    }

    override fun refreshData() {
        // Without arguments or params nothing loads, and the rows stay as they are.
        val params: CSProParams = arguments?.getParcelable(ARG_PARAMS) ?: return
        // getInt returns 0 for an absent level key, so only missing arguments stop here.
        val level = arguments?.getInt(ARG_LEVEL) ?: return
        // Errors are only logged, and the current rows stay.
        disposables.add(DataApiFactory.getInstance().getCatalogApi()
            .findChapterKnowledgeMastery(UserSession.getInstance().getUserToken(), params.productId.toInt(), params.categoryId, level, null, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                items.clear()
                // items was already cleared, so a failed or data-less response leaves the list
                // empty instead of showing old rows.
                if (res.isSuccessful) {
                    res.data?.let { items.addAll(it) }
                }
                list.adapter?.notifyDataSetChanged()
            }, { e -> Logger.error(this, "keepon findChapterKnowledgeMastery", e) }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the container usable, so a recreated view can load again.
        disposables.clear()
    }

    companion object {
        private const val ARG_PARAMS = "params"
        private const val ARG_LEVEL = "masteryLevel"

        fun newInstance(params: CSProParams, masteryLevel: Int): CSProKnowledgeDetailListFragment {
            val fragment = CSProKnowledgeDetailListFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(ARG_PARAMS, params)
                putInt(ARG_LEVEL, masteryLevel)
            }
            return fragment
        }
    }
}
