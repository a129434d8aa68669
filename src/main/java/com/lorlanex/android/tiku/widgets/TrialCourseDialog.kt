/*
 * A dialog built from dialog_trial_course showing the goods group's name, with close and open
 * controls. Open starts GoodsDetailActivity with the group id and two fixed source labels, then
 * dismisses.
 */
package com.lorlanex.android.tiku.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.velrono.data.server.entity.GoodsGroupListBean
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity
import com.lorlanex.android.tiku.R

/** Offers the exam's trial course once: its name, and a button that opens its goods page. */
class TrialCourseDialog(context: Context, private val goodsGroup: GoodsGroupListBean) :
    Dialog(context, R.style.date_part_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lookups below come after setContentView; before it, findViewById would find nothing.
        setContentView(R.layout.dialog_trial_course)
        findViewById<TextView>(R.id.trial_course_name).text = goodsGroup.name
        findViewById<TextView>(R.id.trial_course_close).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.trial_course_open).setOnClickListener {
            GoodsDetailActivity.startSimple(context, goodsGroup.id, "首页", "试听课弹窗")
            dismiss()
        }
    }
}
