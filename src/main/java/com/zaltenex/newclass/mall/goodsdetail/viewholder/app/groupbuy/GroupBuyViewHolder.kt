/*
 * Lists the open groups of a group buy, one text row per group, and refreshes each row's countdown
 * every second. bind rebuilds the rows from the GoodsPintuanGroupInfo and starts the ticker
 * through resumeView. The ticker reads groups by index, so rows and groups must stay in step.
 * pauseView and destroyView stop the ticker by clearing running and removing the pending post.
 */
package com.zaltenex.newclass.mall.goodsdetail.viewholder.app.groupbuy

import android.widget.TextView
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.velrono.data.server.goodsdetail.entity.GoodsPintuanGroupInfo
import com.velrono.data.server.goodsdetail.entity.GroupPurchaseInfo
import com.zaltenex.newclass.mall.databinding.GoodsGroupBuyBinding
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailAdapterListener

/**
 * 商品详情-拼团：正在拼团的团，每个团剩余人数与倒计时，点击参团
 */
class GroupBuyViewHolder(
    private val binding: GoodsGroupBuyBinding,
    private val callback: GoodsDetailAdapterListener.GroupBuyCallback?
) : BaseViewHolder2(binding.root) {

    private var groups: List<GroupPurchaseInfo> = emptyList()
    private var running = false

    private val ticker = object : Runnable {
        override fun run() {
            showLeftTimes()
            // The running check stops reposting once pauseView has cleared the flag in the middle
            // of a tick.
            if (running) binding.root.postDelayed(this, 1000L)
        }
    }

    override fun bind(data: Any?) {
        super.bind(data)
        if (data !is GoodsPintuanGroupInfo) return
        groups = data.list ?: emptyList()
        binding.tvGroupBuyInfo.text = "${data.total}人在拼团，可直接参与"
        binding.groupList.removeAllViews()
        for (group in groups) {
            val row = TextView(itemView.context)
            row.setOnClickListener { callback?.onJoinGroupBuy(group.id) }
            binding.groupList.addView(row)
        }
        resumeView()
    }

    private fun showLeftTimes() {
        val now = System.currentTimeMillis()
        for ((i, group) in groups.withIndex()) {
            // endTime is compared with epoch milliseconds: 3,725,000 ms left gives 3725 s, shown
            // as 01:02:05, and an end already passed clamps to 00:00:00.
            val left = ((group.endTime - now) / 1000).coerceAtLeast(0)
            (binding.groupList.getChildAt(i) as? TextView)?.text =
                "${group.nickName} 还差${group.leftNum}人  %02d:%02d:%02d  去参团".format(left / 3600, left / 60 % 60, left % 60)
        }
    }

    /** The user joined a group: the result shows. */
    fun showSuccess() {
        binding.tvGroupBuyResult.text = "参团成功"
    }

    fun pauseView() {
        running = false
        binding.root.removeCallbacks(ticker)
    }

    fun resumeView() {
        // This guard keeps a second post from doubling the tick rate when bind runs while the
        // ticker is already going.
        if (running) return
        running = true
        binding.root.post(ticker)
    }

    fun destroyView() {
        pauseView()
        groups = emptyList()
    }
}
