/*
 * Shows a list of study tasks and leaves to the subclass which tasks appear and how each row
 * reads. load supplies the request, shows filters the result, and info fills each row's second
 * text. onCreateView builds the list and starts the first load, and refresh and refreshData run
 * that load again. Each response replaces tasks on the main thread. Subclasses put their
 * CSProParams under ARG_PARAMS in the arguments.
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
import api.cspro.StudyApi
import com.lorlanex.android.tiku.R
import com.velrono.data.DataApiFactory
import com.velrono.data.server.cspro.response.CSProReportStudyMethodDetailResponse
import com.yy.android.educommon.log.Logger
import com.zaltenex.newclass.cspro.entity.CSProParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import refresh.DataRefreshableFragment
import refresh.RefreshableFragment
import session.UserSession

/** A tab of the study plan's tasks (of a stage or of a study method); the subclass says which and how a row reads. */
abstract class StudyTaskListFragment : Fragment(), DataRefreshableFragment, RefreshableFragment {

    /**
     * Holds the pending loads. It is cleared with the view so a late response does not reach it,
     * and it stays usable if the view is created again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds only the tasks that passed shows, and the adapter reads it directly.
     */
    private val tasks: MutableList<CSProReportStudyMethodDetailResponse.StudyTask> = ArrayList()
    private lateinit var list: RecyclerView

    /**
     * Called on every refresh, so subclasses can read their arguments here.
     */
    protected abstract fun load(api: StudyApi, passport: String?, params: CSProParams): Observable<CSProReportStudyMethodDetailResponse>

    /** Whether the tab shows the task; all by default. */
    protected open fun shows(task: CSProReportStudyMethodDetailResponse.StudyTask) = true

    /** The row's second text. */
    protected abstract fun info(task: CSProReportStudyMethodDetailResponse.StudyTask): String?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_cspro_study_task, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder.itemView.findViewById<TextView>(R.id.task_name).text = tasks[position].taskName
                // info may return null, which leaves the text empty.
                holder.itemView.findViewById<TextView>(R.id.task_info).text = info(tasks[position])
            }

            override fun getItemCount() = tasks.size
        }
        refreshData()
        return list
    }

    override fun refresh() {
        refreshData()
    }

    override fun refreshData() {
        // Without the params argument nothing loads.
        val params: CSProParams = arguments?.getParcelable(ARG_PARAMS) ?: return
        // Errors are only logged, and the current rows stay.
        disposables.add(load(DataApiFactory.getInstance().getCatalogApi(), UserSession.getInstance().getUserToken(), params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                tasks.clear()
                // tasks was cleared first, so a failed response shows an empty list. If 5 tasks
                // come back and 2 fail shows, 3 rows remain.
                if (res.isSuccessful) {
                    res.data?.filterTo(tasks) { shows(it) }
                }
                list.adapter?.notifyDataSetChanged()
            }, { e -> Logger.error(this, "keepon load study tasks", e) }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    companion object {
        /**
         * Public so that subclasses' newInstance stores params under the same key refreshData
         * reads.
         */
        const val ARG_PARAMS = "params"
    }
}
