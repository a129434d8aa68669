/*
 * Shows a trial-lesson catalog as a flat list of text rows: each course's name, then its numbered
 * lessons, with 试听 after those that can be previewed. The rows can arrive before the fragment is
 * on its host activity. The lesson to play is therefore held in pendingLessonId and handed to the
 * host's selectLessonRecord either at once or from onViewCreated, and the list then scrolls to the
 * position that call returns. Taps on previewable lessons also call selectLessonRecord with the
 * rows as shown.
 */
package com.zaltenex.newclass.mall.goodsdetail

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.utils.DensityUtils
import com.velrono.data.courseschedule.entity.CourseScheduleInfo
import com.velrono.data.server.entity.GoodsGroupProductList
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.adapter.CourseScheduleItem
import scheduletree.ScheduleNode

/**
 * The catalog tab of the trial lessons page: each course (stage) and its lessons. A tap on a lesson
 * that can be previewed plays it.
 */
class PreListenScheduleListFragment : Fragment() {

    companion object {
        fun newInstance() = PreListenScheduleListFragment()
    }

    /**
     * adapter.data is the list passed to selectLessonRecord, so the host works on the same node
     * objects the rows draw from.
     */
    val adapter = ScheduleAdapter()
    private var listView: RecyclerView? = null
    /**
     * Null when nothing is waiting to play. It is cleared as soon as it is handed to the host, so
     * each load plays at most one lesson.
     */
    private var pendingLessonId: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        listView = list
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Plays a lesson whose schedules arrived before the view existed.
        playPending()
    }

    /** The courses of one goods with their lessons; plays the lesson of lessonId (else the first that can be previewed). */
    fun showSchedulesWithPosition(scheduleInfo: List<GoodsGroupProductList>?, productId: Int, lessonId: Int, scheduleNotFound: Boolean) {
        val rows = ArrayList<ScheduleNode>()
        scheduleInfo?.forEach { productList ->
            productList.goodsProductBean?.forEach { bean ->
                rows.add(ScheduleNode(bean.productName))
                // Lessons are numbered from 1 within their course. position is rows.size before
                // the add, which is the row's own index in the flat list. For example, course A
                // with two lessons gives rows [A, lesson 1 at position 1, lesson 2 at position 2].
                bean.lessons?.forEachIndexed { index, lesson ->
                    rows.add(CourseScheduleItem(lesson, index + 1, bean.objId, bean.productName, rows.size))
                }
            }
        }
        adapter.setData(rows)
        // Nothing is queued when no lesson can be previewed. When scheduleNotFound is set, 0
        // replaces the lesson id and is passed unchanged to selectLessonRecord.
        if (rows.any { it is CourseScheduleItem && it.lesson.isSupportPreListen() }) {
            pendingLessonId = if (scheduleNotFound) 0 else lessonId
            // Runs now if the fragment is already on its host. Otherwise onViewCreated picks up
            // the pending id.
            playPending()
        }
    }

    /** The schedules may come before the tab is shown: the lesson plays once the fragment is on its page. */
    private fun playPending() {
        // While the fragment is not on a PreListenPlayDetailActivity this returns early and the
        // pending id is kept for later.
        val host = activity as? PreListenPlayDetailActivity ?: return
        val lessonId = pendingLessonId ?: return
        pendingLessonId = null
        // The host chooses the row and returns the position to scroll to. listView is null before
        // onCreateView, and then the scroll is skipped.
        listView?.scrollToPosition(host.selectLessonRecord(adapter.data, lessonId))
    }

    /** A course schedule's stage groups and stages (its lessons are listed by the goods' schedules). */
    fun showScheduleInfo(courseScheduleInfo: CourseScheduleInfo, lessonId: Int) {
        // Replaces the rows with each group's name followed by its stage names. No lesson rows are
        // built, so nothing is queued to play.
        val rows = ArrayList<ScheduleNode>()
        courseScheduleInfo.stageGroups?.forEach { group ->
            rows.add(ScheduleNode(group.name))
            group.stages?.forEach { rows.add(ScheduleNode(it.name)) }
        }
        adapter.setData(rows)
    }

    inner class ScheduleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val data = ArrayList<ScheduleNode>()

        fun setData(rows: List<ScheduleNode>) {
            data.clear()
            data.addAll(rows)
            // The whole list is redrawn on every load.
            notifyDataSetChanged()
        }

        override fun getItemCount() = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            val padding = DensityUtils.dp2px(parent.context, 12f)
            text.setPadding(padding, padding, padding, padding)
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val node = data[position]
            val text = holder.itemView as TextView
            if (node is CourseScheduleItem) {
                val preListen = node.lesson.isSupportPreListen()
                text.text = if (preListen) "${node.name}  试听" else node.name
                // A selected lesson is blue. Otherwise previewable lessons are dark gray and the
                // rest gray.
                text.setTextColor(if (node.selected) Color.rgb(0x1E, 0x6F, 0xFF) else if (preListen) Color.DKGRAY else Color.GRAY)
                text.setOnClickListener {
                    // Lessons that cannot be previewed ignore taps. The cast expects the host to
                    // be PreListenPlayDetailActivity.
                    if (preListen) {
                        (activity as PreListenPlayDetailActivity).selectLessonRecord(data, node.lesson.id.toInt())
                    }
                }
            } else {
                text.text = node.name
                text.setTextColor(Color.BLACK)
                // Holders are reused, so the listener left over from a lesson row is cleared.
                text.setOnClickListener(null)
            }
        }
    }
}
