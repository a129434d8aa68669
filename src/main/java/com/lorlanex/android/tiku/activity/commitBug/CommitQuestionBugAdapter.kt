/*
 * Renders each QuestionOption as a list row with a check mark and passes row taps to a listener.
 * Selection lives in the option objects, which the activity shares, so selectedIds recomputes from
 * them on every read. A tap changes nothing by itself; the listener toggles the option and
 * refreshes. selectable blocks taps when they happen, and rows are reused through a holder stored
 * in the view tag.
 */
package com.lorlanex.android.tiku.activity.commitBug

import databinding.ItemCommitQuestionBugBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommitQuestionBugAdapter(
    private val mContext: Context,
    val mOptions: List<QuestionOption>,
    var selectable: Boolean = true
) : BaseAdapter() {
    private var listener: OnOptionClickListener? = null
    /**
     * Builds a new list on each read, using one-based ids in list order, so selected indices 0 and
     * 2 give [1, 3].
     */
    val selectedIds: ArrayList<Int>
        get() {
            val ids = ArrayList<Int>()
            for (item in mOptions) {
                if (item.selected) {
                    ids.add(item.index + 1)
                }
            }
            return ids
        }

    override fun getCount(): Int {
        return mOptions.size
    }

    override fun getItem(position: Int): QuestionOption {
        return mOptions[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val binding: ItemCommitQuestionBugBinding
        val holder: ViewHolder?
        if (convertView == null) {
            binding = ItemCommitQuestionBugBinding.inflate(LayoutInflater.from(mContext), parent, false)
            holder = ViewHolder(binding)

            binding.tvOption.setTag(holder)
            // The root is what comes back as convertView, so its tag is the one read when a row is
            // reused.
            binding.root.setTag(holder)
        } else {
            holder = convertView.tag as ViewHolder
            binding = holder.binding
        }
        if (item.selected) {
            binding.ivChecked.visibility = View.VISIBLE
        } else {
            binding.ivChecked.visibility = View.GONE
        }
        binding.tvOption.text = item.title
        binding.tvOption.isSelected = item.selected
        // The listener is set on every bind, so a reused row acts on its current item. When not
        // selectable, taps are only tracked.
        binding.tvOption.setOnClickListener(View.OnClickListener { view: View? ->
            if (!selectable) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@OnClickListener
            }
            listener?.onOptionClick(item)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
        return binding.root
    }

    fun setOnItemClickListener(listener: OnOptionClickListener?) {
        this.listener = listener
    }

    interface OnOptionClickListener {
        fun onOptionClick(option: QuestionOption)
    }

    class ViewHolder(val binding: ItemCommitQuestionBugBinding)
}
