/*
 * Creates the report list's holders by view type. Type 1 gets the buttons layout, and every other
 * type gets a row layout that shows a model's title and value. Items are ReportItemModels, and any
 * item given view type 1 must be an AssessReportBottomBtnItemModel. Its flag decides whether the
 * solutions button shows, and its callback gets true for solutions and false for reassessing.
 */
package com.zaltenex.newclass.assess.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.adapter.BaseViewHolder2
import com.lorlanex.android.platform.model.ReportItemModel
import com.lorlanex.android.platform.widgets.TypedRecycleViewAdapter
import com.lorlanex.android.tiku.R
import com.zaltenex.newclass.assess.model.AssessReportBottomBtnItemModel

/** The assessment report's rows (a title and its value each) and the buttons under them. */
class AssessReportAdapter(context: Context) : TypedRecycleViewAdapter<ReportItemModel>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // ROW_VIEW_TYPE is 0, but any view type other than the button type also falls to the row
        // branch.
        return if (viewType == getBottomButtonViewType()) {
            ButtonHolder(inflater.inflate(R.layout.assess_report_item_buttons, parent, false))
        } else {
            RowHolder(inflater.inflate(R.layout.assess_report_item_row, parent, false))
        }
    }

    private class RowHolder(view: View) : BaseViewHolder2<ReportItemModel>(view) {
        override fun onBindViewHolder(context: Context, t: ReportItemModel) {
            itemView.findViewById<TextView>(R.id.assess_report_row_title).text = t.title
            itemView.findViewById<TextView>(R.id.assess_report_row_value).text = t.value
        }
    }

    private class ButtonHolder(view: View) : BaseViewHolder2<ReportItemModel>(view) {
        override fun onBindViewHolder(context: Context, t: ReportItemModel) {
            // The cast throws ClassCastException if a plain ReportItemModel reaches a button
            // holder, which is why items of view type 1 must be this subclass.
            val model = t as AssessReportBottomBtnItemModel
            val solutions = itemView.findViewById<View>(R.id.assess_report_view_resolve)
            // GONE also removes the button's space when no question was answered wrong; the click
            // listener is attached either way.
            solutions.visibility = if (model.hasErrorQuestion) View.VISIBLE else View.GONE
            solutions.setOnClickListener { model.onButtonClick(true) }
            itemView.findViewById<View>(R.id.assess_report_reassess).setOnClickListener { model.onButtonClick(false) }
        }
    }

    companion object {
        const val ROW_VIEW_TYPE = 0

        fun getBottomButtonViewType(): Int = 1
    }
}
