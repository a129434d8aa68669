/*
 * Study-method detail screen with two tabs of CSProStudyMethodDetailListFragment, incomplete and
 * complete, for one study method. The method's id and name come from the launching intent and are
 * read before super.onCreate, because the base class builds the tabs and sets the title inside its
 * onCreate.
 */
package com.zaltenex.newclass.cspro.report.secondpage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zaltenex.newclass.cspro.entity.CSProParams
import com.zaltenex.newclass.cspro.report.secondpage.fragment.CSProStudyMethodDetailListFragment
import report.ReportType
import tab.TabItem

/**
 * 学习方法明细二级页
 */
class CSProStudyMethodDetailListActivity : CSProBaseDetailListActivity() {
    private var studyMethodId = 0
    private var studyMethodName: String? = null

    /**
     * Title is the method name, or empty when the extra is missing.
     */
    override val pageTitle: String
        get() = studyMethodName?: ""

    override fun buildTabs(): List<TabItem> {
        val tabs = ArrayList<TabItem>()
        // Both tabs get the same studyMethodId and differ only in the status value, which is also
        // the tab's id.
        ReportType.StudyStatus.UnCOMPLETE.let {
            val fragment = CSProStudyMethodDetailListFragment.newInstance(params!!, studyMethodId, it.value)
            tabs += TabItem(fragment, it.typeName, it.value.toLong())
        }
        ReportType.StudyStatus.COMPLETE.let {
            val fragment = CSProStudyMethodDetailListFragment.newInstance(params!!, studyMethodId, it.value)
            tabs += TabItem(fragment, it.typeName, it.value.toLong())
        }
        return tabs
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing id falls back to 0.
        studyMethodId = intent.getIntExtra("studyMethodId", 0)
        studyMethodName = intent.getStringExtra("studyMethodName")
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object Launcher {
        /**
         * The extra keys must match those read in onCreate and in the base class.
         */
        fun start(context: Context, csProParams: CSProParams, studyMethodId: Int, studyMethodName: String) {
            val intent = Intent(context, CSProStudyMethodDetailListActivity::class.java)
            intent.putExtra("intent_params", csProParams)
            intent.putExtra("studyMethodId", studyMethodId)
            intent.putExtra("studyMethodName", studyMethodName)
            context.startActivity(intent)
        }
    }

}
