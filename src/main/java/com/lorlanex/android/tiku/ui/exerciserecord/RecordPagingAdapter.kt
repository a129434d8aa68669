/*
 * Shows a user's exercise records as a paged RecyclerView list and opens the matching report
 * screen when a row is tapped. The paging library supplies the RecordModel items and diffs them
 * with DIFF_CALLBACK. The adapter adds one extra status row while the list is empty, and that row
 * depends on the state pushed in through setNetworkState. RecordViewHolder.bind fills the counts,
 * a relative time and a title that starts with a one-letter tag badge, then stores the item in the
 * row's tag for the click handler to read.
 */
package com.lorlanex.android.tiku.ui.exerciserecord

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.LoadingDataStatusView
import com.lorlanex.android.platform.widgets.RoundedBackgroundSpan
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.ui.assessment.EntranceAssessmentReportActivity
import com.lorlanex.android.tiku.ui.exerciserecord.response.homework.HomeworkRecordDataListBean
import com.lorlanex.android.tiku.ui.exerciserecord.response.paper.PaperRecordDataListBean
import com.lorlanex.android.tiku.ui.mockexam.report.MockReportActivity
import com.lorlanex.android.tiku.ui.report.ChapterExerciseReportActivity
import com.lorlanex.android.tiku.ui.report.PaperReportActivityV2
import com.lorlanex.android.tiku.utils.paging.NetworkState
import com.lorlanex.android.tiku.widgets.EmptyViewHolder

/**
 * sourceType is passed unchanged to the chapter-exercise and entrance-assessment report screens.
 */
