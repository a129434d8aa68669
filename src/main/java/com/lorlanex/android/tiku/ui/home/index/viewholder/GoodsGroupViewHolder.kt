/*
 * Shows one goods card in a recycler row and reports clicks on it. bindItem takes either a ready
 * GoodsGroupListBean, which is bound directly, or a Long id. For an id, the card shows loading
 * while Glide fetches the goods and delivers them to MallTrailGoodsCardTarget along with this
 * holder's time-limit helper. The click listener is set once in init and reads the goods and
 * adapter position back from tags on the card, so it reports whatever was bound most recently.
 */
package com.lorlanex.android.tiku.ui.home.index.viewholder

import databinding.ItemGoodsGroupBinding
import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import util.RecommendTracker
import app.util3.TimestampFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.velrono.data.server.entity.GoodsGroupListBean
import com.lorlanex.android.examchannel.loader.goods.MallTrailGoodsCardTarget
import com.lorlanex.android.examchannel.model.StrategyHelper
import com.lorlanex.android.goodscardview.GoodsCardHelper
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.tiku.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GoodsGroupViewHolder(
    val binding: ItemGoodsGroupBinding,
    val examId: Int,
    private val sourceId: Int,
    handler: Handler
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder and reused across binds; it is not reassigned anywhere in this
     * class.
     */
    private var timeLimitHelper: GoodsCardHelper? = GoodsCardHelper(handler, binding.goodsCardView)

    init {
        // Card width is the screen width minus 60dp. For example, a 1080px screen at density 3
        // gives 1080 - 180 = 900px.
        binding.goodsCardView.layoutParams.width = DensityUtils.getScreenWidth(binding.root.context) - DensityUtils.dip2px(
            binding.root.context, 60f
        )

        binding.goodsCardView.setOnClickListener { v ->
            val goods = v.getTag(v.id) as? GoodsGroupListBean
            // The goods tag is keyed by the card's own id and bindItem does not set it. When that
            // tag or the position tag is missing, only the auto-track call runs.
            if (goods == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }

            // Adapter position stored by bindItem
            val position = v.getTag(R.id.element_id) as? Int
            if (position == null){
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            // The same examId and 3 are used for this lookup and for recordStrategyClick below.
            val exam = StrategyHelper.getInstance().getStrategy(examId, 3)
            // Position is sent 1-based, so adapter position 0 is reported as "1".
            RecommendTracker.trackGoodsClick(itemView.context,
                goods.id,
                "考试频道页",
                "更多推荐",
                (position + 1).toString(),
                exam,
                goods.courseType,
                goods.content
            )

            StrategyHelper.getInstance().recordStrategyClick(itemView.context, examId, 3)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun bindItem(itemModel: Any, position: Int) {
        // Clears time-limit state left from the previous item before the holder is reused. Items
        // that are neither a bean nor a Long get only this reset.
        timeLimitHelper!!.reset()
        if(itemModel is GoodsGroupListBean){
            binding.goodsCardView.setTag(R.id.element_id, position)
            binding.goodsCardView.bindGoods(itemModel)
            if (itemModel.hasTimeLimitActivity()) {
                timeLimitHelper!!.startTimeLimit(itemModel)
                timeLimitHelper!!.showTimeLimit()
            }
        }else if(itemModel is Long){
            // A bare id: show a placeholder and load the goods through Glide
            binding.goodsCardView.setTag(R.id.element_id, position)
            binding.goodsCardView.showLoading()
            // The signature is part of Glide's cache key, so a new formatted timestamp makes Glide
            // fetch the goods again instead of reusing a cached result for the same id.
            Glide.with(itemView.context).`as`(GoodsGroupListBean::class.java)
                .load("goods:$itemModel")
                .signature(ObjectKey(TimestampFormatter.formatTimestamp()))
                .into(MallTrailGoodsCardTarget(binding.goodsCardView, timeLimitHelper))
        }

    }
}
