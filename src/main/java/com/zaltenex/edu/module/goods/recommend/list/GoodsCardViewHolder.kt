/*
 * Binds one goods card per list row and drives its countdown. Each bind first cancels the holder's
 * LimitCountDownTimer. It then shows a placeholder while the bean's data has not loaded, or binds
 * the real bean and restarts the timer only for goods with a time-limited activity. Taps on the
 * card reach a shared listener that posts a GoodsCardClickEvent and a LiveRoomClickEvent on
 * EventBus. The section-aware bind also tags the card and the item view with the row's position
 * inside its section.
 */
package com.zaltenex.edu.module.goods.recommend.list

import android.os.Handler
import android.view.View
import databinding.LcGoodsItemGoodsBinding
import com.zaltenex.edu.R
import com.zaltenex.edu.base.model.GoodsGroupInfoModel
import com.zaltenex.edu.module.goods.recommend.entity.GoodsGroupListBean
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import de.greenrobot.event.EventBus
import events.GoodsCardClickEvent
import tracking.LiveRoomClickEvent

class GoodsCardViewHolder(
    private val binding: LcGoodsItemGoodsBinding,
    private val handler: Handler?
) :
    BaseViewHolder2(binding.root) {
    /**
     * Created once per holder in init and reused across binds, so each rebind must cancel it
     * before it may start again.
     */
    private val presenter: LimitCountDownTimer  // 计时器

    /**
     * 监听购买
     */
    private object BuyClickListener : CardClickListener {
        /**
         * One object serves every holder; it keeps no state, takes the bean from each call and
         * ignores a null bean.
         */
        override fun onBuyClick(itemView: View, bean: GoodsGroupListBean?) {
            if (bean == null) {
                return
            }
            EventBus.getDefault().post(GoodsCardClickEvent(bean))
            // Physical goods always report 去抢购; other goods report 去学习 once bought, else 去抢购.
            val status = if (bean.isPhysicalGoods) {
                "去抢购"
            } else {
                if (bean.hasBought()) {
                    "去学习"
                } else {
                    "去抢购"
                }
            }
            EventBus.getDefault().post(
                LiveRoomClickEvent(
                    "LiveRoomBuyClick",
                    "购物袋弹窗",
                    status,
                    null, GoodsGroupInfoModel.getInstance(bean)
                )
            )
        }
    }

    init {
        presenter = LimitCountDownTimer(handler, binding.goodsCardView)
        binding.goodsCardView.onGoodsCardViewListener = BuyClickListener
    }

    /**
     * 更新限时倒计时 (活动倒计时/限时抢购)
     *
     */
    override fun bind(o: Any?) {
        super.bind(o)
        // 每次更新View都取消计时
        presenter.cancel()
        if (o is GoodsGroupListBean) {
            val bean = o
            // A bean whose data has not loaded gets the placeholder and no timer.
            if (!(o as GoodsGroupListBean?)!!.isLoadDataSuccess) {
                // 占位View
                binding.goodsCardView.showPlaceholder()
            } else {
                // 真正数据
                binding.goodsCardView.bindGoods(bean)
                // 绑定限时抢购倒计时
                if (bean.hasTimeLimitActivity()) {
                    presenter.setGoods(bean)
                    presenter.start()
                }
            }
        }
    }

    /**
     * Refreshes only the countdown text; the adapter calls this for a time payload instead of
     * rebinding.
     */
    fun updateCountDown(bean: GoodsGroupListBean) {
        binding.goodsCardView.updateCountDown(bean)
    }

    override fun bind(
        o: Any?,
        absoluteAdapterPosition: Int,
        sectionAdapterPosition: Int,
        sectionFirstItem: Boolean,
        sectionLastItem: Boolean
    ) {
        super.bind(
            o,
            absoluteAdapterPosition,
            sectionAdapterPosition,
            sectionFirstItem,
            sectionLastItem
        )
        binding.goodsCardView.setTag(R.id.lc_goods_section_position, sectionAdapterPosition)
        itemView.setTag(R.id.lc_goods_section_position, sectionAdapterPosition)
    }
}
