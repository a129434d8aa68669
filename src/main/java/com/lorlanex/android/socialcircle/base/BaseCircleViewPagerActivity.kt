/*
 * Base activity for circle screens that show a ViewPager with tabs and, optionally, a tip view
 * whose height follows a height that a CircleViewModel reports. Subclasses supply the pager, tab
 * layout and adapter; initView builds them, links the tabs and adds the page listeners. When the
 * layout contains the tip view, both the view model's height LiveData and the per-page height
 * looked up on each page change feed updateHeight. updateHeight shrinks the tip view as the
 * reported height grows, keeping it within the min and max dimensions. Launch parameters arrive as
 * a Parcelable extra.
 */
package com.lorlanex.android.socialcircle.base

import viewbinding.BaseBinding

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.lorlanex.android.base.module.ModuleBaseBindingActivity
import com.lorlanex.android.base.module.ModuleAudioFlowPlugin
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout
import com.lorlanex.android.socialcircle.R
import com.lorlanex.android.socialcircle.post.audio.AudioFlowPlugin

import circle.CircleViewModel
import params.BaseParams

abstract class BaseCircleViewPagerActivity<B : BaseBinding, P : BaseParams>(
    @LayoutRes private val layoutId: Int
) : ModuleBaseBindingActivity<B>(layoutId) {

    var mParams: P? = null

    var viewPager: ViewPager? = null
    var tabLayout: TabLayout? = null
    var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * Initialized only when the layout contains a tip view, so any access elsewhere must check
     * isInitialized first.
     */
    private lateinit var viewModel: CircleViewModel
    private var tipView: View? = null
    /**
     * Pixel bounds for the tip view's height, read from dimension resources; they stay 0 when
     * there is no tip view.
     */
    var maxHeight = 0
    var minHeight = 0


    private val audioPlugin by lazy { AudioFlowPlugin() }
    /**
     * Subclasses override this to return false when they need no audio plugin; the lazy plugin is
     * then never created.
     */
    open fun enableAudioFlow(): Boolean = true

    abstract fun createViewPager(): ViewPager
    abstract fun createTabLayout(): TabLayout
    abstract fun createPagerAdapter(): FragmentPagerAdapter

    fun getCurrentPosition(): Int {
        return viewPager?.currentItem ?: 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getAudioFlowPlugin(): ModuleAudioFlowPlugin? {
        return if (enableAudioFlow()) {
            audioPlugin
        } else {
            null
        }
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun initIntentParams() {
        // Stays null if the launching intent carried no extra under this key.
        mParams = intent.getParcelableExtra("intent_params")
    }

    override fun initView() {
        // Must run first, because the page listener added below needs viewPager to exist.
        setupViewPager()
        tipView = findViewById(R.id.tip_view)
        if (tipView != null) {
            maxHeight = resources.getDimensionPixelSize(R.dimen.tip_view_max_height)
            minHeight = resources.getDimensionPixelSize(R.dimen.tip_view_min_height)
            viewModel = ViewModelProvider(this).get(CircleViewModel::class.java)
            val liveData = viewModel.heightLiveData()
            liveData.observe(this) {
                updateHeight(it!!)
            }

        }
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // A page change fires both this listener and the one from setupViewPager; this one
                // only resizes the tip view, and only when the view model exists.
                if (::viewModel.isInitialized) updateHeight(viewModel.getHeightForPage(position))
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }
        })
    }

    private fun updateHeight(CommentListHeight: Int) {
        val tipView = tipView
        if (tipView != null) {
            // The tip view takes whatever the reported height leaves of maxHeight, clamped. With
            // max 300 and min 100: height 50 gives 250, height 250 gives 50 and is raised to 100,
            // and height -20 gives 320 and is cut to 300.
            var targetHeight = maxHeight - CommentListHeight
            if (targetHeight < minHeight) {
                targetHeight = minHeight
            }
            if (targetHeight > maxHeight) {
                targetHeight = maxHeight
            }
            val params = tipView.getLayoutParams()
            params.height = targetHeight
            tipView.setLayoutParams(params)
        }
    }

    private fun setupViewPager() {
        viewPager = createViewPager()
        tabLayout = createTabLayout()
        pagerAdapter = createPagerAdapter()
        viewPager?.let {
            it.setAdapter(pagerAdapter)
            // Forwards page selection to the overridable onPageSelected hook, so subclasses react
            // to it without adding their own listener.
            it.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    this@BaseCircleViewPagerActivity.onPageSelected(position)
                }
            })
        }
        // Called after the adapter is set, so the tabs can be created from the adapter's pages.
        tabLayout?.setupWithViewPager(viewPager)
    }

    open fun onPageSelected(position: Int) {}

    /**
     * Does nothing until initView has created the pager.
     */
    fun setCurrentItem(position: Int, smoothScroll: Boolean = true) {
        viewPager?.setCurrentItem(position, smoothScroll)
    }
}
