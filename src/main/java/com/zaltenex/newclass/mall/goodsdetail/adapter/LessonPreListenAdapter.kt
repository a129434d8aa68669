/*
 * Lists the lessons of a combined course, each row showing the lesson name. When
 * isSupportPreListen is true, the row also shows a tag and an enabled button. A click on that
 * button reports the lesson to the registered OnLessonClickListener and then to the analytics
 * click tracker. Rows for other lessons hide the tag and disable the button.
 */
package com.zaltenex.newclass.mall.goodsdetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.goodsdetail.entity.CombineLessonDetail
import com.zaltenex.newclass.mall.databinding.GoodsLessonItemBinding
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class LessonPreListenAdapter(context: Context) :
    AbstractBaseRecycleViewAdapter<CombineLessonDetail>(context) {

    /**
     * Optional. When it is null, a click is still tracked, but no one is told which lesson was
     * chosen.
     */
    private var listener: OnLessonClickListener? = null

    inner class LessonViewHolder(val binding: GoodsLessonItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LessonViewHolder
        /**
         * A null item returns early and leaves the recycled row showing whatever it was last bound
         * to.
         */
        val lessonDetail = getItem(position) ?: return
        viewHolder.binding.lessonName.text = lessonDetail.name
        if (lessonDetail.isSupportPreListen()) {
            viewHolder.binding.preListenTag.visibility = View.VISIBLE
            viewHolder.binding.preListenButton.isEnabled = true
            viewHolder.binding.preListenButton.setOnClickListener { view ->
                onPreListenClick(
                    lessonDetail, view
                )
            }
        } else {
            // INVISIBLE keeps the tag's space so the row layout does not shift. The click listener
            // from an earlier bind stays on the button, but a disabled button does not deliver
            // clicks.
            viewHolder.binding.preListenTag.visibility = View.INVISIBLE
            viewHolder.binding.preListenButton.isEnabled = false
        }
    }

    /**
     * Every view type gets the same row layout, inflated from the adapter's stored context rather
     * than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding =
            GoodsLessonItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return LessonViewHolder(binding)
    }

    fun setOnLessonClickListener(listener: OnLessonClickListener?) {
        this.listener = listener
    }

    @SensorsDataInstrumented
    private fun onPreListenClick(lessonBean: CombineLessonDetail, v: View) {
        // The listener is told first; the tracking call runs afterwards, whether or not a listener
        // is set.
        listener?.onLessonClick(lessonBean)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    interface OnLessonClickListener {
        fun onLessonClick(lesson: CombineLessonDetail)
    }
}
