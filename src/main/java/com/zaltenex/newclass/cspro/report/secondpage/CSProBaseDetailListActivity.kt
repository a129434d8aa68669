/*
 * Base screen for second-level report pages: a back button, a refresh button, a title and a tab
 * strip bound to a pager of fragments. onCreate inflates the layout, reads the CSProParams extra,
 * wires the buttons and then calls initData, which asks the subclass for buildTabs and pageTitle.
 * Subclasses must therefore have their own state ready before calling super.onCreate. Later
 * resumes refresh every data-refreshable page, while the refresh button refreshes only the visible
 * one.
 */
package com.zaltenex.newclass.cspro.report.secondpage

import databinding.CSProDetailListBinding
import android.os.Bundle
import com.zaltenex.newclass.cspro.entity.CSProParams
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseActivity
import adapter.CSProDetailPagerAdapter
import refresh.DataRefreshableFragment
import refresh.RefreshableFragment
import tab.TabItem

/**
 * 二级页的基类
 */
abstract class CSProBaseDetailListActivity : StudyCenterBaseActivity() {

    lateinit var binding: CSProDetailListBinding

    var params: CSProParams? = null

    var pagerAdapter: CSProDetailPagerAdapter? = null

    /**
     * Skips the refresh on the resume that directly follows onCreate, since the pages were just
     * built.
     */
    var isFirstResume = true

    abstract val pageTitle: String

    abstract fun buildTabs(): List<TabItem>

    open fun initData() {
        pagerAdapter = CSProDetailPagerAdapter(supportFragmentManager, buildTabs())
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Keeps up to three pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.currentItem = 0
        binding.title.text = pageTitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CSProDetailListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent?.let {
            params = it.getParcelableExtra("intent_params")
        }
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.refreshButton.setOnClickListener {
            refreshCurrentFragment()
        }
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
        } else {
            //重新进入时，刷新数据
            refreshAllFragments()
        }
    }

    /**
     * Walks every page index of the pager and asks pages that implement DataRefreshableFragment to
     * reload; other pages are skipped.
     */
    open fun refreshAllFragments() {
        for (index in 0 until binding.viewPager.adapter!!.count) {
            val fragment = pagerAdapter?.getFragment(index)
            if (fragment is DataRefreshableFragment) {
                fragment.refreshData()
            }
        }
    }

    open fun refreshCurrentFragment() {
        val currentFragment = pagerAdapter?.getFragment(binding.viewPager.currentItem)
        if (currentFragment is RefreshableFragment) {
            currentFragment.refresh()
        }

    }
}
