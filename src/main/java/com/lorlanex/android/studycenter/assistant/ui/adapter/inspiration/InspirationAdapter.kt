/*
 * Binds inspiration items to list rows and forwards taps to an optional listener.
 * onCreateViewHolder inflates a row binding, and each holder registers one shared click handler
 * when it is created. bind then stores the current item in the row's tag and fills the name and
 * remark texts. On a tap, onItemClick reads the item back from the tag, passes it to the listener,
 * and reports the click to Sensors analytics.
 */
package com.lorlanex.android.studycenter.assistant.ui.adapter.inspiration

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.assistant.data.response.InspirationRes
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import databinding.ItemInspirationBinding

/**
 * 灵感列表适配器
 */
class InspirationAdapter(
    context: Context,
    val listener: InspirationListener? = null
) : AbstractBaseRecycleViewAdapter<InspirationRes.Inspiration>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemInspirationBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        )
        return InspirationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of another type, or a position with no item, are left unchanged.
        val inspirationViewHolder = holder as? InspirationViewHolder ?: return
        val inspiration = getItem(position) ?: return
        inspirationViewHolder.bind(inspiration)
    }

    inner class InspirationViewHolder(val binding: ItemInspirationBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // This is registered once per holder rather than on each bind. The item reported on a
            // tap comes from the tag that bind refreshes each time the holder is reused.
            binding.root.setOnClickListener(this@InspirationAdapter::onItemClick)
        }

        fun bind(inspiration: InspirationRes.Inspiration) {
            binding.root.tag = inspiration
            
            // 显示名称
            binding.tvName.text = inspiration.frontName
            
            // 显示描述
            binding.tvRemark.text = inspiration.remark
        }
    }

    @SensorsDataInstrumented
    private fun onItemClick(view: View) {
        val viewTag = view.tag
        val inspiration = viewTag as? InspirationRes.Inspiration
        if (inspiration == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        
        listener?.onInspirationSelected(inspiration)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
