/*
 * Builds grid cells for a list of PlusBenefits, each showing an icon loaded by Glide and the
 * benefit name. Cells follow the convertView pattern: a reused view carries its ViewHolder in its
 * tag, so findViewById runs only when a cell is first inflated.
 */
package com.lorlanex.android.tiku.ui.equitycard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorlanex.android.platform.widgets.BaseListAdapter
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.data.equitycard.PlusBenefits

class EquityCardIconGridViewAdapter(context: Context?)
    : BaseListAdapter<PlusBenefits>(context) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view = convertView
        var holder: ViewHolder
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.equity_card_icon_item, null)
            holder = ViewHolder()
            holder.iconView = view.findViewById(R.id.equity_card_icon)
            holder.nameView = view.findViewById(R.id.tv_name)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        // getItem is asserted non-null, so every position asked for must have an item.
        val data = getItem(position)!!
        val iconUrl = data.icon
        // Glide shows the default image while the icon URL loads. Loading into a reused ImageView
        // replaces any request that view still held.
        val requestBuilder = Glide.with(context)
            .load(iconUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.default_image))
        requestBuilder.into(holder.iconView!!)
        holder.nameView!!.text = data.name

        return view
    }

    /**
     * Caches the two child views of a cell. Both are set when the cell is inflated, which the !!
     * reads rely on.
     */
    private inner class ViewHolder {
        internal var iconView: ImageView ?= null
        internal var nameView: TextView ?= null
    }
}
