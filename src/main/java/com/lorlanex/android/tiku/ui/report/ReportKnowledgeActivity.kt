/*
 * Lists the knowledge items held by the ReportStore singleton in a plain RecyclerView. The intent
 * carries nothing, so ReportStore must be filled before start is called.
 */
package com.lorlanex.android.tiku.ui.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.tiku.R
import com.lorlanex.android.tiku.common.base.BaseActivity
import knowledge.KnowledgeReportAdapter
import reportmodel.KnowledgeReportItem

/**
 * All the knowledge points of the report that opened it (ReportStore holds them).
 */
class ReportKnowledgeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.report_knowledge_title)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        // The item click handler does nothing.
        val adapter = KnowledgeReportAdapter(this) { }
        // Only KnowledgeReportItem entries are kept. The filtered list is built once here, so
        // later changes to the store don't show.
        adapter.setData(ReportStore.getInstance().items.filterIsInstance<KnowledgeReportItem>())
        list.adapter = adapter
        setContentView(list)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ReportKnowledgeActivity::class.java))
        }
    }
}