class RecordPagingAdapter(
    val sourceType: Int,
    private val retryCallback: (View) -> Unit,
    var viewMode: Int
) : PagedListAdapter<RecordModel<Any>, RecyclerView.ViewHolder>(RecordPagingAdapter.DIFF_CALLBACK) {

    companion object {
        /**
         * A single shared non-null object: only the fact that a payload exists matters, not its
         * value.
         */
        private val PAYLOAD = Any()

        val DIFF_CALLBACK: DiffUtil.ItemCallback<RecordModel<Any>> = object : DiffUtil.ItemCallback<RecordModel<Any>>() {
            override fun areItemsTheSame(
                    oldItem: RecordModel<Any>,
                    newItem: RecordModel<Any>
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                    oldItem: RecordModel<Any>,
                    newItem: RecordModel<Any>
            ): Boolean {
                // Records with the same id and type count as unchanged content, so RecyclerView
                // skips rebinding them even if other fields differ.
                return oldItem.id == newItem.id && oldItem.type == newItem.type
            }

            override fun getChangePayload(
                    oldItem: RecordModel<Any>,
                    newItem: RecordModel<Any>
            ): Any? {
                // A non-null payload marks the change as partial, so RecyclerView can update the
                // existing row instead of treating it as a full replacement.
                return if (isSameRecord(oldItem, newItem)) PAYLOAD else null
            }

            // True when the two records differ only in their right-answer count.
            private fun isSameRecord(
                    oldItem: RecordModel<Any>,
                    newItem: RecordModel<Any>
            ): Boolean {
                // Example: the old record has rightCount 3 and the new one has 5, with everything
                // else equal; the copy then equals newItem and PAYLOAD is returned. If the title
                // also changed, the result is null.
                val copy = oldItem.copy(rightCount = newItem.rightCount)
                return copy == newItem
            }
        }
    }

    // One extra row holds the empty/error view while the list has no data.
    override fun getItemCount(): Int {
        // Example: no loaded items and a state has been set gives 1 row; 10 loaded items give 10,
        // because the status row disappears once any data exists.
        return super.getItemCount() + if (shouldShowEmptyView()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 can be the status row. Every other position maps to a record row, type
        // 2.
        return if (position == 0 && shouldShowEmptyView()) 1 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RecordViewHolder -> {
                // Positions match the paged list directly, because the status row only exists when
                // that list is empty.
                val item = getItem(position) as RecordModel<Any>
                holder.bind(item)
            }
            is EmptyViewHolder -> {
                val statusView = holder.itemView as LoadingDataStatusView
                // LOADING and LOADED both show the empty message. Any other state shows the error
                // view, whose retry goes to retryCallback.
                when (networkState) {
                    NetworkState.LOADING -> statusView.showEmptyView(R.drawable.empty_icon_collect, "暂无记录哦，快去做题吧~")
                    NetworkState.LOADED -> statusView.showEmptyView(R.drawable.empty_icon_collect, "暂无记录哦，快去做题吧~")
                    else -> statusView.showErrorView()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 2 inflates a record row; any other type, in practice 1, inflates the status row.
        return if (viewType == 2) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_record_holder, parent, false
            )
            RecordViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.replace_view_kt, parent, false
            )
            EmptyViewHolder(view, retryCallback)
        }
    }

    private var networkState: NetworkState? = null

    fun setNetworkState(state: NetworkState) {
        networkState = state
        // A full refresh is needed because a state change can add or remove the status row, which
        // shifts the item count.
        notifyDataSetChanged()
    }

    private fun shouldShowEmptyView(): Boolean {
        // Stays false until setNetworkState is first called, so an empty list shows nothing before
        // any state arrives.
        return super.getItemCount() == 0 && networkState != null
    }

    inner class RecordViewHolder(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title_view)
        val timeView: TextView = itemView.findViewById(R.id.time_view)
        val totalCountView: TextView = itemView.findViewById(R.id.total_count_view)
        val doneCountView: TextView = itemView.findViewById(R.id.done_count_view)
        val extraView = itemView.findViewById<View>(R.id.extra_view) as TextView
        val dividerView = itemView.findViewById<View>(R.id.line_view) as View

        init {
            // Reads the item that bind stored in the tag, so bind must run before a click can be
            // handled.
            itemView.setOnClickListener {
                val item = it.tag as RecordModel<*>
                val record = item.data
                if (record is HomeworkRecordDataListBean) {
                    ChapterExerciseReportActivity.start(
                            it.context,
                            0,
                            0,
                            0,
                            record.homeworkId.toString(),
                            record.userHomeworkId.toString(),
                            sourceType,
                            false,
                            record.homeworkName,
                            false,
                            item.type
                    )
                } else if (record is PaperRecordDataListBean) {
                    // paperType 4 opens the mock report using the record id, 9 opens the entrance
                    // assessment report, and every other value opens the general paper report with
                    // paperId and id as strings.
                    when (record.paperType) {
                        4 -> MockReportActivity.start(it.context, record.id.toLong())
                        9 -> EntranceAssessmentReportActivity.launcher.launch(
                                it.context,
                                record.paperId.toLong(),
                                record.id,
                                sourceType
                        )
                        else -> PaperReportActivityV2.launch(
                                it.context,
                                record.paperId.toString(),
                                record.id.toString()
                        )
                    }
                }
            }
        }

        fun bind(item: RecordModel<Any>) {
            doneCountView.text = "做对：${item.rightCount}题"
            totalCountView.text = "总共：${item.totalCount}题"
            extraView.visibility = View.GONE
            dividerView.visibility = View.VISIBLE

            // item.time is in milliseconds, and formatTimeAgo expects seconds.
            timeView.text = formatTimeAgo(item.time / 1000)
            // Two leading spaces: the first is covered by the tag badge span, and the second keeps
            // a gap before the title text.
            val record = SpannableString("  " + getContentText(item))
            val span = when (item.type) {
                1 -> buildTagSpan(itemView.context, "每", false)
                2 -> buildTagSpan(itemView.context, "章", false)
                3 -> buildTagSpan(itemView.context, "模", false)
                4 -> buildTagSpan(itemView.context, "历", false)
                5 -> buildTagSpan(itemView.context, "周", false)
                6 -> buildTagSpan(itemView.context, "月", false)
                7 -> buildTagSpan(itemView.context, "万", false)
                8 -> buildTagSpan(itemView.context, "精", false)
                9 -> buildTagSpan(itemView.context, "入", false)
                else -> null
            }
            // The span covers only index 0, the first space, so the badge replaces that character
            // and leaves the title untouched.
            record.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleView.text = record
            itemView.tag = item
        }

        fun getContentText(item: RecordModel<Any>): String {
            return item.title
        }
    }

    /**
     * gray swaps which of the two colors, the theme yellow or white, goes into each color
     * argument. Only the non-gray form also gets a 0.5dp stroke, and every shown call passes
     * false.
     */
    private fun buildTagSpan(context: Context, tag: String, gray: Boolean): RoundedBackgroundSpan {
        return RoundedBackgroundSpan(
                context,
                tag,
                if (gray) context.resources.getColor(R.color.color_fbbd11) else Color.WHITE,
                DensityUtils.dp2px(context, 11f),
                if (gray) Color.WHITE else context.resources.getColor(R.color.color_fbbd11),
                DensityUtils.dp2px(context, 2f)
        ).apply {
            // Adds 3dp of horizontal and 2dp of vertical padding around the tag letter.
            setPadding(DensityUtils.dp2px(context, 3f), DensityUtils.dp2px(context, 2f), DensityUtils.dp2px(context, 3f), DensityUtils.dp2px(context, 2f))
            if (!gray) {
                setStroke(context.resources.getColor(R.color.color_fbbd11), DensityUtils.dp2px(context, 0.5f))
            }
            setExtraWidth(7)
        }
    }

    private fun formatTimeAgo(edgeTimeStamp: Long): String {
        // Example: a record from 7200 seconds ago gives "2小时前". One from 1800 seconds ago is under
        // an hour and gives "刚刚".
        val durationInSeconds = System.currentTimeMillis() / 1000 - edgeTimeStamp
        return when {
            durationInSeconds < 3600 -> {
                "刚刚"
            }
            durationInSeconds < 3600 * 24 -> {
                "${durationInSeconds / 3600}小时前"
            }
            // Months are counted as 30 days and years as 365 days. Example: 40 days is 3,456,000
            // seconds, which gives "1个月前".
            durationInSeconds < 3600 * 24 * 30 -> {
                "${durationInSeconds / (3600 * 24)}天前"
            }
            durationInSeconds < 3600 * 24 * 365 -> {
                "${durationInSeconds / (3600 * 24 * 30)}个月前"
            }
            else -> {
                "${durationInSeconds / (3600 * 24 * 365)}年前"
            }
        }
    }
}
