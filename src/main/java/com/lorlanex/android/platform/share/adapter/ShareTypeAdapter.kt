/*
 * Shows share channels as RecyclerView rows. Each row is inflated from ItemShareViewBinding and
 * bound to one ShareType for its label and icon. A tap on a row goes to the base adapter's item
 * click listener and is also recorded as an analytics click.
 */
package com.lorlanex.android.platform.share.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemShareViewBinding
import com.lorlanex.android.platform.model.ShareType
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ShareTypeAdapter : AbstractBaseRecycleViewAdapter<ShareType> {

    constructor(context: Context) : super(context)

    constructor(context: Context, list: List<ShareType>?) : super(context, list)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemShareViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ShareTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item returns early, so the row keeps what it showed before. The cast holds
        // because onCreateViewHolder only creates ShareTypeViewHolder.
        val shareTypeModel = getItem(position) ?: return
        (holder as ShareTypeViewHolder).bind(position, shareTypeModel)
    }

    inner class ShareTypeViewHolder(private val binding: ItemShareViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            position: Int,
            shareTypeModel: ShareType
        ) {
            // The model is stored as the row's tag. The click lambda captures the position from
            // bind time, so the listener gets the model and index of the row's last bind.
            itemView.tag = shareTypeModel
            binding.tvShareChannel.text = shareTypeModel.shareChannel
            binding.ivShareIcon.setImageResource(shareTypeModel.imageResId)
            itemView.setOnClickListener {
                mOnItemClickListener?.onItemClick(shareTypeModel, position)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }


    }
}
