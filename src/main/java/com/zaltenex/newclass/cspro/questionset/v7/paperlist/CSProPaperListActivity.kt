/*
 * Shows a list of exam papers in one of two layouts, chosen by the paperType and params extras
 * that handleIntent reads and that initView and initData rely on. The history type puts a single
 * paper list fragment in the container. The mock type shows a two-tab header instead: the left tab
 * opens a record list fragment and the right tab opens the paper list. Each fragment is first
 * looked up by its tag and created only if none is found, so an instance the fragment manager has
 * kept is reused. showFragment hides every fragment in the manager before it shows the current
 * one.
 */
package com.zaltenex.newclass.cspro.questionset.v7.paperlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zaltenex.newclass.cspro.entity.CSProParams
import com.zaltenex.newclass.cspro.questionset.CSProV7PaperRecordListFragment
import com.lorlanex.android.base.module.ModuleBaseViewBindingActivity
import com.lorlanex.android.studycenter.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import databinding.ActivityCsproPaperListBinding
import com.yy.android.educommon.log.Logger

class CSProPaperListActivity : ModuleBaseViewBindingActivity<ActivityCsproPaperListBinding>() {
    private var params: CSProParams? = null
    /**
     * Stays TYPE_HISTORY when the intent has no paperType extra.
     */
    private var paperType = TYPE_HISTORY

    // 两个tab的fragment只创建一次，切换时复用
    private var paperListFragment: CSProPaperListFragment? = null
    /**
     * Typed as plain Fragment because a fragment found by tag is stored here without a cast.
     */
    private var recordListFragment: Fragment? = null
    /**
     * The fragment that showFragment will display; showTab sets it before each showFragment call.
     */
    private var currentFragment: Fragment? = null

    override fun handleIntent(intent: Intent) {
        // Can be null, and then the record list tab cannot be opened.
        params = intent.getParcelableExtra("params")
        paperType = intent.getIntExtra("paperType", TYPE_HISTORY)
        Logger.info(this, "keepon initIntentParams params=$params")
    }

    override fun createBinding(inflater: LayoutInflater): ActivityCsproPaperListBinding {
        return ActivityCsproPaperListBinding.inflate(inflater)
    }

    override fun initView() {
        // Any other paperType value leaves the title as the layout sets it.
        when (paperType) {
            TYPE_HISTORY -> {
                binding.tvTitle.text = "历年真题"
            }
            TYPE_MOCK -> {
                binding.tvTitle.text = "模考精测"
                // In mock mode the plain title is hidden and the tab bar takes its place.
                binding.tvTitle.visibility = View.GONE
                binding.llTitleTab.visibility = View.VISIBLE
            }
        }

    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.setOnClickListener { view: View ->
            onBackClick(view)
        }
        binding.ivRefresh.setOnClickListener { view: View ->
            onRefreshClick(view)
        }
        binding.tvTitleLeft.setOnClickListener { view: View ->
            onLeftTabClick(view)
        }
        binding.tvTitleRight.setOnClickListener { view: View ->
            onRightTabClick(view)
        }
    }

    override fun initData() {
        if (paperType == TYPE_MOCK) {
            // Goes through onLeftTabClick: the left tab is not yet selected, so it gets selected
            // and the record list is shown.
            binding.tvTitleLeft.performClick() // 默认选中左侧tab
        } else {
            // History mode has only one fragment, so there is nothing to hide; it is added only if
            // it is not already attached.
            paperListFragment = supportFragmentManager.findFragmentByTag(paperListTag) as? CSProPaperListFragment
                ?: CSProPaperListFragment.newInstance(paperType, params)
            currentFragment = paperListFragment
            currentFragment?.also {
                if (!it.isAdded) {
                    supportFragmentManager.beginTransaction().add(R.id.fl_container, it, paperListTag).commit()
                }
            }
        }
    }

