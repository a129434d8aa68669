/*
 * Screen behind router path "/integrationUsedDetail" that shows a credit number from the launching
 * intent above a two-tab pager of detail lists. onCreate must inflate the binding first, because
 * reading the extra, the immersion config's title bar view and the pager setup all go through it.
 * Each tab is a list fragment that loads its own data, so the activity shares no state with them
 * beyond hosting them.
 */
package com.zaltenex.newclass.integration.useddetail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.didi.drouter.annotation.Router
import com.zaltenex.newclass.integration.useddetail.fragment.CoastDetailFragment
import com.zaltenex.newclass.integration.useddetail.fragment.ExchangeDetailFragment
import com.lorlanex.android.base.module.ModuleBaseActivity
import com.lorlanex.android.base.module.viewpager.PagerItem
import com.lorlanex.android.base.module.viewpager.ViewPagerAdapter
import databinding.IntegrationUsedDetailBinding

@Router(path = "/integrationUsedDetail")
class IntegrationUsedDetailActivityV2 : ModuleBaseActivity() {
    private lateinit var binding: IntegrationUsedDetailBinding
    private var credit = 0

    /**
     * Insertion order is tab order: the coast list is page 0 and the exchange list is page 1.
     */
    private fun createTabs(): List<PagerItem> {
        val tabs: MutableList<PagerItem> = ArrayList<PagerItem>()
        val coastFragment: CoastDetailFragment = CoastDetailFragment()
        val coastItem: PagerItem = PagerItem(coastFragment, "收支明细")
        val exchangeFragment: ExchangeDetailFragment = ExchangeDetailFragment()
        val exchangeItem: PagerItem = PagerItem(exchangeFragment, "兑换明细")
        tabs.add(coastItem)
        tabs.add(exchangeItem)
        return tabs
    }

    private fun setupViewPager() {
        // 创建页面适配器
        val adapter = ViewPagerAdapter(supportFragmentManager, createTabs())
        binding.viewPager.adapter = adapter
        // 关联 TabLayout
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun isUIFullScreen(): Boolean {
        return true
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IntegrationUsedDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.getRoot())
        val intent: Intent? = getIntent()
        if (intent != null) {
            // With no extra, the fallback is the current field value, so the screen shows 0.
            credit = intent.getIntExtra("extra_credit", credit)
        }

        setContentView(binding.getRoot())
        setImmersionConfig(RootViewProvider())
        setupViewPager()
        // The number is shown as plain decimal text with no grouping, so 1200 becomes "1200".
        binding.creditText.setText(credit.toString())
    }

    inner class RootViewProvider : SecondaryImmersionConfig() {
        override fun getTitleBarView(): View = binding.getRoot()
    }
}
