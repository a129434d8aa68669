/*
 * Binds a CourseInfoModel into a title, a time text, a lesson count and a divider, and chooses
 * visibility first by course type and then by the schedule flag. It also posts a task 100 ms after
 * bind that reads tvName's measured height, adds a 20f dp offset and reports the sum to listener.
 * Once a positive height is stored, later binds skip the measurement.
 */
package app.course2

import android.view.View
import com.velrono.data.server.entity.GoodsGroupDetailBean
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import databinding.CourseInfoBinding
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener

class CourseInfoViewHolder(
    private val binding: CourseInfoBinding,
    var listener: GoodsDetailAdapterListener.HeightListener? = null,
) : BaseViewHolder2(binding.root) {

    /**
     * Stays 0 until the delayed task runs, so each bind before that posts another measurement.
     */
    var measuredHeight: Int = 0

    override fun bind(item: Any?) {
        super.bind(item)
        // Items of other types return after super.bind and leave the views as they were.
        if (item !is CourseInfoModel) return
        binding.tvName.text = item.title ?: ""
        // For physical goods, time and lesson count show independently, and the divider follows
        // the lesson count. With lessonTotal 0 and time "10:00", only tvTime shows.
        if (item.courseKind == GoodsGroupDetailBean.COURSE_TYPE_PHYSICAL_GOODS) {
            val timeText = item.timeText
            if (!timeText.isNullOrEmpty()) {
                binding.tvTime.visibility = View.VISIBLE
                binding.tvTime.text = item.timeText
            } else {
                binding.tvTime.visibility = View.GONE
            }
            if (item.lessonTotal > 0) {
                binding.tvLessonCount.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
                binding.tvLessonCount.text = "${item.lessonTotal}次课"
            } else {
                binding.tvLessonCount.visibility = View.GONE
                binding.divider.visibility = View.GONE
            }
        } else if (item.isScheduled) {
            binding.tvLessonCount.visibility = View.VISIBLE
            binding.tvTime.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.tvTime.text = item.timeText
            binding.tvLessonCount.text = "${item.lessonTotal}次课"
        } else {
            binding.tvLessonCount.visibility = View.GONE
            binding.tvTime.visibility = View.GONE
            binding.divider.visibility = View.GONE
        }
        if (measuredHeight <= 0) {
            // 延迟测量标题高度并通知监听器
            binding.root.postDelayed({
                // listener is read when the task runs, so a listener assigned after bind but
                // within 100 ms still gets the height.
                measuredHeight = binding.tvName.measuredHeight + DensityUtils.dp2px(binding.root.context, 20f)
                listener?.onHeightMeasured(measuredHeight)
            }, 100L)
        }
    }
}
