/*
 * Shows the header row above the review list: a title with the review count and a "more" link.
 * Tapping the link first notifies the optional listener. It then opens the full review list for
 * the model's group and reports the click to Sensors Data.
 */
package app.comment

import android.view.View
import com.zaltenex.newclass.mall.goodsdetail.TabTotalGoodsEvaluateListActivity
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener
import mallbinding.ViewEvaluateCountBinding

class EvaluateCountViewHolder(
    private val viewBinding: ViewEvaluateCountBinding,
    var listener: GoodsDetailAdapterListener.EvaluateCountListener? = null
) : BaseViewHolder2(viewBinding.root) {

    override fun bind(any: Any?) {
        super.bind(any)
        if (any !is CommentTitleModel) return

        // Counts above 999 become a fixed label, so 1500 shows as 999+ while 999 shows as 999.
        val num = if (any.commentCount > 999) "999+" else any.commentCount.toString()
        viewBinding.tvTitle.text = "学员评价($num)"
        viewBinding.viewMore.setOnClickListener { v ->
            onMoreClick(any, v)
        }
    }

    @SensorsDataInstrumented
    private fun onMoreClick(any: Any?, v: View) {
        listener?.onEvaluateMoreClick()
        TabTotalGoodsEvaluateListActivity.start(v.context, (any as CommentTitleModel).group.toInt())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
