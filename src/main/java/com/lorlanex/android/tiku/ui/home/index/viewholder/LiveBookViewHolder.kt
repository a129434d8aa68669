package com.lorlanex.android.tiku.ui.home.index.viewholder

import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean
import databinding.ItemHomeLiveBookBinding
import livebook.LiveBookListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One live of the practice home's live list (spanCount to a row): its title, teacher and time, and
 * a button that enters it while it is on air, or books it before then.
 */
class LiveBookViewHolder(
    private val binding: ItemHomeLiveBookBinding,
    private val listener: LiveBookListener,
    gridSpan: Int,
    spanCount: Int
) : BaseViewHolder2(binding.root) {

    private var live: GoodsLiveDetailBean? = null

    init {
        binding.btnBook.setOnClickListener { view -> listener.onLiveBook(view, live) }
    }

    override fun bind(data: Any?) {
        val bean = data as? GoodsLiveDetailBean ?: return
        live = bean
        binding.tvTitle.text = bean.liveTheme
        binding.tvTeacher.text = bean.teacherName
        val format = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
        binding.tvTime.text = format.format(Date(bean.startTime))
        val now = System.currentTimeMillis()
        binding.btnBook.text = when {
            now > bean.startTime && now < bean.endTime -> "进入直播"
            bean.isSubscribe() -> "已预约"
            else -> "预约"
        }
    }
}