    @SensorsDataInstrumented
    fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onRefreshClick(view: View?) {
        // Only the paper list can be refreshed, and only while it is attached; on the record tab
        // this button is hidden.
        paperListFragment?.run {
            if (isAdded) {
                refresh()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onLeftTabClick(view: View) {
        // A click on the tab that is already selected only records the click, so no fragment
        // transaction runs again.
        if (view.isSelected) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        setTabSelected(binding.tvTitleLeft, true)
        setTabSelected(binding.tvTitleRight, false)
        // The left tab maps to the record list and the right tab to the paper list.
        showTab(TAB_RECORD_LIST)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onRightTabClick(view: View) {
        if (view.isSelected) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        setTabSelected(binding.tvTitleLeft, false)
        setTabSelected(binding.tvTitleRight, true)
        showTab(TAB_PAPER_LIST)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * isSelected is the flag the tab click handlers check, and the text colour follows it.
     */
    fun setTabSelected(view: TextView, selected: Boolean) {
        view.isSelected = selected
        if (selected) {
            view.setTextColor(Color.parseColor("#1B1B48"))
        } else {
            view.setTextColor(Color.parseColor("#747491"))
        }
    }

    fun showTab(tab: Int) {
        when (tab) {
            TAB_PAPER_LIST -> {
                if (paperListFragment == null) {
                    paperListFragment = supportFragmentManager.findFragmentByTag(paperListTag) as? CSProPaperListFragment
                        ?: CSProPaperListFragment.newInstance(paperType, params)
                }
                currentFragment = paperListFragment!!
                showFragment(paperListTag)
                binding.ivRefresh.visibility = View.VISIBLE
            }
            TAB_RECORD_LIST -> {

                // The refresh button is hidden first. So when params is null and the method
                // returns early, the button is gone but the shown fragment and currentFragment
                // stay as they were.
                binding.ivRefresh.visibility = View.GONE

                val csProParams = this.params ?: return

                if (recordListFragment == null) {
                    // The record list fragment is built from seven fields of params.
                    recordListFragment = supportFragmentManager.findFragmentByTag(recordListTag)
                        ?: CSProV7PaperRecordListFragment.newInstance(
                            csProParams.categoryId,
                            csProParams.goodsId,
                            csProParams.secondCategoryId,
                            csProParams.productId,
                            csProParams.categoryName,
                            csProParams.goodsName,
                            csProParams.orderId
                        )
                }
                currentFragment = recordListFragment!!
                showFragment(recordListTag)
            }
        }
    }

    /**
     * Hides all fragments and shows the current one in a single commit. For example, the first
     * switch to the paper tab hides the record list, then adds and shows the paper list.
     */
    private fun showFragment(tag: String) {
        currentFragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            var fs = supportFragmentManager.fragments
            for (f in fs) {
                transaction.hide(f)
            }
            // Both checks must fail before adding, so a fragment already attached or already under
            // this tag is not added a second time.
            if (!it.isAdded && supportFragmentManager.findFragmentByTag(tag) == null)
                transaction.add(R.id.fl_container, it, tag)
            transaction.show(it).commit()
        }
    }

    companion object {
        /**
         * Values passed as the paperType extra; initView and initData handle only these two.
         */
        const val TYPE_HISTORY = 2
        const val TYPE_MOCK = 3

        const val TAB_PAPER_LIST = 1
        const val TAB_RECORD_LIST = 2

        /**
         * Tags shared by initData and showTab, so lookups by tag find the fragments added under
         * them.
         */
        @JvmField
        var paperListTag = "paperListFragment_tag"

        @JvmField
        var recordListTag = "recordListFragment_tag"

        @JvmStatic
        fun start(context: Context, paperType: Int, params: CSProParams?) {
            val intent = Intent(context, CSProPaperListActivity::class.java)
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("paperType", paperType)
            intent.putExtra("params", params)
            context.startActivity(intent)
        }
    }

    override fun isUIFullScreen(): Boolean {
        return true
    }

}
