/*
 * Course overview screen with one tab per stage passed in the launching intent, each tab holding a
 * CSProCourseOverviewDetailListFragment for that stage. Launcher.start packs the params, the stage
 * list and the stage to open. onCreate reads the last two before super.onCreate so that buildTabs
 * and initData can use them.
 */
package com.zaltenex.newclass.cspro.report.secondpage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zaltenex.newclass.cspro.entity.CSProParams
import com.zaltenex.newclass.cspro.report.secondpage.entity.CourseOverViewStage
import com.zaltenex.newclass.cspro.report.secondpage.fragment.CSProCourseOverviewDetailListFragment
import tab.TabItem

/**
 * 课程全览二级页
 */
class CSProCourseOverviewStageDetailListActivity : CSProBaseDetailListActivity() {
    private var stageList: ArrayList<CourseOverViewStage>? = null
    var stageId: Int = 0

    override val pageTitle = "课程全览"

    override fun buildTabs(): List<TabItem> {
        val tabs = ArrayList<TabItem>()
        // A null or empty stage list yields no tabs.
        stageList?.run {
            if (isNotEmpty()) {
                forEach {
                    tabs.add(TabItem(CSProCourseOverviewDetailListFragment.newInstance(params!!, it), it.stageName, it.stageId.toLong()))
                }
            }
        }

        return tabs
    }

    override fun initData() {
        super.initData()
        // Moves the pager from the base class's first tab to the tab whose stageId matches; e.g.
        // stage ids 11, 12, 13 with stageId 12 select index 1. With stageId 0 or no match the
        // first tab stays; with duplicate ids the last match wins.
        if (stageId > 0) {
            stageList?.run {
                forEachIndexed { index, courseOverViewStage ->
                    if (stageId == courseOverViewStage.stageId) {
                        binding.viewPager.currentItem = index
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        stageList = intent.getParcelableArrayListExtra<CourseOverViewStage>("stageList")
        stageId = intent.getIntExtra("stageId", 0)

        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object Launcher {
        fun start(context: Context, csProParams: CSProParams, stageList: ArrayList<CourseOverViewStage>, stageId: Int) {
            val intent = Intent(context, CSProCourseOverviewStageDetailListActivity::class.java)
            intent.putExtra("intent_params", csProParams)
            intent.putParcelableArrayListExtra("stageList", stageList)
            intent.putExtra("stageId", stageId)
            context.startActivity(intent)
        }
    }

}
