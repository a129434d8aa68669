/*
 * Builds list rows for self-service entries, each showing an icon loaded by Glide from pic and a
 * title. The adapter uses the convertView pattern. A new row gets a ViewHolder kept in its tag,
 * and a recycled row reuses that holder, so findViewById runs once per row view, not on every
 * getView call.
 */
package com.lorlanex.android.tiku.ui.help.helpcenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velrono.data.server.helpcenter.response.SelfServiceListRes
import com.lorlanex.android.platform.widgets.BaseListAdapter
import com.lorlanex.android.tiku.R

/**
 * 自助服务
 */
class SelfServiceAdapter(context: Context) :
    BaseListAdapter<SelfServiceListRes.Data>(context) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val itemView: View
        if (convertView == null) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_self_service, null)
            holder = ViewHolder().apply {
                iconView = itemView.findViewById(R.id.ic_service)
                titleView = itemView.findViewById(R.id.tv_title)
            }
            itemView.tag = holder
        } else {
            itemView = convertView
            // The tag is a ViewHolder here because only the branch above creates rows, and it
            // always sets one.
            holder = itemView.tag as ViewHolder
        }

        val data = getItem(position)

        val imgUrl = data.pic
        holder.iconView?.let {
            // Glide shows the placeholder until the image loads. Loading into a recycled ImageView
            // replaces the request left from its earlier position.
            Glide.with(mContext)
                .load(imgUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bg_course_default_blue))
                .into(it)
        }

        holder.titleView?.text = data.title
        return itemView
    }

    /**
     * The fields are nullable, so a view that findViewById does not find is skipped by the safe
     * calls instead of failing.
     */
    private class ViewHolder {
        var iconView: ImageView? = null
        var titleView: TextView? = null
    }
}
