/*
 * Knowledge-point detail screen with three fixed tabs of CSProKnowledgeDetailListFragment, one per
 * mastery level, all built from the params carried by the launching intent.
 */
package com.zaltenex.newclass.cspro.report.secondpage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zaltenex.newclass.cspro.entity.CSProParams
import com.zaltenex.newclass.cspro.report.secondpage.fragment.CSProKnowledgeDetailListFragment
import report.ReportType
import tab.TabItem

/**
 * 知识点明细二级页
 */
class CSProKnowledgeDetailListActivity : CSProBaseDetailListActivity() {

    override val pageTitle = "知识点明细"

    /**
     * Tabs appear in the order UnMaster, Improve, Master; each fragment gets the level's value,
     * which also serves as the tab's id, and the level's typeName is the tab label.
     */
    override fun buildTabs(): List<TabItem> {
        val tabs = ArrayList<TabItem>()
        ReportType.MasteryLevel.UnMaster.let {
            val fragment = CSProKnowledgeDetailListFragment.newInstance(params!!, it.value)
            tabs += TabItem(fragment, it.typeName, it.value.toLong())
        }

        ReportType.MasteryLevel.Improve.let {
            val fragment = CSProKnowledgeDetailListFragment.newInstance(params!!, it.value)
            tabs += TabItem(fragment, it.typeName, it.value.toLong())
        }
        ReportType.MasteryLevel.Master.let {
            val fragment = CSProKnowledgeDetailListFragment.newInstance(params!!, it.value)
            tabs += TabItem(fragment, it.typeName, it.value.toLong())

        }
        return tabs
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object Launcher {
        /**
         * Stores the params under "intent_params", the key that the base class's onCreate reads,
         * so no other extras are needed.
         */
        fun start(context: Context, csProParams: CSProParams) {
            val intent = Intent(context, CSProKnowledgeDetailListActivity::class.java)
            intent.putExtra("intent_params", csProParams)
            context.startActivity(intent)
        }
    }

}
